package com.telvirel.cadresystem.framework.core.service;

import com.telvirel.cadresystem.framework.core.persistence.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service基类《ReportService》，业务中内查询操作继承此类
 *
 */
@Transactional(readOnly = true)
public abstract class ReportService<D extends BaseDao> extends BaseService {

    /**
     * 持久层对象
     */
    @Autowired
    protected D dao;

}
