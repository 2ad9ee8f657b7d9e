/*
 * MyBatis mapper for B02Bz records. It extends CrudDao and adds an update keyed by department id,
 * person queries driven by a String map, and a lookup by department id and field name.
 */
package com.telvirel.cadresystem.business.department.domain.mapper;

import com.telvirel.cadresystem.business.department.domain.model.B02Bz;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 机构人员关系DAO接口(编制)
 */
@Mapper
public interface B02BzDao extends CrudDao<B02Bz> {
    /**
     * Returns the row count that MyBatis reports for the update.
     */
    int updateByDeptId(B02Bz b02Bz);

    /**
     * findPersonListCount takes the same Map<String,String> type, so one criteria map can feed
     * both the list and its count.
     */
    List<CardrePerson> findPersonList(Map<String, String> map);


    /**
     * 根据单位id和编制字段查询对应值
     * @param deptId 单位id
     * @param fieldName 字段英文字段
     */
    B02Bz getB02BzByDeptIdAndFieldName(@Param("deptId") String deptId, @Param("fieldName") String fieldName);

    /**
     * 根据查询条件统计相关的人员数量
     * @param map 查询条件
     * @return 人员数量
     */
    int findPersonListCount(Map<String, String> map);
}
