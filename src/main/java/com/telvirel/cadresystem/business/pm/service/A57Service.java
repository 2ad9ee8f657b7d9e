/*
 * Service for A57 civil-servant registration records, keyed by the A0184 id-card number, with
 * delete by that number, batch insert and update, and role-filtered and full listing through the
 * dao. Unlike the sibling services it has no class-level @Transactional; only the write methods
 * declare one.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A57Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公务员登记情况
 * 
 */
@Service
public class A57Service extends CrudService<A57Dao, A57> {
	
	/**
	 * 根据身份证号删除
	 * @param a57
	 * @see com.telvirel.cadresystem.business.pm.domain.model.A57
	 */
	@Transactional(readOnly = false)
	public void deleteByA0184(A57 a57) {
		dao.deleteByA0184(a57);
	}
	/**
	 * 根据身份证号删除
	 * @see com.telvirel.cadresystem.business.pm.domain.model.A57
	 */
	@Transactional(readOnly = false)
	public void deleteByA0184(String a0184) {
		// The String overload wraps the number in an otherwise empty A57 so both overloads end in
		// the same dao call.
		A57 a57 = new A57();
		a57.setA0184(a0184);
		deleteByA0184(a57);
	}


	/**
	 * 批量插入
	 * @see com.telvirel.cadresystem.business.pm.domain.model.A57
	 * @param a01List
	 */
	@Transactional(readOnly = false)
	public void insertAll(List<A57> a01List) {
		dao.insertAll(a01List);
	}


	/**
	 * 批量更新
	 * @see com.telvirel.cadresystem.business.pm.domain.model.A57
	 * @param a57List
	 */
	@Transactional(readOnly = false)
	public void updateAll(List<A57> a57List) {
		dao.updateAll(a57List);
		
	}

	/**
	 * 根据角色查询列表
	 */
	public List<A57> findListByRole(List<String> deptOrderArray, String roleId) {
		return dao.findListByRole(deptOrderArray,roleId);
	}

	/**
	 * @see com.telvirel.cadresystem.business.pm.domain.model.A57 
	 * @return 全量list
	 */
	public List<A57> findAllList() {
		// Delegates to findAllDataForA57 rather than a dao method named like this one.
		return dao.findAllDataForA57();
	}

}
