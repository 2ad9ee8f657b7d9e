/*
 * Makes save and delete for A30 writable: the class defaults to read-only transactions, so these
 * overrides add readOnly = false and delegate to CrudService. insertAll passes a whole list to the
 * DAO in one call.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A30Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A30;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 任免审批表（第一组）Service
 */
@Service
@Transactional(readOnly = true)
public class A30Service extends CrudService<A30Dao, A30> {

    @Override
    @Transactional(readOnly = false)
    public void save(A30 a30) {
        // The body only delegates; the override exists to carry the write-transaction setting.
        super.save(a30);
    }

    @Override
    @Transactional(readOnly = false)
    public void delete(A30 a30) {
        super.delete(a30);
    }

    @Transactional(readOnly = false)
    public void insertAll(List<A30> a01List) {
        dao.insertAll(a01List);
    }
}
