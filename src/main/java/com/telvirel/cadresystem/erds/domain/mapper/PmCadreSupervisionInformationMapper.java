package com.telvirel.cadresystem.erds.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.erds.domain.model.PmCadreSupervisionInformation;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 督导信息Dao层接口
 */
@Mapper
public interface PmCadreSupervisionInformationMapper extends MyMapper<PmCadreSupervisionInformation> {


    /**
     * 按条件获取排序号最大值
     */
    Integer queryMaxSort(Map<String, String> map);

    /**
     * 批量更新列表排序号属性
     */
    void updateDataSorts(@Param("list") List<PmCadreSupervisionInformation> list);

}
