/*
 * Declares the MyBatis mapper for A17 records, adding batch insert and update, delete by a0184 and
 * a paged listing that returns CardrePerson rows instead of A17. MyBatis binds each method to its
 * statement by name.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A17Dao extends CrudDao<A17> {

	void insertAll(@Param("tList") List<A17> flList);

	void updateAll(@Param("list") List<A17> flList);

	void deleteByA0184(@Param("a0184") String a0184);

	/**
	 * offset and limit are passed as Strings. The other arguments are bound as orderBy, b01Id and
	 * hasChilds.
	 */
	List<CardrePerson> findA17List(@Param("orderBy") String orderBy, @Param("b01Id") String b01Id,@Param("hasChilds") String hasChilds, @Param("offset") String offset, @Param("limit") String limit);

}
