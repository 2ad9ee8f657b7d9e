/*
 * Serves the a17 pages and JSON calls for one person keyed by a0184, all through A17Service.
 * table, form, add and delete fill the Model and return a template path for rendering, with no
 * exception handling, so errors propagate to the framework. save, saveOrUpdateA17, checkAndSave
 * and getCheckData return a RestResponse, turning any exception into restResponse.failure() after
 * printing the stack trace, while list returns a PageResult directly.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A17ListDto;
import com.telvirel.cadresystem.business.pm.service.A17Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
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
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a17")
public class A17Controller extends BaseController {

	/**
	 * The only collaborator; every read, write and delete for A17 goes through it.
	 */
	@Autowired
	private A17Service a17Service;

	
	@RequestMapping(value = "table")
	public String table(String a0184, Model model) {
		
		A17 a17 = new A17();
		// An empty a0184 is mapped to null so the check below treats empty and missing alike.
		a17.setA0184("".equals(a0184)?null:a0184);
		
		// A null or empty a0184 skips this lookup, so findList never runs without a person filter.
		if(a17.getA0184() != null) {
			List<A17> list = a17Service.findList(a17);
			if(list != null && list.size() > 0) {
				// Only the first matching row is shown; with no rows a17 stays the probe carrying
				// just a0184.
				a17 = list.get(0);
			}
		}
		
		model.addAttribute("a17", a17);  
		// After a successful lookup this is the stored row's a0184, otherwise the request value or
		// null.
		model.addAttribute("a0184a", a17.getA0184());  

		return "business/cardrePerson/include/person/resumeForm";
	}

	@RequestMapping(value = "form")
	public String form(@ModelAttribute A17 a17, String a0184,String id, String listBtnType, Model model) {
		
		a17.setA0184(a0184);
		a17.setId(id);
		A17 entity = a17Service.get(a17);
		// If nothing matches, the bound a17 with the forced a0184 and id is shown instead, so the
		// template always gets an object.
		if (entity == null) {
			entity = a17;
		}
		
		model.addAttribute("a17", entity);
		model.addAttribute("listBtnType", listBtnType);  

		// form and add render the same template.
		return "business/cardrePerson/include/person/a15Form";
	}

	@RequestMapping(value = "add")
	public String add(@ModelAttribute A17 a17, String a0184, Model model) {
		
		a17.setA0184(a0184);
		model.addAttribute("a17", a17);

		return "business/cardrePerson/include/person/a15Form";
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
	public RestResponse save(A17 a17, String a0184,Model model) {
		
		RestResponse restResponse=new RestResponse();
		try{
			//保存A17，同时同步更新A01
			A17 a17New = a17Service.saveA17AndA01(a17, a0184);

			// The reply carries getA1701 of the object returned by saveA17AndA01, not of the bound
			// a17.
			return restResponse.success(a17New.getA1701());
		}catch (Exception e){
			e.printStackTrace();
			// The failure reply carries no exception message.
			return restResponse.failure();
		}
	}

	@RequestMapping(value = "saveOrUpdateA17")
	@ResponseBody
	@SupportApi
	public RestResponse saveOrUpdateA17(A17 a17, String a0184){

		RestResponse restResponse=new RestResponse();
		try{
			//保存或更新简历
			a17Service.saveOrUpdateA17(a17, a0184);
			return restResponse.success();
		}catch (Exception e){
			e.printStackTrace();
			return restResponse.failure();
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
	public PageResult<A17> list(A17 entity, HttpServletRequest request) {
		String a0184 = entity.getA0184();
		if(StringUtils.isBlank(a0184)) {
			// Without a0184 nothing is queried and an empty PageResult is returned.
			return new PageResult();
		}
		// All matching rows are loaded at once and placed as rows; no paging is applied.
		List<A17> findList = a17Service.findList(entity);
		PageResult<A17> pageResult =  new PageResult<A17>();
		pageResult.setRows(findList);
		return pageResult;
	}

	@RequestMapping(value = "delete")
	public String delete(String ids, String a0184, RedirectAttributes redirectAttributes, Model model) {

		a17Service.deleteAll(ids);

		A17 a17 = new A17();
		a17.setA0184(a0184);
		// The template receives a fresh A17 carrying only a0184, and the message is attached to
		// redirectAttributes.
		model.addAttribute("a17", a17);

		addMessage(redirectAttributes, "删除单表成功");
		return "business/cardrePerson/include/person/a15List";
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
	public RestResponse checkAndSave(String a17List, String a0184, Model model) {

		RestResponse restResponse=new RestResponse();
		// Stays null when either input is blank, and the reply is then a success with null data.
		A17 a17New = null;
		try{

			if(StringUtils.isNotBlank(a17List) && StringUtils.isNotBlank(a0184)) {
				// The anonymous TypeReference subclass keeps the generic element type, so the JSON
				// array parses into A17ListDto objects rather than plain maps; a malformed string
				// throws and yields failure.
				List<A17ListDto> a17ListDtos = JSON.parseObject(a17List, new TypeReference<List<A17ListDto>>() {
				});
				a17New = a17Service.checkAndSave(a17ListDtos, a0184);
			}
		}catch (Exception e){
			e.printStackTrace();
			return restResponse.failure();
		}
		// Reached only when parsing and checkAndSave did not throw.
		return restResponse.success(a17New == null ? null : a17New.getA1701());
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
	public RestResponse getCheckData(String a0184) {

		RestResponse restResponse=new RestResponse();
		List<A17ListDto> listDtos = null;
		try{

			// A blank a0184 skips the query and answers success with null data.
			if(StringUtils.isNotBlank(a0184)) {
				listDtos = a17Service.getCheckData(a0184);
			}
		}catch (Exception e){
			e.printStackTrace();
			return restResponse.failure();
		}
		return restResponse.success(listDtos);
	}

}
