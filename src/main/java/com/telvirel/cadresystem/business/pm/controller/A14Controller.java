/*
 * Spring MVC controller for A14 records that belong to the person identified by a0184, with the
 * matching A01 record looked up alongside them. The JSON endpoints table, form, save, list,
 * noPageList and delete wrap their results in RestResponse, and their try/catch turns any
 * exception into a bare failure. The form1, add and add1 endpoints fill the Spring Model and
 * return a template path that is rendered as a view. Each request goes straight from the bound
 * parameters to A14Service or A01Service, and the two injected services are the only state the
 * endpoints share.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A14Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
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

/**
 * 任免审批表-奖惩情况Controller
 */
@Controller
@RequestMapping("${cadre.config.common.adminPath}/cardre/person/a14")
public class A14Controller extends BaseController {


    /**
     * Handles the A14 lookups, saves, paged and unpaged listing, and deletes for every endpoint
     * here.
     */
    @Autowired
    private A14Service a14Service;

    /**
     * Used here only to load the A01 whose a0184 equals the request's a0184.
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
    public RestResponse table(A14 a14, String a0184, String approval, Model model) {
        // Builds a map for the client table: the bound a14 criteria under "a14", the A01 returned
        // for a0184 under "a01", and "approval" when one is given.
        RestResponse restResponse = new RestResponse();
        try {
            Map<String, Object> map = new HashMap<>();
            // Copies the separately bound a0184 onto a14, so the criteria echoed under "a14" carry
            // it.
            a14.setA0184(a0184);
            map.put("a14", a14);
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a01Found = a01Service.get(a01);
            map.put("a01", a01Found);
            // The "approval" key is left out when the value is null or empty, so the client has to
            // treat a missing key as no approval.
            if (!StringUtils.isEmpty(approval)) {
                map.put("approval", approval);
            }
            return restResponse.success(map);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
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
    public RestResponse form(A14 a14, String a0184, String id, Model model) {
        // Looks up an existing A14 by a0184 and id for editing.
        RestResponse restResponse = new RestResponse();
        try {
            a14.setA0184(a0184);
            a14.setId(id);
            A14 entity = a14Service.get(a14);
            // When nothing matches, the bound a14 itself is returned, so the client gets a new
            // record prefilled with whatever fields were submitted.
            if (entity == null) {
                entity = a14;
            }
            return restResponse.success(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * Does the same lookup and fallback as form but renders the a14Form1 template with listBtnType
     * passed through. It has no try/catch, so exceptions reach the framework's handling.
     */
    @RequestMapping(value = "form1")
    public String form1(@ModelAttribute A14 a14, String a0184, String id, String listBtnType, Model model) {
        a14.setA0184(a0184);
        a14.setId(id);
        A14 entity = a14Service.get(a14);
        if (entity == null) {
            entity = a14;
        }
        model.addAttribute("a14", entity);
        model.addAttribute("listBtnType", listBtnType);
        return "business/cardrePerson/include/person/a14Form1";
    }

    /**
     * Does no lookup and puts only the bound a14 with a0184 into the model. add1 is the same but
     * renders a14Form1 instead of a14Form.
     */
    @RequestMapping(value = "add")
    public String add(@ModelAttribute A14 a14, String a0184, Model model) {
        a14.setA0184(a0184);
        model.addAttribute("a14", a14);
        return "business/cardrePerson/include/person/a14Form";
    }


    @RequestMapping(value = "add1")
    public String add1(@ModelAttribute A14 a14, String a0184, Model model) {
        a14.setA0184(a0184);
        model.addAttribute("a14", a14);
        return "business/cardrePerson/include/person/a14Form1";
    }


    @RequestMapping(value = "save")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "奖惩信息", flag = "A14_insert_update")
    public RestResponse save(A14 a14, String a0184, Model model) {
        // Hands the bound a14 to a14Service.save and returns success with no payload.
        RestResponse restResponse = new RestResponse();
        try {
            a14Service.save(a14);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }


    /**
     * pc端
     * 数据信息及列表
     */

    @RequestMapping(value = "list")
    @ResponseBody
    @SupportApi
    public RestResponse list(A14 entity, HttpServletRequest request) {
        // A null, empty or whitespace a0184 returns a new empty PageResult without querying, so
        // this endpoint never lists A14 rows for an unspecified person.
        RestResponse restResponse = new RestResponse();
        try {
            String a0184 = entity.getA0184();
            if (StringUtils.isBlank(a0184)) {
                return restResponse.success(new PageResult<A14>());
            }
            // Paging settings are read from the request by PageParam.
            PageResult<A14> pageResult = a14Service.findPage(entity, new PageParam(request));
            return restResponse.success(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }


    @RequestMapping(value = "noPageList")
    @ResponseBody
    @SupportApi
    public RestResponse noPageList(A14 entity, HttpServletRequest request) {
        // Uses the same blank-a0184 guard as list but calls findNoPage, while still wrapping the
        // rows in a PageResult.
        RestResponse restResponse = new RestResponse();
        try {
            String a0184 = entity.getA0184();
            if (StringUtils.isBlank(a0184)) {
                return restResponse.success(new PageResult<A14>());
            }
            PageResult<A14> pageResult = a14Service.findNoPage(entity, new PageParam(request));
            return restResponse.success(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }

    }

    /**
     * Returns the A01 for a0184 as the raw response body, with no RestResponse wrapper and no
     * exception handling.
     */
    @RequestMapping(value = "list/forCheckTable")
    @ResponseBody
    public A01 listForCheckTable(String a0184, HttpServletRequest request) {
        A01 a01 = new A01();
        a01.setA0184(a0184);
        A01 a01Found = a01Service.get(a01);
        return a01Found;

    }


    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "奖惩信息", flag = "A14_delete")
    public RestResponse delete(String ids, String a0184, Model model) {
        // Passes the ids string unchanged to deleteAll, which splits and interprets it.
        RestResponse restResponse = new RestResponse();
        try {
            a14Service.deleteAll(ids);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

}
