/*
 * Stores combination-query templates together with the fixed conditions they are built from.
 * saveTmpAndCondition turns the fixed conditions into a SQL text and a parameter map, writes both
 * onto the template, saves it, and then saves the conditions linked by template id.
 * door2DataTransfer repeats the same generation for every stored template. Reads run in the
 * class's read-only transactions and the saving methods in writable ones.
 */
package com.telvirel.cadresystem.business.query.service;

import com.alibaba.fastjson.JSON;
import com.telvirel.cadresystem.business.query.domain.mapper.QueryCombinationTplDao;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationFixed;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationTpl;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CarderPersonSearhParam;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonSearch;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 组合查询模板Service
 */
@Service
@Transactional(readOnly = true)
public class QueryCombinationTplService extends CrudService<QueryCombinationTplDao, QueryCombinationTpl> {

	@Autowired
	private QueryCombinationTplDao tplDao;
	@Autowired
	private QueryCombinationFixedService queryCombinationFixedService;
	
	@Override
	public QueryCombinationTpl get(String id) {
		return super.get(id);
	}
	
	@Override
	public List<QueryCombinationTpl> findList(QueryCombinationTpl queryCombinationTpl) {
		return super.findList(queryCombinationTpl);
	}

	/**
	 * 根据模板名称查询模板(用于判断名称是否重复)
	 * @param tmplName 模板名称
	 * @param tplId 模板id
	 * @return 同名模板列表
	 */
	public List<QueryCombinationTpl> findTplByName(String tmplName,String tplId){
		return tplDao.findTplByName(tmplName,tplId);
	}

	/**
	 * 保存 固定查询条件数据 和模板数据
	 * @param queryCombinationFixed 固定查询条件
	 * @param tmplName 模板名称
	 * @return 保存结果
	 */
	@Transactional(readOnly = false)
	public RestResponse saveTmpAndCondition(QueryCombinationFixed queryCombinationFixed,String tmplName){
		RestResponse restResponse = new RestResponse();
		// The four reflection exceptions caught below can only come from the SQL generation call,
		// which runs before anything is saved, so a failure response means neither record was
		// written.
		try {
			QueryCombinationTpl queryCombinationTpl = new QueryCombinationTpl();
			queryCombinationTpl.setName(tmplName);
			// 校验是否已经有模板id
			String tmplid = queryCombinationFixed.getTmplid();
			// 关联tmpId
			if(!StringUtils.isEmpty(tmplid)){
				queryCombinationTpl.setId(tmplid);
			}
			// 调用SQL构造器方法 用于生成固定最终查询sql
			CarderPersonSearhParam<Map> mapCarderPersonSearhParam = CardrePersonSearch.customQueryByT2Sql(queryCombinationFixed);
			// 参数Json
			Map params = mapCarderPersonSearhParam.getParam();
			// 参数序列化
			String paramsJSON = JSON.toJSONString(params);
			queryCombinationTpl.setValue(paramsJSON);
			queryCombinationTpl.setSqltxt(mapCarderPersonSearhParam.getSql());
			// 本次保存模板
			save(queryCombinationTpl);
			// The id is read after save, so for a new template the id assigned during save becomes
			// the conditions' tmplid; the link depends on this order.
			if(StringUtils.isEmpty(tmplid)){
				queryCombinationFixed.setTmplid(queryCombinationTpl.getId());
			}
			// 保存全部数据
			queryCombinationFixedService.save(queryCombinationFixed);
			// Reached only after both saves, which share this method's writable transaction; a
			// runtime exception from either save propagates instead of producing a failure
			// response.
			restResponse.success();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			restResponse.failure(e.getMessage());
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			restResponse.failure(e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			restResponse.failure(e.getMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			restResponse.failure(e.getMessage());
		}
		return restResponse;
	}


	@Override
	@Transactional(readOnly = false)
	public void save(QueryCombinationTpl queryCombinationTpl) {
		super.save(queryCombinationTpl);
	}

	@Override
	@Transactional(readOnly = false)
	public void delete(QueryCombinationTpl queryCombinationTpl){
		super.delete(queryCombinationTpl);
	}

	/**
	 * 数据迁移：按固定查询条件重新生成所有模板的参数和查询sql
	 */
	@Transactional(readOnly = false)
	public void door2DataTransfer(){
		// A QueryCombinationTpl with no values set is used as the filter for loading templates.
		List<QueryCombinationTpl> list = findList(new QueryCombinationTpl());
		list.stream().forEach(t->{
			QueryCombinationFixed queryCombinationFixed = new QueryCombinationFixed();
			// 设置条件
			queryCombinationFixed.setTmplid(t.getId());
			QueryCombinationFixed byTmplId = queryCombinationFixedService.findByTmplId(queryCombinationFixed);
			CarderPersonSearhParam<Map> mapCarderPersonSearhParam = null;
			// Any exception from SQL generation is logged and leaves the result null, so that
			// template is skipped below.
			try {
				mapCarderPersonSearhParam = CardrePersonSearch.customQueryByT2Sql(byTmplId);
			} catch (Exception e) {
				logger.error(e.getMessage(),e);
				e.printStackTrace();
			}
			// 生成失败的模板跳过
			if(mapCarderPersonSearhParam == null){
				// Returning from the lambda ends only this template's iteration; the remaining
				// templates are still processed.
				return;
			}
			// 参数Json
			Map params = mapCarderPersonSearhParam.getParam();
			// 参数序列化
			String paramsJSON = JSON.toJSONString(params);
			t.setValue(paramsJSON);
			t.setSqltxt(mapCarderPersonSearhParam.getSql());
			save(t);
		});
	}
}
