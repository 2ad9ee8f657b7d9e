/*
 * MyBatis mapper for B02Zs records. It extends CrudDao with an update keyed by department id,
 * child counts by order value, A02 and A05 lookups, and person list queries each paired with a
 * count. getB02ZsByDeptIdAndFieldName takes a Map<String,Object> instead of @Param arguments,
 * unlike its counterpart in B02BzDao, so the map keys must match the statement's placeholder
 * names.
 */
package com.telvirel.cadresystem.business.department.domain.mapper;

import com.telvirel.cadresystem.business.department.domain.model.B02Zs;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 机构人员关系DAO接口（专技）
 */
@Mapper
public interface B02ZsDao extends CrudDao<B02Zs> {

    /**
     * 根据deptId修改b02zs相应字段
     */
    int updateByDeptId(B02Zs b02Zs);

    /**
     * 根据单位orderBy，查询单位以及单位下级的总数
     */
    List<Map<String, Object>> getChildrenCountByDeptId(@Param("orderBy") String orderBy);

    /**
     * 根据单位id查询相关的人员任职信息
     * @param deptId 单位id
     */
    List<A02> getA02ByDeptId(@Param("deptId") String deptId);

    /**
     * findPersonListCount below takes the same Map<String,String> type. Passing the same map to
     * both keeps a list and its total consistent.
     */
    List<CardrePerson> findPersonList(Map<String, String> map);

    /**
     * This query pairs with findPersonListByZjCount, and the two should receive the same criteria
     * map.
     */
    List<CardrePerson> findPersonListByZj(Map<String, String> map);

    /**
     * 根据b0127的code值获取，字典值
     */
    String getA0221ByB0127(@Param("b0127") String b0127);

    /**
     * 根据b0127的code值获取，字典值
     */
    String getA0501BByB0127(@Param("b0127") String b0127);


    /**
     * 根据b0127，查询1508字典中的codes值， 链表查询
     */
    List<A05> getA0501ByB0127List(@Param("id") String b0127);

    /**
     * 根据条件查询某个单位信息
     * @param deptId  单位id
     * @param fieldName  查询编制字段
     * @param flag  操作标志
     * @param isLeader  领导标志
     */
    B02Zs getB02ZsByCondition(@Param("deptId") String deptId,@Param("fieldName") String fieldName,@Param("flag") String flag,@Param("isLeader") String isLeader);

    /**
     * 获取单位某个部门编制信息
     */
    B02Zs getB02ZsByDeptIdAndFieldName(Map<String, Object> paramMap);

    /**
     * Returns a primitive int, so the counting statement must always yield a value.
     */
    int findPersonListCount(Map<String, String> map);

    /**
     * This is the count counterpart of findPersonListByZj, taking the same criteria map.
     */
    int findPersonListByZjCount(Map<String, String> map);
}
