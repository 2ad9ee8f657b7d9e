package com.telvirel.cadresystem.erds.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.erds.domain.model.A11Erds;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * @Describe: 提醒Mapper
 */
public interface A11ErdsMapper extends MyMapper<A11Erds> {

    /**
     * 查询提醒列表
     */
    List<A11Erds> getA11ErdsList(Map<String, Object> condition);

    /**
     * 根据id数组查询提醒列表
     */
    List<Map> getA11ErdsListById(@Param("idList") String[] userIds);
}
