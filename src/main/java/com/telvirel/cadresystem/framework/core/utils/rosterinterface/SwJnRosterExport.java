/*
 * Supplies the roster-specific parts of an Excel export built on RosterExportDefault: the template
 * file, the person query, a two-row column header, the mapping of each person record to cell
 * values, and the cell styles. It also covers row-height estimates, page breaking and a catalogue
 * sheet. Column order is fixed once by the LinkedHashMap in getTitle. conversionData2Map writes
 * values by position in that map and setCellStyleByDiffType picks styles by its keys, while
 * calculationHeight matches the displayed labels after stripping whitespace. Fonts, sizes,
 * alignments and height limits are strings in ExcelLinkStyleUtils.SW_ROSTER_PARAM, parsed on every
 * call, so a missing or non-numeric entry raises an exception.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.framework.core.utils.ExcelLinkStyleUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelLinkUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelPage;
import com.telvirel.cadresystem.framework.core.utils.NumUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.excel.ExcelUtil;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelHeaderTitle;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.RegionUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so cardrePersonService is injected. fontSize, fnHeight, logger
 * and createSheet are used here without being declared, so they come from RosterExportDefault or
 * its ancestors.
 */
@Component
public class SwJnRosterExport extends RosterExportDefault {

	/**
	 * Runs both person queries chosen between in findListPersonReport.
	 */
	@Autowired
	private CardrePersonService cardrePersonService;

	@Override
	@Autowired
	public boolean fgRow() {
		return false;
	}

	/**
	 * 获取excel模板路径
	 * 
	 * @return
	 */
	@Override
	public String getFilePath() {
		// Resolves the template by file name through ExcelUtil. Any Throwable is logged and turned
		// into a null return, so callers must cope with a null path.
		try {
			String templatePath = ExcelUtil.getTemplatePath("roster_xbmzjn.xlsx");
			return templatePath;
		} catch (Throwable e) {
			e.printStackTrace();
			logger.error("====================>获取模板异常.", e);
			return null;
		}
	}

	/** 设置边框表格线 */
	@Override
	public void setBorder(Workbook wb) {
		// 获取sheet数量
		int numberOfSheets = wb.getNumberOfSheets();
		// 循环sheet对象
		for (int sheetIndex = 1; sheetIndex < numberOfSheets; sheetIndex++) {
			// Sheet index 0 is never visited, so merged regions on the first sheet keep whatever
			// borders the template gives them.
			Sheet sheet = wb.getSheetAt(sheetIndex);
			// 获取每个sheet对象里面的合并的单元格
			int sheetmergeCount = sheet.getNumMergedRegions();
			// RegionUtil applies the thin line to the cells along every edge of each merged range,
			// so the whole merged block gets an outline rather than only its top-left cell.
			for (int i = 0; i < sheetmergeCount; i++) {
				CellRangeAddress range = sheet.getMergedRegion(i);
				RegionUtil.setBorderLeft(BorderStyle.THIN, range, sheet);
				RegionUtil.setBorderBottom(BorderStyle.THIN, range, sheet);
				RegionUtil.setBorderRight(BorderStyle.THIN, range, sheet);
				RegionUtil.setBorderTop(BorderStyle.THIN, range, sheet);
			}
		}
	}

	/**
	 * 获取各单位支部人员列表
	 * 
	 * @param params 查询参数
	 * @return
	 */
	@Override
	public List<ReportExcelVo> findListPersonReport(Map<String, Object> params) {
		List<ReportExcelVo> dataList = null;
		// A non-empty tempIdForA0184 selects the query-analysis variant; a missing, null or empty
		// value falls back to the plain roster query. The value is cast to String, so a parameter
		// of another type fails with ClassCastException.
		if (params.get("tempIdForA0184") != null && StringUtils.isNotEmpty((String) params.get("tempIdForA0184"))) {
			dataList = cardrePersonService.findListPersonReport2JnForQueryAnalyse(params);
		} else {
			dataList = cardrePersonService.findListPersonReport2Jn(params);
		}
		return dataList;
	}

