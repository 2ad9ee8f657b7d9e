/*
 * Declares the cadre search operations: one returns paged rows of cadre data as maps, the other
 * returns only the matching cadre ids.
 */
package com.telvirel.cadresystem.business.queryAnalysis.service;

import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.cadresystem.business.queryAnalysis.domain.vo.CadreQueryVO;

import java.util.List;
import java.util.Map;

public interface CadreQueryService {

    List<Map> queryCadreInfo(CadreQueryVO cadreQueryVO, PageData pageData);

    List<String> queryCadreIds(CadreQueryVO cadreQueryVO);
}
