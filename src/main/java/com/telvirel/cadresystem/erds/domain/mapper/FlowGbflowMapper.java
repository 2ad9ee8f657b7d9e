package com.telvirel.cadresystem.erds.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.erds.domain.model.FlowGbflow;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * （FlowGbflow）表Dao层接口
 */
@Mapper
public interface FlowGbflowMapper extends MyMapper<FlowGbflow>  {
    /**
     * 模糊查询
     *
     * @param s 查询条件
     * @return 查询结果列表
     */
    List<FlowGbflow> selectByLike(@Param("queryParam") String s);

    /**
     * 获取排序号最大值
     */
    int getMaxSort();

    /**
     * 批量更新列表排序号属性
     */
    void updateDataSorts(@Param("dataList") List<FlowGbflow> dataList);
}//end FlowGbflowMapper
