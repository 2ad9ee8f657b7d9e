/*
 * Declares paging, sort-position and reorder operations for RecordInstrumentManeger records.
 * findRecordInstrumentManegerPageList pairs a filter entity with PageData and returns a PageHelper
 * PageInfo page. getMaxSort supplies a sort value, and toSort takes two record ids.
 */
package com.telvirel.cadresystem.erds.service;

import com.github.pagehelper.PageInfo;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.erds.domain.model.RecordInstrumentManeger;

/**
 *
 * 备案检查仪器-基础操作接口
 */
public interface RecordInstrumentManegerService extends IBaseService<RecordInstrumentManeger> {

    PageInfo<RecordInstrumentManeger> findRecordInstrumentManegerPageList
            (
                RecordInstrumentManeger recordInstrumentManeger,
                PageData page
            )
            throws Exception;

    Integer getMaxSort()
        throws Exception;

    void toSort(String fromId, String toId)
        throws Exception;
}
