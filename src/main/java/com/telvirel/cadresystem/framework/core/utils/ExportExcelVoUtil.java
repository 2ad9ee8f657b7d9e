/*
 * Builds .xls export sheets from ExportExcelVo lists and packs or reloads export query parameters.
 * createSheet writes a bold header row from "label:width" specs. It then writes one row per vo,
 * where addRowData reads each named field through getMethodValue's reflective getter and stores it
 * as text. The cacheQueryParam overloads only gather their arguments into a map under fixed keys.
 * getQueryParam reads a serialized map back from a per-user file under ConstantsConfig.ROOT_DIR.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.cadresystem.business.datadocking.domain.model.ExportExcelVo;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * 导出干部库数据时，构建excel的工具类
 */
public class ExportExcelVoUtil {
	
	
	//构建excel的方法
	public static void createSheet(HSSFWorkbook workbook,String[] hreders,String[] fields,List<ExportExcelVo> crea,int sheetNum) throws Exception, Exception {
		// The sheet name comes from sheetNum, so each call on one workbook needs a different
		// number, because POI rejects duplicate sheet names.
		HSSFSheet sheet = workbook.createSheet("sheet"+sheetNum);
		// Freezes row 0 so the header stays visible while scrolling.
		sheet.createFreezePane(0,1,0,1);
		// The filter range is fixed at A1:Y1 (25 columns), whatever the header count.
		CellRangeAddress c = CellRangeAddress.valueOf("A1:Y1");
		sheet.setAutoFilter(c);
		HSSFCellStyle hrederStyle = createCenterCellStyle(workbook,true);
		HSSFCellStyle bodayStyle = createCenterCellStyle(workbook,false);
		HSSFRow row = sheet.createRow(0);
		// Height is in twips, so 40*16 = 640 twips, or 32 points.
		row.setHeight((short) (40*16));
		for(int i=0;i<hreders.length;i++){
			HSSFCell cell = row.createCell(i);
			cell.setCellStyle(hrederStyle);
			// Each header must look like "label:width", where width is a character count. For
			// example, "Name:10" gives 10*256*1.2 = 3072 width units. A spec without a colon or
			// with a non-numeric width throws.
			String[] split = hreders[i].split(":");
			cell.setCellValue(split[0]);
			sheet.setColumnWidth(i, (int)(Integer.parseInt(split[1]) * 256*1.2));
		}
		// Data rows start under the header and follow list order.
		int rownum = 1;
		for (ExportExcelVo vo : crea) {
			HSSFRow dataRow = sheet.createRow(rownum);
			ExportExcelVoUtil.addRowData(vo, dataRow , fields,bodayStyle);
			rownum++;
		}
	}



	public static void addRowData(ExportExcelVo vo, HSSFRow row,String[] fields, HSSFCellStyle style) throws Exception, SecurityException {
		// i and count always move together, so field i lands in column i, lining up with header i.
		for (int i = 0,count = 0; i < fields.length; i++,count++) {
			HSSFCell cell = row.createCell(count);
			cell.setCellStyle(style);
			String textValue = getMethodValue(vo, fields[i]);
			cell.setCellValue(textValue);
			cell.setCellType(CellType.STRING);
		}
	}
	
	/**
	 * Makes a new font and style on every call. Header and body styles differ only in bold.
	 */
	public static HSSFCellStyle createCenterCellStyle(HSSFWorkbook workbook,boolean isHrader) {
		HSSFCellStyle style = workbook.createCellStyle();
		style.setWrapText(true);
		style.setAlignment(HorizontalAlignment.CENTER);
		style.setVerticalAlignment(VerticalAlignment.CENTER);
		HSSFFont font = workbook.createFont();
		font.setFontHeightInPoints((short) 12);
		font.setFontName("宋体");
		if (isHrader) {
			font.setBold(true);
		}
		style.setFont(font);
		return style;
	}
	
	
	
	
	public static String getMethodValue(ExportExcelVo vo, String fieldName)
			throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {
		// The getter name is "get" plus the field name with its first letter upper-cased, so
		// "userName" becomes getUserName. An empty field name throws
		// StringIndexOutOfBoundsException.
		String getMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
		@SuppressWarnings("unchecked")
		Class<ExportExcelVo> tCls = (Class<ExportExcelVo>) vo.getClass();
		Method getMethod = tCls.getMethod(getMethodName);
		Object value = getMethod.invoke(vo);
		// A null getter result is written as an empty cell rather than the text "null".
		String textValue = value == null ? "" : value.toString();
		return textValue;
	}

	/**
	 * This overload stores the search object under "carderPersonSearhParam", while the two
	 * Map-typed overloads use "mapCarderPersonSearhParam", so readers must use the key that
	 * matches how the map was built.
	 */
	public static HashMap<String, Object> cacheQueryParam(
			CarderPersonSearhParam carderPersonSearhParam,
			PageParam pageParam, String orderby, String ischild) {
		HashMap<String, Object> queryParam = new HashMap<String, Object>();
		queryParam.put("carderPersonSearhParam", carderPersonSearhParam);
		queryParam.put("pageParam", pageParam);
		queryParam.put("orderby", orderby);
		queryParam.put("ischild", ischild);
		return queryParam;
	}

	public static HashMap<String, Object> cacheQueryParam(
			CarderPersonSearhParam<Map> mapCarderPersonSearhParam,
			PageParam pageParam) {
		HashMap<String, Object> queryParam = new HashMap<String, Object>();
		queryParam.put("mapCarderPersonSearhParam", mapCarderPersonSearhParam);
		queryParam.put("pageParam", pageParam);
		return queryParam;
	}

	public static HashMap<String, Object> cacheQueryParam(
			CarderPersonSearhParam<Map> carderPersonSearhParam,
			PageParam pageParam, String tptype) {
		HashMap<String, Object> queryParam = new HashMap<String, Object>();
		queryParam.put("mapCarderPersonSearhParam", carderPersonSearhParam);
		queryParam.put("pageParam", pageParam);
		queryParam.put("tptype", tptype);
		return queryParam;
	}

	public static HashMap<String, Object> getQueryParam() {
		LoginUser user =  UserUtils.getUser();;
		// The file name joins the user's id and token, so each login session reads its own file.
		// Any read or cast failure is printed and null is returned.
		String id = user.getId() + user.getToken();
		HashMap<String, Object> queryParam = null;
		try {
			queryParam = (HashMap<String, Object>) SerializUtil
					.readFromFile(ConstantsConfig.ROOT_DIR
						+ FileUtils.createYYYYMMDir() + File.separator
							+ "cardrePersonQueryParam" + id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return queryParam;
	}

}
