/*
 * Reads and writes the fixed query conditions saved for a combination-query template. The class
 * defaults to read-only transactions. save, delete and getQueryCombinationByTmplId switch to
 * writable ones, while get, findList and findByTmplId only delegate to the base service or the
 * DAO.
 */
package com.telvirel.cadresystem.business.query.service;

import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.cadresystem.business.query.domain.mapper.QueryCombinationFixedDao;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationFixed;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 固定条件查询模板Service
 */
@Service
@Transactional(readOnly = true)
public class QueryCombinationFixedService extends CrudService<QueryCombinationFixedDao, QueryCombinationFixed> {

	@Override
	public QueryCombinationFixed get(String id){
		return super.get(id);
	}
	
	@Override
	public List<QueryCombinationFixed> findList(QueryCombinationFixed queryCombinationFixed){
		return super.findList(queryCombinationFixed);
	}
	
	@Transactional(readOnly = false)
	public QueryCombinationFixed getQueryCombinationByTmplId(String tmplid){
		QueryCombinationFixed queryCombinationFixed = new QueryCombinationFixed();
		// The probe carries only the template id and a fresh LoginUser as creator, and the DAO
		// query receives both.
		queryCombinationFixed.setTmplid(tmplid);
		// 安全参数
		queryCombinationFixed.setCreateBy(new LoginUser());
		QueryCombinationFixed queryCombinationByTmplId = dao.getQueryCombinationByTmplId(queryCombinationFixed);
		return queryCombinationByTmplId;
	}
	
	@Override
	@Transactional(readOnly = false)
	public void save(QueryCombinationFixed queryCombinationFixed){
		super.save(queryCombinationFixed);
	}
	
	@Override
	@Transactional(readOnly = false)
	public void delete(QueryCombinationFixed queryCombinationFixed){
		super.delete(queryCombinationFixed);
	}

	/**
	 * Looks up by the tmplid set on the argument. Unlike getQueryCombinationByTmplId, it sets no
	 * creator on the probe and runs read-only.
	 */
	public QueryCombinationFixed findByTmplId(QueryCombinationFixed queryCombinationFixed) {
		return dao.findByTmplId(queryCombinationFixed);
	}
}
