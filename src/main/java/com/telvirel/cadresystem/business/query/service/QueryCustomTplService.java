package com.telvirel.cadresystem.business.query.service;

import com.telvirel.cadresystem.business.query.domain.mapper.QueryCustomTplDao;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomTpl;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 自定义查询模板Service
 */
@Service
@Transactional(readOnly = true)
public class QueryCustomTplService extends CrudService<QueryCustomTplDao, QueryCustomTpl> {
}
