/*
 * Declares one operation that builds a spreadsheet workbook for export from an ordering string.
 */
package com.telvirel.cadresystem.business.orgManage.service;

import org.apache.poi.ss.usermodel.Workbook;

public interface RankAndJobMaintainService {
    /**
     * @Description 统计导出
     */
    Workbook exportStatisticsExcel(String orderBy) throws Exception;

}
