/*
 * Exposes HTTP endpoints under a configured admin path that read, save, list, delete and flag A08
 * records belonging to the person identified by a0184, with A01 looked up for the table view. Most
 * endpoints wrap one A08Service call and turn any exception into ReturnMsg.consFail. save, delete,
 * updateMaxEdu and updateMaxDeg also queue an asynchronous "QUERYCOUNT" task for the affected
 * a0184 through AutoCommitContainer, and they do so only after the service call returns without
 * throwing. maxXw and maxXl mark one record by resetting a field on a group of rows to "sys_sf-2"
 * and then setting the chosen row to "sys_sf-1". add and move are deprecated and return view names
 * instead of response bodies.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A08Service;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 任免审批表Controller
 *
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a08/optimization")
public class A08OptimizationController extends BaseController {

    @Autowired
    private A08Service a08Service;

    @Autowired
    private A01Service a01Service;

    /**
     * Shared container handed to AsynchronousTaskUtils.AsyncTaskByOne by save, delete,
     * updateMaxEdu and updateMaxDeg to queue follow-up work for a person.
     */
    @Autowired
    private AutoCommitContainer commitContainer;

    /**
     * Returns a map with three parts: the bound A08 with a0184 copied in, the A01 fetched by that
     * same a0184 (put under "a01" even when the lookup returns null), and approval, which is added
     * only when it is non-empty.
     */
    @RequestMapping("table")
    @ResponseBody
    @SupportApi
    public ReturnMsg table(A08 a08, String a0184, String approval, Model model) {
        Map map = new HashMap();
        try {
            a08.setA0184(a0184);
            map.put("a08", a08);
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a011 = a01Service.get(a01);
            map.put("a01", a011);
            if (!StringUtils.isEmpty(approval)) {
                map.put("approval", approval);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
        return ReturnMsg.consSuccess(map);
    }

    /**
     * Looks up a record by id and a0184. When nothing matches, it returns the bound request object
     * instead, so the caller gets an unsaved form prefilled with those values rather than null.
     */
    @RequestMapping("form")
    @ResponseBody
    @SupportApi
    public ReturnMsg form(A08 a08, String a0184, String id, Model model) {
        A08 entity;
        try {
            a08.setA0184(a0184);
            a08.setId(id);
            entity = a08Service.get(a08);
            if (entity == null) {
                entity = a08;
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
        return ReturnMsg.consSuccess(entity);
    }

    @Deprecated
    @RequestMapping(value = "add")
    public String add(@ModelAttribute A08 a08, String a0184, Model model) {
        a08.setA0184(a0184);
        model.addAttribute("a08", a08);
        return "business/cardrePerson/include/person/a08Form";
    }

    @RequestMapping(value = "save")
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "学历学位信息", flag = "A08_insert_update")
    public ReturnMsg save(A08 a08, String a0184, Model model) {
        String id;
        Map<String, Object> map = new HashMap<>();
        try {
            // A blank sort number is stored as "0", so ordering never sees an empty value.
            if (StringUtils.isBlank(a08.getsortNo())) {
                a08.setsortNo("0");
            }

            // The async task below uses a08.getA0184() from the bound object, not the a0184
            // parameter, so the two can differ if a client sends both.
            id = a08Service.saveA08(a08);

            // 异步子集
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a08.getA0184(), MSG_TYPE.HANDLE1.code, new String[]{"QUERYCOUNT"});
            map.put("a08Id", id);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            map.put("a08Id", "0");
        }
        // These keys are filled on both paths. a0184 echoes the request parameter and a0837 comes
        // from the bound object.
        map.put("a0184", a0184);
        map.put("a0837", a08.getA0837());
        return ReturnMsg.consSuccess(map);
    }

    /**
     * 设置子集最大项
     */
    @RequestMapping("updateMax")
    @ResponseBody
    public ReturnMsg updateMax(String id, String a0184, String a0837) {
        try {
            a08Service.updateMax(id, a0184, a0837);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
        return ReturnMsg.consSuccess();
    }

    @RequestMapping(value = {"list"})
    @ResponseBody
    @SupportApi
    public ReturnMsg list(A08 a08, HttpServletRequest request) {
        try {
            String a0184 = a08.getA0184();
            // With no person key, it returns an empty PageResult and does no query at all.
            if (StringUtils.isBlank(a0184)) {
                return ReturnMsg.consSuccess(new PageResult());
            }
            // Paging values come from the request through PageParam, and a08 supplies the filter
            // fields.
            PageResult<A08> page = a08Service.findPage(a08, new PageParam(request));
            return ReturnMsg.consSuccess(page);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }

    }

    /**
     * Returns a bare list rather than a ReturnMsg and has no catch, so service exceptions reach
     * the framework's error handling. A blank a0184 yields an empty list.
     */
    @RequestMapping(value = {"list/byA0837"})
    @ResponseBody
    public List<A08> listByA0837(A08 a08, HttpServletRequest request) {
        String a0184 = a08.getA0184();
        if (StringUtils.isBlank(a0184)) {
            return new ArrayList<>();
        }
        return a08Service.findForMaxEducation(a08);
    }

    @RequestMapping(value = "list/byA083741")
    @ResponseBody
    public List<A08> listByA083741(HttpServletRequest request, String ids) {
        // The ids are split on commas, so "a,b" becomes ["a","b"]. A null ids throws
        // NullPointerException from split, and Arrays.asList yields a fixed-size list.
        List<String> gameids = Arrays.asList(ids.split(","));
        List<A08> list = a08Service.findForMax(gameids);
        return list;
    }

    /**
     * On success it returns a new A08 that carries only a0184, so the client knows which person to
     * refresh.
     */
    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "学历学位信息", flag = "A08_delete")
    public ReturnMsg delete(String ids, String a0184, Model model) {
        try {
            a08Service.deleteAndSync(ids, a0184);
            // 异步子集
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184, MSG_TYPE.HANDLE1.code, new String[]{"QUERYCOUNT"});
            A08 a08 = new A08();
            a08.setA0184(a0184);
            return ReturnMsg.consSuccess(a08);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Passes the ids in the order they were received to updateSort, adds a flash message, and
     * renders the list view. Any exception is left to propagate.
     */
    @Deprecated
    @RequestMapping(value = "move")
    public String move(String[] ids, String a0184, RedirectAttributes redirectAttributes, Model model) {

        a08Service.updateSort(ids);

        A08 a08 = new A08();
        a08.setA0184(a0184);
        model.addAttribute("a08", a08);
        addMessage(redirectAttributes, "排序成功");

        return "business/cardrePerson/include/person/a08List";
    }

    /**
     * 设置人员最高学位
     */
    @RequestMapping(value = {"setEducation/maxxw"})
    @ResponseBody
    public ReturnMsg maxXw(String id, String a0184, Model model) {
        try {
            // 重置最高学位
            A08 a8 = new A08(id);
            // The record is loaded by id alone. The a0184 parameter is not used in this method.
            A08 a81 = a08Service.get(a8);
            // Every row findForMaxDegree returns for a81 is reset to a0914 "sys_sf-2" before a81 is set
            // to "sys_sf-1". In this order a81 still ends at "sys_sf-1" even when it is among the returned rows.
            List<A08> findForMaxDegree = a08Service.findForMaxDegree(a81);
            if (findForMaxDegree != null && findForMaxDegree.size() > 0) {
                for (A08 a08 : findForMaxDegree) {
                    a08.setA0914("sys_sf-2");
                    a08Service.save(a08);
                }
            }
            a81.setA0914("sys_sf-1");
            a08Service.save(a81);
            model.addAttribute("a08", a81);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 设置人员最高学历
     */
    @RequestMapping(value = {"setEducation/maxxl"})
    @ResponseBody
    public ReturnMsg maxXl(String id, String a0184, RedirectAttributes redirectAttributes, Model model) {
        try {
            // 重置最高学历
            A08 a8 = new A08(id);
            // As in maxXw, the a0184 parameter plays no part in the lookup.
            A08 a81 = a08Service.get(a8);
            // Same reset-then-set order as maxXw, applied to a0834 using findForMaxEducation. a81
            // ends at "sys_sf-1" even if it was reset in the loop.
            List<A08> findForMaxEducation = a08Service.findForMaxEducation(a81);
            if (findForMaxEducation != null && findForMaxEducation.size() > 0) {
                for (A08 a08 : findForMaxEducation) {
                    a08.setA0834("sys_sf-2");
                    a08Service.save(a08);
                }
            }
            a81.setA0834("sys_sf-1");
            a08Service.save(a81);
            model.addAttribute("a08", a81);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * The caller supplies the a0834 value, and the service call receives the arguments in the
     * order a0834, a0184, a0837, id. The QUERYCOUNT task is queued only when setMaxEdu does not
     * throw.
     */
    @RequestMapping(value = {"updateMaxEdu"})
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    public ReturnMsg updateMaxEdu(String id, String a0184, String a0834, String a0837) {
        try {
            a08Service.setMaxEdu(a0834, a0184, a0837, id);
            // 异步子集
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184, MSG_TYPE.HANDLE1.code, new String[]{"QUERYCOUNT"});
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Mirrors updateMaxEdu for a0914 through setMaxDeg, with arguments in the order a0914, a0184,
     * a0837, id, followed by the same async QUERYCOUNT task.
     */
    @RequestMapping(value = {"updateMaxDeg"})
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    public ReturnMsg updateMaxDeg(String id, String a0184, String a0914, String a0837) {
        try {
            a08Service.setMaxDeg(a0914, a0184, a0837, id);
            // 异步子集
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184, MSG_TYPE.HANDLE1.code, new String[]{"QUERYCOUNT"});
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

}
