/*
 * Declares sort support for supervision information records: a maximum sort lookup narrowed by
 * a0184 and superList, and a bulk write of sort values.
 */
package com.telvirel.cadresystem.erds.service;

import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.erds.domain.model.PmCadreSupervisionInformation;

import java.util.List;

/**
 *
 * 组织信息维护---选拔任用-基础操作接口
 */
public interface PmCadreSupervisionInformationService extends IBaseService<PmCadreSupervisionInformation> {

    Integer queryMaxSort
            (
                    String a0184,
                    String superList
            );

    void updateDataSorts(List<PmCadreSupervisionInformation> list);
}
