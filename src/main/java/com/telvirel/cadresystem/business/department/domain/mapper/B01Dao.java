/*
 * MyBatis mapper for B01 records. It inherits the generic operations of CrudDao<B01> and adds
 * lookups by ids, codes, name, parent and order value, tree and role-filtered queries, on-job
 * counts, and bulk order rewrites. The framework binds each method to a mapped statement. The
 * @Param names are the placeholder names those statements use, so renaming one breaks binding even
 * though Java still compiles.
 */
package com.telvirel.cadresystem.business.department.domain.mapper;

import com.telvirel.cadresystem.business.appointRemove.domain.UnitData;
import com.telvirel.cadresystem.business.appointRemove.domain.UnitParams;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.Department4IviewTree;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 机构管理DAO接口
 */
@Mapper
public interface B01Dao extends CrudDao<B01> {

	/**
	 * ids is a single String, not a collection, so the caller must supply it already in the form
	 * the statement expects.
	 */
	List<B01> findListByIds(@Param("ids") String ids);

	int modify(B01 B01);

	B01 getByOfficeCode(@Param("officeCode") String officeCode);

	int updateOrder(B01 B01);

	List<B01> getB01ByB0111(String[] ids);

	/**
	 * The result is a String and is null when the query finds no row.
	 */
	String getMaxOrderByB0121(String b0121);

	List<B01> getDeptsById(String[] ids);

	/**
	 * A primitive long return means the statement must yield a value. MyBatis throws rather than
	 * return null for a primitive.
	 */
	long getOnJobA01(String[] ids);

	long getOnJobA02(String[] ids);



	List<Map<String,String>> getOnJob(String[] ids);

	List<Map<String,String>> getOnJobAndNt(String[] ids);

	int cancelB01(String[] ids);

	/**
	 * A boxed Integer, unlike the long counters above, so a caller must handle null.
	 */
	Integer getMaxInnerOrderBy();

	List<B01> findListNoPower(B01 B01);

	List<B01> findListNoPower2CX(B01 B01);

	List<B01> findListNoPowerAndRevoke(B01 B01);

	List<B01> findListNoPowerAll(B01 B01);

	List<B01> findListByCodes(List<String> codes);

	List<B01> findNormalList();

	B01 getAdminOffice();

	B01 getByIdAndInnerOrderBy(@Param("id") String id, @Param("innerOrderBy") String innerOrderBy);

	/**
	 * This and the other old/new order methods take two String arguments. The compiler cannot
	 * catch a call that swaps the old and new values.
	 */
	void updateOldOrderByByLike(@Param("oldOrderBy")String oldOrderBy, @Param("newOrderBy")String newOrderBy, @Param("innerOrderBy")String innerOrderBy);

	/**
	 * 对照任免库修正orderby问题
	 */
	void correct(String innerOrderBy);

	List<B01> findListByName(@Param("b0101") String b0101);

	/**
	 * 动态加载机构树,
	 * @param faren 是否选择的机构，默认：0，1：是，0：否
	 * @param neishe 内设部门  1: 是,  0：否
	 * @param roleId 查询权限（默认传0），某个单位的roleId传单位的id
	 * @param pId 父类Id
	 * @return List<Map>
	 */
	List<Map> treeData(@Param("faren") String faren, @Param("neishe") String neishe, @Param("roleId") String roleId, @Param("pId") String pId);
	/**
	 * 动态查询是否顶级机构
	 * @param faren 是否选择的机构，默认：0，1：是，0：否
	 * @param neishe  默认0 ， 1:带内设
	 * @param roleId 查询权限（默认传0），某个单位的roleId传单位的id
	 * @param pId 父类Id
	 * @return List<Map>
	 */
	List<Map> topTreeData(@Param("faren") String faren, @Param("neishe") String neishe, @Param("roleId") String roleId, @Param("pId") String pId);

	/**
	 * 按权限查询机构列表
	 * @param faren 是否选择的机构，默认：0，1：是，0：否
	 * @param neishe  默认0 ， 1:带内设
	 * @param roleId 查询权限（默认传0），某个单位的roleId传单位的id
	 * @return List<Map>
	 */
	List<Map> findListByRole(@Param("faren") String faren, @Param("neishe") String neishe, @Param("roleId") String roleId);

	/***
	 * 获取部门列表信息
	 * @param unitParams 组装好的参数
	 * @return 返回给前端的参数
	 */
	List<UnitData> getUnitList(UnitParams unitParams);

	/**
	 * 获取当前节点的子孙后代节点
	 * @param temp_id 传当前节点id
	 * @param orderBy 当前节点orderby
	 * @param roleId 当前单位的roleId
	 * @return items
	 */
	List<TempB01id> getRecursiveDept(@Param("temp_id") String temp_id, @Param("orderBy") String orderBy, @Param("roleId") String roleId);

	void updateOrders(@Param("oldOrderBy") String oldOrderBy, @Param("newOrderBy")String newOrderBy);

	void updateA01_OrderBy(@Param("oldOrderBy") String oldOrderBy,@Param("newOrderBy") String newOrderBy);

    void updateA01_count_dept_orderby(@Param("oldOrderBy") String oldOrderBy,@Param("newOrderBy") String newOrderBy);

	List<B01> findListByPid(@Param("pid") String pid);

	void updateAll(@Param("list")List<B01> list);

	void updateUpdateFlag();

    List<Department4IviewTree> get2JS(@Param("pid") String pid);

	/**
	 * A single unannotated String is bound to the statement whatever placeholder name it uses.
	 */
	B01 findB01ByOrderById(String orderBy);

	/**
	 * 查询单位使用副机构，不考虑权限
	 */
	B01 findB01ByOrderById2CX(String orderBy);

	/**
	 * 根据Orderby获取单位信息不考虑权限
	 */
	B01 findB01ById2CX(String orderBy);

	/**
	 * Returns the affected row count for the given roleId and list of order values.
	 */
	int revokeB01(@Param("roleId") String roleId, @Param("orderBys")List<String> orderBys);

	/**
	 * 通过ID取B01
	 */
	B01 getById(@Param("id") String id);

    /**
	 * 本表和B02，quit字段为2的最新数据，查询第一条作为机构最终变成结果
	 */
	List<B01> findIdWithDiffByOrderByFordept();

    List<B01> getAllDept(@Param("orderBy") String orderBy,@Param("roleId") String roleId);


    /**
	 * A62保存正副职人员使用
	 */
	List<B01> findIdWithDiffByOrderByForPersonRelation();
}
