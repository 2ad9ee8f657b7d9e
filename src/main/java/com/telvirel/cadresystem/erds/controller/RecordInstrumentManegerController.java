/*
 * Exposes HTTP POST endpoints for document records: paged listing, update, insert, a suggested
 * next sort number, delete, reordering one record relative to another, and single lookup. Each
 * handler delegates to RecordInstrumentManegerService. Most wrap the call in a try block that logs
 * the exception and returns its message, while update and one have no such block. saveOne assigns
 * no sort itself, so a record's sort comes only from the submitted fields, for example a value
 * obtained from getMaxSortNumber.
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
import com.telvirel.cadresystem.erds.domain.model.RecordInstrumentManeger;
import com.telvirel.cadresystem.erds.service.RecordInstrumentManegerService;
import com.telvirel.cadresystem.framework.core.web.BaseController;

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
 * @Classname RecordInstrumentManegerController
 *
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/record/instrumentManeger")
public class RecordInstrumentManegerController extends BaseController {
    /**
     * The logger is an instance field looked up from the runtime class, so a subclass would log
     * under its own name.
     */
    Logger logger = LoggerFactory.getLogger(this.getClass());
    @Autowired
    private RecordInstrumentManegerService recordInstrumentManegerService;
    /**
     * 模块名称
     */
    private static final String S_MODULE = "文书管理";

    @PostMapping("list")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "查询文书列表")
    public ReturnPageMsg list(RecordInstrumentManeger recordInstrumentManeger, PageData pageData) {
        try {
            // Paging is left to the service, which receives the filter entity together with
            // pageData and returns a PageInfo. The total sent back is pageInfo.getTotal(), cast to
            // int.
            PageInfo<RecordInstrumentManeger> pageInfo = recordInstrumentManegerService.findRecordInstrumentManegerPageList(recordInstrumentManeger,pageData);
            List<JSONObject> translate = TranslateUtil.translate(pageInfo.getList());
            logger.info("文书管理查询文书管理列表成功");
            return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), translate);
        } catch (Exception e) {
            logger.error("异常：" + e.getMessage(), e);
            return ReturnPageMsg.consFail(e.getMessage());
        }
    }

    @PostMapping("update")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "修改文书")
    public ReturnMsg update(@Validated(UpdateGroup.class)RecordInstrumentManeger recordInstrumentManeger) {
        // delFlag is forced to "0" on every update, so saving a record also marks it live again.
        recordInstrumentManeger.setDelFlag("0");
        Integer count = recordInstrumentManegerService.updateByPrimaryKeySelective(recordInstrumentManeger);
        // A count of 0 means no row matched the key, which is returned as a plain failure. There
        // is no try block, so a thrown exception propagates instead.
        if (count > 0) {
            logger.info("文书管理更新成功");
            return ReturnMsg.consSuccess(recordInstrumentManeger);
        } else {
            return ReturnMsg.consFail("操作失败");
        }
    }

    @PostMapping("saveOne")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "新增文书")
    public ReturnMsg saveOne(@Validated(InsertGroup.class)RecordInstrumentManeger recordInstrumentManeger) {
        try {
            // New records always start live (delFlag "0") with showFlag "1", and all their other
            // fields come from the request.
            recordInstrumentManeger.setDelFlag("0");
            recordInstrumentManeger.setShowFlag("1");
            recordInstrumentManegerService.insertSelective(recordInstrumentManeger);
            logger.info("文书管理新增成功");
            return ReturnMsg.consSuccess(recordInstrumentManeger);
        } catch (Exception e) {
            logger.error("异常："+e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @PostMapping("getMaxSortNumber")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "文书管理获取推荐排序号")
    public synchronized ReturnMsg getMaxSortNumber() {
        try {
            // If getMaxSort returns null, sort+1 throws on unboxing and the catch returns a
            // failure.
            Integer sort = recordInstrumentManegerService.getMaxSort();
            logger.info("文书管理获取排序号成功");
            return ReturnMsg.consSuccess(sort+1);
        } catch (Exception e) {
            logger.error("异常："+e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @PostMapping("delete")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "delete", content = "删除文书")
    public ReturnMsg delete(@RequestParam(required = true) String id) {
        try {
            // Deletion goes through deleteByPrimaryKey rather than a delFlag update. A returned
            // count of 0 means no record had this id, and that is reported as the record not
            // existing.
            Integer count = recordInstrumentManegerService.deleteByPrimaryKey(id);
            if (count > 0) {
                logger.info("文书管理删除成功");
                return ReturnMsg.consSuccess(id);
            } else {
                return ReturnMsg.consFail("文书管理记录不存在");
            }
        } catch (Exception e) {
            logger.error("异常："+e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @PostMapping("sort")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "文书排序")
    public ReturnMsg sort(@RequestParam(required = true) String fromId, @RequestParam(required = true) String targetId) {
        try {
            // Both ids are required, and toSort decides how the record fromId moves relative to
            // targetId. Any exception thrown there is returned as a failure message.
            recordInstrumentManegerService.toSort(fromId, targetId);
            logger.info("文书管理排序成功");
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            logger.error("异常："+e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
    @PostMapping("one")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "获取单条文书")
    public ReturnMsg one(@RequestParam(required = true) String id) {
        // There is no try block here, so a service exception propagates, and whatever the lookup
        // returns is wrapped as a success.
        RecordInstrumentManeger recordInstrumentManeger = recordInstrumentManegerService.selectByPrimaryKey(id);
        return ReturnMsg.consSuccess(recordInstrumentManeger);
    }
}
