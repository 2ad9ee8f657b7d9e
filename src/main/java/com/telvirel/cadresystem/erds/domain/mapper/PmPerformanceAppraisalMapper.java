package com.telvirel.cadresystem.erds.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.erds.domain.model.PmPerformanceAppraisal;
import com.telvirel.cadresystem.erds.domain.vo.PmPerformanceAppraisalVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 工作绩效考核Dao层接口
 */
@Mapper
public interface PmPerformanceAppraisalMapper extends MyMapper<PmPerformanceAppraisal> {

    /**
     * 查询该年度是否已有记录
     */
    String hasYearRecord(PmPerformanceAppraisalVO pmPerformanceAppraisalVO);

    /**
     * 获取排序号最大值
     */
    int getMaxSort();

    /**
     * 批量更新列表排序号属性
     */
    void updateDataSorts(@Param("dataList") List<PmPerformanceAppraisalVO> dataList);
}
