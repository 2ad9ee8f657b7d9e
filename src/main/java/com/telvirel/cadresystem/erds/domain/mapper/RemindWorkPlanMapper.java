package com.telvirel.cadresystem.erds.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.erds.domain.model.RemindWorkPlan;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * （RemindWorkPlan）表Dao层接口
 */
@Mapper
public interface RemindWorkPlanMapper extends MyMapper<RemindWorkPlan>  {

    /**
     * 获取排序号最大值
     *
     * @return 排序号最大值
     */
    Integer getMaxSort();


    /**
     * 分页查询列表
     */
    List<RemindWorkPlan> selectPageList(RemindWorkPlan remindWorkPlan);
}//end RemindWorkPlanMapper
