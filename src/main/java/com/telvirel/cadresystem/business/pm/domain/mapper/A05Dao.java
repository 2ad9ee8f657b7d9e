/*
 * Declares the MyBatis mapper for A05 records, adding batch insert, an a0184-keyed update, a batch
 * update by main-id list and a map-returning query. MyBatis binds each method to its statement by
 * name.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 人员出国任职信息情况DAO接口
 */
@Mapper
public interface A05Dao extends CrudDao<A05> {
	void updateA0524ByA0184(@Param("a0184") String a0184);

	void insertAll(@Param("tList") List<A05> tList);

	void updateByModify(@Param("list") List<String> mainIdList);

	/**
	 * Returns raw, untyped maps, one per row.
	 */
	List<Map> queryA05(A05 a05);
}
