/*
 * Serves assessment-result records (A15) for one person, identified by a0184, together with a
 * free-text value a15z101 kept on that person's A01 record. Most endpoints build a probe object
 * carrying a0184, look it up through A01Service or A15Service, and wrap the outcome in a
 * RestResponse. Caught exceptions are printed and become failure responses. save checks a
 * comma-separated year field against stored records, then inserts one record per year or updates a
 * single record by id.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A15Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 考核结果Controller
 *
 */
@Controller
@RequestMapping("${cadre.config.common.adminPath}/cardre/person/a15")
public class A15Controller extends BaseController {

    /**
     * Handles A15 lookups, paging, year lists, saving and deletion for the endpoints below.
     */
    @Autowired
    private A15Service a15Service;


    /**
     * Reads and writes the A01 person record matched by a0184.
     */
    @Autowired
    private A01Service a01Service;


    @RequestMapping("append")
    @ResponseBody
    public void append(String a0184, String a15z101) {
        // A blank a0184 does nothing, and the void return means no response body is written in
        // either case.
        if (StringUtils.isNotBlank(a0184)) {
            // Lookup works by example: a fresh A01 with only a0184 set is handed to get.
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a01Found = a01Service.get(a01);
            // Only a15z101 is changed on the found record, and the whole record is then saved
            // back.
            a01Found.setA15z101(a15z101);
            a01Service.save(a01Found);
        }
    }


    @RequestMapping(value = "refreshA15add")
    @ResponseBody
    public Map<String, Object> refreshA15add(String a0184) {
        Map<String, Object> map = new HashMap<>();
        return map;
    }

    @RequestMapping(value = "getYtest")
    @ResponseBody
    public Map<String, Object> getYtest(String a0184, String del_flag) {
        Map<String, Object> map = new HashMap<>();
        A01 a01 = new A01();
        a01.setA0184(a0184);
        A01 a01Found = a01Service.get(a01);
        // When no person matches, the "success" key is present but maps to null, so the caller
        // gets no error.
        map.put("success", a01Found == null ? null : a01Found.getA15z101());
        return map;
    }


    @RequestMapping(value = "a15z101")
    @ResponseBody
    public Map<String, String> a15z101(String a0184, Model model) {
        Map<String, String> result = new HashMap<String, String>();
        // Any exception, including one raised when no person matches, ends in an empty a15Text
        // instead of a failure.
        try {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a01temp = a01Service.get(a01);
            model.addAttribute("a15Text", a01temp.getA15z101());
            result.put("a15Text", a01temp.getA15z101());
        } catch (Exception e) {
            e.printStackTrace();
            result.put("a15Text", "");
        }
        return result;
    }

    @RequestMapping(value = "refreshA15")
    @ResponseBody
    @SupportApi
    public RestResponse refreshA15(String a0184, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // The service returns the list already rendered as a single String, which becomes the
            // success payload as is.
            String listAsc = a15Service.findListAsc(a0184);
            return restResponse.success(listAsc);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 对应pc端表格回显数据
     *
     * @param a15 查询条件a15
     * @return 对应pc端表格回显数据
     */
    @RequestMapping("table")
    @ResponseBody
    @SupportApi
    public RestResponse table(A15 a15, String a0184, String approval, Model model) {
        RestResponse restResponse = new RestResponse();
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // The a0184 request parameter replaces whatever value was bound onto a15.
            a15.setA0184(a0184);
            map.put("a15", a15);
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a01temp = a01Service.get(a01);
            map.put("a01", a01temp);
            // The approval key appears only when a non-empty value was sent.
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
     * @param a15 查询条件a15
     * @return 对应pc端表格回显数据
     */
    @RequestMapping("form")
    @ResponseBody
    @SupportApi
    public RestResponse form(A15 a15, String a0184, String id, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // The record is looked up by both a0184 and id.
            a15.setA0184(a0184);
            a15.setId(id);
            A15 entity = a15Service.get(a15);
            // With no match, the bound a15 itself is returned, so a new-entry form still arrives
            // prefilled with a0184.
            if (entity == null) {
                entity = a15;
            }
            return restResponse.success(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * Returns a view name rather than JSON, with the year choices from createYears in the model.
     */
    @RequestMapping(value = "add")
    public String add(@ModelAttribute A15 a15, String a0184, Model model) {
        a15.setA0184(a0184);
        model.addAttribute("a15", a15);
        model.addAttribute("yearList", a15Service.createYears());
        return "business/cardrePerson/include/person/a15Form";
    }

    @RequestMapping(value = "save")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "考核信息", flag = "A15_insert_update")
    public RestResponse save(A15 a15, String a0184) {
        RestResponse restResponse = new RestResponse();
        try {
            String a1521 = a15.getA1521();
            // Null or empty years are rejected before splitting, but a whitespace-only value
            // passes this check.
            if (a1521 == null || Objects.equals("", a1521)) {
                return restResponse.failure("请选择考核年度");
            }
            // For example, "2021,2022" becomes two years, each checked and saved separately.
            String[] a1521s = a1521.split(",");
            List<A15> a15List = a15Service.getA15List(a15.getA0184(), a1521s);
            // The duplicate check runs only for new entries with a blank id. If 2021 is already
            // stored and "2021,2022" is submitted without an id, the request fails and names "2021
            // ".
            if (a15List.size() > 0 && StringUtils.isBlank(a15.getId())) {
                StringBuilder sb = new StringBuilder("");
                for (A15 t : a15List) {
                    sb.append(t.getA1521() + " ");
                }
                return restResponse.failure("所选年度：" + sb.toString() + "已存在考核结果，请勿重复录入");
            }
            if (StringUtils.isBlank(a15.getId())) {
                // Each year is saved with the same remaining fields and a cleared id, so every
                // year is treated as a new entry.
                for (int i = 0; i < a1521s.length; i++) {
                    a15.setA1521(a1521s[i]);
                    a15.setId(null);
                    a15Service.save(a15);
                }
            } else {
                // An edit saves a15 as submitted, so a1521 keeps the full string without
                // splitting.
                a15Service.save(a15);
            }
            return restResponse.success("考核结果保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure("考核结果保存失败");
        }
    }

    /**
     * pc端
     * 数据信息及列表
     */

    @RequestMapping(value = "list")
    @ResponseBody
    @SupportApi
    public RestResponse list(A15 entity, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            String a0184 = entity.getA0184();
            // A blank a0184 returns an empty page without querying.
            if (StringUtils.isBlank(a0184)) {
                return restResponse.success(new PageResult<A15>());
            }
            // Paging parameters are read from the HTTP request.
            PageResult<A15> pageResult = a15Service.findPage(entity, new PageParam(request));
            return restResponse.success(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }


    @RequestMapping("delete")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "考核信息", flag = "A15_delete")
    public RestResponse delete(String ids, String a0184, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // The ids string is passed unchanged, so its format is whatever deleteAll expects.
            a15Service.deleteAll(ids);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }


}
