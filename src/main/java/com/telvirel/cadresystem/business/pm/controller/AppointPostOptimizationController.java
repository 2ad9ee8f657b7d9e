/*
 * Does the same single or "all" sync as AppointPostController under an "/optimization" path, but
 * wraps the result in ReturnMsg. In bulk mode it pages through A01Dao 1000 rows at a time, using
 * findListPageByOrgId when orderBy or status is non-empty and findListPage otherwise. It calls
 * syncPostDateByA0184 for each row until a page comes back null or empty. Any exception, whether
 * from a page query or from a single sync, is caught, logged through the inherited logger, and
 * returned as ReturnMsg.consFail with its message. Once that happens, no later records or pages
 * are processed.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.service.AppointPostService;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 兼职任职登录
 *   异常机制 封装返回内容
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/test/post/optimization")
public class AppointPostOptimizationController extends BaseController {

    @Autowired
    private AppointPostService appointPostService;
    @Autowired
    private A01Dao a01Dao;

    @RequestMapping("sync")
    @ExcludeInterceptor
    public ReturnMsg sync(String a0184, String orderBy, String status){
        try {
            // Only the exact string "all" triggers paging; any other a0184, null included, is
            // synced directly.
            if("all".equals(a0184)){
                int startPage = 1;
                int pageSize = 1000;
                boolean has = true;
                while(has){
                    // Offset grows by pageSize per page: page 2 reads from 1000, page 3 from 2000.
                    int offset = (startPage-1) * pageSize;
                    List<A01> list = null;
                    // The map holds only the filters that were supplied, so a lone status gives a
                    // one-entry map.
                    if(!StringUtils.isEmpty(orderBy) || !StringUtils.isEmpty(status)){
                        Map<String, String> map = new HashMap<String, String>();
                        if(StringUtils.isNotEmpty(orderBy)){
                            map.put("orderBy", orderBy);
                        }
                        if(StringUtils.isNotEmpty(status)){
                            map.put("status", status);
                        }
                        list = a01Dao.findListPageByOrgId(offset, pageSize, map);
                    }else{
                        list = a01Dao.findListPage(offset, pageSize);
                    }
                    // A null or empty page ends the loop; there is no separate count query.
                    if(list != null && list.size() != 0){
                        startPage ++;
                        for(A01 a01 : list){
                            appointPostService.syncPostDateByA0184(a01.getA0184());
                        }
                    }else{
                        has = false;
                    }

                }
            }else {
                appointPostService.syncPostDateByA0184(a0184);
            }

            // "OK" is returned as the success payload only after every sync call has completed
            // without throwing.
            return ReturnMsg.consSuccess("OK");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // The failure payload is the message of the first exception; later records are not
            // attempted.
            return ReturnMsg.consFail(e.getMessage());
        }

    }
}
