/*
 * Queues a "QUERYCOUNT" task of type HANDLE1 for each A01 record through
 * AsynchronousTaskUtils.AsyncTaskByOne. Requests with a0184 "all" cover every record returned page
 * by page, and any other value covers just that one a0184. The method returns "OK" once every
 * AsyncTaskByOne call has returned.
 */
package com.telvirel.cadresystem.business.query.controller;

import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/test/querycount")
public class QueryCountController extends BaseController {
    @Autowired
    private QueryCountService queryCountService;
    @Autowired
    private AutoCommitContainer commitContainer;
    @Autowired
    private A01Dao a01Dao;

    @RequestMapping(value = "sync")
    @ExcludeInterceptor
    public String sync(String a0184, String orderBy, String status) {
        // Any a0184 value other than "all", null included, is passed on as a single key.
        if ("all".equals(a0184)) {
            int startPage = 1;
            int pageSize = 1000;
            boolean has = true;
            while (has) {
                // Pages start at 1, so page 3 with 1000 rows gives offset 2000.
                int offset = (startPage - 1) * pageSize;
                List<A01> list = null;

                // The unfiltered query runs only when both orderBy and status are empty. Otherwise
                // the map holds only the keys that are not empty.
                if (StringUtils.isEmpty(orderBy) && StringUtils.isEmpty(status)) {
                    list = a01Dao.findListPage(offset, pageSize);
                } else {
                    Map<String, String> map = new HashMap<>();
                    if (StringUtils.isNotEmpty(orderBy)) {
                        map.put("orderBy", orderBy);
                    }
                    if (StringUtils.isNotEmpty(status)) {
                        map.put("status", status);
                    }
                    list = a01Dao.findListPageByOrgId(offset, pageSize, map);
                }
                // Paging stops at the first null or empty page. A short page that is not empty
                // still leads to one more query.
                if (list == null || list.size() == 0) {
                    has = false;
                } else {
                    startPage++;
                    for (A01 a01 : list) {
                        AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a01.getA0184(), MSG_TYPE.HANDLE1.code, new String[]{"QUERYCOUNT"});
                    }
                }
            }
        } else {
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184, MSG_TYPE.HANDLE1.code, new String[]{"QUERYCOUNT"});
        }
        return "OK";
    }
}
