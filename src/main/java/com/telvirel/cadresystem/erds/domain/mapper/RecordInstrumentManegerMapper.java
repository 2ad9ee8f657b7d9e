package com.telvirel.cadresystem.erds.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.erds.domain.model.RecordInstrumentManeger;

import org.apache.ibatis.annotations.Mapper;

/**
 * （RecordInstrumentManeger）表Dao层接口
 */
@Mapper
public interface RecordInstrumentManegerMapper extends MyMapper<RecordInstrumentManeger> {

    /**
     * 获取排序号最大值
     */
    Integer getMaxSort();
}
