/*
 * Exposes the same A88 endpoints as A88Controller under an "/optimization" path, but every handler
 * returns a ReturnMsg wrapper. Each handler catches every exception, logs it through the inherited
 * logger, and answers with ReturnMsg.consFail carrying the exception message, so failures come
 * back as data rather than as an error response. For table, form and add, the view path is not
 * rendered; it becomes the success payload. list and delete wrap the same PageResult and message
 * map that the plain controller returns directly.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A88;
import com.telvirel.cadresystem.business.pm.service.A88Service;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 干部头销Controller
 *   异常机制 封装返回内容
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a88/optimization")
public class A88OptimizationController extends BaseController {

	@Autowired
	private A88Service a88Service;
	
	@Deprecated
	@RequestMapping(value = "table")
	@ResponseBody
	public ReturnMsg table(@ModelAttribute A88 a88,String a0184, Model model){
		try {
			a88.setA0184(a0184);
			model.addAttribute("a88", a88);
			return ReturnMsg.consSuccess("business/cardrePerson/include/person/a88List");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}

	}

	@Deprecated
	@RequestMapping(value = "form")
	@ResponseBody
	public ReturnMsg form(@ModelAttribute A88 a88,String a0184,String id,String listBtnType, Model model){
		try {
			a88.setA0184(a0184);
			a88.setId(id);
			A88 entity	= a88Service.get(a88);
			// As in A88Controller.form, a missing record falls back to the submitted object.
			if (entity == null){
				entity = a88;
			}
			model.addAttribute("a88", entity);
			model.addAttribute("listBtnType", listBtnType);
			return ReturnMsg.consSuccess("business/cardrePerson/include/person/a88Form");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}

	}

	@Deprecated
	@RequestMapping("add")
	@ResponseBody
	public ReturnMsg add(@ModelAttribute A88 a88, String a0184, Model model) {
		try {
			a88.setA0184(a0184);
			model.addAttribute("a88", a88);
			return ReturnMsg.consSuccess("business/cardrePerson/include/person/a88Form");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}

	}

	@Deprecated
	@RequestMapping("save")
	@ResponseBody
	public ReturnMsg save(A88 a88,String a0184,Model model) {
		try {
			a88Service.save(a88);
			model.addAttribute("message","保存成功");
			// Success carries the literal "success", which matches the plain save's return value.
			return ReturnMsg.consSuccess("success");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			// Unlike A88Controller.save, this reports e.getMessage() directly and does not look at
			// the cause.
			return ReturnMsg.consFail(e.getMessage());
		}

	}

	@RequestMapping(value = "list",method=RequestMethod.POST)
	@ResponseBody
	public ReturnMsg list(A88 entity, HttpServletRequest request) {
		try {
			String a0184 = entity.getA0184();
			// A blank a0184 still counts as success, with an empty PageResult as the payload.
			if (StringUtils.isBlank(a0184)) {
				return ReturnMsg.consSuccess(new PageResult<A88>());
			}
			List<A88> findList = a88Service.findList(entity);
			PageResult<A88> pageResult = new PageResult<A88>();
			pageResult.setRows(findList);
			return ReturnMsg.consSuccess(pageResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}

	}
	

	@RequestMapping(value = "delete")
	@ResponseBody
	public ReturnMsg delete(String ids, String a0184, Model model) {
		// Created before the try so the catch block can fill the failure message into the same
		// map.
		Map<String, String> result = new HashMap<String, String>();
		try {
			a88Service.deleteAll(ids);
			A88 a88 = new A88();
			a88.setA0184(a0184);
			model.addAttribute("a88", a88);
			result.put("msg", "删除成功!");
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			result.put("msg", "删除失败!");
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			// On failure the map with the failure text and the exception message are both returned
			// through consFail.
			return ReturnMsg.consFail(result, e.getMessage());
		}

	}
}
