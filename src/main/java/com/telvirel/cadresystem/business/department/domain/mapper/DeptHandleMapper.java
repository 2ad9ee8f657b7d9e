package com.telvirel.cadresystem.business.department.domain.mapper;

import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.DeptData;
import com.telvirel.cadresystem.business.pm.domain.model.A01;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DeptHandleMapper {

    /**
     * 查询设置过抽查数包含下级的机构信息
     * @param type 查询编制类型
     * @param orderBy 单位排序值
     * @param roleId 单位权限
     * @param status 状态
     * @param codeRemake 是否要带带编制，0：不带编制，1：带编制
     * @return 返回机构对象
     */
	List<DeptData> findDataInclude(@Param("type") String type, @Param("orderBy") String orderBy
			,@Param("roleId")String roleId,@Param("status")String status,
			@Param("codeRemake") String codeRemake);

    /**
     * 查询设置过抽查数不包含下级的机构信息
     * @param type 查询编制类型
     * @param orderBy 单位排序值
     * @param roleId 单位权限
     * @param status 状态
     * @param codeRemake 是否要带带编制，0：不带编制，1：带编制
     * @return 返回机构对象
     */
	List<DeptData> findDataUninclude(@Param("type") String type, @Param("orderBy") String orderBy
            ,@Param("roleId")String roleId,@Param("status")String status,@Param("codeRemake") String codeRemake);

    /**
     * 查询当前用户拥有权限设置抽查数的单位信息
     * @param roleId 单位权限
     * @param id 单位id
     * @return 返回机构对象
     */
    List<B01> findNextUnit(@Param("roleId") String roleId, @Param("id") String id);

    /**
     * 查询设置过抽查数下级机构信息
     * @param orderBy 单位排序值
     * @param type 查询编制类型
     * @param codeRemake 是否要带带编制，0：不带编制，1：带编制
     * @param roleId 单位权限
     * @return 返回机构对象
     */
	List<DeptData> findCheckNumUninclude(@Param("orderBy") String orderBy, @Param("type") String type,
                                            @Param("codeRemake")String codeRemake,@Param("roleId") String roleId);

    /**
     * 查询设置过抽查数下级机构信息
     * @param orderBy 单位排序值
     * @param type 查询编制类型
     * @param codeRemake 是否要带带编制，0：不带编制，1：带编制
     * @param roleId 单位权限
     * @return 返回机构对象
     */
    List<DeptData> findCheckNumInclude(@Param("orderBy") String orderBy, @Param("type") String type,
                                                 @Param("codeRemake")String codeRemake,@Param("roleId") String roleId);

    /**
     * 删除单位信息存放表中存在的机构信息
     * @param type 查询编制类型
     * @param orderBy 单位排序值
     * @param codeRemake 是否要带带编制，0：不带编制，1：带编制
     */
    void deleteCurrentUnitData(@Param("type") String type, @Param("orderBy") String orderBy,
                               @Param("codeRemake") String codeRemake);

    /**
     * 将编制统计完成的数据插入单位信息存放表中
     * @param list 编制统计数据集合
     */
    void insertCurrentUnitData(@Param("list") List<DeptData> list);

    /**
     * 查询机构下的任免对象信息
     * @param data 查询条件
     * @return 返回任免对象信息
     */
    List<A01> findDetilByDept(@Param("data") Map<String, Object> data);

    /**
     * 查询当前用户拥有权限的机构信息
     *
     * @param orderbyList 单位排序权限
     * @param id       单位id
     * @return 返回机构对象
     */
    List<DeptData> selectByCondition(@Param("list") List<String> orderbyList,@Param("id") String id);

    /**
     * 根据机构信息删除
     * @param b01Ids 机构id集合
     */
    void deleteByB01IdList(@Param("list") List<String> b01Ids);

    /**
     * 更新机构orderby
     * @param list 机构信息集合
     */
    void updateOrderByByListB01(@Param("list") List<B01> list);

    /**
     * 通过Id（id中的orderby）更新orderby
     * @param list 机构信息集合
     */
    void updateOrderBy(@Param("list") List<B01> list);
}
