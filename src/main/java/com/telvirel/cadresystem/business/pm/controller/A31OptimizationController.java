/*
 * Mirrors the A31 page actions under an extra optimization path. Every handler is deprecated and
 * returns a ReturnMsg written to the response body instead of a view. Each handler runs inside a
 * try/catch. A success wraps the view name or redirect string in ReturnMsg.consSuccess, and any
 * exception is printed, logged through the inherited logger and turned into ReturnMsg.consFail
 * with the exception message.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A31;
import com.telvirel.cadresystem.business.pm.service.A31Service;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a31/optimization")
public class A31OptimizationController extends BaseController {

    /**
     * Injected by Spring; table, save and delete go through it.
     */
    @Autowired
    private A31Service a31Service;

    /**
     * Does the same a0184 lookup and fallback as the page handler, but returns the form template
     * path as the payload of a success result.
     */
    @Deprecated
    @RequestMapping(value = {"table"})
    @ResponseBody
    public ReturnMsg table(@ModelAttribute A31 a31, String a0184, Model model) {
        try {
            // A blank a0184 leaves the bound object in the model and makes no service call.
            if (StringUtils.isBlank(a0184)) {
                model.addAttribute("a31", a31);
            } else {
                a31.setA0184(a0184);
                A31 entity = this.a31Service.get(a31);
                // A null lookup result falls back to the request-bound object, so the model entry
                // is never null.
                if (entity == null) {
                    entity = a31;
                }
                model.addAttribute("a31", entity);
            }
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a31Form");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // e.getMessage() may be null, so the failure result can carry no text.
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @Deprecated
    @RequestMapping(value = {"list", ""})
    @ResponseBody
    public ReturnMsg list(A31 a31, HttpServletRequest request, HttpServletResponse response, Model model) {
        try {
            return ReturnMsg.consSuccess("/cardreperson/a31List");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @Deprecated
    @RequestMapping(value = "form")
    @ResponseBody
    public ReturnMsg form(A31 a31, Model model) {
        try {
            // The bound object goes into the model unchanged, and the template path is returned as
            // data.
            model.addAttribute("a31", a31);
            return ReturnMsg.consSuccess("/cardreperson/a31Form");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @Deprecated
    @RequestMapping(value = "save")
    @ResponseBody
    public ReturnMsg save(A31 a31, String a0184, Model model) {
        try {
            this.a31Service.save(a31);
            model.addAttribute("message", "保存成功");
            // This line runs only when save returns normally, so a failed save never reports
            // success.
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a31Form");
        } catch (Exception e) {
            // The model's failure message matches the page handler, while the body carries the
            // exception message through consFail.
            model.addAttribute("message", "保存失败");
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @Deprecated
    @RequestMapping(value = "delete")
    @ResponseBody
    public ReturnMsg delete(A31 a31, RedirectAttributes redirectAttributes) {
        try {
            this.a31Service.delete(a31);
            // The deletion message is added to the redirect attributes only after delete succeeds.
            addMessage(redirectAttributes, "删除单表成功");
            // The redirect string is returned as data inside the success result; under
            // @ResponseBody, Spring sends no HTTP redirect.
            return ReturnMsg.consSuccess("redirect:" + Global.getAdminPath() + "/cardre/person/a31/?repage");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
