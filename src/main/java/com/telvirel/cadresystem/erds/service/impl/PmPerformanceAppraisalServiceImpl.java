/*
 * Spring service for annual appraisal records whose methods each forward to the mapper. It offers
 * a year-record check that takes a VO, a lookup of the highest sort value, and a batch sort
 * update. That update takes VOs rather than the entity type.
 */
package com.telvirel.cadresystem.erds.service.impl;

import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.cadresystem.erds.domain.mapper.PmPerformanceAppraisalMapper;
import com.telvirel.cadresystem.erds.domain.model.PmPerformanceAppraisal;
import com.telvirel.cadresystem.erds.domain.vo.PmPerformanceAppraisalVO;
import com.telvirel.cadresystem.erds.service.PmPerformanceAppraisalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 年度考核
 */
@Service
public class PmPerformanceAppraisalServiceImpl extends BaseServiceImpl<PmPerformanceAppraisal> implements PmPerformanceAppraisalService {

    @Autowired
    private PmPerformanceAppraisalMapper pmPerformanceAppraisalMapper;

    @Override
    public String hasYearRecord(PmPerformanceAppraisalVO pmpaVO) {
        // Returns the mapper's String result unchanged, so the meaning of the returned value is
        // set by the mapper query.
        return pmPerformanceAppraisalMapper.hasYearRecord(pmpaVO);
    }

    @Override
    public int getMaxSort()
    {
        return pmPerformanceAppraisalMapper.getMaxSort();
    }
    @Override
    public void updateDataSorts(List<PmPerformanceAppraisalVO> data)
    {
        // Takes view objects rather than PmPerformanceAppraisal entities and hands them to the
        // mapper as one list.
        pmPerformanceAppraisalMapper.updateDataSorts(data);
    }
}
