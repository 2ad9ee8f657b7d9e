/*
 * REST endpoints under the admin path for a person's historical archive records: create a record
 * from a0184, fetch one by id, list record times for a0184 and a year, and compare two records.
 * Each handler delegates to HisArchivesService; the fetch and compare endpoints replace the a5714
 * field with the value from FileDealService.getPictBase64 before returning. Every handler catches
 * any exception, logs it, and returns ReturnMsg.consFail with the exception message instead of
 * propagating it.
 */
package com.telvirel.cadresystem.hx.controller;

import com.telviRel.framework.vo.ReturnMsg;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.hx.service.HisArchivesService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("${cadre.config.common.adminPath}/hisArchives")
public class HisArchivesController extends BaseController {

    @Autowired
    private HisArchivesService hisArchivesService;

    @Autowired
    private FileDealService fileDealService;

    /**
     * 功能描述: <br>
     * 生成最新的干部信息
     *
     * @Param: [a0184]
     * @Return: com.telviRel.framework.vo.ReturnMsg
     */
    @SupportApi
    @RequestMapping("saveHisArchives")
    public ReturnMsg saveHisArchives(String a0184) {
        try {
            // On success, the response carries no data, only the success status.
            hisArchivesService.saveHisArchives(a0184);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @SupportApi
    @RequestMapping("queryHisArchives")
    public ReturnMsg queryHisArchives(String id, HttpServletRequest request) {

        try {
            List<Map<String, Object>> list = new ArrayList<>();
            // A null map from the service makes the put below throw, which is reported through
            // consFail.
            Map<String, Object> map = hisArchivesService.queryHisArchivesMap(id);
            //处理照片地址
            map.put("a5714", fileDealService.getPictBase64(map.get("a5714"), request));
            // Wrapped in a one-element list, so the response has the same list shape as the
            // comparison endpoint.
            list.add(map);

            return ReturnMsg.consSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @SupportApi
    @ResponseBody
    @RequestMapping("queryTimeList")
    public ReturnMsg queryTimeList(String a0184, String year, HttpServletRequest request) {
        try {
            // The service result is returned unchanged; the request parameter is not used here.
            List<Map> list = hisArchivesService.queryTimeList(a0184, year);
            return ReturnMsg.consSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @SupportApi
    @RequestMapping("queryHisArchivesDifferent")
    public ReturnMsg queryHisArchivesDifferent(String id1, String id2, HttpServletRequest request) {
        try {
            // The request is passed to the service as well, and each returned map then has its
            // a5714 value replaced in place before the list is sent.
            List<Map<String, Object>> list = hisArchivesService.queryHisArchivesDifferent(id1, id2, request);
            for (Map<String, Object> map : list) {
                map.put("a5714", fileDealService.getPictBase64(map.get("a5714"), request));
            }
            return ReturnMsg.consSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
