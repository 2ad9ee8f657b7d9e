/*
 * MyBatis mapper for A17 data: CrudDao operations plus a batch insert, and a delete and a lookup
 * keyed by an a0184 value.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A17ListDto;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A17ListDao extends CrudDao<A17> {
    /**
     * The SQL statement reaches the list through the name tList, not a positional argument.
     */
    void insertAll(@Param("tList") List<A17ListDto> tList);

    void deleteByA0184(@Param("a0184") String a0184);

    List<A17ListDto> findListByA0184(@Param("a0184") String a0184);
}
