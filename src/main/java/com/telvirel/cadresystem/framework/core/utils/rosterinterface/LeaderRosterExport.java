/*
 * Supplies leader-roster settings to RosterExportDefault as a Spring component: it names the
 * template file, maps the catalog to sheet 0 and the roster to sheet 1, and gathers the data.
 * findListLeader walks recursive department groups through a temporary id table, building per-unit
 * records that each carry two person lists. rowBreakByEachUnit puts a page break before each unit,
 * and once the sheet holds 1024 breaks it opens a new sheet through createSheet, which copies
 * format from the roster sheet. Data styles come from ExcelStyleUtils, cached per font size, and
 * several hooks return null or do nothing.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportLeaderExcelVo;
import com.telvirel.cadresystem.business.department.domain.mapper.TempB01idDao;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.framework.core.utils.ExcelLinkStyleUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelPage;
import com.telvirel.cadresystem.framework.core.utils.excel.ExcelUtil;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelHeaderTitle;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LeaderRosterExport extends RosterExportDefault {
	Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Fixed remark row height, returned by calculationRemarkHeight whatever the remark text.
	 */
	protected float fnHeight = 62.5f;
	@Autowired
	private TempB01idDao tempB01idDao;
	@Autowired
	private B01Service b01Service;
	@Autowired
	private CardrePersonDao cardrePersonDao;

	
	@Override
	@Autowired
	public boolean fgRow() {
		return true;
	}
	
	
	@Override
	public void setBorder(Workbook wb) {

	}

	@Override
	public String getFilePath() {
		// When template lookup fails, the cause is logged and rethrown.
		try {
			String filePath = ExcelUtil.getTemplatePath("roster_leader.xlsx");
			return filePath;
		} catch (Throwable e) {
			e.printStackTrace();
			logger.error("====================>获取模板异常.", e);
			throw new IllegalStateException("获取模板异常: roster_leader.xlsx", e);
		}

	}
	
	@Override
	public ExcelHeaderTitle getTitle() {
		return null;
	}

	
	@Override
	public Set<List<ReportLeaderExcelVo>> findListLeader(Map<String, Object> params) {
		// Expects params to hold a List<TempB01id> under "tempB01ids" and a String under "tempId";
		// a wrong type throws ClassCastException. The same map is the query argument and is
		// changed below.
		List<TempB01id> tempB01ids = (List<TempB01id>)params.get("tempB01ids");
		String tempId = (String)params.get("tempId");
		ReportLeaderExcelVo reportLeaderExcelVo = null;
		// Each group yields one list, kept in group order. A list is added only after it is
		// filled, so its hash stays stable. Two groups that both return no units add equal empty
		// lists, so only one of them is kept.
		Set<List<ReportLeaderExcelVo>> reportLeaderExcelVosAll = new LinkedHashSet<>();
		// Stays true until the loop finishes, so the finally block deletes the tempId rows only
		// when an exception escapes. On success each iteration has already run its own delete.
		boolean flag = true;
		try{
			Set<List<TempB01id>> recursiveDeptSet = b01Service.getRecursiveDeptEx(tempB01ids);
			List<ReportLeaderExcelVo> reportLeaderList = null;
			for(List<TempB01id> tempB01idList : recursiveDeptSet)
			{
				if(tempB01idList.isEmpty())
					continue;
				reportLeaderList = new ArrayList<>();
				// The group's ids are inserted before the unit and person queries run for it. Rows
				// for tempId are deleted at the end of the iteration, before the next group is
				// inserted.
				tempB01idDao.insertList(tempB01idList);
				//获得这部分机构id的列表
				List<B01> b01List = cardrePersonDao.findB01List(params);
				for(B01 b01 : b01List) {
					reportLeaderExcelVo = new ReportLeaderExcelVo();
					reportLeaderExcelVo.setB01(b01);
					// type and b01 are overwritten for each unit, so both person lists come from
					// the same query for this unit's id, with type "1" and then "2". After return,
					// the caller's map still holds the last unit's values.
					params.put("type", "1");
					params.put("b01", b01.getId());
					reportLeaderExcelVo.setA01OfficialList(cardrePersonDao.findA01ListByB01(params));
					params.put("type", "2");
					params.put("b01", b01.getId());
					reportLeaderExcelVo.setA01PositionList(cardrePersonDao.findA01ListByB01(params));
					reportLeaderList.add(reportLeaderExcelVo);
				}
				reportLeaderExcelVosAll.add(reportLeaderList);
				tempB01idDao.deleteByTempId(tempId);
			}
			flag = false;
		}
		finally
		{
			if(flag)
				tempB01idDao.deleteByTempId(tempId);
		}
		return reportLeaderExcelVosAll;
	}
	
	
	@Override
	public Map<String, Object> conversionData2Map(ExcelHeaderTitle headerTitle, ReportExcelVo reportExcelVo) {
		return null;
	}

	@Override
	public Sheet getRosterSheet(Workbook wb) {
		// Roster data goes to the second sheet, which createSheet also uses as its source for
		// widths and print setup.
		return wb.getSheetAt(1);
	}

	@Override
	public Sheet getRosterCatalog(Workbook wb) {
		return wb.getSheetAt(0);
	}

	@Override
	public CellStyle createUnitFontSize(Workbook wb) {
		return null;
	}

	@Override
	public int headRowHeight() {
		return 30;
	}

	@Override
	public CellStyle createUnitForRemark(Workbook wb) {
		return null;
	}

	@Override
	public CellStyle createHeaderFontSize(Workbook wb) {
		// Column headers use the column parameter keys at a fixed size of 13 points.
		return ExcelStyleUtils.createHeaderSize4(wb, 13);
	}


	@Override
	public Map<String, CellStyle> zoomFontCellStyle(Workbook workbook) {
		// Keys are the sizes as strings, so size 9 is stored under "9". There is one style per
		// entry of the inherited fontSize array.
		Map<String, CellStyle> cellStyleMap = new HashMap<>();
		for (int i = 0; i < fontSize.length; i++) {
			cellStyleMap.put(fontSize[i] + "", createDataFontSize(workbook, fontSize[i]));
		}
		return cellStyleMap;
	}
	private CellStyle createDataFontSize(Workbook workbook, int fontsize) {
		CellStyle style = ExcelStyleUtils.createDataFontSize1(workbook, fontsize);
		return style;
	}

	@Override
	public Map<String, Object> rowBreakByEachUnit(Workbook wb, Sheet rosterSheet, ExcelPage page, Integer lastIndex,
			BigDecimal totalRowHeight, String remark) {
		Map<String,Object> resultMap = new HashMap<>();
		// Indexes 0 and 1 get no break and no page count, and the returned map is then empty.
		if(lastIndex > 1){
			if (rosterSheet.getRow(lastIndex) == null) {
				 rosterSheet.createRow(lastIndex);
			}
			// The break goes after row lastIndex-1. With lastIndex 40, row 39 ends a page and row
			// 40 starts the next. The row at lastIndex is created first if it is absent.
			int r = lastIndex-1;
			rosterSheet.setRowBreak(r);
			// The new sheet and a restart index of 0 are returned only when the break count equals
			// 1024 exactly; otherwise the map stays empty. The page number rises on every break
			// either way.
			if(rosterSheet.getRowBreaks().length == 1024){
				resultMap.put("now_sheet", createSheet(wb, page));
				resultMap.put("lastIndex", 0);
			}
			page.setPageNum(page.getPageNum()+1);
		}
		return resultMap;
	}


	@Override
	public float calculationHeight(String header, String value) {
		return 0;
	}


	@Override
	public int zoomFont(String text) {
		// Shorter text keeps a larger size: up to 9 characters gives 10, 10 to 27 gives 9, 28 to
		// 30 gives 8, and anything longer gives 6. For example, a 25-character text gets 9.
		int font = 10;
		if(text.length() <=9){
			 font = 10;
		}else if(text.length() <=20){
			font = 9;
		}else if(text.length() <=27){
			font = 9;
		}else if(text.length() <=30){
			font = 8;
		}else if(text.length() <=42){
			font = 6;
		}else {
			font = 6;
		} 
		return font;
	}


	@Override
	public Sheet createSheet(Workbook workbook, ExcelPage page) {
		// The counter is raised before the sheet is named, so if num was 1 the new sheet's name
		// ends in 2.
		page.setNum(page.getNum() + 1);
			Sheet newsheet = workbook.createSheet("名册"+page.getNum());
			// For streaming workbooks, a window of -1 keeps every row of this sheet in memory
			// instead of flushing older rows, so earlier rows stay reachable.
			if(workbook instanceof SXSSFWorkbook) {
			    ((SXSSFSheet) newsheet).setRandomAccessWindowSize(-1); 
			}
			// Sheet 1 is the format source and must have a row 1. Widths are copied for as many
			// columns as that row spans, since getLastCellNum is one past the last cell index.
			Sheet fromsheet = workbook.getSheetAt(1);
			for(int i = 0;i < fromsheet.getRow(1).getLastCellNum();i++) {
				newsheet.setColumnWidth(i, fromsheet.getColumnWidth(i));
			}
			newsheet.setMargin(Sheet.RightMargin, fromsheet.getMargin(Sheet.RightMargin));
			newsheet.setMargin(Sheet.BottomMargin, fromsheet.getMargin(Sheet.BottomMargin));
			newsheet.setMargin(Sheet.TopMargin, fromsheet.getMargin(Sheet.TopMargin));
			newsheet.setMargin(Sheet.LeftMargin, fromsheet.getMargin(Sheet.LeftMargin));
			
			// Orientation, vertical resolution, paper size and scale are copied so that printed
			// pages match the source sheet.
			PrintSetup newPs = newsheet.getPrintSetup();
			PrintSetup fromPrintSetup = fromsheet.getPrintSetup();
			newPs.setLandscape(fromPrintSetup.getLandscape());
			newPs.setVResolution(fromPrintSetup.getVResolution());
			newPs.setPaperSize(fromPrintSetup.getPaperSize());
			newPs.setScale(fromPrintSetup.getScale());
		return newsheet;
	}

	@Override
	public void setCellStyleByDiffType(Map<Object, CellStyle> cellStylemap, int fontsize, Cell cell, String header, String value){
		// The boxed Integer fontsize is the lookup key, so the map passed in must be keyed by
		// Integer values. A String key such as "9" would not match.
		cell.setCellStyle(cellStylemap.get(fontsize));
	}


	@Override
	public void createCataLog(Workbook wb, Sheet sheet, List<Map<String, String>> unitDirs) {
	}

	@Override
	public BigDecimal calculationHeaderHeight(BigDecimal totalHeight) {
		return null;
	}

	@Override
	public float getHeightOfPage() {
		// Float.parseFloat throws NullPointerException when SW_TOTAL_MAX_HEIGHT is missing, and
		// NumberFormatException when the value is not a number.
		return Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_TOTAL_MAX_HEIGHT"));
	}


	@Override
	public float calculationRemarkHeight(String remark) {
		return this.fnHeight;
	}


	public void insertPic(String textValue, Drawing drawingPatriarch, XSSFWorkbook xwb, Cell cell) throws IOException {
	}
}
