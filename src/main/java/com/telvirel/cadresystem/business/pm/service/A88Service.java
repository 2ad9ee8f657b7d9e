/*
 * Service for A88 group-member records with bulk delete by comma-separated ids and batch insert;
 * both are made writable over the class-level read-only transaction.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A88Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A88;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 团体成员
 * 
 */
@Service
@Transactional(readOnly = true)
public class A88Service extends CrudService<A88Dao, A88> {
	/**
	 * 批量删除
	 * @param ids 逗号分隔的id
	 * @return 删除条数
	 */
	@Transactional(readOnly = false)
	public Integer deleteAll(String ids) {
		// Empty input returns 0 without a delete; "a,,b" still issues three deletes, one with an
		// empty id, and returns 3.
		if(ids.length() == 0){return 0;}
        String[] idsArray = ids.split(",");
        Integer bth = 0;
        A88 a88 = null;
        for (String id : idsArray) {
        	a88 = new A88();
        	a88.setId(id);
            dao.delete(a88);
			bth++;
			a88 = null;
        }
        return bth;
	}

	/**
	 * 批量插入
	 */
	@Transactional(readOnly = false)
	public void insertAll(List<A88> a01List) {
		dao.insertAll(a01List);
	}
}
