/*
 * Serves the page views for A31 records. table loads the record matching an a0184 value into the
 * model for the person form. save stores a request-bound record and shows a success or failure
 * message on that same form. delete removes a record, queues a deletion message and redirects to
 * this controller's base path. Each handler returns a view name and reaches stored data only
 * through A31Service.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A31;
import com.telvirel.cadresystem.business.pm.service.A31Service;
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
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a31")
public class A31Controller extends BaseController {

    /**
     * Injected by Spring; table, save and delete use it for all reads and writes.
     */
    @Autowired
    private A31Service a31Service;

    /**
     * 按 a0184 查询记录并跳转表单，查不到时使用传入对象
     *
     * @param a31 a31
     * @param a0184 a0184
     * @param model model
     * @return String
     */
    @RequestMapping(value = {"table"})
    public String table(@ModelAttribute A31 a31, String a0184, Model model) {
        // A blank a0184 (null, empty or whitespace) skips the lookup, so the form shows only what
        // request binding filled in.
        if (StringUtils.isBlank(a0184)) {
            model.addAttribute("a31", a31);
        } else {
            // Setting a0184 on the bound object makes it the key that the service lookup receives.
            a31.setA0184(a0184);
            A31 entity = this.a31Service.get(a31);
            // No matching record: the bound object is used instead, so the form always gets a
            // non-null a31 entry.
            if (entity == null) {
                entity = a31;
            }
            model.addAttribute("a31", entity);
        }
        return "business/cardrePerson/include/person/a31Form";
    }

    @RequestMapping(value = {"list", ""})
    public String list(A31 a31, HttpServletRequest request, HttpServletResponse response, Model model) {
        return "/cardreperson/a31List";
    }

    @RequestMapping(value = "form")
    public String form(A31 a31, Model model) {
        model.addAttribute("a31", a31);
        return "/cardreperson/a31Form";
    }

    @RequestMapping(value = "save")
    public String save(A31 a31, String a0184, Model model) {
        // Any exception from save is caught here, so the user always lands on the same form; only
        // the message attribute tells success from failure.
        try {
            this.a31Service.save(a31);
            model.addAttribute("message", "保存成功");
        } catch (Exception e) {
            e.printStackTrace();

            model.addAttribute("message", "保存失败");
        }

        return "business/cardrePerson/include/person/a31Form";
    }

    @RequestMapping(value = "delete")
    public String delete(A31 a31, RedirectAttributes redirectAttributes) {
        this.a31Service.delete(a31);
        // The message goes through the redirect attributes via the inherited addMessage, since the
        // model of this request does not survive the redirect.
        addMessage(redirectAttributes, "删除单表成功");
        // The target is this controller's base path, which list also maps with its empty pattern.
        return "redirect:" + Global.getAdminPath() + "/cardre/person/a31/?repage";
    }
}
