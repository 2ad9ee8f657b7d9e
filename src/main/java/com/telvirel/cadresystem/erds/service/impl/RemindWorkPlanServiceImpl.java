/*
 * Serves remind work plan records with a paged list query, the current highest sort value, and a
 * swap of two records' sort values. Paging is applied by PageHelper around a single mapper query,
 * and the swap reads both records before writing both inside one transaction.
 */
package com.telvirel.cadresystem.erds.service.impl;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.aizzbplatformcenter.config.annotationimpl.TranslateUtil;
import com.telvirel.cadresystem.erds.domain.mapper.RemindWorkPlanMapper;
import com.telvirel.cadresystem.erds.domain.model.RemindWorkPlan;
import com.telvirel.cadresystem.erds.service.RemindWorkPlanService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 提醒工作计划Service类
 */
@Service
public class RemindWorkPlanServiceImpl extends BaseServiceImpl<RemindWorkPlan> implements RemindWorkPlanService {


    @Autowired
    private RemindWorkPlanMapper remindWorkPlanMapper;

    @Override
    public PageInfo<RemindWorkPlan> findRemindWorkPlanPageList(RemindWorkPlan remindWorkPlan, PageData pageData) throws Exception {

        // startPage sets the page number and size for the next query on this thread, and
        // doSelectPageInfo runs the lambda so the mapper call is that query, then wraps the rows
        // with totals.
        PageInfo<RemindWorkPlan> pageInfo = PageHelper.startPage(pageData.getPage(), pageData.getRows())
                .doSelectPageInfo(() -> TranslateUtil.translate(remindWorkPlanMapper.selectPageList(remindWorkPlan)));
        return pageInfo;
    }

    @Override
    public Integer getMaxSort() throws Exception {
        Integer sort = remindWorkPlanMapper.getMaxSort();
        // With no rows the max comes back null, so callers get 0 instead.
        if (null == sort) {
            sort = 0;
        }
        return sort;
    }

    @Override
    @Transactional
    public void toSort(String fromId, String targetId) throws Exception {

        RemindWorkPlan  fromRemindWorkPlan = remindWorkPlanMapper.selectByPrimaryKey(fromId);
        RemindWorkPlan targetRemindWorkPlan= remindWorkPlanMapper.selectByPrimaryKey(targetId);

        // For example, if from has sort 3 and target has 7, after the swap from holds 7 and target
        // holds 3, so the two exchange places.
        Integer targetSort = targetRemindWorkPlan.getSort();
        Integer fromSort = fromRemindWorkPlan.getSort();
        fromRemindWorkPlan.setSort(targetSort);
        targetRemindWorkPlan.setSort(fromSort);

        // Both updates share the method's transaction, so a runtime exception on the second rolls
        // back the first.
        remindWorkPlanMapper.updateByPrimaryKeySelective(fromRemindWorkPlan);
        remindWorkPlanMapper.updateByPrimaryKeySelective(targetRemindWorkPlan);
    }

}
