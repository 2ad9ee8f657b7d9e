/*
 * Builds the same summary workbook as the plain /sys/dept export, but serves it under the
 * optimization path. The service creates the workbook, and FileDealService turns it into a
 * download URL. The result is returned as ReturnMsg, and failures carry the exception text.
 */
package com.telvirel.cadresystem.business.orgManage.controller;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.orgManage.service.RankAndJobMaintainService;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 职数和编制数维护
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/sys/dept/optimization")
public class RankAndJobMaintainOptimizationController extends BaseController {

    private static final String S_MODULE = "职数和编制数维护";

    @Autowired
    private RankAndJobMaintainService rankAndJobMaintainService;

    @Autowired
    private FileDealService fileDealService;

    @Autowired
    private FileUtil fileUtil;

    @SupportApi
    @ResponseBody
    @RequestMapping("exportStatisticsExcel")
    public ReturnMsg exportStatisticsExcel(String list, String orderBy, String id, String b0101, HttpServletRequest request) {
        try {
            // Only orderBy is passed to the service, so it is the one request value that shapes
            // the exported workbook.
            Workbook workBook = rankAndJobMaintainService.exportStatisticsExcel(orderBy);
            // The epoch-millisecond suffix gives exports made in different milliseconds distinct
            // file names.
            String fileName = "职数编制数汇总表_" + new Date().getTime() + ".xlsx";
            RequestDto requestDto = FileUtil.getRequestDto(request);
            String downFileUrl = fileDealService.getDownFileUrl(workBook, fileName, "gbs", "temp", requestDto);
            return ReturnMsg.consSuccess(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message becomes the failure text; it is null for exceptions created
            // without one.
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
