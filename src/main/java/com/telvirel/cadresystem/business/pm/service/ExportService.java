/*
 * Exports a roster spreadsheet. exportRosterExcel first picks a template path with getTpl from the
 * excelType code, then hands the request, response, file path, template, headers and row maps to
 * ExcelLinkUtils.createExcel. The constants name front-end keys and cell-style labels. An export
 * failure is logged and rethrown, while a template lookup failure only leaves the path empty.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.ExcelLinkUtils;
import com.telvirel.cadresystem.framework.core.utils.excel.ExcelUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 导出Service
 * 
 */
@Service
@Transactional(readOnly = true)
public class ExportService extends CrudService<CardrePersonDao, CardrePerson> {

	Logger logger = LoggerFactory.getLogger(getClass());
	// 前端变量
	public static final String MAPPING_UNIT = "unit";// 单位名称
	public static final String MAPPING_UNIT_REMARK = "unit_remark";// 单位备注
	public static final String MAPPING_DATA = "data";// 数据列表
	public static final String MAPPING_DATATYPE = "dataType";// 数据类型
	public static final String MAPPING_PID = "pid";// 父级id

	// CELL标签
	public static final String STYLE_FONT_UNIT = "STYLE_FONT_UNIT"; // 单位
	public static final String STYLE_FONT_DATA = "STYLE_FONT_DATA"; // 数据

	public void exportRosterExcel(HttpServletRequest request,
			HttpServletResponse response, String[] headers,
			List<Map<String, Object>> dataset, String excelType, String filePath) throws Exception {
		try {
			
			// The template must be resolved before createExcel, which receives it as its template
			// path argument.
			String path = getTpl(excelType);
			logger.debug("================================" + path);
			ExcelLinkUtils.createExcel(request, response, filePath, path,
					"d:\\222123.xls", headers, dataset, excelType);
		} catch (Exception e) {

			e.printStackTrace();
			logger.debug("================================");
			logger.debug("=======>导出名册异常.", e.getMessage());
			// Rethrown after logging, so the caller still sees the export fail.
			throw e;
		}

	}

	
	/**
	 * Maps "1" to roster_fy.xls, "2" to roster_jg.xls, "3" to roster_a4.xls and "4" to
	 * roster_xbmz1.xlsx (the only .xlsx). Any other code, for example "7", falls back to
	 * roster_fy.xls.
	 */
	public String getTpl(String excelType) {
		String path = "";
		try {
			switch (excelType) {
			case "1":
				path = ExcelUtil.getTemplatePath("roster_fy.xls");

				break;
			case "2":
				path = ExcelUtil.getTemplatePath("roster_jg.xls");
				break;
			case "3":
				path = ExcelUtil.getTemplatePath("roster_a4.xls");
				break;
			case "4":
				path = ExcelUtil.getTemplatePath("roster_xbmz1.xlsx");

				break;

			default:
				path = ExcelUtil.getTemplatePath("roster_fy.xls");

				break;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			logger.debug("==========================================");
			logger.error("==========>获取模板异常.", e);
		}

		return path;
	}

}
