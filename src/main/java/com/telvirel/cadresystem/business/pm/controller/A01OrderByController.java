/*
 * Exposes an HTTP endpoint that calls the sync-order-by operation of A01OrderbyService for one
 * a0184 value, or, when given "all", for every A01 record read from A01Dao in pages of 1000. If
 * orderBy or status is non-empty, paging uses a different DAO query that receives them in a map.
 * The endpoint returns "OK" once the calls finish.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.service.A01OrderbyService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("${cadre.config.common.adminPath}/test/orderby")
public class A01OrderByController extends BaseController {

    @Autowired
    private A01OrderbyService a01OrderbyService;
    @Autowired
    private A01Dao a01Dao;

    @RequestMapping("sync")
    @ExcludeInterceptor
    public String sync(String a0184, String orderBy, String status) {
        // Only the exact literal "all" triggers paging; any other value, including null, goes
        // straight to the single sync call.
        if ("all".equals(a0184)) {
            int startPage = 1;
            int pageSize = 1000;
            boolean has = true;
            // Page through all records until an empty page is returned
            while (has) {
                // The page number starts at 1, so for example page 3 with size 1000 gives offset
                // 2000.
                int offset = (startPage - 1) * pageSize;
                List<A01> list = null;

                if (StringUtils.isEmpty(orderBy) && StringUtils.isEmpty(status)) {
                    list = a01Dao.findListPage(offset, pageSize);
                } else {
                    // Only the non-empty parameters are put into the map, so the query receives
                    // just the keys that were supplied.
                    Map<String, String> map = new HashMap<String, String>();
                    if (StringUtils.isNotEmpty(orderBy)) {
                        map.put("orderBy", orderBy);
                    }

                    if (StringUtils.isNotEmpty(status)) {
                        map.put("status", status);
                    }
                    list = a01Dao.findListPageByOrgId(offset, pageSize, map);
                }
                startPage++;
                if (list == null || list.size() == 0) {
                    has = false;
                } else {
                    for (A01 a01 : list) {
                        // Records are synced one at a time, and an exception here would stop all
                        // remaining pages.
                        a01OrderbyService.syncOrderByA0184(a01.getA0184());
                    }
                }
            }
        } else {
            a01OrderbyService.syncOrderByA0184(a0184);
        }
        return "OK";
    }

}
