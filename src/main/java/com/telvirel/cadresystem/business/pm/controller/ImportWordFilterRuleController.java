/*
 * Provides the admin endpoints for Word import filter rules under /sys/word: a page view, a paged
 * list, and add, update and delete, all backed by one service. The mutating handlers check
 * required fields before calling the service. They answer with a JSONObject holding result and
 * msg. A failed check does not throw: it logs an error and returns result false. Add and update
 * both go through save. Add requires six fields, while update and delete require only id.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSONObject;
import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRule;
import com.telvirel.cadresystem.business.pm.service.ImportWordFilterRuleService;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("${cadre.config.common.adminPath}/sys/word")
public class ImportWordFilterRuleController extends BaseController {

    /**
     * The only collaborator; every handler delegates to it.
     */
    @Autowired
    ImportWordFilterRuleService importWordFilterRuleService;

    @RequestMapping("filterRule")
    public String filterRule(Model model) {
        // Returns only a view name; the model is left untouched.
        return "business/word/sysFilterRule";
    }

    @RequestMapping(value = "list", method = RequestMethod.POST)
    @ResponseBody
    public PageResult<ImportWordFilterRule> list(ImportWordFilterRule importWordFilterRule,HttpServletRequest request){
        // The bound object acts as the filter, and PageParam is built from the same request before
        // both go to findPage.
        PageResult<ImportWordFilterRule> pageResult = importWordFilterRuleService.findPage(importWordFilterRule, new PageParam(request));
        return pageResult;
    }

    @RequestMapping(value = "add", method = RequestMethod.POST)
    @ResponseBody
    public Object add(Model model,ImportWordFilterRule importWordFilterRule){
        JSONObject result = new JSONObject();
        // All six must be present. orderNo is only null-checked; the others must be non-blank, so
        // whitespace-only text fails the check.
        if(StringUtils.isNotBlank(importWordFilterRule.getDocType())
                &&StringUtils.isNotBlank(importWordFilterRule.getFieldName())
                &&StringUtils.isNotBlank(importWordFilterRule.getRuleTypeId())
                &&importWordFilterRule.getOrderNo()!=null
                &&StringUtils.isNotBlank(importWordFilterRule.getIsRegx())
                &&StringUtils.isNotBlank(importWordFilterRule.getReplaceType())
        ) {
            // The id is not checked on this path, so the bound object is saved as received.
            importWordFilterRuleService.save(importWordFilterRule);
            result.put("result",true);
            result.put("msg","添加成功");
        }else {
            result.put("result",false);
            result.put("msg","操作失败：参数缺省");
            logger.error("ImportWordFilterRuleController-->update:违规操作：编辑参数缺省");
        }
        return result;
    }

    @RequestMapping(value = "update", method = RequestMethod.POST)
    @ResponseBody
    public Object update(Model model,ImportWordFilterRule importWordFilterRule){
        JSONObject result = new JSONObject();
        if(StringUtils.isNotBlank(importWordFilterRule.getId())) {
            // Uses the same save as add. Only id is required here, so other fields are saved as
            // bound, including empty ones.
            importWordFilterRuleService.save(importWordFilterRule);
            result.put("result",true);
            result.put("msg","修改成功");
        }else {
            result.put("result",false);
            result.put("msg","操作失败：参数id缺省");
            logger.error("ImportWordFilterRuleController-->update:违规操作：修改时发现id为空");
        }
        return result;
    }

    @RequestMapping(value = "del", method = RequestMethod.POST)
    @ResponseBody
    public Object del(Model model,ImportWordFilterRule importWordFilterRule){
        JSONObject result = new JSONObject();
        if(StringUtils.isNotBlank(importWordFilterRule.getId())) {
            // The whole bound object is passed to delete, not just its id.
            importWordFilterRuleService.delete(importWordFilterRule);
            result.put("result",true);
            result.put("msg","删除成功");
        }else {
            result.put("result",false);
            result.put("msg","操作失败：参数id缺省");
            logger.error("ImportWordFilterRuleController-->update:违规操作：删除id为空");
        }
        return result;
    }

    @RequestMapping("query")
    @ResponseBody
    public Object query(Model model){
        // The service result is returned as the body unchanged.
        return importWordFilterRuleService.queryqwe();
    }
}
