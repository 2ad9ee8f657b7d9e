/*
 * Same type list as ImportWordFilterRuleTypeController at the /optimization sub-path, but wrapped
 * in ReturnMsg. The result JSON is created before the try block so the catch can fill it. On
 * failure it carries result false and a generic msg, and it is passed to consFail together with
 * the exception message. The error is also written to the logger.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSONObject;
import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRuleType;
import com.telvirel.cadresystem.business.pm.service.ImportWordFilterRuleTypeService;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 类描述：添加异常捕获与日志管理
 */
@Controller
@RequestMapping("${cadre.config.common.adminPath}/sys/wordtype/optimization")
public class ImportWordFilterRuleTypeOptimizationController extends BaseController {

    /**
     * The only collaborator; findList supplies the data.
     */
    @Autowired
    ImportWordFilterRuleTypeService importWordFilterRuleTypeService;

    @RequestMapping(value = "list", method = RequestMethod.POST)
    @ResponseBody
    public ReturnMsg list(ImportWordFilterRuleType importWordFilterRuleType,HttpServletRequest request){
        // Declared outside the try so the catch branch can still fill and return it.
        JSONObject result = new JSONObject();
        try {
            List<ImportWordFilterRuleType> list = importWordFilterRuleTypeService.findList(importWordFilterRuleType);
            result.put("result",true);
            result.put("resultData",list);
            result.put("msg","查询成功");
            // Success wraps the full JSON, including resultData.
            return ReturnMsg.consSuccess(result);
        }catch (Exception e){
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            result.put("result",false);
            result.put("msg","查询失败：未知异常");
            // The failure reply includes both the partial JSON and the exception message.
            return ReturnMsg.consFail(result,e.getMessage());
        }
    }
}
