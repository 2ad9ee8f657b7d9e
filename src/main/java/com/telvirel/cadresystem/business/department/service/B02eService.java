/*
 * Spring service for B02e records whose only operations come from CrudService. Its class-level
 * transaction is marked read-only, unlike the sibling department services.
 */
package com.telvirel.cadresystem.business.department.service;

import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.mapper.B02eDao;
import com.telvirel.cadresystem.business.department.domain.model.B02e;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部门Service
 */
@Service
@Transactional(readOnly = true)
public class B02eService extends CrudService<B02eDao, B02e> {

	@Autowired
	private B01Dao b01Dao;

}