	/**
	 * 构造标题对象
	 * 
	 * @return
	 */
	@Override
	public ExcelHeaderTitle getTitle() {
		ExcelHeaderTitle excelHeaderTitle = new ExcelHeaderTitle();
		// Insertion order defines the column order. conversionData2Map addresses these keys by
		// position (index 0 is name, index 14 is remark) and setCellStyleByDiffType switches on
		// the same keys, so reordering or inserting an entry shifts every later column.
		Map<String, String> headersMap = new LinkedHashMap<String, String>();
		headersMap.put("name", "姓 名");
		headersMap.put("sex", "性\r别");
		headersMap.put("dateOfBirth", "出生\r年月");
		headersMap.put("birthplace", "籍贯");
		headersMap.put("joinParty", "入党\r时间");
		headersMap.put("workTime", "参加工作时间");
		headersMap.put("qredu", "全日制\r教育");
		headersMap.put("qrschool", "毕业院校及专业");
		headersMap.put("zzedu", "在职\r教育");
		headersMap.put("zzschool", "毕业院校及专业");
		headersMap.put("position", "职务");
		headersMap.put("currentJob", "任现职\r时　间");
		headersMap.put("zhiwuTime", "职务层次\r时　　间");
		headersMap.put("xzjJob", "现职级\r时　间");
		headersMap.put("remark", "备注");
		excelHeaderTitle.setHeaders(headersMap);

		// Level-1 cells are listed left to right. 学历学位 sits where the four education keys sit in
		// headersMap and is the only one built with (0, 3) instead of (1, 0) as its last two
		// arguments. The four level-2 cells added after it are the captions of those four columns,
		// in the same order as in headersMap.
		List<ExcelHeaderTitle.ExcelHeaderTitleCell> headersList = new ArrayList<ExcelHeaderTitle.ExcelHeaderTitleCell>();
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "姓  名", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "性\r别", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "出生\r年月", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "籍贯", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "入党\r时间", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "参加工作时间", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "学历学位", 0, 3));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "职务", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "任现职\r时　间", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "职务层次\r时　　间", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "现职级\r时　间", 1, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "备注", 1, 0));

		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(2, "全日制\r教育", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(2, "毕业院校及专业", 0, 0));

		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(2, "在职\r教育", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(2, "毕业院校及专业", 0, 0));

		excelHeaderTitle.setHeadersList(headersList);

		return excelHeaderTitle;
	}

	/**
	 * 数据转成map
	 * 
	 * @param headerTitle   标题对象
	 * @param reportExcelVo 一条详细数据
	 * @return
	 */
	@Override
	public Map<String, Object> conversionData2Map(ExcelHeaderTitle headerTitle, ReportExcelVo reportExcelVo) {
		// Keys that get no value below are simply absent from the returned map.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		Map<String, String> headersMap = headerTitle.getHeaders();
		Set<String> keySet = headersMap.keySet();
		List<String> keyList = new ArrayList<String>(keySet);
		// Positional array of header keys; every headers[n] below depends on the insertion order
		// in getTitle.
		Object[] headers = keyList.toArray();
		A01 a01 = reportExcelVo.getA01();
		A02 a02 = reportExcelVo.getA02();
		// A missing A05 is replaced by an empty instance so the A0504 lookup still runs; A01 and
		// A02 are taken as they are.
		A05 a05 = reportExcelVo.getA05() == null ? new A05() : reportExcelVo.getA05();
		// Flag 0 marks a blank row, and the method returns an empty map before any A01 field is
		// read, so a blank row may carry a null A01.
		if (reportExcelVo.getFlag() == 0) {
			// 空行不处理
			return dataMap;
		}

		// 姓名
		dataMap.put((String) headers[0], a01.getA0101());
		// 性别
		String a0104 = a01.getA0104();
		// Only the two GB2261 codes checked here produce 男 or 女; any other or null code leaves the
		// sex column out of the map.
		if (DictEnum.GB2261Enum.GBT226112.toString().equals(a0104)) {
			dataMap.put((String) headers[1], "男");
		} else if (DictEnum.GB2261Enum.GBT226113.toString().equals(a0104)) {
			dataMap.put((String) headers[1], "女");
		}
		// 出生年月
		dataMap.put((String) headers[2], a01.getA0107());
		// 籍贯
		dataMap.put((String) headers[3], a01.getA0111a());
		// 入党时间
		String a0140 = a01.getA0140();
		// The part before the first opening parenthesis is kept, full-width checked before ASCII:
		// "2001.07(X)" becomes "2001.07". The test is > 0, so a parenthesis at position 0 falls to
		// the last branch, which only deletes bracket characters: "(2001.07)" becomes "2001.07".
		if (!StringUtils.isEmpty(a0140) && a0140.indexOf("（") > 0) {
			a0140 = a0140.substring(0, a0140.indexOf("（"));
		} else if (!StringUtils.isEmpty(a0140) && a0140.indexOf("(") > 0) {
			a0140 = a0140.substring(0, a0140.indexOf("("));
		} else if (org.apache.commons.lang3.StringUtils.isNotEmpty(a0140)) {
			a0140 = a0140.replaceAll("[(（]", "").replaceAll("[)）]", "");
		}
		dataMap.put((String) headers[4], StringUtils.ifNull(a0140));
		// 参加工作时间
		dataMap.put((String) headers[5], StringUtils.ifNull(a01.getA0134()));
		// 全日制教育学历
		if (StringUtils.isNotEmpty(reportExcelVo.getQrzEduXl())) {
			String qrzEduXl = reportExcelVo.getQrzEduXl();
			// Splitting on commas and dropping empty pieces turns "A,,B" into the two lines "A"
			// and "B".
			String s[] = qrzEduXl.split(",");
			ArrayList<String> strList = new ArrayList<String>();
			for (String string : s) {
				if (StringUtils.isNotEmpty(string)) {
					strList.add(string);
				}
			}
			dataMap.put((String) headers[6], StringUtils.join(strList, "\n"));
		}
		// 全日制教育专业
		if(StringUtils.isNotEmpty(reportExcelVo.getQrzEduMajor())) {
			String qrzEduMajor = reportExcelVo.getQrzEduMajor();
			// Unlike the degree column, empty pieces are kept here: "A,,B" becomes "A", an empty
			// line, then "B".
			dataMap.put((String) headers[7],qrzEduMajor.replace(",", "\n"));
		}
		// 在职教育学历
		if (StringUtils.isNotEmpty(reportExcelVo.getZzEduXl())) {
			String zzEduXl = reportExcelVo.getZzEduXl();
			// Same comma-to-line handling as the full-time degree column above.
			String s[] = zzEduXl.split(",");
			ArrayList<String> strList = new ArrayList<String>();
			for (String string : s) {
				if (StringUtils.isNotEmpty(string)) {
					strList.add(string);
				}
			}
			dataMap.put((String) headers[8], StringUtils.join(strList, "\n"));
		}
		// 在职教育专业
		if (StringUtils.isNotEmpty(reportExcelVo.getZzEduMajor())) {
			String zzEduMajor = reportExcelVo.getZzEduMajor();
			dataMap.put((String) headers[9],zzEduMajor.replace(",", "\n"));
		}
		// 职务 
		dataMap.put((String) headers[10], StringUtils.ifNull(a01.getA0192()));

		// Without an A02 record both the current-post and post-level time columns stay absent.
		// Commas in A0243 become line breaks, and calculationHeight sizes that column by counting
		// those lines.
		if (a02 != null) {
			// 任现职时间
			dataMap.put((String) headers[11], StringUtils.ifNull(a02.getA0243()).replaceAll(",", "\n"));
			// 在当前职务层次时间
			dataMap.put((String) headers[12], StringUtils.ifNull(a02.getA0504a()));
		}
		// Commas in A0504 become line breaks for the same line-count height rule. The remark key,
		// headers[14], is never filled in this method.
		if (a05 != null) {
			// 现职级时间
			dataMap.put((String) headers[13], StringUtils.ifNull(a05.getA0504()).replaceAll(",", "\n"));
		}

		return dataMap;
	}

	/**
	 * 单位栏样式
	 * 
	 * @param wb
	 * @return
	 */
	@Override
	public CellStyle createUnitFontSize(Workbook wb) {
		// Each SW_JN_* entry is read from the shared parameter map and parsed here. The font
		// family comes from the FZS entry, bold is applied only when the entry is exactly "1", and
		// the numeric alignment codes are turned into POI enums through forInt.
		String sw_unit_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_UNIT_FONT_SIZE");
		Font font = wb.createFont();
		String sw_unit_font_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_FZS_FONT_FAMILY");
		font.setFontName(sw_unit_font_family);
		font.setFontHeightInPoints(Short.parseShort(sw_unit_font_size));
		CellStyle style = wb.createCellStyle();
		String sw_unit_font_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_UNIT_FONT_BLOD");
		if ("1".equals(sw_unit_font_blod)) {
			font.setBold(true);
		}
		style.setFont(font);
		style.setWrapText(true);
		String sw_unit_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_UNIT_ALIGNMENT");
		style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_unit_alignment)));
		String sw_unit_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_UNIT_VERTICALALIGNMENT");
		style.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(sw_unit_verticalalignment)));
		// Resolves to the private CellStyle overload below, not the Workbook overload that borders
		// merged regions.
		setBorder(style);
		return style;
	}
    /**
     * 设置边框
     * @param style
     */
    private void setBorder(CellStyle style) {
		// The unit, header and data-row styles all pass through here, so they share the same thin
		// grid lines; the catalogue styles built in createCataLog do not.
		style.setBorderBottom(BorderStyle.THIN);
		style.setBorderLeft(BorderStyle.THIN);
		style.setBorderTop(BorderStyle.THIN);
		style.setBorderRight(BorderStyle.THIN);
	}

	/**
	 * 备注单元格样式
	 * 
	 * @param wb
	 * @return
	 */
	@Override
	public CellStyle createUnitForRemark(Workbook wb) {
		return null;
	}

	/**
	 * 标题样式（第一二行）
	 * 
	 * @param wb
	 * @return
	 */
	@Override
	public CellStyle createHeaderFontSize(Workbook wb) {
		// Takes the bold flag, heiti font family, both alignments and the size from SW_JN_COLUMN_*
		// entries. Alignments are parsed as short and the size as int before ExcelStyleUtils
		// builds the font and style.
		String sw_column_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_COLUMN_FONT_SIZE");
		String sw_jn_heiti_font_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_HEITI_FONT_FAMILY");
		String sw_jn_column_font_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_COLUMN_FONT_BLOD");
		String sw_jn_column_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_COLUMN_VERTICALALIGNMENT");
		String sw_jn_column_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_COLUMN_ALIGNMENT");
		CellStyle fontStyle = ExcelStyleUtils.createFontStyle(wb, sw_jn_column_font_blod, sw_jn_heiti_font_family, Short.parseShort(sw_jn_column_alignment), Short.parseShort(sw_jn_column_verticalalignment),
				Integer.parseInt(sw_column_font_size));
		setBorder(fontStyle);
		return fontStyle;
	}

	/**
	 * 数据行单元格样式
	 * 
	 * @param workbook
	 * @return
	 */
	@Override
	public Map<String, CellStyle> zoomFontCellStyle(Workbook workbook) {
		// For each size in the inherited fontSize array, four styles are built and keyed by size
		// plus suffix. For size 10 the keys are "10", "10num", "10char" and "10char1".
		// setCellStyleByDiffType looks styles up with exactly these keys, and every call builds
		// new style objects.
		Map<String, CellStyle> cellStyleMap = new HashMap<String, CellStyle>();
		for (int i = 0; i < fontSize.length; i++) {
			cellStyleMap.put(fontSize[i] + "", createDataFontSize(workbook, fontSize[i]));
			cellStyleMap.put(fontSize[i] + "num", createDataFontSizeForNumber(workbook, fontSize[i]));
			cellStyleMap.put(fontSize[i] + "char", createDataFontSizeForCharacter(workbook, fontSize[i]));
			cellStyleMap.put(fontSize[i] + "char1", createDataFontSizeForCharacter1(workbook, fontSize[i]));
		}
		return cellStyleMap;
	}
	    /**
			  * 数据行单元格样式,(中文类)
			  * @param workbook
			  * @param fontsize
			  * @return
			  */
		 private CellStyle createDataFontSize(Workbook workbook,int fontsize) {
			// The SW_JN_SONG_* entries drive the plain Chinese-text style; only the size differs
			// between the styles built for the fontSize array.
			String sw_jn_xingming_font_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_SONG_FONT_BLOD");
			String sw_unit_font_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_SONG_FONT_FAMILY");
			String sw_unit_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_SONG_ALIGNMENT");
			String sw_unit_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_SONG_VERTICALALIGNMENT");
			CellStyle fontStyle = ExcelStyleUtils.createFontStyle(workbook, sw_jn_xingming_font_blod, sw_unit_font_family, Short.parseShort(sw_unit_alignment), Short.parseShort(sw_unit_verticalalignment), fontsize);
			setBorder(fontStyle);
			return fontStyle;
		}
		/**
		  * 数据行单元格样式(数字类:罗马,英文)
		  * @param workbook
		  * @param fontsize
		  * @return
		  */
		private CellStyle createDataFontSizeForNumber(Workbook workbook,int fontsize) {
			// Same construction with the SW_JN_LUOMA_* entries. setCellStyleByDiffType uses this
			// style for the date and time columns through the "num" suffix.
			String sw_jn_xingming_font_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_LUOMA_FONT_BLOD");
			String sw_unit_font_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_LUOMA_FONT_FAMILY");
			String sw_unit_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_LUOMA_ALIGNMENT");
			String sw_unit_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_LUOMA_VERTICALALIGNMENT");
			CellStyle fontStyle = ExcelStyleUtils.createFontStyle(workbook, sw_jn_xingming_font_blod, sw_unit_font_family, Short.parseShort(sw_unit_alignment), Short.parseShort(sw_unit_verticalalignment), fontsize);
			setBorder(fontStyle);
			return fontStyle;
		}
		/**
		 * 
		 * 数据行单元格样式(汉字,有自动换行属性)
		 * @param workbook
		 * @param fontsize
		 * @return
		 */
		private CellStyle createDataFontSizeForCharacter(Workbook workbook,int fontsize) {
			// Font and wrap settings come from ExcelStyleUtils; only the border is added here.
			CellStyle fontStyle = ExcelStyleUtils.createDataFontSize4ForCharacter(workbook,fontsize);
			setBorder(fontStyle);
			return fontStyle;
		}
		/**没有自动换行属性***/
		private CellStyle createDataFontSizeForCharacter1(Workbook workbook,int fontsize) {
			CellStyle fontStyle = ExcelStyleUtils.createDataFontSize4ForCharacter1(workbook,fontsize);
			setBorder(fontStyle);
			return fontStyle;
		}
	    /**
	     * 达到最大高度换页
	     * @param wb
	     * @param rosterSheet
	     * @param page
	     * @param lastIndex
	     * @param totalRowHeight
	     * @param remark
	     * @return
	     */
		@Override
		public Map<String, Object> rowBreakByEachUnit(Workbook wb,Sheet rosterSheet, ExcelPage page, Integer lastIndex, BigDecimal totalRowHeight, String remark) {
			// Returns an empty map when no break is set. On a break it holds now_totalHeight reset
			// to zero, and when a new sheet is started it also holds now_sheet and lastIndex 0.
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
			// Nothing happens for lastIndex 0 or 1, and lastIndex must be non-null because it is
			// unboxed here.
			if (lastIndex > 1) {
				Row row = rosterSheet.getRow(lastIndex);
				if (row == null) {
					rosterSheet.createRow(lastIndex);
				}
				int rowIndex = lastIndex;
				Float sw_total_max_height = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_TOTAL_MAX_HEIGHT"));
				// Only a page still under the limit is tested. The projected height adds a fixed
				// 100 (40 + 60), plus the remark height, at least fnHeight, when a remark exists.
				// With a limit of 700, a running 620 projects to 720 and triggers a break, while
				// 580 with no remark projects to 680 and does not.
				if(totalRowHeight.floatValue()<sw_total_max_height) {
					//设置给备注预留空间,以免在最后一行换页时再次导致换页
					BigDecimal add = totalRowHeight.add(BigDecimal.valueOf(40)).add(BigDecimal.valueOf(60));
					if(!StringUtils.isEmpty(remark)) {
						float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH"));
						float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM"));
						float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);
						if(excelCellAutoHeight<fnHeight) excelCellAutoHeight = fnHeight;
						add = add.add(BigDecimal.valueOf(excelCellAutoHeight));
					}
					// The break goes after row lastIndex, the page counter advances, and the
					// caller's running height is reset through the returned map.
					if(add.floatValue()>=sw_total_max_height) {
				    	rosterSheet.setRowBreak(rowIndex);
						// This is checked right after adding the break. When the sheet holds
						// exactly 1024 row breaks, the export continues on a new sheet from
						// createSheet, starting at row 0.
						if(rosterSheet.getRowBreaks().length==1024) {
							resultMap.put("now_sheet", createSheet(wb, page));
							resultMap.put("lastIndex", 0);
						}
						resultMap.put("now_totalHeight", new BigDecimal(0));
						page.setPageNum(page.getPageNum() + 1);
				    }		
				}
			}
			return resultMap;
		}
		@Override
		public float calculationHeight(String header, String value) {
			// -1 stays the result for any label without a case. That includes 出生年月, 入党时间, 参加工作时间,
			// 职务层次时间 and 备注.
			float height = -1f;
			// All values are re-read from the parameter map on every call. The *_NUM entries are
			// passed to ExcelLinkUtils.getExcelCellAutoHeight together with the Song line height.
			float songHeight10 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SONG_HEIGHT_10"));
			float romanHeight10 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("ROMAN_HEIGHT_10"));
			int sw_xingming_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_XINGMING_NUM"));
			int sw_sex_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_SEX_NUM"));
			int sw_jn_jg_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_JG_NUM"));
			int sw_jn_xlxw_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_XLXW_NUM"));
			int sw_jn_zyxx_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_ZYXX_NUM"));
			int sw_jn_zw_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_ZW_NUM"));
			value = StringUtils.isEmpty(value) ? "" : value;
			// The CRLF alternative comes first, so "a\r\nb" counts as two lines, not three. A null
			// or empty value becomes a single empty line.
			String[] split = value.split("\r\n|\r|\n");
			// Strips ASCII whitespace, full-width spaces and line breaks, so both "姓 名" and "姓  名" match "姓名".
			header = header.replaceAll("(\\s|\r|\n|\\u3000)*", "");
			switch (header) {
			// A multi-line name is measured line by line through getHeight, and a single line goes
			// straight to getExcelCellAutoHeight. The education, school and position columns
			// follow the same two-way rule.
			case "姓名":  if(split.length>1) height = getHeight(split, sw_xingming_num, songHeight10); else height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xingming_num, songHeight10);
				break;
			case "性别":  height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_sex_num, songHeight10);
				break;
			case "籍贯":  height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jn_jg_num, songHeight10);
				break;
			case "全日制教育":if(split.length>1) height = getHeight(split, sw_jn_xlxw_num, songHeight10); else height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jn_xlxw_num, songHeight10);
				break;
			// Both school columns share this case because their labels normalise to the same text.
			case "毕业院校及专业":if(split.length>1) height = getHeight(split, sw_jn_zyxx_num, songHeight10); else height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jn_zyxx_num, songHeight10);
				break;
			case "在职教育":if(split.length>1) height = getHeight(split, sw_jn_xlxw_num, songHeight10); else height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jn_xlxw_num, songHeight10);
				break;
			case "职务":  if(split.length>1) height = getHeight(split, sw_jn_zw_num, songHeight10); else height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jn_zw_num, songHeight10);
				break;
			// These time columns count lines only: two lines with a ROMAN_HEIGHT_10 of 14 give 28.
			case "任现职时间":height = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(romanHeight10)).floatValue();
				break;
			case "现职级时间":height = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(romanHeight10)).floatValue();
				break;
			case "出生年月":;
			case "入党时间":;
				break;
			default:
				break;
			}
			return height;
		}
		/**
		 * 获得多个行的总高度
		 * @param split
		 * @param sw_jw_num
		 * @param songHeight12
		 * @return
		 */
		protected float getHeight(String[] split, int sw_jw_num, float songHeight12) {
			// Each line is measured on its own and the heights are summed, so even a short second
			// line adds a full line height. The callers in this class pass SONG_HEIGHT_10 as the
			// third argument.
			BigDecimal tatalHeight = BigDecimal.valueOf(0);
			for (int i = 0; i < split.length; i++) {
				float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(split[i], sw_jw_num, songHeight12);
				tatalHeight = tatalHeight.add(BigDecimal.valueOf(excelCellAutoHeight));
			}
			return tatalHeight.floatValue();
		}
		@Override
		public int zoomFont(String text) {
			// The font size here does not depend on the text.
			return 10;
		}
		@Override
		public void setCellStyleByDiffType(Map<Object, CellStyle> cellStylemap, int fontsize,Cell cell,String header,String value) {
			String sw_xingming_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_SONG_FONT_SIZE");
			String sw_number_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_LUOMA_FONT_SIZE");
			String sw_center_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_SONG_CENTER_FONT_SIZE");
			String sw_left_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_SONG_LEFT_FONT_SIZE");
			// Unlike calculationHeight, this switch uses the header keys from getTitle, not the
			// labels. Style keys are a configured size plus a suffix from zoomFontCellStyle, so
			// each configured size must be in fontSize or the lookup finds no style. sex uses the
			// LUOMA size with no suffix, which gives it the plain Chinese-text style at that size.
			switch (header) {
			//"出生年月", "入党时间", "参加工作时间" 数字格式
			case "name":cell.setCellStyle(cellStylemap.get(sw_xingming_font_size));break;
			case "sex":cell.setCellStyle(cellStylemap.get(sw_number_font_size));break;
			case "dateOfBirth":cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));break;
			case "birthplace":cell.setCellStyle(cellStylemap.get(sw_xingming_font_size));break;
			case "joinParty":cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));break;
			case "workTime":cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));break;
			// setVerticalAlignment changes the shared style object held in the map, so every cell
			// using that size-and-suffix key is centred vertically from then on.
			case "qredu":CellStyle qreduCellStyle = cellStylemap.get(sw_center_font_size + "char");qreduCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);cell.setCellStyle(qreduCellStyle);break;
			case "qrschool":CellStyle qrschoolCellStyle = cellStylemap.get(sw_left_font_size + "char1");qrschoolCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);cell.setCellStyle(qrschoolCellStyle);break;
			case "zzedu":CellStyle zzeduCellStyle = cellStylemap.get(sw_center_font_size + "char");zzeduCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);cell.setCellStyle(zzeduCellStyle);break;
			case "zzschool":CellStyle zzschoolCellStyle = cellStylemap.get(sw_left_font_size + "char1");zzschoolCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);cell.setCellStyle(zzschoolCellStyle);break;
			case "position":CellStyle positionCellStyle = cellStylemap.get(sw_center_font_size + "char1");positionCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);cell.setCellStyle(positionCellStyle);break;
			case "currentJob":cell.setCellStyle(cellStylemap.get(sw_center_font_size + "num"));break;
			case "zhiwuTime":cell.setCellStyle(cellStylemap.get(sw_center_font_size + "num"));break;
			case "xzjJob":cell.setCellStyle(cellStylemap.get(sw_center_font_size + "num"));break;
			default:
                // remark and any other key get the plain "char" style at the fontsize passed in.
                cell.setCellStyle(cellStylemap.get(fontsize + "char"));
                break;
			} 
		}
		
		/**
		 * 目录设计 
		 * @param wb
		 * @param sheet
		 * @param unitDirs 单位目录,含pid,dataType,unit,dir
		 */
		@Override
		public void createCataLog(Workbook wb,Sheet sheet,List<Map<String, String>> unitDirs) {
			// Five catalogue styles are built the same way from SW_CAT_* entries, with bold set
			// only for "1". Only the large-institution style also sets vertical alignment, and
			// none of them gets borders.
			String sw_cat_fr_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_FAMILY");
			String sw_cat_fr_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_SIZE");
			String sw_cat_fr_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_BLOD");
			String sw_cat_fr_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_ALIGNMENT");
			CellStyle hlink_style = wb.createCellStyle();
			Font hlink_font = wb.createFont();
			hlink_font.setFontName(sw_cat_fr_family);
			hlink_font.setFontHeightInPoints(Short.parseShort(sw_cat_fr_size));
			if("1".equals(sw_cat_fr_blod)) {
				hlink_font.setBold(true);
			}
			hlink_style.setWrapText(true);
			hlink_style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_fr_alignment)));
			hlink_style.setFont(hlink_font);
			
			String sw_cat_ns_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_FAMILY");
			String sw_cat_ns_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_SIZE");
			String sw_cat_ns_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_BLOD");
			String sw_cat_ns_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_ALIGNMENT");
			CellStyle hlink_style_1 = wb.createCellStyle();
			Font hlink_font_1 = wb.createFont();
			hlink_font_1.setFontName(sw_cat_ns_family);
			hlink_font_1.setFontHeightInPoints(Short.parseShort(sw_cat_ns_size));
			if("1".equals(sw_cat_ns_blod)) {
				hlink_font_1.setBold(true);
			}
			hlink_style_1.setWrapText(true);
			hlink_style_1.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_ns_alignment)));
			hlink_style_1.setFont(hlink_font_1);
			
			/** 大机构 **/
			String sw_cat_gjg_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_FAMILY");
			String sw_cat_gjg_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_SIZE");
			String sw_cat_gjg_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_BLOD");
			String sw_cat_gjg_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_ALIGNMENT");
			String sw_cat_gjg_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_VERTICALALIGNMENT");
			CellStyle hlink_style_2 = wb.createCellStyle();
			Font hlink_font_2 = wb.createFont();
			hlink_font_2.setFontName(sw_cat_gjg_family);
			hlink_font_2.setFontHeightInPoints(Short.parseShort(sw_cat_gjg_size));
			if("1".equals(sw_cat_gjg_blod)) {
				hlink_font_2.setBold(true);
			}
			hlink_style_2.setWrapText(true);
			hlink_style_2.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(sw_cat_gjg_verticalalignment)));
			hlink_style_2.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_gjg_alignment)));
			hlink_style_2.setFont(hlink_font_2);
			
			/** 小机构 **/
			String sw_cat_jg_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_FAMILY");
			String sw_cat_jg_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_SIZE");
			String sw_cat_jg_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_BLOD");
			String sw_cat_jg_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_ALIGNMENT");
			CellStyle hlink_style_3 = wb.createCellStyle();
			Font hlink_font_3 = wb.createFont();
			hlink_font_3.setFontName(sw_cat_jg_family);
			hlink_font_3.setFontHeightInPoints(Short.parseShort(sw_cat_jg_size));
			if("1".equals(sw_cat_jg_blod)) {
				hlink_font_3.setBold(true);
			}
			hlink_style_3.setWrapText(true);
			hlink_style_3.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_jg_alignment)));
			hlink_style_3.setFont(hlink_font_3); 
			
			/** 备注 **/
			String sw_cat_remark_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_SIZE");
			String sw_cat_remark_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_FAMILY");
			String sw_cat_remark_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_BLOD");
			String sw_cat_remark_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_ALIGNMENT");
			CellStyle hlink_style_4 = wb.createCellStyle();
			Font hlink_font_4 = wb.createFont();
			hlink_font_4.setFontName(sw_cat_remark_family);
			hlink_font_4.setFontHeightInPoints(Short.parseShort(sw_cat_remark_size));
			if("1".equals(sw_cat_remark_blod)) {
				hlink_font_4.setBold(true);
			}
			hlink_style_4.setWrapText(true);
			hlink_style_4.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_remark_alignment)));
			hlink_style_4.setFont(hlink_font_4); 
			
			
			// Row 0 must already exist in the sheet. Its first cell gets a caption holding today's
			// date formatted as yyyy年MM月dd日.
			Cell cell2 = sheet.getRow(0).getCell(0);
			cell2.setCellStyle(hlink_style_4);
			cell2.setCellValue("信息截止" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "市委常委会");
			// rootNum counts top-level entries and num counts entries under the current one.
			// Listed rows start at index 2.
			int rootNum = 1;//根目录数字
			int num = 1;
			int i = 2;
			for (Map<String, String> map : unitDirs) {
				String dataType = map.get("dataType");
				String dataPid = map.get("pid");
				String unit = map.get("unit");
				// An entry with an empty pid is skipped and uses no row, so the written rows stay
				// contiguous.
				if (StringUtils.isEmpty(dataPid)) {
					// 无上级单位的记录跳过
				} else {
					Row createRow = sheet.createRow(i);
					// B01943 entries under pid A01 become tall headings (800 twips, which is 40
					// points) numbered through NumUtils.toChinese, and they reset num to 1. Other
					// B01943 entries get Arabic numbers. For heading, item, item, heading, item
					// the counters are 1, 1, 2, 2, 1, with the heading counters converted.
					if(DictEnum.B0194Enum.B01943.toString().equals(dataType)) {
						if(dataPid.equals("A01")){
							//根目录下的
							createRow.setHeight((short) 800);
							Cell cell = createRow.createCell(0);
							cell.setCellStyle(hlink_style_2);
							cell.setCellValue(NumUtils.toChinese(rootNum)+ "、" + unit);
							rootNum++;num = 1;
						}else {
							Cell cell = createRow.createCell(0);
							cell.setCellStyle(hlink_style_3);
							cell.setCellValue(num + "、" + unit);
							num++;
						}
					}else {
						// Other types get the unit name padded by NumUtils.completion in column 0
						// and the dir value in column 1, so dir must be present. A type other than
						// B01941 or B01942 leaves column 0 with no style set.
						Cell cell = createRow.createCell(0);
						if(DictEnum.B0194Enum.B01941.toString().equals(dataType)) {
							cell.setCellStyle(hlink_style);
						}else if(DictEnum.B0194Enum.B01942.toString().equals(dataType)) {
							cell.setCellStyle(hlink_style_1);
						}
						cell.setCellValue(unit + NumUtils.completion(unit, null, null));
						Cell cell1 = createRow.createCell(1);
						cell1.setCellValue(map.get("dir").toString());
						cell1.setCellStyle(hlink_style);
					}
					
					i++;	
				}
			}
			
		}
		@Override
		public BigDecimal calculationHeaderHeight(BigDecimal totalHeight) {
			BigDecimal add = totalHeight.add(BigDecimal.valueOf(40).add(BigDecimal.valueOf(24).multiply(BigDecimal.valueOf(2.5f))));
			return add;
		}
		@Override
		public float calculationRemarkHeight(String remark) {
			// Same remark sizing as in rowBreakByEachUnit, with fnHeight as the floor: any
			// computed height below fnHeight is reported as fnHeight.
			float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH"));
			float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM"));
			float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);
			if(excelCellAutoHeight<fnHeight) excelCellAutoHeight = fnHeight;
			return excelCellAutoHeight;
		}
		@Override
		public float getHeightOfPage() {
			// This is the same limit that rowBreakByEachUnit compares the projected height
			// against.
			return Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JN_TOTAL_MAX_HEIGHT"));
		}

}
