package com.telvirel.cadresystem.erds.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.erds.domain.model.A11ErdsRemind;

import java.util.List;
import java.util.Map;

/**
 * 提醒记录Dao层接口
 */
public interface A11ErdsRemindMapper extends MyMapper<A11ErdsRemind> {

    /**
     * 查询提醒列表
     */
    List<A11ErdsRemind> getA11ErdsRemindList(Map<String, Object> condition);
}
