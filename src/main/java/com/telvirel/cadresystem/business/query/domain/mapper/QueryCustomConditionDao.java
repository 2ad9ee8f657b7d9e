package com.telvirel.cadresystem.business.query.domain.mapper;

import com.telvirel.cadresystem.business.query.domain.model.QueryCustomCondition;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import org.apache.ibatis.annotations.Mapper;

/**
 * 高级查询，自定义查询条件DAO接口
 */
@Mapper
public interface QueryCustomConditionDao extends CrudDao<QueryCustomCondition> {

}
