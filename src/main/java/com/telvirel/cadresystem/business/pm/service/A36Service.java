/*
 * Service for family-member and social-relation records (A36), built on CrudService and its
 * injected dao. It runs read-only transactions by default, and each method that writes overrides
 * that with its own read-write transaction. The methods delete and re-sort by id, insert in bulk,
 * and query or delete by the person's ID number (A0184), passing straight through to the dao.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A36Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 家庭成员及社会关系Service
 * 
 */
@Service
@Transactional(readOnly = true)
public class A36Service extends CrudService<A36Dao, A36> {

	/**
	 * 批量删除
	 * @param ids 逗号分隔的id
	 * @return 删除条数
	 */
	@Transactional(readOnly = false)
	public Integer deleteAll(String ids) {
		// An empty string returns 0 without calling the dao; a null ids throws
		// NullPointerException here.
		if(ids.length() == 0){return 0;}
        // Trailing empty pieces are dropped, so "a,b," gives 2 ids, but "a,,b" still passes an
        // empty middle id on to delete.
        String[] idsArray = ids.split(",");
        Integer bth = 0;
        A36 a36 = null;
        for (String id : idsArray) {
        	a36 = new A36();
        	a36.setId(id);
            dao.delete(a36);
			// Counts delete calls, not rows the dao reports as removed.
			bth++;
			a36 = null;
        }
        return bth;
        
	}

	/**
	 * 保存排序
	 * @param map id与排序值
	 */
	@Transactional(readOnly = false)
	public void saveSort(Map<String, String> map) {
		// Each entry becomes its own update of an A36 that carries only the id and the sort value
		// A3647.
		for(String id : map.keySet()) {
			A36 a36 = new A36(id);
			a36.setA3647(map.get(id));
			dao.update(a36);
		}
	}

	/**
	 * 批量插入
	 */
	@Transactional(readOnly = false)
	public void insertAll(List<A36> a01List) {
		dao.insertAll(a01List);
	}

	/**
	 * 根据A0184(人员身份证号)删除
	 * @param a0184
	 */
	@Transactional(readOnly = false)
	public void deleteByA0184(String a0184) {
		dao.deleteByA0184(a0184);
	}

	/**
	 * 根据A0184(人员身份证号)查询
	 * @param a0184
	 * @return
	 */
	public List<A36> findA36ByA0184(String a0184) {
		return dao.findA36ByA0184(a0184);
	}

	
}
