/*
 * Exposes the same A14 endpoints as the plain A14 controller under an "/optimization" path, except
 * noPageList, and wraps each result in ReturnMsg instead of RestResponse. On any exception every
 * method prints the stack trace, logs it through the inherited logger and returns
 * ReturnMsg.consFail carrying the exception message, so clients see the cause text. Because form1,
 * add and add1 are marked @ResponseBody and deprecated here, the template path becomes the success
 * payload and is not rendered as a view. Data moves from the bound A14 into A14Service, or from
 * a0184 into A01Service, and nothing is kept between calls apart from the two injected services.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A14Service;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("${cadre.config.common.adminPath}/cardre/person/a14/optimization")
public class A14OptimizationController extends BaseController {


    /**
     * Serves A14 reads, saves, paging and deletes.
     */
    @Autowired
    private A14Service a14Service;

    /**
     * Used only to fetch the A01 that matches a given a0184.
     */
    @Autowired
    private A01Service a01Service;


    /**
     * 对应pc端表格回显数据
     *
     * @param a14 查询条件a14
     * @return 对应pc端表格回显数据
     */
    @RequestMapping("table")
    @ResponseBody
    @SupportApi
    public ReturnMsg table(A14 a14, String a0184, String approval, Model model) {
        // Returns a map with the bound a14 (its a0184 replaced by the request value) under "a14",
        // the A01 found for a0184 under "a01", and "approval" only when it is non-empty.
        try {
            Map<String, Object> map = new HashMap<>();
            a14.setA0184(a0184);
            map.put("a14", a14);
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a01Found = a01Service.get(a01);
            map.put("a01", a01Found);
            if (!StringUtils.isEmpty(approval)) {
                map.put("approval", approval);
            }
            return ReturnMsg.consSuccess(map);
        } catch (Exception e) {
            e.printStackTrace();
            // Logs the full stack trace, and the message is passed on to the client through
            // consFail.
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());

        }
    }

    /**
     * 到编辑页面
     *
     * @param a14 查询条件a14
     * @return 对应pc端表格回显数据
     */
    @RequestMapping("form")
    @ResponseBody
    @SupportApi
    public ReturnMsg form(A14 a14, String a0184, String id, Model model) {
        try {
            a14.setA0184(a0184);
            a14.setId(id);
            // Loads the A14 that matches a0184 and id.
            A14 entity = a14Service.get(a14);
            // If no match is found, the request-bound a14 is returned, so a new record comes back
            // prefilled with the submitted fields.
            if (entity == null) {
                entity = a14;
            }
            return ReturnMsg.consSuccess(entity);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());

        }
    }


    @Deprecated
    @RequestMapping(value = "form1")
    @ResponseBody
    public ReturnMsg form1(@ModelAttribute A14 a14, String a0184, String id, String listBtnType, Model model) {
        try {
            a14.setA0184(a0184);
            a14.setId(id);
            A14 entity = a14Service.get(a14);
            if (entity == null) {
                entity = a14;
            }
            model.addAttribute("a14", entity);
            model.addAttribute("listBtnType", listBtnType);
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a14Form1");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @Deprecated
    @RequestMapping(value = "add")
    @ResponseBody
    public ReturnMsg add(@ModelAttribute A14 a14, String a0184, Model model) {
        try {
            a14.setA0184(a0184);
            model.addAttribute("a14", a14);
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a14Form");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @Deprecated
    @RequestMapping(value = "add1")
    @ResponseBody
    public ReturnMsg add1(@ModelAttribute A14 a14, String a0184, Model model) {
        try {
            a14.setA0184(a0184);
            model.addAttribute("a14", a14);
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a14Form1");

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }


    /**
     * 保存奖惩信息
     */
    @RequestMapping(value = "save")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "奖惩信息", flag = "A14_insert_update")
    public ReturnMsg save(A14 a14, String a0184, Model model) {
        try {
            // Sends the bound a14 to the service and returns consSuccess with no data.
            a14Service.save(a14);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }


    /**
     * pc端
     * 数据信息及列表
     */

    @RequestMapping(value = "list")
    @ResponseBody
    @SupportApi
    public ReturnMsg list(A14 entity, HttpServletRequest request) {
        try {
            // A blank a0184 yields an empty PageResult at once, so no unfiltered page query is
            // run.
            String a0184 = entity.getA0184();
            if (StringUtils.isBlank(a0184)) {
                return ReturnMsg.consSuccess(new PageResult<A14>());
            }
            // Page number and size come from PageParam, which is built from the request.
            PageResult<A14> pageResult = a14Service.findPage(entity, new PageParam(request));
            return ReturnMsg.consSuccess(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());

        }
    }

    @RequestMapping(value = "list/forCheckTable")
    @ResponseBody
    public ReturnMsg listForCheckTable(String a0184, HttpServletRequest request) {
        try {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a01Found = a01Service.get(a01);
            return ReturnMsg.consSuccess(a01Found);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }


    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "奖惩信息", flag = "A14_delete")
    public ReturnMsg delete(String ids, String a0184, Model model) {
        try {
            // The ids string goes unchanged to deleteAll, which decides how it is split.
            a14Service.deleteAll(ids);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

}
