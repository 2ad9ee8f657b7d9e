/*
 * Declares the MyBatis mapper for A06 records, adding sort updates, a batch insert and a0184-keyed
 * delete and list queries. MyBatis binds each method to its statement by name.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 人员获得荣誉表DAO接口
 */
@Mapper
public interface A06Dao extends CrudDao<A06> {


	/**
	 * Here sortNo is bound under its own name, unlike A02Dao.updateSort.
	 */
	int updateSort(@Param("id") String id, @Param("sortNo") String sortNo);

	void insertAll(@Param("tList") List<A06> tList);

	void deleteByA0184(@Param("a0184") String a0184);

	List<A06> findListByA0184(@Param("a0184") String a0184);
}
