/*
 * Serves the page views for A30 records. table loads the record matching an a0184 value into the
 * model for the person form. save stores a request-bound record and shows a success or failure
 * message on that same form. delete removes a record and redirects to this controller's base path.
 * Each handler returns a view name, and all data access goes through the injected A30Service.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A30;
import com.telvirel.cadresystem.business.pm.service.A30Service;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a30")
public class A30Controller extends BaseController {

    /**
     * Injected by Spring; table, save and delete call it for every read and write.
     */
    @Autowired
    private A30Service a30Service;

    /**
     * 按 a0184 查询记录并跳转表单，查不到时使用传入对象
     *
     * @param a30 a30
     * @param a0184 a0184
     * @param model model
     * @return String
     */
    @RequestMapping(value = {"table"})
    public String table(@ModelAttribute A30 a30, String a0184, Model model) {
        // A blank a0184 (null, empty or whitespace) skips the lookup, so the form shows exactly
        // what request binding put into a30.
        if (StringUtils.isBlank(a0184)) {
            model.addAttribute("a30", a30);
        } else {
            // Setting a0184 on the bound object turns it into the lookup key passed to the
            // service.
            a30.setA0184(a0184);
            A30 entity = this.a30Service.get(a30);
            // A null result means no stored record matched. The bound object is shown instead, so
            // the form still renders with the request's values.
            if (entity == null) {
                entity = a30;
            }
            model.addAttribute("a30", entity);
        }
        return "business/cardrePerson/include/person/a30Form";
    }

    @RequestMapping(value = {"list", ""})
    public String list(A30 a30, HttpServletRequest request, HttpServletResponse response, Model model) {
        return "/cardreperson/a30List";
    }

    @RequestMapping(value = "form")
    public String form(A30 a30, Model model) {
        model.addAttribute("a30", a30);
        return "/cardreperson/a30Form";
    }

    @RequestMapping(value = "save")
    public String save(A30 a30, Model model) {
        // Every exception from the service is caught, so the same form view is returned whether or
        // not the save worked; only the message attribute differs.
        try {
            this.a30Service.save(a30);
            model.addAttribute("message", "保存成功");
        } catch (Exception e) {
            e.printStackTrace();

            model.addAttribute("message", "保存失败");
        }

        return "business/cardrePerson/include/person/a30Form";
    }

    @RequestMapping(value = "delete")
    public String delete(A30 a30, RedirectAttributes redirectAttributes) {
        this.a30Service.delete(a30);

        // The redirect path ends at this controller's base mapping, which list also covers through
        // its empty pattern.
        return "redirect:" + Global.getAdminPath() + "/cardre/person/a30/?repage";
    }
}
