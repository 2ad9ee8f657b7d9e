/*
 * Spring service for custom query detail records. It defers standard reads and writes to
 * CrudService, keeping reads under the class-wide read-only transaction and marking writes as
 * writable, and it adds a delete by template id.
 */
package com.telvirel.cadresystem.business.query.service;

import com.telvirel.cadresystem.business.query.domain.mapper.QueryCustomDetialDao;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomDetial;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 自定义查询明细Service
 */
@Service
@Transactional(readOnly = true)
public class QueryCustomDetialService extends CrudService<QueryCustomDetialDao, QueryCustomDetial> {

    @Override
    public QueryCustomDetial get(String id) {
        return super.get(id);
    }
    
    @Override
    public List<QueryCustomDetial> findList(QueryCustomDetial queryCustomDetial) {
        return super.findList(queryCustomDetial);
    }
    
    @Override
    @Transactional(readOnly = false)
    public void save(QueryCustomDetial queryCustomDetial) {
        super.save(queryCustomDetial);
    }
    
    @Override
    @Transactional(readOnly = false)
    public void delete(QueryCustomDetial queryCustomDetial) {
        super.delete(queryCustomDetial);
    }

    /**
     * Passes delflag and tplId straight to the DAO's deleteByTmpId; REQUIRED joins a caller's
     * transaction if one exists, otherwise it starts a new writable one.
     */
    @Transactional(readOnly = false,propagation = Propagation.REQUIRED)
    public void deleteByTmpId(String delflag, String tplId){
        dao.deleteByTmpId(delflag,tplId);
    }
}
