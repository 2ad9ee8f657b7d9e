/*
 * Adds three appraisal operations to the base CRUD: hasYearRecord, which takes a
 * PmPerformanceAppraisalVO and returns a String; a maximum sort lookup; and a bulk sort update
 * over a list of VOs.
 */
package com.telvirel.cadresystem.erds.service;

import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.erds.domain.model.PmPerformanceAppraisal;
import com.telvirel.cadresystem.erds.domain.vo.PmPerformanceAppraisalVO;

import java.util.List;

/**
 *
 * 组织信息维护--考核
 */
public interface PmPerformanceAppraisalService extends IBaseService<PmPerformanceAppraisal> {

    String hasYearRecord
            (
                 PmPerformanceAppraisalVO pmPerformanceAppraisalVO
            );

    int getMaxSort();

    void updateDataSorts(List<PmPerformanceAppraisalVO> pmPerformanceAppraisalVOS);
}
