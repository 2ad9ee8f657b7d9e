package com.telvirel.cadresystem.business.department.domain.mapper;

import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.PersonRelationData;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * A plain mapper with no CrudDao base. deleteData and insertData bind their object as data, so
 * their statements use that prefix. updateData and queryPersonData take it unannotated, so
 * properties there are referenced directly.
 */
@Mapper
public interface PersonRelationMapper {
    /**
     * 删除人员正副职数据
     * @param personRelationData 人员正副职对象
     */
    void deleteData(@Param("data") PersonRelationData personRelationData);

    /**
     * 查询人员正副职数据是否存在
     * @param a0184 人员id
     * @param type 类型
     * @param updateNumType 更新数类型
     * @return 存在：result>0，不存在：result=0
     */
    int checkData(@Param("a0184") String a0184, @Param("type") String type, @Param("updateNumType") String updateNumType);

    /**
     * 插入人员正副职数据
     * @param personRelationData 人员正副职对象
     */
    void insertData(@Param("data") PersonRelationData personRelationData);

    /**
     * 根据条件查询人员正副职数据
     * @param a0184 人员id
     * @param type  类型
     * @return 人员正副职数据
     */
    List<PersonRelationData> findByCondition(@Param("a0184") String a0184,
                                             @Param("type") String type);

    /**
     * 插入人员正副职数据集合
     * @param list 人员正副职数据集合
     */
    void insertListData(@Param("list") List<PersonRelationData> list);

    /**
     * 查询当前用户拥有权限的机构信息
     * @param orderbyList 单位排序权限
     * @param id          单位id
     * @return 查询结果集
     */
    List<Map<String, Object>> selectByCondition(@Param("list") List<String> orderbyList,@Param("id") String id);

    /**
     * 根据人员id删除数据
     * @param ids 人员id集合
     */
    void deleteByA0184List(@Param("list") List<String> ids);

    /**
     * 根据机构id删除数据
     * @param b01Ids 机构id集合
     */
    void deleteByB01IdList(@Param("list") List<String> b01Ids);

    /**
     * 根据机构信息更新数据
     * @param list 机构数据集合
     */
    void updateOrderByByListB01(@Param("list") List<B01> list);

    /**
     * 更新人员正副职数据
     * @param personRelationData 人员正副职对象
     */
    void updateData(PersonRelationData personRelationData);

    /**
     * 更新机构orderby
     * @param list 机构数据集合
     */
    void updateOrderBy(@Param("list") List<B01> list);

    /**
     * The controller treats any row returned here as a duplicate of the unit, type and level being
     * saved. Rows come back as untyped maps.
     */
    List<Map> queryPersonData(PersonRelationData personRelationData);
}
