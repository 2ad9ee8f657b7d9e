/*
 * Service for A052 records that adds a batch insert through the DAO to the inherited CRUD
 * operations.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A052Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A052;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 *   干部管理代码(A052)Service 
 *
 */
@Service
@Transactional(readOnly = true)
public class A052Service extends CrudService<A052Dao, A052> {

    @Transactional(readOnly = false)
    public void insertAll(List<A052> a01List) {
        // The batch insert runs in a write transaction, overriding the read-only class default.
        dao.insertAll(a01List);
    }
}
