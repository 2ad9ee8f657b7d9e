/*
 * MyBatis mapper for A36 rows: batch insert, plus delete and lookup keyed by an a0184 value.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A36Dao extends CrudDao<A36> {
    void insertAll(@Param("tList") List<A36> tList);

    /**
     * Here the SQL sees the value as parentA0184s, not a0184.
     */
    void deleteByA0184(@Param("parentA0184s") String parentA0184s);

    List<A36> findA36ByA0184(@Param("a0184") String a0184);
}
