/*
 * MyBatis mapper for QueryCombinationFixed records that adds two lookups to CrudDao; each takes a
 * filled-in record as its parameter object and returns at most one record.
 */
package com.telvirel.cadresystem.business.query.domain.mapper;

import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationFixed;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import org.apache.ibatis.annotations.Mapper;

/**
 * 组合统计，组合统计表DAO接口
 *
 */
@Mapper
public interface QueryCombinationFixedDao extends CrudDao<QueryCombinationFixed> {

    QueryCombinationFixed getQueryCombinationByTmplId(QueryCombinationFixed queryCombinationFixed);

    QueryCombinationFixed findByTmplId(QueryCombinationFixed queryCombinationFixed);

}
