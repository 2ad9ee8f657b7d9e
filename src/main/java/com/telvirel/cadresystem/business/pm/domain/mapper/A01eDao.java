/*
 * Declares the MyBatis mapper for A01e records, with batch writes and a0184-keyed update, delete
 * and existence lookup. The batch insert and batch update bind their lists under different keys.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 在职退休情况DAO接口
 */
@Mapper
public interface A01eDao extends CrudDao<A01e> {

    /**
     * The inserted list is bound as tList, while updateAll below binds its list as list.
     */
    void insertAll(@Param("tList") List<A01e> a01eList);
    void updateAll(@Param("list") List<A01e> optimizationList);


    void deleteByA0184(@Param("a0184") String a0184);

	void updateByA0184(A01e modifyA01e);
	/**
	 * Returns a single String column for the given a0184 instead of an entity.
	 */
	String containByA0184(String a0184);
}
