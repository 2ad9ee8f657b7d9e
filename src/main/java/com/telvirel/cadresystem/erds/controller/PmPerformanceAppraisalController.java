/*
 * Serves HTTP POST endpoints for performance appraisal records of a person identified by a0184: a
 * paged list, add, modify, soft delete and reorder. Form data arrives as a
 * PmPerformanceAppraisalVO and is copied onto a PmPerformanceAppraisal entity with
 * BeanUtils.copyProperties before it reaches PmPerformanceAppraisalService. Add and modify first
 * ask hasYearRecord for the id of an existing record. Add then updates that record instead of
 * inserting, and modify soft-deletes it when it is a different record from the one being edited.
 * Every handler except list catches exceptions and returns the message as a failure.
 */
package com.telvirel.cadresystem.erds.controller;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.config.annotationimpl.TranslateUtil;
import com.telvirel.cadresystem.erds.domain.model.PmPerformanceAppraisal;
import com.telvirel.cadresystem.erds.domain.vo.PmPerformanceAppraisalVO;
import com.telvirel.cadresystem.erds.service.PmPerformanceAppraisalService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import tk.mybatis.mapper.entity.Example;

/**
 * 实绩考核
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/pm/PmPerformanceAppraisal")
public class PmPerformanceAppraisalController {
    /**
     * This single service handles all persistence for the controller, including reads, inserts,
     * selective updates and sort updates.
     */
    @Autowired
    private PmPerformanceAppraisalService pmPASetvice;
    /**
     * 模块名称
     */
    private static final String S_MODULE = "干部管理-实绩考核";

    private static final Logger logger = LoggerFactory.getLogger(PmPerformanceAppraisalController.class);

    /**
     * 实绩考核列表
     *
     * @param a0184
     * @param pageData
     * @return
     */
    @PostMapping("list")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "查询实绩考核列表")
    public ReturnPageMsg list(String a0184, PageData pageData) {
        // Paging applies only to the next query on this thread, so it must stay directly before
        // selectByExample. This handler has no try block, so errors are left to the framework's
        // own error handling instead of becoming a failure message.
        PageHelper.startPage(pageData.getPage(), pageData.getRows());
        Example example = new Example(PmPerformanceAppraisal.class);
        // Higher sort values are listed first, so a record with sort 7 appears before one with
        // sort 3.
        example.setOrderByClause("sort desc");
        // Only live rows (delFlag "0") for the requested a0184 are returned. The criteria name
        // entity properties, not database columns.
        example.createCriteria().andEqualTo("delFlag", "0").andEqualTo("a0184", a0184);
        List<PmPerformanceAppraisal> list = pmPASetvice.selectByExample(example);
        PageInfo<PmPerformanceAppraisal> pageInfo = new PageInfo<>(list);
        return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), TranslateUtil.translate(pageInfo.getList()));
    }

    /**
     * 新增实绩考核
     *
     * @param pmpaVO
     * @return
     */
    @PostMapping("add")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "insert", content = "添加实绩考核")
    public ReturnMsg add(@Validated(InsertGroup.class) PmPerformanceAppraisalVO pmpaVO) {
        try {
            // An empty id means no matching record was found, so a new record is inserted.
            // Otherwise the submission is written onto the returned id.
            String id = pmPASetvice.hasYearRecord(pmpaVO);
            PmPerformanceAppraisal ppa = new PmPerformanceAppraisal();
            BeanUtils.copyProperties(pmpaVO, ppa);
            // getMaxSort takes no arguments, so this value is not scoped to a0184 here. With a
            // maximum of 12 the record gets 13 and, under the descending list order, appears
            // first. The new sort is applied on the overwrite path as well.
            int maxSort = pmPASetvice.getMaxSort()+1;
            ppa.setSort(maxSort);
            if (StringUtils.isEmpty(id)) {
                pmPASetvice.insertSelective(ppa);
            } else {
                // Setting the found id turns the submission into a selective update of that
                // record, so any of its columns whose copied field is null stay as stored.
                ppa.setId(id);
                pmPASetvice.updateByPrimaryKeySelective(ppa);
            }
            return ReturnMsg.consSuccess("操作成功");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }


    /**
     * 编辑实绩考核
     *
     * @param pmpaVO
     * @return
     */
    @PostMapping("modify")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "修改实绩考核")
    public ReturnMsg modify(@Validated(UpdateGroup.class) PmPerformanceAppraisalVO pmpaVO) {
        try {
            String id = pmPASetvice.hasYearRecord(pmpaVO);
            PmPerformanceAppraisal ppa = new PmPerformanceAppraisal();
            BeanUtils.copyProperties(pmpaVO, ppa);
            // If the matching record is a different row from the one being edited, that row is
            // soft-deleted first so the edited record takes its place. When the ids are equal, or
            // no match is found, nothing extra happens.
            if (StringUtils.isNotEmpty(id) && !id.equals(pmpaVO.getId())) {
                PmPerformanceAppraisal ppaRm = new PmPerformanceAppraisal();
                ppaRm.setId(id);
                ppaRm.setDelFlag("1");
                pmPASetvice.updateByPrimaryKeySelective(ppaRm);
            }
            // The edited record is then updated by its own id, and its sort is not recalculated.
            pmPASetvice.updateByPrimaryKeySelective(ppa);
            return ReturnMsg.consSuccess("操作成功");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 删除实绩考核
     *
     * @param pmpaVO
     * @return
     */
    @PostMapping("remove")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "delete", content = "删除实绩考核")
    public ReturnMsg remove(PmPerformanceAppraisalVO pmpaVO) {
        try {
            PmPerformanceAppraisal ppa = new PmPerformanceAppraisal();
            BeanUtils.copyProperties(pmpaVO, ppa);
            // Removal is a soft delete by primary key. Once delFlag becomes "1", the list query,
            // which filters on delFlag "0", no longer shows the record.
            ppa.setDelFlag("1");
            pmPASetvice.updateByPrimaryKeySelective(ppa);
            return ReturnMsg.consSuccess("操作成功");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 实绩考核排序保存
     *
     * @param sorts
     * @return
     */
    @PostMapping("sort")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "实绩考核排序")
    public ReturnMsg sort(String sorts) {
        try {
            // sorts is a JSON array of VO objects, and the parsed list is passed to
            // updateDataSorts in a single call.
            List<PmPerformanceAppraisalVO> data = JSONArray.parseArray(sorts, PmPerformanceAppraisalVO.class);
            pmPASetvice.updateDataSorts(data);
            return ReturnMsg.consSuccess("操作成功");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
