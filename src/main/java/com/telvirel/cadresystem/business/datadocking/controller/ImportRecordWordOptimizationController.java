/*
 * Performs the same batch lookup as the plain word-import controller, but is mounted under an
 * optimization sub-path and answers with ReturnMsg. The request's batchNumber and a fixed status
 * of 1 filter ImportRecordWordService.findListAll, and a successful result wraps the list with
 * consSuccess.
 */
package com.telvirel.cadresystem.business.datadocking.controller;

import com.telvirel.cadresystem.business.datadocking.domain.model.ImportRecordWord;
import com.telvirel.cadresystem.business.datadocking.service.ImportRecordWordService;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/import/word/optimization")
public class ImportRecordWordOptimizationController extends BaseController {

    @Autowired
    private ImportRecordWordService importRecordWordService;

    //导出页面初始化
    @RequestMapping("exppage")
    @ResponseBody
    @SupportApi
    public ReturnMsg expInitPage(Model model, HttpServletRequest request) {
        try{
            String batchNumber = request.getParameter("batchNumber");
            ImportRecordWord params = new ImportRecordWord();
            params.setBatchNumber(batchNumber);
            params.setStatus(1);
            List<ImportRecordWord> findAllList = importRecordWordService.findListAll(params);
            return ReturnMsg.consSuccess(findAllList);
        }catch (Exception e){
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
