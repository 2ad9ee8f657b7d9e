/*
 * Declares the MyBatis mapper for A01 records, adding batch, lookup and paging queries on top of
 * CrudDao. MyBatis binds each method by name to a mapper statement, and each @Param name is the
 * key that statement uses to read the argument. Several lookups take an a0184 value and return
 * loosely typed maps or cadre-related types instead of A01.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.appointRemove.domain.CadresData;
import com.telvirel.cadresystem.business.appointRemove.domain.CadresDetail;
import com.telvirel.cadresystem.business.appointRemove.domain.CadresParams;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.Cadre;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 人员基本情况DAO接口
 */
@Mapper
public interface A01Dao extends CrudDao<A01> {

	int updateByA0184(A01 a01);

	/**
	 * The statement reads the array under the key a0184s.
	 */
	void deleteAllByA0184s(@Param("a0184s") String[] a0184s);

	List<A01> findA01CountList(A01 a01);

	List<String> findAlla0184();

	List<A01> findNameList(@Param("a0101") String a0101);

	void insertAll(List<A01> list);

	A01 getSpec(A01 a01);

	List<A01> findRepeat(@Param("name") String name, @Param("birthday") String birthday);

	/**
	 * Paging is done by an explicit row offset and page size, not by a PageParam.
	 */
	public List<A01> findListPage(@Param("offset") int offset, @Param("pageSize") int pageSize);

	/**
	 * Extra filters travel as a raw Map that the statement reads under the key params.
	 */
	List<A01> findListPageByOrgId(@Param("offset") int offset, @Param("pageSize") int pageSize, @Param("params") Map params);

	void updateAll(@Param("list") List<A01> persons);

	List<CadresData> getCadresByUnit(CadresParams params);


	List<CadresData> getCadresByName(CadresParams params);

	List<CadresDetail> getCadresByA0184(String a0184);

	List<Cadre> getCadresByA0184s(@Param("a0184s") String[] a0184Array);

	/**
	 * 根据a0184 查询任职开始时间和任免时间
	 * @param a0184
	 * @return
	 */
	List<Map<String,Object>> selectPostDateByA0184(String a0184);

	/**
	 * Combines a deptIds array filter with the same offset and pageSize paging.
	 */
	List<A01> getPersonsByCountDeptIds(@Param(value = "deptIds")String[] deptIds,@Param("offset") int offset,@Param("pageSize") int pageSize);

	List<A01> findAllListAndA0195(A01 a01);

	/**
	 * 根据a0184 查询级别开始时间和任免时间
	 * @param a0184
	 * @return
	 */
	List<Map<String,Object>> selectLevelPostDateByA0184(String a0184);

	A01 findSpecifiedStatePerson(String a0184);

	/**
	 * Returns a single row as column-to-value pairs rather than an A01.
	 */
	Map<String, String> getA01ByA0184(String a0184);

	Map<String, String> getTimeByA0184(String a0184);

	void updateByModify(@Param("list") List<String> mainIdList);

	/**
	 * Takes both a name and an a0184 list, bound as a0101 and a0184List.
	 */
	List<A01> findNameListToBusSystem(@Param("a0101") String a0101, @Param("a0184List") List<String> a0184List);
	
}
