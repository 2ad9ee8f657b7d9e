/*
 * Exposes HTTP POST endpoints for cadre supervision records: a paged list, a single-record lookup,
 * add, update, delete and reorder, each a thin wrapper over PmCadreSupervisionInformationService.
 * Request parameters bind to a PmCadreSupervisionInformation entity that is validated against a
 * group chosen per operation. Each handler catches any exception, logs it and turns it into a
 * failure reply. Records carry a sort value: add gives a new record the next number within its
 * A0184 and dataType, update keeps the stored value, and updateSort rewrites the order in bulk.
 */
package com.telvirel.cadresystem.erds.controller;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.Group1;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.Group2;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.config.annotationimpl.TranslateUtil;
import com.telvirel.cadresystem.erds.domain.model.PmCadreSupervisionInformation;
import com.telvirel.cadresystem.erds.service.PmCadreSupervisionInformationService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 干部监督信息
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/pm/cadreSupervisionInformation")
public class PmCadreSupervisionInformationController {

    /**
     * 模块名称
     */
    private static final String S_MODULE = "干部监督信息";

    private static final Logger logger = LoggerFactory.getLogger(PmCadreSupervisionInformationController.class);

    @Autowired
    private PmCadreSupervisionInformationService service;

    /**
     * 干部监督信息列表查询
     *
     * @param entity
     * @param pageData
     * @return
     */
    @PostMapping("/list")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "干部监督信息列表查询")
    public ReturnPageMsg list(@Validated(Group1.class) PmCadreSupervisionInformation entity,
                              PageData pageData) {
        // PageHelper.startPage applies paging to the next query run on this thread, so it must
        // stay directly before service.select. Page and rows come from the request, and rows are
        // ordered by sort ascending.
        try {
            //数据分页
            PageHelper.startPage(pageData.getPage(), pageData.getRows(), "sort asc");
            //查询数据信息
            List<PmCadreSupervisionInformation> list = service.select(entity);
            //返回分页对象
            PageInfo<PmCadreSupervisionInformation> pageInfo = new PageInfo<>(list);
            // pageInfo.getTotal counts all matching rows, not just this page, and is cast to int
            // for the reply. The page's rows pass through TranslateUtil.translate before they are
            // returned.
            return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), TranslateUtil.translate(pageInfo.getList()));
        } catch (Exception e) {
            // Logs the stack trace and returns the exception message as a failure reply, so errors
            // reach the client as a response rather than propagating out of the handler. The other
            // handlers follow the same pattern.
            logger.error(e.getMessage(), e);
            return ReturnPageMsg.consFail(e.getMessage());
        }
    }

    /**
     * 表单数据查询
     *
     * @param entity
     * @return
     */
    @PostMapping("/form")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "干部监督信息列表查询")
    public ReturnMsg form(@Validated(Group2.class) PmCadreSupervisionInformation entity) {
        try {
            PmCadreSupervisionInformation result = service.selectByPrimaryKey(entity);
            return ReturnMsg.consSuccess(result);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 干部监督信息添加
     *
     * @param entity
     * @return
     */
    @PostMapping("/add")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "insert", content = "干部监督信息添加")
    public ReturnMsg add(@Validated(InsertGroup.class) PmCadreSupervisionInformation entity) {
        try {
            // Places a new record at the end of its list. The next sort is one past the highest
            // sort among records with the same A0184 and dataType, so a maximum of 3 gives 4.
            Integer sort = service.queryMaxSort(entity.getA0184(),entity.getDataType());
            // A null maximum, as when no matching records are found, falls back to 0, so the first
            // record gets sort 1.
            if (sort == null) {
                sort =0;
            }
            entity.setSort(sort+1);
            service.insertSelective(entity);
            return ReturnMsg.consSuccess();

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 干部监督信息管理信息修改
     *
     * @param entity
     * @return
     */
    @PostMapping("/update")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "干部监督信息修改")
    public ReturnMsg update(@Validated(UpdateGroup.class) PmCadreSupervisionInformation entity) {
        try {
            PmCadreSupervisionInformation pcsi = service.selectByPrimaryKey(entity);
            // Keeps the stored sort, because updateByPrimaryKeySelective writes every non-null
            // field, including the sort sent in the request. If no row matches, pcsi is null, and
            // the exception here ends in consFail.
            entity.setSort(pcsi.getSort());
            service.updateByPrimaryKeySelective(entity);
            return ReturnMsg.consSuccess();

        } catch (Exception e) {

            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 干部监督信息管理信息删除
     *
     * @param entity
     * @return
     */
    @PostMapping("/delete")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "delete", content = "干部监督信息删除")
    public ReturnMsg delete(@Validated(Group2.class) PmCadreSupervisionInformation entity) {
        try {
            PmCadreSupervisionInformation psif = service.selectByPrimaryKey(entity);
            // Nothing is removed here. The entity is given delFlag "1" and goes through the same
            // selective update that update uses, keyed by the request's primary key.
            entity.setDelFlag("1");
            service.updateByPrimaryKeySelective(entity);
            return ReturnMsg.consSuccess();

        } catch (Exception e) {

            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 干部监督信息修改排序
     *
     * @param sorts
     * @return
     */
    @PostMapping("/updateSort")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "干部监督信息修改排序")
    public ReturnMsg updateSort(String sorts) {
        try {
            // A blank payload is rejected with a fixed message before any parsing is attempted.
            if (StringUtils.isBlank(sorts)) {
                return ReturnMsg.consFail("排序参数信息为空");
            }
            // sorts must be a JSON array whose elements map onto entity fields. A malformed string
            // throws here and ends in consFail, before any sort is written.
            List<PmCadreSupervisionInformation> list = JSONArray.parseArray(sorts, PmCadreSupervisionInformation.class);
            service.updateDataSorts(list);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
