/*
 * MyBatis mapper for A30 rows: CrudDao's generic operations plus one batch insert.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A30;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A30Dao extends CrudDao<A30> {
    /**
     * Mapped SQL refers to the batch as tList.
     */
    void insertAll(@Param("tList") List<A30> tList);
}
