/*
 * Declares the MyBatis mapper for A15 records, adding an ascending list query with a limit, a
 * batch insert and a0184-keyed delete and filter queries to CrudDao.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A15Dao extends CrudDao<A15> {

	/**
	 * The filter entity is bound as a15, so the statement reads its fields through that key. The
	 * limit is passed as a String.
	 */
	List<A15> findListAsc(@Param("a15") A15 a15,@Param("limit") String limit);

	void insertAll(@Param("tList") List<A15> resultList);

	void deleteByA0184(@Param("a0184") String a0184);

	/**
	 * Filters on one a0184 and on an array of a1521 values, bound as a1521s.
	 */
	List<A15> getA15List(@Param("a0184") String a0184,@Param("a1521s")String[] a1521s);

}
