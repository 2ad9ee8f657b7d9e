/*
 * MyBatis mapper for ImportWordFilterRule rows, adding a batch insert and one parameterless
 * integer query.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRule;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ImportWordFilterRuleDao extends CrudDao<ImportWordFilterRule> {
    void insertAll(@Param("tList") List<ImportWordFilterRule> tList);

    /**
     * Boxed Integer, so a null result is possible.
     */
    Integer queryqwe();
}
