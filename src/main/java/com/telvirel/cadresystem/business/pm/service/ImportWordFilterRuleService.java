/*
 * Spring service for ImportWordFilterRule records: it inherits generic CRUD operations from
 * CrudService and adds one DAO query that it passes through unchanged.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.ImportWordFilterRuleDao;
import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRule;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class ImportWordFilterRuleService extends CrudService<ImportWordFilterRuleDao, ImportWordFilterRule> {

	
	/**
	 * Returns the DAO's result as is, inside the class's writable transaction.
	 */
	public Integer queryqwe() {
		
		return this.dao.queryqwe();
	}

}
