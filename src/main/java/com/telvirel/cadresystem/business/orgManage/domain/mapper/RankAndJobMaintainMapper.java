/*
 * MyBatis mapper with four queries that return rows as maps. Three of them take an ordering and a
 * role id, and two of those three also take a b01Id. getRankDict is instead filtered by a parent
 * id and an isChild flag.
 */
package com.telvirel.cadresystem.business.orgManage.domain.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RankAndJobMaintainMapper {
    /**
     * @Description 标注下方展示信息
     */
    List<String> findShowTitle(@Param(value = "orderBy") String orderBy,@Param(value = "roleId") String roleId);

    /**
     * @Description 查询名字和muid
     */
    List<Map> findCheckDeptData(@Param(value = "orderBy") String orderBy,@Param("b01Id") String b01Id,@Param(value = "roleId") String roleId);

    List<Map> findRealDeptData(@Param(value = "orderBy") String orderBy,@Param("b01Id") String b01Id,@Param(value = "roleId") String roleId);



    /**
     * @Description 获取职务岗位信息
     */
    List<Map> getRankDict(@Param(value = "pId") String pId, @Param(value = "isChild") String isChild);

}
