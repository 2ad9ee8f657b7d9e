/*
 * Service for information-maintenance records (A99), built on CrudService. It is read-only by
 * default, and both methods open a write transaction to insert a list in bulk or update a record
 * matched by A0184.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A99Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 信息维护Service
 * 
 */
@Service
@Transactional(readOnly = true)
public class A99Service extends CrudService<A99Dao, A99> {

	@Transactional(readOnly = false)
	public void insertAll(List<A99> a01List) {
		dao.insertAll(a01List);
	}

	/**
	 * 根据A0184(人员身份证号)修改
	 */
	@Transactional(readOnly = false)
	public void updateByA0184(A99 a99) {
		// The row to change is chosen by the record's A0184, not by its id.
		dao.updateByA0184(a99);
	}
}
