/*
 * Manages saved query-condition templates over HTTP: saving (insert or update), fetching one,
 * paged listing and deleting, plus serving the option lists that the condition fields offer.
 * Saving checks for a duplicate name first, then fills in the id and audit fields before handing
 * the object to CombinationTemplateService. Each handler catches any exception, logs it, and turns
 * it into a failure ReturnMsg or ReturnPageMsg.
 */
package com.telvirel.cadresystem.business.queryAnalysis.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.cadresystem.business.queryAnalysis.domain.model.CombinationTemplate;
import com.telvirel.cadresystem.business.queryAnalysis.service.CombinationTemplateService;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 查询条件Controller
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/combinationTemplate")
public class CombinationTemplateController extends BaseController {

	@Autowired
	private CombinationTemplateService combinationTemplateService;

	//===============================================条件模板相关=========================================================

	/**
	 * 保存模板（无id时新增，有id时修改）
	 * @param combinationTemplate
	 * @return
	 */
	@SupportApi
	@RequestMapping("saveCombinationTemplate")
	public ReturnMsg saveCombinationTemplate(CombinationTemplate combinationTemplate){
		try {
			// A null or empty id selects the insert path, and any other id selects the update
			// path. The duplicate-name check runs first in both paths, so a clash returns the
			// failure message before anything is written.
			if (combinationTemplate.getId() == null || Objects.equals("", combinationTemplate.getId())) {
				// 模板名称查重
				List<Map> list = combinationTemplateService.queryCombinationTemplateNameEqual(combinationTemplate);
				if (list.size() > 0) {
					return ReturnMsg.consFail("模板名称已存在，请检查");
				}
				// The id is a random UUID with its four hyphens removed, giving 32 hex characters.
				// It is assigned only after the name check passes.
				combinationTemplate.setId(UUID.randomUUID().toString().replaceAll("-", ""));
				combinationTemplate.setCreateDate(new Date());
				// The creator is the id of the user from UserUtils. The update path below fills
				// updateBy and updateDate instead, and leaves the creation fields unchanged.
				combinationTemplate.setCreateBy(UserUtils.getUser().getId());
				combinationTemplateService.saveCombinationTemplate(combinationTemplate);
			} else {
				// 模板名称查重
				List<Map> list = combinationTemplateService.queryCombinationTemplateNameEqual(combinationTemplate);
				if (list.size() > 0) {
					return ReturnMsg.consFail("模板名称已存在，请检查");
				}
				combinationTemplate.setUpdateDate(new Date());
				combinationTemplate.setUpdateBy(UserUtils.getUser().getId());
				combinationTemplateService.updateCombinationTemplate(combinationTemplate);
			}
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			// Unlike the other handlers, a save failure returns the exception's own message to the
			// client rather than a fixed text.
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 获取模板
	 * @param id
	 * @param request
	 * @return
	 */
	@SupportApi
	@RequestMapping("getCombinationTemplate")
	public ReturnMsg getCombinationTemplate(String id, HttpServletRequest request){
		try {
			List<Map> listSelect = combinationTemplateService.getCombinationTemplate(id);
			// The service returns a list, and only its first row is sent back. If no template
			// matches the id, get(0) throws IndexOutOfBoundsException, and the catch block below
			// turns it into the retry message.
			return ReturnMsg.consSuccess(listSelect.get(0));
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail("查询失败，请重试");
		}
	}

	/**
	 * 查询模板
	 * @param combinationTemplate
	 * @param pageData
	 * @return
	 */
	@SupportApi
	@RequestMapping("queryCombinationTemplate")
	public ReturnPageMsg queryCombinationTemplate(CombinationTemplate combinationTemplate, PageData pageData){
		try {
			// PageHelper paging applies to the next query run on this thread. That is why
			// startPage must come immediately before the service query; placing another query in
			// between would page that one instead.
			PageHelper.startPage(pageData.getPage(), pageData.getRows());
			List<Map> list = combinationTemplateService.queryCombinationTemplate(combinationTemplate);
			PageInfo<Map> pageInfo = new PageInfo<>(list);
			// The total comes from PageHelper's page, so it counts every matching template, not
			// just the rows on this page. For example, page 2 with 10 rows out of 25 matches
			// returns 10 rows and a total of 25.
			return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnPageMsg.consFail("查询失败，请重试");
		}
	}

	/**
	 * 删除模板数据
	 * @param ids
	 * @param request
	 * @return
	 */
	@SupportApi
	@RequestMapping("deleteCombinationTemplate")
	public ReturnMsg deleteCombinationTemplate(String ids, HttpServletRequest request){
		try {
			// The ids string is passed to the service unchanged, and no parsing or checking is
			// done here. Any failure in the service becomes the delete retry message.
			combinationTemplateService.deleteCombinationTemplate(ids);
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail("删除失败，请重试");
		}
	}

	/**
	 * 查询模板条件下拉列表数据
	 *
	 * @return
	 */
	@SupportApi
	@RequestMapping("queryCombinationCondition")
	public ReturnMsg queryCombinationCondition() {
		try {
			// 1、定义返回信息对象
			Map<String, Object> map = new HashMap<>();

			// 拟任职务层级
			List<Map> cadrePositionList = combinationTemplateService.queryCombinationCondition("a0163Title");
			map.put("a0163Title", cadrePositionList);

			// 职别层次
			List<Map> cadreLevelList = combinationTemplateService.queryCombinationCondition("a0104Title");
			map.put("a0104Title", cadreLevelList);

			// 年龄
			List<Map> ageList = combinationTemplateService.queryCombinationCondition("ageTitle");
			map.put("ageTitle", ageList);

			// 年龄计算日期
			List<Map> a0141TitleList = combinationTemplateService.queryCombinationCondition("a0141Title");
			map.put("a0141Title", a0141TitleList);

			// 健康状况 code:conditionTitle
			List<Map> conditionTitleList = combinationTemplateService.queryCombinationCondition("conditionTitle");
			map.put("conditionTitle", conditionTitleList);

			// 在职教育 code:jobOfEducationTitle
			List<Map> jobOfEducationTitleList = combinationTemplateService.queryCombinationCondition("jobOfEducationTitle");
			map.put("jobOfEducationTitle", jobOfEducationTitleList);

			// 全日制教育 code:fullTimeOfEducationTitle
			List<Map> fullTimeOfEducationTitleList = combinationTemplateService.queryCombinationCondition("fullTimeOfEducationTitle");
			map.put("fullTimeOfEducationTitle", fullTimeOfEducationTitleList);

			// 最高学历 code:maxDegreeTitle
			List<Map> maxDegreeTitleList = combinationTemplateService.queryCombinationCondition("maxDegreeTitle");
			map.put("maxDegreeTitle", maxDegreeTitleList);

			// 参加工作年月 code:a0827Title
			List<Map> a0827TitleList = combinationTemplateService.queryCombinationCondition("a0827Title");
			map.put("a0827Title", a0827TitleList);

			// If any one of the nine lookups throws, the whole response is the failure message,
			// and no partial map is returned.
			return ReturnMsg.consSuccess(map);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail("查询失败，请重试");
		}
	}
}
