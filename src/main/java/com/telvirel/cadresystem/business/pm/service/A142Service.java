/*
 * Adds a bulk insert for A142 lists to the inherited CrudService operations; the class default
 * puts every method in a write transaction.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A142Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A142;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 培训教育信息-主讲经历 Service
 */
@Service
@Transactional(readOnly = false)
public class A142Service extends CrudService<A142Dao, A142> {

    @Transactional(readOnly = false)
    public void insertAll(List<A142> a01List) {
        // The whole list goes to a single dao.insertAll call instead of one save per element.
        dao.insertAll(a01List);
    }

}
