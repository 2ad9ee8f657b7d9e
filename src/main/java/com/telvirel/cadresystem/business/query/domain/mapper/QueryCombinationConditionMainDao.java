/*
 * MyBatis mapper for QueryCombinationConditionMain rows that adds one parameterless list query to
 * the CRUD calls inherited from CrudDao.
 */
package com.telvirel.cadresystem.business.query.domain.mapper;

import com.telvirel.cadresystem.framework.core.persistence.CrudDao;
import com.telvirel.cadresystem.framework.core.utils.combiation.QueryCombinationConditionMain;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 组合统计，统计条件DAO接口
 *
 */
@Mapper
public interface QueryCombinationConditionMainDao extends CrudDao<QueryCombinationConditionMain> {

    List<QueryCombinationConditionMain> findQueryCombinationConditionMain();

}
