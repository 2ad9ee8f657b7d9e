package com.telvirel.cadresystem.erds.service;

import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.erds.domain.model.A11ErdsRemind;
import com.telvirel.cadresystem.erds.domain.vo.A11ErdsRemindVo;

import java.util.List;

/**
 *
 * 干部培训记录提醒-基础操作接口
 */
public interface A11ErdsRemindService extends IBaseService<A11ErdsRemind> {

    /**
     * 获取干部培训记录提醒信息列表
     */
    List<A11ErdsRemind> getA11ErdsRemindList
                (
                        A11ErdsRemindVo a11ErdsRemindVo
                )
            throws Exception;


    /**
     * 保存或者更新干部培训记录提醒信息
     */
    void saveOrUpdateA11ErdsRemind
                (
                        A11ErdsRemindVo a11ErdsRemindVo
                )
            throws Exception;

    /**
     * 根据干部培训记录提醒标识获取干部培训记录提醒信息
     */
    A11ErdsRemind getA11ErdsRemindById
                (
                        String id
                )
            throws Exception;

}
