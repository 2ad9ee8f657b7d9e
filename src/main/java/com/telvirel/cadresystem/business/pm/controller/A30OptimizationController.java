/*
 * Offers the same A30 actions as the page controller under an extra optimization path. Every
 * handler is marked deprecated and returns a ReturnMsg that is written into the response body
 * instead of naming a view. Each handler wraps its work in a try/catch. On success, the view name
 * or redirect string it would have returned goes into ReturnMsg.consSuccess. On any exception, the
 * error is printed, logged through the inherited logger, and its message is returned through
 * ReturnMsg.consFail. The handlers still fill the Model, but with @ResponseBody no view is
 * rendered from it.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A30;
import com.telvirel.cadresystem.business.pm.service.A30Service;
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
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a30/optimization")
public class A30OptimizationController extends BaseController {

    /**
     * Injected by Spring; table, save and delete call it.
     */
    @Autowired
    private A30Service a30Service;

    /**
     * 废弃接口
     *
     * @param a30 a30
     * @param a0184 a0184
     * @param model model
     * @return ReturnMsg
     */
    @Deprecated
    @RequestMapping(value = {"table"})
    @ResponseBody
    public ReturnMsg table(@ModelAttribute A30 a30, String a0184, Model model) {
        try {
            // A blank a0184 keeps the request-bound object as the model value and skips the
            // service call entirely.
            if (StringUtils.isBlank(a0184)) {
                model.addAttribute("a30", a30);
            } else {
                a30.setA0184(a0184);
                A30 entity = this.a30Service.get(a30);
                // When no stored record matches, the handler falls back to the bound object, so
                // the model's a30 entry is never null.
                if (entity == null) {
                    entity = a30;
                }
                model.addAttribute("a30", entity);
            }
            // The form's template path is the payload of the success result; Spring writes it to
            // the body instead of resolving it as a view.
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a30Form");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // e.getMessage() is null for exceptions created without a message, so the failure
            // result can carry no text.
            return ReturnMsg.consFail(e.getMessage());
        }

    }

    /**
     * 废弃接口
     *
     * @param a30 a30
     * @param request request
     * @param response response
     * @param model model
     * @return ReturnMsg
     */
    @Deprecated
    @RequestMapping(value = {"list", ""})
    @ResponseBody
    public ReturnMsg list(A30 a30, HttpServletRequest request, HttpServletResponse response, Model model) {
        try {
            // The list template path is returned as data in the success result.
            return ReturnMsg.consSuccess("/cardreperson/a30List");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }

    }

    /**
     * 废弃接口
     *
     * @param a30 a30
     * @param model model
     * @return ReturnMsg
     */
    @Deprecated
    @RequestMapping(value = "form")
    @ResponseBody
    public ReturnMsg form(A30 a30, Model model) {
        try {
            model.addAttribute("a30", a30);
            return ReturnMsg.consSuccess("/cardreperson/a30Form");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }

    }

    /**
     * 废弃接口
     *
     * @param a30 a30
     * @param model model
     * @return ReturnMsg
     */
    @Deprecated
    @RequestMapping(value = "save")
    @ResponseBody
    public ReturnMsg save(A30 a30, Model model) {
        try {
            // consSuccess is reached only if save returns without throwing, so a failed save
            // always ends in the catch branch.
            this.a30Service.save(a30);
            model.addAttribute("message", "保存成功");
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a30Form");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // The model gets the same failure message as the page handler, but the response body
            // carries the exception's own message through consFail.
            model.addAttribute("message", "保存失败");
            return ReturnMsg.consFail(e.getMessage());
        }

    }

    /**
     * 废弃接口
     *
     * @param a30 a30
     * @param redirectAttributes redirectAttributes
     * @return ReturnMsg
     */
    @Deprecated
    @RequestMapping(value = "delete")
    @ResponseBody
    public ReturnMsg delete(A30 a30, RedirectAttributes redirectAttributes) {
        try {
            this.a30Service.delete(a30);
            // The redirect string is returned as data. Under @ResponseBody, Spring writes it into
            // the body instead of sending an HTTP redirect, and this happens only after delete
            // succeeds.
            return ReturnMsg.consSuccess("redirect:" + Global.getAdminPath() + "/cardre/person/a30/?repage");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }

    }
}
