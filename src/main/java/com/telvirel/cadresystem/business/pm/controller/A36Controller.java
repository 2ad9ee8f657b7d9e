/*
 * Handles A36 records scoped by a parentA0184s value. sort, table and add render include views,
 * while saveSort, form, save, list and delete answer with a RestResponse body. Each of those five
 * JSON endpoints catches any exception, prints it and returns restResponse.failure(), so the
 * client learns success or failure but gets no error text. list will not query without a parent
 * value, save fills two defaults only when id is blank, and saveSort takes a JSON map in a single
 * string.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSON;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.service.A36Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a36")
public class A36Controller extends BaseController {

    @Autowired
    private A36Service a36Service;

    /**
     * 社会关系及家庭成员信息方法--修改排序保存
     *
     * @param mapStr mapStr
     * @return RestResponse
     */
    @RequestMapping(value = {"saveSort"})
    @ResponseBody
    @SupportApi
    public RestResponse saveSort(String mapStr) {
        RestResponse restResponse = new RestResponse();
        try {
            // mapStr may arrive HTML-escaped. For example, {&quot;k&quot;:&quot;1&quot;} becomes
            // {"k":"1"} before parsing. A null mapStr throws here and yields a failure response.
            String replace = mapStr.replace("&quot;", "\"");
            // fastjson parses the unescaped text into a raw Map that goes to saveSort whole.
            // Malformed JSON makes parseObject throw, and the request ends in failure().
            Map<String,String> map = JSON.parseObject(replace, Map.class);
            a36Service.saveSort(map);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 社会关系及家庭成员信息方法--排序弹窗
     *
     * @param a36 a36
     * @param parentA0184s parentA0184s
     * @param model model
     * @return String
     */
    @RequestMapping(value = {"sort"})
    public String sort(@ModelAttribute A36 a36, String parentA0184s, Model model) {
        //父表抽离出来A0184集合
        a36.setParentA0184s(parentA0184s);
        // The sort view reads the parent value from the a36 attribute itself, since parentA0184s
        // has just been set on that bound object.
        model.addAttribute("a36", a36);
        return "business/cardrePerson/include/person/a36Sort";
    }

    /**
     * 社会关系及家庭成员信息方法--跳转列表
     *
     * @param a36 a36
     * @param parentA0184s parentA0184s
     * @param model model
     * @return String
     */
    @RequestMapping(value = {"table"})
    public String table(@ModelAttribute A36 a36, String parentA0184s, Model model) {
        // Unlike sort, parentA0184s is not copied onto a36 here, so the list view gets only what
        // Spring bound into a36.
        model.addAttribute("a36", a36);
        return "business/cardrePerson/include/person/a36List";
    }

    /**
     * 社会关系及家庭成员信息方法--表单弹窗
     *
     * @param a36 a36
     * @param parentA0184s parentA0184s
     * @param id id
     * @param model model
     * @return RestResponse
     */
    @RequestMapping(value = {"form"})
    @ResponseBody
    @SupportApi
    public RestResponse form(A36 a36, String parentA0184s, String id, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // id and parentA0184s are set from their own request parameters before get. When
            // nothing is found, the bound object itself becomes the success payload, so the client
            // receives an entity either way.
            a36.setId(id);
            a36.setParentA0184s(parentA0184s);
            A36 entity = this.a36Service.get(a36);
            if (entity == null) {
                entity = a36;
            }
            return restResponse.success(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 社会关系及家庭成员信息方法--添加form页面
     *
     * @param a36 a36
     * @param model model
     * @return String
     */
    @RequestMapping(value = {"add"})
    public String add(@ModelAttribute A36 a36, Model model) {
        model.addAttribute("a36", a36);
        return "business/cardrePerson/include/person/a36Form";
    }

    /**
     * 社会关系及家庭成员信息方法--保存form
     *
     * @param a36 a36
     * @param parentA0184s parentA0184s
     * @param model model
     * @return RestResponse
     */
    @RequestMapping(value = {"save"})
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表",
            content = "家庭成员及社会关系信息", flag = "A36_insert_update")
    public RestResponse save(A36 a36, String parentA0184s, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // Defaults apply only when id is blank. A request that carries an id keeps whatever
            // A3647 and A3681 were bound, so an edit does not reset them here.
            if (StringUtils.isBlank(a36.getId())) {
                a36.setA3647("0");
                a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
            }
            a36Service.save(a36);

            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 社会关系及家庭成员信息方法--查询列表数据
     *
     * @param a36 a36
     * @param request request
     * @return RestResponse
     */
    @RequestMapping(value = "list")
    @ResponseBody
    @SupportApi
    public RestResponse list(A36 a36, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // Despite its name, this variable holds parentA0184s. A blank value returns an empty
            // PageResult without calling the service, so no page query runs without a parent
            // value.
            String a0184 = a36.getParentA0184s();
            if (StringUtils.isBlank(a0184)) {
                return restResponse.success(new PageResult<>());
            }
            // The bound A36 and a PageParam built from the request go to findPage together, and
            // the resulting page is returned as the success payload.
            PageResult<A36> a36PageResult = this.a36Service.findPage(a36, new PageParam(request));
            return restResponse.success(a36PageResult);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 社会关系及家庭成员信息方法--批量删除列表数据
     *
     * @param ids ids
     * @param parentA0184 parentA0184
     * @param model model
     * @return RestResponse
     */
    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表",
            content = "家庭成员及社会关系信息", flag = "A36_delete")
    public RestResponse delete(String ids, String parentA0184, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // The ids string goes to deleteAll exactly as received; how it is split into
            // individual ids is decided by the service.
            this.a36Service.deleteAll(ids);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }
}
