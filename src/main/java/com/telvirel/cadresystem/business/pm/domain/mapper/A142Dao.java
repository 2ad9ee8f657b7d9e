/*
 * Declares the MyBatis mapper for A142 records, adding a batch insert to CrudDao.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A142;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A142Dao extends CrudDao<A142> {

	/**
	 * The resultList batch is bound under the key tList.
	 */
	void insertAll(@Param("tList") List<A142> resultList);

}
