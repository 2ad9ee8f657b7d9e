/*
 * Declares flow-configuration lookups over FlowGbflow: a fuzzy search by one request string, the
 * current maximum sort value, and a bulk sort update.
 */
package com.telvirel.cadresystem.erds.service;

import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.erds.domain.model.FlowGbflow;

import java.util.List;

/**
 *
 * 流程配置文件信息-基础操作接口
 */
public interface FlowGbflowService extends IBaseService<FlowGbflow> {

    /**
     * 查询相关信息
     */
    List<FlowGbflow> selectByLike(String wnRequest);

    int getMaxSort();

    void updateDataSorts(List<FlowGbflow> addList);
}
