/*
 * Declares the RemindWorkPlan service contract: a paged query, the highest sort value, and
 * reordering between two ids, on top of the generic operations inherited from IBaseService.
 */
package com.telvirel.cadresystem.erds.service;

import com.github.pagehelper.PageInfo;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.erds.domain.model.RemindWorkPlan;

/**
 *
 * 提醒办理-基础操作接口
 */
public interface RemindWorkPlanService extends IBaseService<RemindWorkPlan> {

    /**
     * All three methods declare the checked Exception, so each caller must catch or rethrow it.
     */
    PageInfo<RemindWorkPlan> findRemindWorkPlanPageList
            (
                    RemindWorkPlan remindWorkPlan,
                    PageData page
            )
            throws Exception;

    Integer getMaxSort()
            throws Exception;

    void toSort(String fromId, String toId)
            throws Exception;
}
