/*
 * Declares the MyBatis mapper for A01Orderby rows, adding batch insert, update and delete plus
 * a0184-keyed lookups to CrudDao. Organisation lookups return generic column maps.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 人员排序DAO接口
 */
@Mapper
public interface A01OrderbyDao extends CrudDao<A01Orderby> {
	/**
	 * The batch of A01Orderby rows is bound under the key list.
	 */
	void insertAll(@Param("list") List<A01Orderby> orderBys);

	List<Map<String, Object>> selectOrgByA0184(String a0184);

	List<Map<String, Object>> selectOrgByA0184WithOrderByTable(String a0184);

	int deleteAllByA0184(String a0184);

	/**
	 * 批量更新排序记录
	 * @param orderBys
	 */
	int updateAll(List<A01Orderby> orderBys);

	/**
	 * The personIds array is bound explicitly as personIds.
	 */
	List<A01Orderby> queryOrderByPersonIds(@Param("personIds")String[] personIdsArray);

	List<A01Orderby> findAllListAndOrgid(A01Orderby a01Orderby);

	int deleteAllByA0184s(List<String> a0184s);

	
}
