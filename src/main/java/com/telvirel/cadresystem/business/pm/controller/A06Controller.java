/*
 * Handles a person's professional-technical qualification (A06) records, keyed by a0184, mostly as
 * RestResponse JSON. getA0196 is the shared helper: it loads all A06 rows for the person and joins
 * their non-blank A0602 values with "/" into A0196. table returns that value to the client, and
 * move passes it to updateA01Table after re-sorting. Save and delete change data through
 * A06Service and then queue a QUERYCOUNT task for that person on commitContainer. Errors in the
 * JSON handlers are printed and become restResponse.failure() with no detail, while move and
 * getJszg have no catch.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A06Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a06")
public class A06Controller extends BaseController {

    @Autowired
    private A06Service a06Service;

    /**
     * Used to read the person's A01 record, in table and in getJszg.
     */
    @Autowired
    private A01Service a01Service;

    /**
     * Receives the QUERYCOUNT task after each save and delete.
     */
    @Autowired
    private AutoCommitContainer commitContainer;

    /**
     * 专业技术等级信息列表
     *
     * @param a06
     * @param model
     * @return
     */
    @RequestMapping(value = "table")
    @ResponseBody
    @SupportApi
    public RestResponse table(A06 a06, String a0184, String a01Id,
                              String approval, Model model) {
        // The result map has three keys: a06 is the request object with A0196 filled in, a01 is
        // the person's A01 record and may be null, and approval is the parameter echoed unchanged.
        RestResponse restResponse = new RestResponse();
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            a06.setA0184(a0184);
            // 任职资格
            a06 = this.getA0196(a06);
            //赋值a06实体
            map.put("a06", a06);
            //传a01参数
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 entity = a01Service.get(a01);
            //赋值a01实体
            map.put("a01", entity);
            map.put("approval", approval);
            return restResponse.success(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 拼接任职资格，以"/"分隔
     *
     * @param a06
     * @return
     */
    public A06 getA0196(A06 a06) {
        // For a null input or a blank a0184 this returns a fresh empty A06 rather than the input,
        // so A0196 is left unset and other submitted fields are dropped.
        if (null == a06 || StringUtils.isBlank(a06.getA0184())) {
            return new A06();
        }
        // The joined string follows the order in which findList returns the rows.
        List<A06> list = a06Service.findList(a06);
        Iterator<A06> it = list.iterator();
        StringBuilder buidle = new StringBuilder();
        while (it.hasNext()) {
            A06 entity = it.next();
            String a0602 = entity.getA0602();
            // Blank qualifications are skipped entirely, so they leave no empty segment between
            // slashes.
            if (StringUtils.isBlank(a0602)){
                continue;
            }
            buidle.append(a0602);
            buidle.append("/");
        }
        // Every kept value is followed by "/", so a non-empty result always ends with a slash. For
        // example, rows "A", blank and "B" give "A/B/", and no rows or only blank ones give an
        // empty string.
        a06.setA0196(buidle.toString());
        return a06;
    }

    /**
     * 获取专业技术任职资格信息
     *
     * @param model
     * @return
     */
    @RequestMapping(value = "form")
    @ResponseBody
    @SupportApi
    public RestResponse form(String a0184, String id, String listBtnType, Model model) {
        //返回前台页面变量
        RestResponse restResponse = new RestResponse();
        A06 a06 = new A06();
        try {
            a06.setA0184(a0184);
            a06.setId(id);
            // When no stored record matches, the request-built A06 is returned, so the client
            // still receives a0184 and id instead of null.
            A06 param = a06Service.get(a06);
            if (param == null) {
                param = a06;
            }
            return restResponse.success(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 新增专业能力资格
     *
     * @param a0184
     * @param model
     * @return
     */
    @RequestMapping(value = "add")
    @ResponseBody
    @SupportApi
    public RestResponse add(String a0184,
                            Model model) {
        //返回前台页面变量
        RestResponse restResponse = new RestResponse();
        try {
            // This returns an unsaved A06 carrying only a0184 as the template for a new record;
            // nothing is stored.
            A06 a06 = new A06();
            a06.setA0184(a0184);
            return restResponse.success(a06);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 保存专业能力资格
     *
     * @param a06
     * @param model
     * @return
     */
    @RequestMapping(value = "save")
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "专业技术任职资格信息", flag = "A06_insert_update")
    public RestResponse save(A06 a06, String a0184,
                             Model model) {
        //返回前台页面变量
        RestResponse restResponse = new RestResponse();
        try {
            // Only a new record, meaning one with no id and no sortNo, gets "0". An update with a
            // blank sortNo is saved with it still blank.
            if (StringUtils.isBlank(a06.getSortNo()) && StringUtils.isBlank(a06.getId())) {
                a06.setSortNo("0");
            }
            // A0681 falls back to the SYS_SF1 value when the client leaves it blank.
            if (StringUtils.isBlank(a06.getA0681())) {
                a06.setA0681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
            }
            this.a06Service.saveAndSync(a06);
            String[] params = {"QUERYCOUNT"};
            // The task is keyed by the bound a06.getA0184(), not the separate a0184 parameter,
            // which save does not read.
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a06.getA0184(), MSG_TYPE.HANDLE1.code, params);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 专业技术资格信息列表
     *
     * @return
     */
    @RequestMapping(value = "list")
    @ResponseBody
    @SupportApi
    public RestResponse list(A06 a06, HttpServletRequest request) {
        //返回前台页面变量
        RestResponse restResponse = new RestResponse();
        try {
            String a0184 = a06.getA0184();
            // Without a0184 no query runs, and an empty PageResult is returned as a success.
            if (StringUtils.isBlank(a0184)) {
                return restResponse.success(new PageResult());
            }
            PageResult<A06> page = this.a06Service.findPage(a06, new PageParam(request));
            return restResponse.success(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 删除专业技术任职资格信息
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "专业技术任职资格信息", flag = "A06_delete")
    public RestResponse delete(String ids, String a0184) {
        //返回前台页面变量
        RestResponse restResponse = new RestResponse();
        try {
            // Here the task key is the a0184 parameter, since no bound record exists. The response
            // is a new A06 holding only a0184.
            this.a06Service.deleteAllAndSync(ids, a0184);
            String[] params = {"QUERYCOUNT"};
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184, MSG_TYPE.HANDLE1.code, params);
            A06 a06 = new A06();
            a06.setA0184(a0184);
            return restResponse.success(a06);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 专业技术等级信息列排序(涉及任职资格排序，一并更新)
     *
     * @param ids
     * @param a0184
     * @param redirectAttributes
     * @param model
     * @return
     */
    @RequestMapping(value = "move")
    public String move(String[] ids, String a0184, RedirectAttributes redirectAttributes, Model model) {
        // Order matters: the sort is updated first, so getA0196 rebuilds A0196 in the new order,
        // and then that joined string is written through updateA01Table for the same person.
        // Unlike the JSON handlers, this returns a view name and adds the 排序成功 message via
        // addMessage.
        this.a06Service.updateSort(ids);
        A06 a06 = new A06();
        a06.setA0184(a0184);
        a06 = getA0196(a06);// 任职资格
        String a0196 = a06.getA0196();
        this.a06Service.updateA01Table(a0196, a0184);
        model.addAttribute("a06", a06);
        addMessage(redirectAttributes, "排序成功");
        return "business/cardrePerson/include/person/a06List";
    }

    /**
     * 根据人员ID获得人员原先任职资格
     *
     * @param a0184
     * @param del_flag
     * @return
     */
    @RequestMapping(value = "getJszg")
    @ResponseBody
    public Map<String, Object> getJszg(String a0184, String del_flag) {
        // This returns a one-entry map whose "success" value is the A0196 of the matching A01
        // record, or null when none is found; del_flag is never read.
        Map<String, Object> map = new HashMap<String, Object>();
        A01 a01 = new A01();
        a01.setA0184(a0184);
        A01 entity = a01Service.get(a01);
        map.put("success", entity == null ? null : entity.getA0196());
        return map;
    }
}
