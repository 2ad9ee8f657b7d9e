/*
 * Declares the MyBatis mapper for A14 records, adding an id-list query, a batch insert and a
 * map-returning lookup by a0184 to CrudDao.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A14Dao extends CrudDao<A14> {

	/**
	 * The ids list is bound as ids, and the result is a typed A14 list.
	 */
	List<A14> findListByIds(@Param("ids") List<String> ids);

	void insertAll(@Param("tList") List<A14> resultList);

	/**
	 * Returns raw, untyped maps, one per row.
	 */
	List<Map> getPunishmentStatus(@Param("a0184") String a0184);

}
