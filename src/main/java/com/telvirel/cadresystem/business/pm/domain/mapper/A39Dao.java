/*
 * MyBatis mapper for A39: batch insert, batch update, a delete keyed by a0184 and a single-row
 * lookup.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A39Dao extends CrudDao<A39> {
    void insertAll(@Param("tList") List<A39> tList);

    void updateAll(@Param("list") List<A39> list);

    void deleteByA0184(@Param("a0184") String a0184);

    /**
     * Returns a single A39; MyBatis raises an error if the query matches several rows.
     */
    A39 findListByA0184(@Param("a0184") String a0184);
}
