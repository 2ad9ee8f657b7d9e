/*
 * MyBatis mapper for A99: batch insert plus an update keyed by a0184.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A99Dao extends CrudDao<A99> {
    void insertAll(@Param("tList") List<A99> tList);

    void updateByA0184(A99 a99);
}
