/*
 * MyBatis mapper for A88 rows, adding one batch insert to CrudDao's generic operations.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A88;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A88Dao extends CrudDao<A88> {
    /**
     * Mapped SQL iterates the list named tList.
     */
    void insertAll(@Param("tList") List<A88> tList);
}
