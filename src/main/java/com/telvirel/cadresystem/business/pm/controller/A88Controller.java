/*
 * Serves the pages and JSON data for A88 records that belong to one person, identified by a0184.
 * table and add only put an A88 carrying that a0184 into the model and return a view path. form
 * first looks the record up through A88Service.get. save, list and delete write their results
 * straight into the response body: save returns "success" or an error text, list returns a
 * PageResult, and delete returns a map with a "msg" key.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A88;
import com.telvirel.cadresystem.business.pm.service.A88Service;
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
 *
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a88")
public class A88Controller extends BaseController {

	@Autowired
	private A88Service a88Service;
	
	/**
	 * Sets a0184 from its own request parameter on the bound object, so the list view always gets
	 * the person's key even if binding did not fill it.
	 */
	@RequestMapping(value = "table")
	public String table(@ModelAttribute A88 a88,String a0184, Model model){
		a88.setA0184(a0184);
		model.addAttribute("a88", a88);
		return "business/cardrePerson/include/person/a88List";
	}
	
	@RequestMapping(value = "form")
	public String form(@ModelAttribute A88 a88,String a0184,String id,String listBtnType, Model model){
		a88.setA0184(a0184);
		a88.setId(id);
		A88 entity	= a88Service.get(a88);
		// When the service finds no match, such as for a new entry with no id yet, the submitted
		// object is shown instead, so the form still renders with a0184 filled in.
		if (entity == null){
			entity = a88;
		}
		model.addAttribute("a88", entity);
		// listBtnType is not checked; it is passed to the view unchanged.
		model.addAttribute("listBtnType", listBtnType);
		return "business/cardrePerson/include/person/a88Form";
	}

	@RequestMapping("add")
	public String add(@ModelAttribute A88 a88, String a0184, Model model) {
		a88.setA0184(a0184);
		model.addAttribute("a88", a88);
		return "business/cardrePerson/include/person/a88Form";
	}

	@RequestMapping("save")
	@ResponseBody
	public String save(A88 a88,String a0184,Model model) {
		try {
			a88Service.save(a88);
			model.addAttribute("message","保存成功");
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			// Prefers the cause's message, so a wrapped exception reports its inner error text; if
			// there is no cause, the outer message is used.
			return e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
		}

	}



	@RequestMapping(value = "list",method=RequestMethod.POST)
	@ResponseBody
	public PageResult<A88> list(A88 entity, HttpServletRequest request) {
		String a0184 = entity.getA0184();
		// A null, empty or whitespace-only a0184 returns an empty PageResult without calling
		// findList.
		if (StringUtils.isBlank(a0184)) {
			return new PageResult<A88>();
		}
		List<A88> findList = a88Service.findList(entity);
		PageResult<A88> pageResult = new PageResult<A88>();
		// Only the rows are set; no total or paging fields are filled here.
		pageResult.setRows(findList);
		return pageResult;
	}
	

	@RequestMapping(value = "delete")
	@ResponseBody
	public Map<String, String> delete(String ids, String a0184, Model model) {
		Map<String, String> result = new HashMap<String, String>();
		try {
			// ids is handed over as one string; how it is split is up to deleteAll.
			a88Service.deleteAll(ids);
			A88 a88 = new A88();
			a88.setA0184(a0184);
			model.addAttribute("a88", a88);
			result.put("msg", "删除成功!");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception gives the same fixed failure message; details only reach the stack
			// trace.
			result.put("msg", "删除失败!");
		}
		return result;
	}
}
