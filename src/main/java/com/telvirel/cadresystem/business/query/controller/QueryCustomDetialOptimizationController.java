package com.telvirel.cadresystem.business.query.controller;

import com.telvirel.cadresystem.business.query.domain.model.QueryCustomDetial;
import com.telvirel.cadresystem.business.query.service.QueryCustomDetialService;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 高级查询，自定义查询详细Controller
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/role/table/queryCustomDetial/optimization")
public class QueryCustomDetialOptimizationController extends BaseController {

	@Autowired
	private QueryCustomDetialService queryCustomDetialService;

    /**
     * Runs before every handler in this controller and puts the stored entity into the model, so
     * form and save with an id bind onto it.
     */
    @ModelAttribute
    public QueryCustomDetial get(@RequestParam(required = false) String id) {
        QueryCustomDetial entity = null;
        if (StringUtils.isNotBlank(id)){
            entity = queryCustomDetialService.get(id);
        }
        // A blank id and an id with no stored row both fall back to an empty entity.
        if (entity == null){
            entity = new QueryCustomDetial();
        }
        return entity;
    }

    @Deprecated
	@RequestMapping(value = "form")
	public String form(QueryCustomDetial queryCustomDetial, Model model) {
		model.addAttribute("queryCustomDetial", queryCustomDetial);
		return "business/role/table/queryCustomDetialForm";
	}

    @Deprecated
	@RequestMapping(value = "save")
	public String save(QueryCustomDetial queryCustomDetial, Model model, RedirectAttributes redirectAttributes) {
		// On validation failure the form is shown again with the submitted values and nothing is
		// saved.
		if (!beanValidator(model, queryCustomDetial)){
			return form(queryCustomDetial, model);
		}
		queryCustomDetialService.save(queryCustomDetial);
		addMessage(redirectAttributes, "保存单表成功");
		// After saving, redirect to the (empty) form page so a browser refresh does not submit the
		// form again.
		return "redirect:"+Global.getAdminPath()+"/role/table/queryCustomDetial/optimization/form?repage";
	}

    @Deprecated
	@RequestMapping(value = "delete")
	public String delete(QueryCustomDetial queryCustomDetial, RedirectAttributes redirectAttributes) {
		queryCustomDetialService.delete(queryCustomDetial);
		addMessage(redirectAttributes, "删除单表成功");
		return "redirect:"+Global.getAdminPath()+"/role/table/queryCustomDetial/optimization/form?repage";
	}
}
