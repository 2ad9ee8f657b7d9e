/*
 * Exposes HTTP POST endpoints for work plan reminder records, under a base path read from
 * configuration, to list, create, update, delete, fetch one, reorder and suggest the next sort
 * number. Each handler passes its request data to RemindWorkPlanService and wraps the outcome in
 * ReturnMsg, or ReturnPageMsg for the list. Every handler except update and one catches
 * exceptions, logs them and returns a failure that carries the exception message. Each handler is
 * annotated with Loginfo metadata naming the module and operation type.
 */
package com.telvirel.cadresystem.erds.controller;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.config.annotationimpl.TranslateUtil;
import com.telvirel.cadresystem.erds.domain.model.RemindWorkPlan;
import com.telvirel.cadresystem.erds.service.RemindWorkPlanService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * （RemindWorkPlan）表控制层
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/remind/workPlan")
public class RemindWorkPlanController {
    /**
     * 日志对象
     */
    Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * 服务对象
     */
    @Autowired
    private RemindWorkPlanService remindWorkPlanService;
    /**
     * 模块名称
     */
    private static final String S_MODULE = "工作规划提醒";

    /**
     * 查询文书列表
     *
     * @param remindWorkPlan 查询条件
     * @return 查询文书列表响应
     */
    @PostMapping("list")
    @Loginfo(personType = "user", biz = "gbs",
            module = S_MODULE, logType = "opt", optType = "select",
            content = "查询文书列表")
    public ReturnPageMsg list(RemindWorkPlan remindWorkPlan, PageData pageData) {
        // The entity's bound fields act as the filter and PageData carries the paging parameters;
        // the service returns one page wrapped in PageInfo.
        try {
            PageInfo<RemindWorkPlan> pageInfo = remindWorkPlanService.findRemindWorkPlanPageList(remindWorkPlan, pageData);
            // Only the rows of the current page are converted into JSON objects by TranslateUtil
            // before they go into the response.
            List<JSONObject> translate = TranslateUtil.translate(pageInfo.getList());
            logger.info("工作规划提醒查询工作规划提醒列表成功");
            // The total is the full count of matches, not the page size: for example, 45 matches
            // at 10 per page return a total of 45 with 10 rows.
            return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), translate);
        } catch (Exception e) {
            logger.error("异常：" + e.getMessage(), e);
            return ReturnPageMsg.consFail(e.getMessage());
        }
    }

    /**
     * 修改文书
     *
     * @param remindWorkPlan 修改类
     * @return 修改文书响应
     */
    @PostMapping("update")
    @Loginfo(personType = "user", biz = "gbs",
            module = S_MODULE, logType = "opt", optType = "update",
            content = "修改文书")
    public ReturnMsg update(@Validated(UpdateGroup.class) RemindWorkPlan remindWorkPlan) {
        // Any delFlag the client sent is overwritten with "0" before the selective update, so this
        // endpoint cannot change that flag to another value.
        remindWorkPlan.setDelFlag("0");
        Integer count = remindWorkPlanService.updateByPrimaryKeySelective(remindWorkPlan);
        // The count is the number of rows affected, and zero means no record matched the key.
        // There is no try block, so a service exception leaves this handler uncaught.
        if (count > 0) {
            logger.info("工作规划提醒更新成功");
            return ReturnMsg.consSuccess(remindWorkPlan);
        }
        return ReturnMsg.consFail("操作失败");
    }

    /**
     * 新增文书
     *
     * @param remindWorkPlan 新增类
     * @return 新增文书响应
     */
    @PostMapping("saveOne")
    @Loginfo(personType = "user", biz = "gbs",
            module = S_MODULE, logType = "opt", optType = "update",
            content = "新增文书")
    public ReturnMsg saveOne(@Validated(InsertGroup.class) RemindWorkPlan remindWorkPlan) {
        try {
            // Client values for delFlag and showFlag are replaced with "0" and "1", so a new
            // record always starts with these flags.
            remindWorkPlan.setDelFlag("0");
            remindWorkPlan.setShowFlag("1");
            remindWorkPlanService.insertSelective(remindWorkPlan);
            logger.info("工作规划提醒新增成功");
            // The response echoes the same object that was passed to insertSelective.
            return ReturnMsg.consSuccess(remindWorkPlan);
        } catch (Exception e) {
            logger.error("异常：" + e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }


    /**
     * 文书管理获取推荐排序号
     *
     * @return 文书管理获取推荐排序号响应
     */
    @PostMapping("getMaxSortNumber")
    @Loginfo(personType = "user", biz = "gbs",
            module = S_MODULE, logType = "opt", optType = "select",
            content = "文书管理获取推荐排序号")
    public synchronized ReturnMsg getMaxSortNumber() {
        try {
            // The suggestion is the current maximum plus one: a maximum of 7 returns 8. The method
            // is synchronized on the controller instance, so calls through this bean run one at a
            // time. If getMaxSort returns null, unboxing for the addition throws and the catch
            // below turns that into a failure.
            Integer sort = remindWorkPlanService.getMaxSort();
            logger.info("工作规划提醒获取排序号成功");
            return ReturnMsg.consSuccess(sort + 1);
        } catch (Exception e) {
            logger.error("异常：" + e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 删除文书
     *
     * @param id 实体主键Id
     * @return 删除文书响应
     */
    @PostMapping("delete")
    @Loginfo(personType = "user", biz = "gbs",
            module = S_MODULE, logType = "opt", optType = "delete",
            content = "删除文书")
    public ReturnMsg delete(@RequestParam(required = true) String id) {
        try {
            Integer count = remindWorkPlanService.deleteByPrimaryKey(id);
            // A count of zero means no row had this id, and it is reported as a missing record
            // rather than an error.
            if (count > 0) {
                logger.info("工作规划提醒删除成功");
                return ReturnMsg.consSuccess(id);
            } else {
                return ReturnMsg.consFail("工作规划提醒记录不存在");
            }
        } catch (Exception e) {
            logger.error("异常：" + e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 排序文书
     *
     * @param fromId 拖拽id
     * @param targetId 放下id
     * @return 排序文书响应
     */
    @PostMapping("sort")
    @Loginfo(personType = "user", biz = "gbs",
            module = S_MODULE, logType = "opt", optType = "update",
            content = "文书排序")
    public ReturnMsg sort(@RequestParam(required = true) String fromId, @RequestParam(required = true) String targetId) {
        try {
            // fromId is the dragged record and targetId is where it was dropped; the service
            // decides the new order, and success returns no payload.
            remindWorkPlanService.toSort(fromId, targetId);
            logger.info("工作规划提醒排序成功");
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            logger.error("异常：" + e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 获取单条文书
     *
     * @param id 实体主键Id
     * @return 单条文书响应
     */
    @PostMapping("one")
    @Loginfo(personType = "user", biz = "gbs",
            module = S_MODULE, logType = "opt", optType = "select",
            content = "获取单条文书")
    public ReturnMsg one(@RequestParam(required = true) String id) {
        // No try block or not-found check: whatever selectByPrimaryKey returns, including nothing,
        // is wrapped as a success.
        RemindWorkPlan remindWorkPlan = remindWorkPlanService.selectByPrimaryKey(id);
        return ReturnMsg.consSuccess(remindWorkPlan);
    }
}
