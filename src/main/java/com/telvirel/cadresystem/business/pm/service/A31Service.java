/*
 * Makes save and delete for A31 writable: the class defaults to read-only transactions, so these
 * overrides add readOnly = false and delegate to CrudService. insertAll passes a whole list to the
 * DAO in one call.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A31Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A31;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 任免审批表（第二组）Service
 */
@Service
@Transactional(readOnly = true)
public class A31Service extends CrudService<A31Dao, A31> {

    @Override
    @Transactional(readOnly = false)
    public void save(A31 a31) {
        // The body only delegates; the override exists to carry the write-transaction setting.
        super.save(a31);
    }

    @Override
    @Transactional(readOnly = false)
    public void delete(A31 a31) {
        super.delete(a31);
    }

    @Transactional(readOnly = false)
    public void insertAll(List<A31> a01List) {
        dao.insertAll(a01List);
    }
}
