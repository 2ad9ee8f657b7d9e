/*
 * Spring service for archive type records that builds filtered, paged listings, reports the
 * current highest sort value, and swaps the sort positions of two records. The list method builds
 * a tk.mybatis Example from optional filter fields plus fixed flag conditions, then pages it with
 * PageHelper. The swap reads both rows and writes each back inside one transaction.
 */
package com.telvirel.cadresystem.erds.service.impl;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.aizzbplatformcenter.config.annotationimpl.TranslateUtil;
import com.telvirel.cadresystem.erds.domain.mapper.RecordInstrumentManegerMapper;
import com.telvirel.cadresystem.erds.domain.model.RecordInstrumentManeger;
import com.telvirel.cadresystem.erds.service.RecordInstrumentManegerService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 档案类型Service类
 */
@Service
public class RecordInstrumentManegerServiceImpl extends BaseServiceImpl<RecordInstrumentManeger> implements RecordInstrumentManegerService {

    @Autowired
    private RecordInstrumentManegerMapper recordInstrumentManegerMapper;

    /**
     * 档案类型记录分页列表
     *
     * @param recordInstrumentManeger
     * @param pageData
     * @return
     * @throws Exception
     */
    @Override
    public PageInfo<RecordInstrumentManeger> findRecordInstrumentManegerPageList(RecordInstrumentManeger recordInstrumentManeger, PageData pageData) throws Exception {
        // Each non-null field of the probe adds one condition, and a null probe leaves only the
        // fixed flag conditions.
        Example example = new Example(RecordInstrumentManeger.class);
        Example.Criteria criteria = example.createCriteria();
        if (null != recordInstrumentManeger) {
            if (null != recordInstrumentManeger.getInstrumentType()) {
                criteria.andEqualTo("instrumentType", recordInstrumentManeger.getInstrumentType());
            }
            if (null != recordInstrumentManeger.getYear()) {
                criteria.andEqualTo("year", recordInstrumentManeger.getYear());
            }
            if (null != recordInstrumentManeger.getBatchNumber()) {
                // Batch number and file name match as substrings, e.g. "12" becomes "%12%"; any %
                // or _ in the input also acts as a LIKE wildcard.
                criteria.andLike("batchNumber", "%" + recordInstrumentManeger.getBatchNumber() + "%");
            }
            if (null != recordInstrumentManeger.getFileName()) {
                criteria.andLike("fileName", "%" + recordInstrumentManeger.getFileName() + "%");
            }

        }
        // These two conditions apply whatever the probe holds, so rows with delFlag other than "0"
        // or showFlag other than "1" never appear.
        criteria.andEqualTo("delFlag", "0");
        criteria.andEqualTo("showFlag", "1");
        // Uses SQL column names, not property names, ordering by sort ascending and then by newest
        // create_time first.
        example.setOrderByClause("sort, create_time DESC");
        // startPage must come right before the query so PageHelper pages the selectByExample call
        // inside the lambda; translation then runs on that page of rows only.
        PageInfo<RecordInstrumentManeger> pageInfo = PageHelper.startPage(pageData.getPage(), pageData.getRows())
                .doSelectPageInfo(() -> TranslateUtil.translate(recordInstrumentManegerMapper.selectByExample(example)));
        return pageInfo;
    }

    @Override
    public Integer getMaxSort() throws Exception {
        Integer sort = recordInstrumentManegerMapper.getMaxSort();
        // An empty table yields a null maximum, which is returned as 0 so callers can add to it
        // directly.
        if (null == sort) {
            sort = 0;
        }
        return sort;
    }

    @Override
    @Transactional
    public void toSort(String fromId, String targetId) throws Exception {

        RecordInstrumentManeger fromRecordInstrumentManeger = recordInstrumentManegerMapper.selectByPrimaryKey(fromId);
        RecordInstrumentManeger targetRecordInstrumentManeger = recordInstrumentManegerMapper.selectByPrimaryKey(targetId);

        // Swaps the two sort values, e.g. from 3 and target 7 become 7 and 3; an id with no row
        // gives null above and a NullPointerException here.
        Integer targetSort = targetRecordInstrumentManeger.getSort();
        Integer fromSort = fromRecordInstrumentManeger.getSort();
        fromRecordInstrumentManeger.setSort(targetSort);
        targetRecordInstrumentManeger.setSort(fromSort);

        // Selective updates write only non-null fields, and both writes share the transaction, so
        // an exception rolls back the whole swap.
        recordInstrumentManegerMapper.updateByPrimaryKeySelective(fromRecordInstrumentManeger);
        recordInstrumentManegerMapper.updateByPrimaryKeySelective(targetRecordInstrumentManeger);
    }
}
