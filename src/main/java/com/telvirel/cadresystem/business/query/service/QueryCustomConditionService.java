/*
 * Spring service for query-condition link records. Every method defers to CrudService, and the
 * overrides change only transaction settings: reads run under the class-wide read-only
 * transaction, while save and delete are marked writable.
 */
package com.telvirel.cadresystem.business.query.service;

import com.telvirel.cadresystem.business.query.domain.mapper.QueryCustomConditionDao;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomCondition;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 自定义查询-查询条件表关联关系Service
 */
@Service
@Transactional(readOnly = true)
public class QueryCustomConditionService extends CrudService<QueryCustomConditionDao, QueryCustomCondition> {

    @Override
    public QueryCustomCondition get(String id) {
        return super.get(id);
    }
    
    @Override
    public List<QueryCustomCondition> findList(QueryCustomCondition queryCustomCondition) {
        return super.findList(queryCustomCondition);
    }
    
    /**
     * readOnly=false overrides the class-level read-only setting for this write; delete below does
     * the same.
     */
    @Override
    @Transactional(readOnly = false)
    public void save(QueryCustomCondition queryCustomCondition) {
        super.save(queryCustomCondition);
    }
    
    @Override
    @Transactional(readOnly = false)
    public void delete(QueryCustomCondition queryCustomCondition) {
        super.delete(queryCustomCondition);
    }
    
}
