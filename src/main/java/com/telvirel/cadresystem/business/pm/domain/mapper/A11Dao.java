/*
 * Declares the MyBatis mapper for A11 records, adding a batch insert and a lookup by id to
 * CrudDao.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A11;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 证书登记DAO接口
 */
@Mapper
public interface A11Dao extends CrudDao<A11> {

	/**
	 * The batch is bound under the key tList.
	 */
	void insertAll(@Param("tList") List<A11> list);
	// 根据id查询证书登记信息
	A11 getByid(String id);
}
