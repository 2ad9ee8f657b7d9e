/*
 * Exposes the HTTP endpoints for searching cadre records. The handlers that query people first
 * stamp the caller's role onto the CadreQueryVO condition object, then delegate to
 * CadreQueryService, and wrap the result in a paged ReturnPageMsg. Every handler catches any
 * exception, logs it through the inherited logger and returns a fixed retry message, so the client
 * never receives the exception itself.
 */
package com.telvirel.cadresystem.business.queryAnalysis.controller;

import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.queryAnalysis.domain.vo.CadreQueryVO;
import com.telvirel.cadresystem.business.queryAnalysis.service.CadreQueryService;
import com.telvirel.cadresystem.business.queryAnalysis.service.CombinationTemplateService;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 干部查询Controller
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/cadreQuery")
public class CadreQueryController extends BaseController {

	@Autowired
	private CadreQueryService cadreQueryService;

	@Autowired
	private CombinationTemplateService combinationTemplateService;

	@Autowired
	private FileDealService fileDealService;

	/**
	 * 查询人员，条件查询
	 *
	 * @param cadreQueryVO
	 * @param pageData
	 * @return
	 */
	@SupportApi
	@RequestMapping("queryCadreInfo")
	public ReturnPageMsg queryCadreInfo(CadreQueryVO cadreQueryVO, PageData pageData, HttpServletRequest request) {
		try {
			//加入当前用户角色
			cadreQueryVO.setRoleId(UserUtils.getCurrentUserRole());
			// The role is set just above, before this call, so the query always runs with the
			// current user's role as one of its conditions. Paging is not started here; pageData
			// is passed to the service along with the conditions.
			List<Map> list = cadreQueryService.queryCadreInfo(cadreQueryVO, pageData);
			PageInfo<Map> pageInfo = new PageInfo<>(list);
			// PageInfo reports the full matching total when the list is a PageHelper page, and
			// otherwise just the list's own size. The long total is cast to int for the response.
			return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnPageMsg.consFail("查询失败，请重试");
		}
	}

	/**
	 * 查询搜索条件
	 *
	 * @return
	 */
	@SupportApi
	@RequestMapping("querySearchCondition")
	public ReturnMsg querySearchCondition() {
		try {
		// 1、定义返回信息对象
		Map<String, Object> map = new HashMap<>();
		// 拟任职务层级查询条件
		List<Map> desiMList = combinationTemplateService.queryCombinationCondition("a0163Title");
		// Each option list is stored under the same code it was looked up with, so the client
		// reads it back by that name. These two codes are a subset of the nine served by
		// CombinationTemplateController.queryCombinationCondition.
		map.put("a0163Title", desiMList);
		// 人员分类查询条件
		List<Map> cadreTMList = combinationTemplateService.queryCombinationCondition("cadreTypeTitle");
		map.put("cadreTypeTitle", cadreTMList);
		return ReturnMsg.consSuccess(map);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail("查询失败，请重试");
		}
	}

	@SupportApi
	@RequestMapping("queryCadreIds")
	public ReturnPageMsg queryCadreIds(CadreQueryVO cadreQueryVO) {
		try {
			cadreQueryVO.setRoleId(UserUtils.getCurrentUserRole());
			// Unlike queryCadreInfo, no paging data is passed, so the response carries every
			// matching id. Its count is simply the list size; for example, 3 ids give a total of
			// 3.
			List<String> list = cadreQueryService.queryCadreIds(cadreQueryVO);
			return ReturnPageMsg.consSuccess(list.size(), list);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnPageMsg.consFail("查询失败，请重试");
		}
	}
}
