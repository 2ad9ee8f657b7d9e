/*
 * Declares the MyBatis mapper for A052 records, adding a batch insert to CrudDao.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A052;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 统战信息DAO接口
 */
@Mapper
public interface A052Dao extends CrudDao<A052> {


	/**
	 * The batch is bound under the key tList.
	 */
	void insertAll(@Param("tList") List<A052> results);
}
