/*
 * Offers the A36 endpoints again under an optimization sub-path, with every handler returning a
 * ReturnMsg body. saveSort, form, save, list and delete follow the same steps as the RestResponse
 * versions, while the deprecated sort, table and add return their view path as data. Each handler
 * catches any exception, prints it, logs it through the inherited logger and answers consFail with
 * the exception message, so unlike the RestResponse controller the client receives error text.
 * Success uses consSuccess with no argument for saveSort, save and delete, an entity for form, and
 * a PageResult for list.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSON;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.service.A36Service;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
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
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a36/optimization")
public class A36OptimizationController extends BaseController {

    @Autowired
    private A36Service a36Service;

    /**
     * 社会关系及家庭成员信息方法--修改排序保存
     *
     * @param mapStr mapStr
     * @return ReturnMsg
     */
    @RequestMapping(value = {"saveSort"})
    @ResponseBody
    @SupportApi
    public ReturnMsg saveSort(String mapStr) {
        try {
            // Undo HTML escaping before parsing. For example, {&quot;k&quot;:&quot;1&quot;}
            // becomes {"k":"1"}. A null mapStr throws here and ends in consFail.
            String replace = mapStr.replace("&quot;", "\"");
            // fastjson turns the unescaped text into a raw Map that goes to saveSort in one call.
            // Malformed JSON throws, and its message returns through consFail.
            Map<String,String> map = JSON.parseObject(replace, Map.class);
            a36Service.saveSort(map);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 社会关系及家庭成员信息方法--排序弹窗
     * 已废弃
     *
     * @param a36 a36
     * @param parentA0184s parentA0184s
     * @param model model
     * @return ReturnMsg
     */
    @Deprecated
    @RequestMapping(value = {"sort"})
    @ResponseBody
    public ReturnMsg sort(@ModelAttribute A36 a36, String parentA0184s, Model model) {
        try {
            // parentA0184s is copied onto a36 as in the page controller's sort. With
            // @ResponseBody, though, only the view path reaches the client and no view is rendered
            // from the model.
            a36.setParentA0184s(parentA0184s);
            model.addAttribute("a36", a36);
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a36Sort");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 社会关系及家庭成员信息方法--跳转列表
     * 已废弃
     *
     * @param a36 a36
     * @param parentA0184s parentA0184s
     * @param model model
     * @return ReturnMsg
     */
    @Deprecated
    @RequestMapping(value = {"table"})
    @ResponseBody
    public ReturnMsg table(@ModelAttribute A36 a36, String parentA0184s, Model model) {
        try {
            // The a36 attribute is set but not rendered; the payload is only the list view path.
            model.addAttribute("a36", a36);
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a36List");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }

    }

    /**
     * 社会关系及家庭成员信息方法--表单弹窗
     *
     * @param a36 a36
     * @param parentA0184s parentA0184s
     * @param id id
     * @param model model
     * @return ReturnMsg
     */
    @RequestMapping(value = {"form"})
    @ResponseBody
    @SupportApi
    public ReturnMsg form(A36 a36, String parentA0184s, String id, Model model) {
        try {
            // The request's id and parentA0184s are put on the bound A36 before get. On a miss,
            // that bound object is returned through consSuccess, so the caller always gets an
            // entity unless an exception occurs.
            a36.setId(id);
            a36.setParentA0184s(parentA0184s);
            A36 entity = this.a36Service.get(a36);
            if (entity == null) {
                entity = a36;
            }
            return ReturnMsg.consSuccess(entity);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 社会关系及家庭成员信息方法--添加form页面
     * 已废弃
     *
     * @param a36 a36
     * @param model model
     * @return ReturnMsg
     */
    @Deprecated
    @RequestMapping(value = {"add"})
    @ResponseBody
    public ReturnMsg add(@ModelAttribute A36 a36, Model model) {
        try {
            // Nothing is looked up; the bound A36 goes into the model, and only the form view path
            // returns as data.
            model.addAttribute("a36", a36);
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a36Form");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }

    }

    /**
     * 社会关系及家庭成员信息方法--保存form
     *
     * @param a36 a36
     * @param parentA0184s parentA0184s
     * @param model model
     * @return ReturnMsg
     */
    @RequestMapping(value = {"save"})
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表",
            content = "家庭成员及社会关系信息", flag = "A36_insert_update")
    public ReturnMsg save(A36 a36, String parentA0184s, Model model) {
        try {
            // A blank id is the only case where A3647 and A3681 get defaults; records saved with
            // an id keep their bound values.
            if (StringUtils.isBlank(a36.getId())) {
                a36.setA3647("0");
                a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
            }
            a36Service.save(a36);

            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 社会关系及家庭成员信息方法--查询列表数据
     *
     * @param a36 a36
     * @param request request
     * @return ReturnMsg
     */
    @RequestMapping(value = "list")
    @ResponseBody
    @SupportApi
    public ReturnMsg list(A36 a36, HttpServletRequest request) {
        try {
            String a0184 = a36.getParentA0184s();
            // The parent value is read from the bound A36. When it is blank, an empty PageResult
            // returns at once and findPage is never called.
            if (StringUtils.isBlank(a0184)) {
                return ReturnMsg.consSuccess(new PageResult<>());
            }
            // Paging comes from a PageParam built from the request and is passed to findPage along
            // with the bound A36; the page itself is the success payload.
            PageResult<A36> a36PageResult = this.a36Service.findPage(a36, new PageParam(request));
            return ReturnMsg.consSuccess(a36PageResult);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 社会关系及家庭成员信息方法--批量删除列表数据
     *
     * @param ids ids
     * @param parentA0184 parentA0184
     * @param model model
     * @return ReturnMsg
     */
    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表",
            content = "家庭成员及社会关系信息", flag = "A36_delete")
    public ReturnMsg delete(String ids, String parentA0184, Model model) {
        try {
            // The ids string is passed unchanged to deleteAll, and any failure there returns its
            // message through consFail.
            this.a36Service.deleteAll(ids);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
