/*
 * Serves the HTTP endpoints for one person's A08 records, which are keyed by A0184, and mostly
 * wraps replies in RestResponse. The table, form, list and delete endpoints print exceptions and
 * return response.failure(). Save, delete, updateMaxEdu and updateMaxDeg write through a08Service
 * and then queue a QUERYCOUNT task for the person on the shared commitContainer. maxXw and maxXl
 * mark one record as the top degree (A0914) or the top education (A0834): they reset the records
 * returned by findForMaxDegree or findForMaxEducation to "sys_sf-2" and then give the chosen
 * record "sys_sf-1". The add and move endpoints return view names rather than JSON.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A08Service;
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
 * 学历学位Controller
 *
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a08")
public class A08Controller extends BaseController {

    /**
     * Handles the A08 lookups, saves, deletes, sort updates, top-record queries and top-record
     * flag updates.
     */
    @Autowired
    private A08Service a08Service;

    /**
     * Used only to read the A01 record for the table endpoint.
     */
    @Autowired
    private A01Service a01Service;

    /**
     * Passed to AsynchronousTaskUtils after each write endpoint so that a QUERYCOUNT task is
     * queued for that A0184.
     */
    @Autowired
    private AutoCommitContainer commitContainer;

    @RequestMapping(value = "table")
    @ResponseBody
    @SupportApi
    public RestResponse table(A08 a08, String a0184, String approval, Model model) {
        // The reply always holds "a08" and "a01" (null when no A01 matches); "approval" is added
        // only when it is non-empty.
        RestResponse response = new RestResponse();
        Map map = new HashMap();
        try {
            a08.setA0184(a0184);
            map.put("a08", a08);
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a0101 = a01Service.get(a01);
            map.put("a01", a0101);
            if (!StringUtils.isEmpty(approval)) {
                map.put("approval", approval);
            }
            return response.success(map);
        } catch (Exception e) {
            e.printStackTrace();
            return response.failure();
        }
    }

    @RequestMapping(value = "form")
    @ResponseBody
    @SupportApi
    public RestResponse form(A08 a08, String a0184, String id, Model model) {
        RestResponse response = new RestResponse();
        try {
            a08.setA0184(a0184);
            a08.setId(id);
            A08 entity = a08Service.get(a08);
            // When no record matches, the lookup object, which holds only A0184 and id, is
            // returned as a blank form.
            if (entity == null) {
                entity = a08;
            }
            return response.success(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return response.failure();
        }
    }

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
    public RestResponse save(A08 a08, String a0184, Model model) {
        RestResponse response = new RestResponse();
        Map<String , Object> map = new HashMap<>();
        try {

            // sortNo defaults to "0" whenever it is blank, for updates as well as new records.
            if (StringUtils.isBlank(a08.getsortNo())) {
                a08.setsortNo("0");
            }
            // The id returned by saveA08 is sent back so the client can refer to the stored
            // record.
            String a08Id = a08Service.saveA08(a08);
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer,a08.getA0184(),MSG_TYPE.HANDLE1.code,new String[]{"QUERYCOUNT"});
            map.put("a08Id",a08Id);
        } catch (Exception e) {
            // A failed save still returns response.success, with a08Id set to "0"; the exception
            // is logged but not printed.
            map.put("a08Id","0");
            logger.error(e.getMessage(), e);
        }
        // These keys are added on both success and failure: a0184 comes from the parameter and
        // a0837 from the bound entity.
        map.put("a0184",a0184);
        map.put("a0837",a08.getA0837());
        return  response.success(map);
    }

    @RequestMapping("updateMax")
    @ResponseBody
    public Map<String, Object> updateMax(String id, String a0184, String a0837) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // The reply is a plain map whose only key is "msg", holding the success or failure
            // text.
            a08Service.updateMax(id, a0184, a0837);
            map.put("msg", "设置成功!");
        } catch (Exception e) {
            map.put("msg", "设置失败!");
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
        return map;
    }

    @RequestMapping(value = "list")
    @ResponseBody
    @SupportApi
    public RestResponse list(A08 entity, HttpServletRequest request) {
        RestResponse response = new RestResponse();
        try {
            String a0184 = entity.getA0184();    //获取参数
            // Without a person number, an empty PageResult is returned and no query runs.
            if (StringUtils.isBlank(a0184)) {
                return response.success(new PageResult());
            }
            PageResult<A08> pageResult = a08Service.findPage(entity, new PageParam(request));
            return response.success(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
            return response.failure();
        }
    }

    @RequestMapping(value = "list/byA0837")
    @ResponseBody
    public List<A08> listByA0837(A08 entity, HttpServletRequest request) {
        String a0184 = entity.getA0184();    //获取参数
        // A blank A0184 returns an empty list; otherwise the bound entity is passed to
        // findForMaxEducation as the filter.
        if (StringUtils.isBlank(a0184)) {
            return new ArrayList<>();
        }
        List<A08> list = a08Service.findForMaxEducation(entity);
        return list;
    }

    @RequestMapping(value = "list/byA083741")
    @ResponseBody
    public List<A08> listByA083741(HttpServletRequest request ,String ids) {
        // ids is split on commas: "a,,b" gives ["a","","b"], and "a,b," gives ["a","b"] because
        // split drops trailing empty strings; Arrays.asList returns a fixed-size list.
        List<String> gameids = Arrays.asList(ids.split(","));
          List<A08> list =  a08Service.findForMax(gameids);
        return list;
    }

    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "学历学位信息", flag = "A08_delete")
    public RestResponse delete(String ids, String a0184, Model model) {
        RestResponse response = new RestResponse();
        try {
            // The QUERYCOUNT task is queued only when deleteAndSync returns normally.
            a08Service.deleteAndSync(ids, a0184);
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer,a0184,MSG_TYPE.HANDLE1.code,new String[]{"QUERYCOUNT"});
            // The reply is a new A08 that carries only A0184, for reloading the list.
            A08 a08 = new A08();
            a08.setA0184(a0184);
            return response.success(a08);
        } catch (Exception e) {
            e.printStackTrace();
            return response.failure();
        }
    }

    @RequestMapping(value = "move")
    public String move(String[] ids, String a0184, RedirectAttributes redirectAttributes, Model model) {
        // Only the sort order changes here, and the view gets an A08 that holds only A0184.
        a08Service.updateSort(ids);
        A08 a08 = new A08();
        a08.setA0184(a0184);
        model.addAttribute("a08", a08);
        addMessage(redirectAttributes, "排序成功");
        return "business/cardrePerson/include/person/a08List";
    }

    /**
     * 设置学位
     *
     * @return
     */
    @RequestMapping(value = "setEducation/maxxw")
    @ResponseBody
    public Map<String, String> maxXw(String id, String a0184, Model model) {
        Map<String, String> result = new HashMap<String, String>();
        try {
            // Loads the chosen record by id; if get returns null, the next setter throws, and the
            // catch returns the failure message.
            A08 A08s = new A08(id);
            A08s = a08Service.get(A08s);
            // The loaded record is the filter that decides which records are reset.
            List<A08> A08s1 = a08Service.findForMaxDegree(A08s);
            if (A08s1 != null && A08s1.size() > 0) {
                // Every record returned by findForMaxDegree is reset to A0914 "sys_sf-2" before the
                // chosen record is set to "sys_sf-1". The chosen record therefore ends with "sys_sf-1" even if
                // it is in that list.
                for (A08 A08s2 : A08s1) {
                    A08s2.setA0914("sys_sf-2");
                    // Each reset record is saved one at a time, before the chosen record is
                    // flagged.
                    a08Service.save(A08s2);
                }
            }
            A08s.setA0914("sys_sf-1");
            a08Service.save(A08s);
            // The model attribute has no effect on the reply, which is only the result map.
            model.addAttribute("a08", A08s);
            result.put("msg", "设置最高学位成功!");
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "设置最高学位失败!");
        }
        return result;
    }

    /**
     * 设置学历
     *
     * @return
     */
    @RequestMapping(value = "setEducation/maxxl")
    @ResponseBody
    public Map<String, String> maxXl(String id, String a0184, RedirectAttributes redirectAttributes, Model model) {
        Map<String, String> result = new HashMap<String, String>();
        try {
            A08 A08s = new A08(id);
            A08s = a08Service.get(A08s);
            // Same steps as maxXw, but on A0834 and with the list from findForMaxEducation.
            List<A08> A08s1 = a08Service.findForMaxEducation(A08s);
            if (A08s1 != null && A08s1.size() > 0) {
                for (A08 A08s2 : A08s1) {
                    // Every record in the list is reset to "sys_sf-2" before the chosen record is
                    // set to "sys_sf-1", so the chosen record ends flagged even if it appears in
                    // the list.
                    A08s2.setA0834("sys_sf-2");
                    a08Service.save(A08s2);
                }
            }
            A08s.setA0834("sys_sf-1");
            a08Service.save(A08s);
            model.addAttribute("a08", A08s);
            result.put("msg", "设置最高学历成功!");
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "设置最高学历失败!");
        }
        return result;
    }

    @RequestMapping(value = "updateMaxEdu")
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    public RestResponse updateMaxEdu(String id, String a0184, String a0834, String a0837) {
        RestResponse restResponse = new RestResponse();
        try {
            // The argument order a0834, a0184, a0837, id differs from the request parameter order.
            a08Service.setMaxEdu(a0834, a0184, a0837, id);
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer,a0184,MSG_TYPE.HANDLE1.code,new String[]{"QUERYCOUNT"});
            return restResponse.success();

        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    @RequestMapping(value = "updateMaxDeg")
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    public RestResponse updateMaxDeg(String id, String a0184, String a0914, String a0837) {
        RestResponse restResponse = new RestResponse();
        try {
            // The argument order a0914, a0184, a0837, id matches the one setMaxEdu uses, with the
            // degree flag in place of the education flag.
            a08Service.setMaxDeg(a0914, a0184, a0837, id);
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer,a0184,MSG_TYPE.HANDLE1.code,new String[]{"QUERYCOUNT"});

            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }
}
