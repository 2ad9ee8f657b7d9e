/*
 * Exposes the same a17 operations as the page-based a17 controller under an /optimization path,
 * but every handler is @ResponseBody and returns a ReturnMsg. Each handler catches any exception,
 * prints and logs it, and replies consFail with the exception message. The deprecated table, form
 * and add handlers still fill the Model yet send back only a template path as payload, while the
 * others return data: the saved A1701 value, a PageResult of rows or check DTOs.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A17ListDto;
import com.telvirel.cadresystem.business.pm.service.A17Service;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a17/optimization")
public class A17OptimizationController extends BaseController {

	/**
	 * Every read, write and delete for A17 goes through this service.
	 */
	@Autowired
	private A17Service a17Service;

	@Deprecated
	@RequestMapping(value = "table")
	@ResponseBody
	public ReturnMsg table(String a0184, Model model) {
		try {
			A17 a17 = new A17();
			// Empty a0184 becomes null, so the guard below treats it like a missing one.
			a17.setA0184("".equals(a0184) ? null : a0184);

			// A null or empty a0184 skips this lookup, so findList never runs without a person filter.
			if (a17.getA0184() != null) {
				List<A17> list = a17Service.findList(a17);
				if (list != null && list.size() > 0) {
					// Only the first row is kept; with no rows the probe carrying just a0184
					// remains.
					a17 = list.get(0);
				}
			}

			model.addAttribute("a17", a17);
			model.addAttribute("a0184a", a17.getA0184());

			// The Model attributes are not serialized; the payload is only the template path
			// string.
			return ReturnMsg.consSuccess("business/cardrePerson/include/person/resumeForm");
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@Deprecated
	@RequestMapping(value = "form")
	@ResponseBody
	public ReturnMsg form(@ModelAttribute A17 a17, String a0184,String id, String listBtnType, Model model) {
		try {
			a17.setA0184(a0184);
			a17.setId(id);
			// a0184 and id from the request override bound fields before the lookup, and an
			// unmatched lookup falls back to the bound object.
			A17 entity = a17Service.get(a17);
			if (entity == null) {
				entity = a17;
			}

			model.addAttribute("a17", entity);
			model.addAttribute("listBtnType", listBtnType);

			return ReturnMsg.consSuccess("business/cardrePerson/include/person/a15Form");
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@Deprecated
	@RequestMapping(value = "add")
	@ResponseBody
	public ReturnMsg add(@ModelAttribute A17 a17, String a0184, Model model) {
		try {
			a17.setA0184(a0184);
			model.addAttribute("a17", a17);

			// Same template path as form.
			return ReturnMsg.consSuccess("business/cardrePerson/include/person/a15Form");
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * @param a17
	 * @param a0184
	 * @return
	 */
	@RequestMapping(value = "save")
	@ResponseBody
	@SupportApi
	@GbsLogInfo(logType = "opt",biz = "gbs",personType = "user",module = "任免审批表",content = "简历信息",flag = "A17_insert_update")
	public ReturnMsg save(A17 a17, String a0184,Model model) {
		
		try{
			//保存A17，同时同步更新A01
			A17 a17New = a17Service.saveA17AndA01(a17, a0184);
			// The payload is getA1701 of the saved object that saveA17AndA01 returns.
			return ReturnMsg.consSuccess(a17New.getA1701());
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping(value = "saveOrUpdateA17")
	@ResponseBody
	@SupportApi
	public ReturnMsg saveOrUpdateA17(A17 a17, String a0184){

		try{
			//保存或更新简历
			a17Service.saveOrUpdateA17(a17, a0184);
			return ReturnMsg.consSuccess();
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	/**
	 * 简历信息显示
	 * @param entity
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "list")
	@ResponseBody
	public ReturnMsg list(A17 entity, HttpServletRequest request) {
		try {
			String a0184 = entity.getA0184();
			if (StringUtils.isBlank(a0184)) {
				// A blank a0184 returns an empty PageResult wrapped in success without querying.
				return ReturnMsg.consSuccess(new PageResult());
			}
			// All matching rows are returned at once as rows of the PageResult.
			List<A17> findList = a17Service.findList(entity);
			PageResult<A17> pageResult = new PageResult<A17>();
			pageResult.setRows(findList);
			return ReturnMsg.consSuccess(pageResult);
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping(value = "delete")
	@ResponseBody
	public ReturnMsg delete(String ids, String a0184, RedirectAttributes redirectAttributes, Model model) {
		try {
			// ids is passed as received; afterwards the Model gets a fresh A17 carrying only
			// a0184, and the reply payload is the list template path.
			a17Service.deleteAll(ids);
			A17 a17 = new A17();
			a17.setA0184(a0184);
			model.addAttribute("a17", a17);

			addMessage(redirectAttributes, "删除单表成功");
			return ReturnMsg.consSuccess("business/cardrePerson/include/person/a15List");
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 校验并保存简历
	 * @param a17List
	 * @param a0184
	 * @return
	 */
	@RequestMapping(value = "checkSave")
	@ResponseBody
	@SupportApi
	@GbsLogInfo(logType = "opt",biz = "gbs",personType = "user",module = "任免审批表",content = "简历信息",flag = "A17_insert_update")
	public ReturnMsg checkAndSave(String a17List, String a0184, Model model) {

		A17 a17New = null;
		try{

			// Both inputs must be non-blank; otherwise nothing is parsed or saved and success
			// carries null.
			if(StringUtils.isNotBlank(a17List) && StringUtils.isNotBlank(a0184)) {
				// The TypeReference keeps the element type so the JSON array parses into
				// A17ListDto objects; malformed JSON throws and ends in consFail with the parser's
				// message.
				List<A17ListDto> a17ListDtos = JSON.parseObject(a17List, new TypeReference<List<A17ListDto>>() {
				});
				a17New = a17Service.checkAndSave(a17ListDtos, a0184);
			}
			return ReturnMsg.consSuccess(a17New == null ? null : a17New.getA1701());
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 获取校改包数据
	 * @param a0184
	 * @return
	 */
	@RequestMapping(value = "getCheckData")
	@ResponseBody
	@SupportApi
	@GbsLogInfo(logType = "opt",biz = "gbs",personType = "user",module = "任免审批表",content = "简历信息",flag = "A17_insert_update")
	public ReturnMsg getCheckData(String a0184) {
		List<A17ListDto> listDtos = null;
		try{
			if(StringUtils.isNotBlank(a0184)) {
				listDtos = a17Service.getCheckData(a0184);
			}
			// With a blank a0184, listDtos stays null and success carries null data.
			return ReturnMsg.consSuccess(listDtos);
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

}
