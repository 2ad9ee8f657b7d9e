/*
 * Builds the A5 roster export on top of RosterExportDefault. It supplies the template path and
 * column headers, turns each person's records into text for each column, and estimates row heights
 * from that text. It also picks cell styles, decides page breaks between units, and writes the
 * unit directory sheet. The key order in getTitle fixes column positions: conversionData2Map reads
 * keys by index, setCellStyleByDiffType switches on the keys, and calculationHeight switches on
 * the labels once whitespace is stripped. Font sizes, fonts and height limits are read as strings
 * from ExcelLinkStyleUtils.SW_ROSTER_PARAM and parsed on every call, so a missing or non-numeric
 * entry throws at that point.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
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

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component and overrides the layout hooks of RosterExportDefault for the
 * A5 roster.
 */
@Component
public class SwA5RosterExport extends RosterExportDefault {
	
	/**
	 * 主标题高度
	 */
	private static final long main_title_Height = 40;
	/**
	 * 标题行高
	 */
	private static final long title_height = 30;
	
	/**
	 * 获取模板
	 */
	@Override
	public String getFilePath() {
		// Any Throwable from the lookup is logged and swallowed, so callers get null instead of an
		// exception when the template cannot be resolved.
		try {
			String roster_xbmzA5 = ExcelUtil.getTemplatePath("roster_xbmzA5.xlsx");
			return roster_xbmzA5;
		} catch (Throwable e) {
			e.printStackTrace();
			logger.error("====================>获取模板异常.", e);
		}
		return null;
	}
	
	/**
	 * 设置表格表头
	 */
	@Override
	public ExcelHeaderTitle getTitle() {
		// A LinkedHashMap keeps insertion order, and that order is the column order:
		// conversionData2Map turns the keys into an array and writes column i to the i-th key,
		// from 0 = name to 9 = currentRank.
		ExcelHeaderTitle excelHeaderTitle = new ExcelHeaderTitle();
		Map<String, String> headersMap = new LinkedHashMap<String, String>();
		headersMap.put("name", "姓  名");
		headersMap.put("dateOfBirth", "出生\r年月");
		headersMap.put("Birthplace", "籍贯");
		headersMap.put("academicTitle", "学历职称");
		headersMap.put("schoolProfession", "学校及专业");
		headersMap.put("joinParty", "入党\r时间");
		headersMap.put("workTime", "工作\r时间");
		headersMap.put("position", "职务");
		headersMap.put("currentJob", "任现职\r时　间");
		headersMap.put("currentRank", "现职级\r时　间");
		excelHeaderTitle.setHeaders(headersMap);
		
		// Parallel list of header cells whose labels repeat the map values one for one, so a new
		// column has to be added in both places at the same position.
		List<ExcelHeaderTitle.ExcelHeaderTitleCell> headersList = new ArrayList<ExcelHeaderTitle.ExcelHeaderTitleCell>();
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "姓  名", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "出生\r年月", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "籍贯", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "学历职称", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "学校及专业", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "入党\r时间", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "工作\r时间", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "职务", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "任现职\r时　间", 0, 0));
		headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "现职级\r时　间", 0, 0));
		excelHeaderTitle.setHeadersList(headersList);
		return excelHeaderTitle;
	}
	/**
	 * Adds the measured heights of only the first two parts, using BigDecimal for the sum. A split
	 * with one element throws ArrayIndexOutOfBoundsException, and any third or later part is
	 * ignored.
	 */
	protected float getHeight(final String[] split, final int sw_jw_num, final float songHeight12) {
		final float f = ExcelLinkUtils.getExcelCellAutoHeight(split[0], sw_jw_num, songHeight12);
        final float f2 = ExcelLinkUtils.getExcelCellAutoHeight(split[1], sw_jw_num, songHeight12);
        final BigDecimal excelCellAutoHeight = BigDecimal.valueOf(f);
        return excelCellAutoHeight.add(BigDecimal.valueOf(f2)).floatValue();
    }

	/**
	 * 将导出对象转成map
	 * @param headerTitle 表头标题
	 * @param reportExcelVo 对象封装
	 * @return map 
	 */
    @Override
    public Map<String, Object> conversionData2Map(final ExcelHeaderTitle headerTitle, final ReportExcelVo reportExcelVo) {
        // An empty map is returned when the record flag is 0; otherwise each column key maps to
        // display text, with line breaks that calculationHeight later measures.
        final Map<String, Object> dataMap = new HashMap<>();
        final Map<String, String> headersMap = headerTitle.getHeaders();
        final Set<String> keySet = headersMap.keySet();
        final List<String> keyList = new ArrayList<>(keySet);
        // Positional view of the header keys; headers[k] is the k-th key put into the map in
        // getTitle.
        final Object[] headers = keyList.toArray();
        final A01 a01 = reportExcelVo.getA01();
        final A02 a02 = reportExcelVo.getA02();
        // A missing A05 becomes an empty object, so the column 9 entry is always written, while a
        // missing A02 leaves column 8 out of the map.
        final A05 a05 = (reportExcelVo.getA05() == null) ? new A05() : reportExcelVo.getA05();
        if (reportExcelVo.getFlag() == 0) {
            return dataMap;
        }
        // Keeps only the text inside the first parenthesis of A0140, checking the full-width form
        // before the ASCII one. The substring stops one character before the end, so "abc（xy）"
        // gives "xy"; a value with no parenthesis gives "".
        String a01401 = a01.getA0140();
        if (!StringUtils.isEmpty(a01401) && a01401.indexOf("（") > -1) {
            a01401 = a01401.substring(a01401.indexOf("（") + 1, a01401.length() - 1);
        }
        else if (!StringUtils.isEmpty(a01401) && a01401.indexOf("(") > -1) {
            a01401 = a01401.substring(a01401.indexOf("(") + 1, a01401.length() - 1);
        }
        else {
            a01401 = "";
        }
        // Collects notes shown in parentheses under the name: "女" when A0104 equals GBT226113, the
        // A0117 text when A0117 is set and is not GB33041, then the extracted parenthetical. For
        // example, name "X" with notes ["女", "y"] becomes "X\n（女，y）".
        final List<String> a01NameSplice = new ArrayList<>();
        if (DictEnum.GB2261Enum.GBT226113.toString().equals(a01.getA0104()) && !StringUtils.isEmpty(a01.getA0104())) {
            a01NameSplice.add("女");
        }
        if (!DictEnum.GB3304Enum.GB33041.toString().equals(a01.getA0117()) && !StringUtils.isEmpty(a01.getA0117())) {
            a01NameSplice.add(a01.getA0117Text());
        }
        if (!StringUtils.isEmpty(a01401)) {
            a01NameSplice.add(a01401);
        }
        if (a01NameSplice.size() > 0) {
            dataMap.put((String)headers[0], a01.getA0101() + "\n（" + StringUtils.join(a01NameSplice, "，") + "）");
        }
        else {
            dataMap.put((String)headers[0], a01.getA0101());
        }
        // A value longer than five characters loses its first two characters; for example
        // "1975.03" at age 48 becomes "75.03\n（48岁）". A shorter or empty value is kept whole, with
        // null turned into text by StringUtils.ifNull.
        final String a0107 = a01.getA0107();
        if (!StringUtils.isEmpty(a0107) && a0107.length() > 5) {
            dataMap.put((String)headers[1], a0107.substring(2) + "\n（" + reportExcelVo.getAge() + "岁）");
        }
        else {
            dataMap.put((String)headers[1], StringUtils.ifNull(a0107) + "\n（" + reportExcelVo.getAge() + "岁）");
        }
        dataMap.put((String)headers[2], a01.getA0111a());
        // Puts the full-time degree, the part-time degree and then every comma-separated item of
        // A0196 on separate lines, skipping empty degrees.
        final List<String> eduZcSplice = new ArrayList<>();
        if (!StringUtils.isEmpty(reportExcelVo.getQrzEduXl())) {
            eduZcSplice.add(reportExcelVo.getQrzEduXl());
        }
        if (!StringUtils.isEmpty(reportExcelVo.getZzEduXl())) {
            eduZcSplice.add(reportExcelVo.getZzEduXl());
        }
        if (reportExcelVo.getA01() != null && !StringUtils.isEmpty(reportExcelVo.getA01().getA0196())) {
            final String a0196 = reportExcelVo.getA01().getA0196();
            final String[] split = a0196.split(",");
            for (int i = 0; i < split.length; ++i) {
                eduZcSplice.add(split[i]);
            }
        }
        dataMap.put((String)headers[3], StringUtils.join(eduZcSplice, "\n"));
        // With no full-time major only the part-time major is shown; otherwise both are joined by
        // a line break, which leaves a trailing break when the part-time major is empty.
        if (StringUtils.isEmpty(reportExcelVo.getQrzEduMajor())) {
            dataMap.put((String)headers[4], StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
        }
        else {
            dataMap.put((String)headers[4], StringUtils.ifNull(reportExcelVo.getQrzEduMajor()) + "\n" + StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
        }
        // Keeps the text before the first parenthesis of A0140, the counterpart of the extraction
        // above, and passes it to subYear.
        String a0140 = a01.getA0140();
        if (!StringUtils.isEmpty(a0140) && a0140.indexOf("（") > -1) {
            a0140 = a0140.substring(0, a0140.indexOf("（"));
        }
        else if (!StringUtils.isEmpty(a0140) && a0140.indexOf("(") > -1) {
            a0140 = a0140.substring(0, a0140.indexOf("("));
        }
        dataMap.put((String)headers[5], CardrePersonUtils.subYear(a0140));
        dataMap.put((String)headers[6], CardrePersonUtils.subYear(a01.getA0134()));
        dataMap.put((String)headers[7], StringUtils.ifNull(a01.getA0192()));
        // subYear4Array output is comma separated; each comma becomes a line break so every entry
        // sits on its own line, which the height rules for these columns count.
        if (a02 != null) {
            dataMap.put((String)headers[8], CardrePersonUtils.subYear4Array(a02.getA0243()).replaceAll(",", "\n"));
        }
        if (a05 != null) {
            dataMap.put((String)headers[9], CardrePersonUtils.subYear4Array(a05.getA0504()).replaceAll(",", "\n"));
        }
        return dataMap;
    }
	@Override
	public CellStyle createUnitFontSize(final Workbook wb) {
		// Alignment values are stored as numeric strings and parsed to short before they are
		// handed to the style builder.
		final String a5_sw_unit_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_UNIT_FONT_SIZE");
        final String sw_unit_font_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_FONT_FAMILY");
        final String sw_unit_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_ALIGNMENT");
        final String sw_unit_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_VERTICALALIGNMENT");
        final CellStyle cellStyle = ExcelStyleUtils.createUnitFontSize5(wb, sw_unit_font_family, Short.parseShort(sw_unit_alignment), Short.parseShort(sw_unit_verticalalignment), Integer.parseInt(a5_sw_unit_font_size));
        return cellStyle;
    }
	
	/**
	 * 主标题的高度
	 */
	@Override
	public int headRowHeight() {
		// Fixed main title height, the same 40 that calculationHeaderHeight and rowBreakByEachUnit
		// add.
		return 40;
	}

	/**
	 * 表头样式
	 */
	@Override
	public CellStyle createHeaderFontSize(final Workbook wb) {
		// Header style whose font size comes from A5_SW_COLUMN_FONT_SIZE.
		final String a5_sw_column_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_COLUMN_FONT_SIZE");
        final CellStyle headerSize4 = ExcelStyleUtils.createHeaderSize4(wb, Integer.parseInt(a5_sw_column_font_size));
        return headerSize4;
    }
	@Override
	public Map<String, CellStyle> zoomFontCellStyle(final Workbook wk) {
        // For each size in the inherited fontSize array, stores four styles under "<size>",
        // "<size>num", "<size>char" and "<size>char1". setCellStyleByDiffType builds the same keys
        // from configured sizes, so a configured size missing from fontSize gives a null style.
        final Map<String, CellStyle> cellStylemap = new HashMap<String, CellStyle>();
        for (int i = 0; i < this.fontSize.length; ++i) {
            cellStylemap.put(this.fontSize[i] + "", this.createDataFontSize(wk, this.fontSize[i]));
            cellStylemap.put(this.fontSize[i] + "num", this.createDataFontSizeForNumber(wk, this.fontSize[i]));
            cellStylemap.put(this.fontSize[i] + "char", this.createDataFontSizeForCharacter(wk, this.fontSize[i]));
            cellStylemap.put(this.fontSize[i] + "char1", this.createDataFontSizeForCharacter1(wk, this.fontSize[i]));
        }
        return cellStylemap;
    }
	/**
	 * Thin wrappers that select one ExcelStyleUtils factory per key suffix used in
	 * zoomFontCellStyle.
	 */
	private CellStyle createDataFontSize(final Workbook wk, final int fontsize) {
        final CellStyle dataSize4 = ExcelStyleUtils.createDataFontSize4(wk, fontsize);
        return dataSize4;
    }
    private CellStyle createDataFontSizeForNumber(final Workbook wk, final int fontsize) {
        final CellStyle dataSize4 = ExcelStyleUtils.createDataFontSize4ForNumber(wk, fontsize);
        return dataSize4;
    }
    private CellStyle createDataFontSizeForCharacter(final Workbook wk, final int fontsize) {
        final CellStyle dataSize4 = ExcelStyleUtils.createDataFontSize4ForCharacter(wk, fontsize);
        return dataSize4;
    }
    private CellStyle createDataFontSizeForCharacter1(final Workbook wk, final int fontsize) {
        final CellStyle dataSize4 = ExcelStyleUtils.createDataFontSize4ForCharacter1(wk, fontsize);
        return dataSize4;
    }
	
	/**
	 * 计算header总高度
	 */
	@Override
	public BigDecimal calculationHeaderHeight(final BigDecimal totalHeight) {
        // Adds the main title height 40 and the title row height 30, so a running height of 500
        // becomes 570.
        return totalHeight.add(BigDecimal.valueOf(40L).add(BigDecimal.valueOf(30L)));
    }
	
	/**
	 * 按单位分页
	 * 	wb 工作簿
	 * 	rosterSheet 当前工作表
	 * 	page 当前页码
	 * 	lastIndex 当前行
	 * 	totalRowHeight 当前高度
	 * 	remark 单位名
	 */
	@Override
	public Map<String, Object> rowBreakByEachUnit(final Workbook wb, Sheet rosterSheet, final ExcelPage page, final Integer lastIndex, final BigDecimal totalRowHeight, final String remark) {
        // An empty result map means no break was made. After a break the map holds
        // "now_totalHeight" = 0, plus "now_sheet" and "lastIndex" = 0 when a new sheet was
        // started.
        final Map<String, Object> resultMap = new HashMap<String, Object>();
        // Rows 0 and 1 never get a unit break. The row is created if absent so the break has a
        // real row to attach to.
        if (lastIndex > 1) {
            if (rosterSheet.getRow((int)lastIndex) == null) {
                rosterSheet.createRow((int)lastIndex);
            }
            final int rowIndex = lastIndex;
            final Float sw_total_max_height = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_TOTAL_MAX_HEIGHT"));
            Float a_total_max_height;
            // When the running height is already at or above the page maximum, nothing is done and
            // the map stays empty.
            if (totalRowHeight.floatValue() < sw_total_max_height) {
                // Projects the height of the next unit's title block, 40 + 30 plus the remark
                // height, floored at fnHeight when a remark exists. For example, with a maximum of
                // 800 and 720 used: 790 without a remark keeps the page, but a 20-high remark
                // gives 810 and forces a break.
                BigDecimal add = totalRowHeight.add(BigDecimal.valueOf(40L)).add(BigDecimal.valueOf(30L));
                if (!StringUtils.isEmpty(remark)) {
                    final float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_REMARK_HEIGTH"));
                    final float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_REMARK_NUM"));
                    float a_remark_heigth = ExcelLinkUtils.getExcelCellAutoHeight( remark, sw_remark_num, sw_remark_heigth);
                    if (a_remark_heigth < fnHeight) {
                        a_remark_heigth = fnHeight;
                    }
                    add = add.add(BigDecimal.valueOf(a_remark_heigth));
                }
                a_total_max_height =  add.floatValue();
                if (a_total_max_height >= sw_total_max_height) {
                	
                	// 设置分页
                    rosterSheet.setRowBreak(rowIndex);
                   
                    // The count is checked right after this break is added; when it reaches
                    // exactly 1024, a new sheet is created and the caller restarts at row 0 there.
                    if (rosterSheet.getRowBreaks().length == 1024) {
                        // 这个sheet的分页符已经到1024了，加在一起在新的sheet页里创建
                        resultMap.put("now_sheet", createSheet(wb, page));
                        resultMap.put("lastIndex", 0);
                    }
                    // 页面总高度==0，从新开始
                    resultMap.put("now_totalHeight", new BigDecimal(0));
                    // The page counter moves forward with every break, including one that moves to
                    // a new sheet.
                    page.setPageNum(page.getPageNum() + 1);
                }
            }
        }
        return resultMap;
    }
	
	/**
	 * 自适应单元格高度
	 */
	@Override
	public float calculationHeight(String header, String value){
		// Stays -1 for labels with no case and for the party and work time cases, whose branches
		// set nothing.
		float height = -1;
		final float songHeight10 =  Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SONG_HEIGHT_10"));
		final float heiHeight12 =  Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_HEI_HEIGHT_12"));
        final int sw_xingming_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_XINGMING_NUM"));
        final int sw_jg_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_JG_NUM"));
        final int sw_xljc_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_XLJC_NUM"));
        final int sw_xljxx_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_XLJXX_NUM"));
        final int sw_jw_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_JW_NUM"));
        // A null or empty value becomes "" before splitting, so the split always yields at least
        // one element.
        value = StringUtils.isEmpty(value)? "":value;
		// Splits on CRLF, CR or LF, so split.length is the number of displayed lines.
		final String[] split = value.split("\r\n|\r|\n");
		// Strips whitespace, full-width spaces, CR and LF so labels from getTitle such as "姓  名" and "出生\r年月" match
		// the cases below.
		header = header.replaceAll("(\\s|\u3000|\r|\n)*", "");
		switch(header){
		case "姓名":
			// A value containing a line break is measured per part through getHeight, which counts only
			// the first two parts.
			if(split.length > 1) {
				// Multi-line names are measured with the 12 point bold-face height through
				// getHeight, and single lines with the 10 point song-face height.
				height = this.getHeight(split, sw_xingming_num, heiHeight12);
			} else {
				height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xingming_num, songHeight10);
			}
			break;
		case "出生年月":
			// Birth cell height is fixed at 27, whatever the text.
			height = 27.0f;
			break;
		case "籍贯":
			height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jg_num, songHeight10);
			break;
		case "学历职称":
			height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xljc_num, songHeight10);
			break;
		case "学校及专业":
			// Line-broken school and major text uses getHeight, which sums only the first two
			// lines.
			if(split.length > 1) {
				height = this.getHeight(split, sw_xljxx_num, songHeight10);
			} else {
				height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xljxx_num, songHeight10);
			}
			break;
		case "入党时间":
			
			break;
		case "工作时间":
			
			break;
		case "职务":
			if(split.length > 1) {
				height = this.getHeight(split, sw_jw_num, songHeight10);
			} else {
				height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jw_num, songHeight10);
			}
			break;
		// One songHeight10 per line; for example, 3 lines at 12.5 give 37.5.
		case "任现职时间":
			// One songHeight10 per line, e.g. 3 lines at 12.5 give 37.5.
			height = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(songHeight10)).floatValue();
			break;
		case "现职级时间":
			height = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(songHeight10)).floatValue();
			break;
			
		}
		return height;
	}

	/**
	 * 自适应单元格宽度
	 * 没有使用自适应的宽度
	 */
	@Override
	public int zoomFont(String text) {
		// Returns 10 for every text, so the width does not depend on content.
		return 10;
	}

	/**
	 * set单元格字体
	 *  cellStylemap key headers,value style
	 *  fontsize：标题行字体缩放比例
	 *  cell
	 *  header：标题描述
	 */
	@Override
	public void setCellStyleByDiffType(final Map<Object, CellStyle> cellStylemap, final int fontsize, final Cell cell, final String header, final String value) {
       
		// The configured sizes are joined with the same suffixes that zoomFontCellStyle uses as
		// map keys. The switch is on header keys, not labels, and any key not listed falls back to
		// the centered "char" style.
		final String a5_sw_xingming_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_XINGMING_FONT_SIZE");
        final String a5_sw_number_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_NUMBER_FONT_SIZE");
        final String a5_sw_center_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CENTER_FONT_SIZE");
        final String a5_sw_left_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_LEFT_FONT_SIZE");
        switch(header){
        case "name":
        	// The name style is the one stored under the plain size key, with no suffix.
        	cell.setCellStyle(cellStylemap.get(a5_sw_xingming_font_size));
			break;
        case "dateOfBirth":
        	cell.setCellStyle(cellStylemap.get(a5_sw_number_font_size + "num"));
			break;
        case "Birthplace":
        	cell.setCellStyle(cellStylemap.get(a5_sw_center_font_size + "char"));
        	break;
        case "academicTitle":
        	cell.setCellStyle(cellStylemap.get(a5_sw_center_font_size + "char"));
        	break;
        case "schoolProfession":
			cell.setCellStyle(cellStylemap.get(a5_sw_left_font_size + "char1"));
        	break;
        case "joinParty":
			cell.setCellStyle(cellStylemap.get(a5_sw_number_font_size + "num"));
        	break;
        case "workTime":
			cell.setCellStyle(cellStylemap.get(a5_sw_number_font_size + "num"));
        	break;
        case "position":
        	cell.setCellStyle(cellStylemap.get(a5_sw_left_font_size + "char1"));
			break;
        case "currentJob":
			cell.setCellStyle(cellStylemap.get(a5_sw_number_font_size + "num"));
        	break;
        case "currentRank":
			cell.setCellStyle(cellStylemap.get(a5_sw_number_font_size + "num"));
        	break;
        default:
        	cell.setCellStyle(cellStylemap.get(a5_sw_center_font_size + "char"));
        	break;
        }
	}

	/**
	 * 部门目录
	 */
	@Override
	public void createCataLog(final Workbook wb, final Sheet sheet, final List<Map<String, String>> unitDirs) {
		// Reads the template's row 2, cell 0 style only to copy its horizontal alignment. It is
		// read before the loop starts writing rows from index 2, and row 2 must already exist in
		// the sheet.
		final Row row3 = sheet.getRow(2);
        final Cell cell = row3.getCell(0);
        final CellStyle cellStyle = cell.getCellStyle();
        final String sw_cat_fr_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_FR_FAMILY");
        final String sw_cat_fr_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_FR_SIZE");
        final String sw_cat_fr_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_FR_BLOD");
        // Five styles are built, each from its own parameter group: this one for B01941 names and
        // for the link column, then B01942 names, top-level B01943 headings, other B01943 headings
        // and the cutoff remark. Bold is set only when the flag is exactly "1".
        final CellStyle hlink_style = wb.createCellStyle();
        Font hlink_font = wb.createFont();
        hlink_font.setFontName(sw_cat_fr_family);
        hlink_font.setFontHeightInPoints(Short.parseShort(sw_cat_fr_size));
        if("1".equals(sw_cat_fr_blod)) {
        	hlink_font.setBold(true);
        }
        hlink_style.setWrapText(true);
        hlink_style.setAlignment(cellStyle.getAlignment());
        hlink_style.setFont(hlink_font);
        
        final String sw_cat_ns_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_NS_FAMILY");
        final String sw_cat_ns_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_NS_SIZE");
        final String sw_cat_ns_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_NS_BLOD");
        final CellStyle hlink_style_1 = wb.createCellStyle();
        Font hlink_font_1 = wb.createFont();
        hlink_font_1.setFontName(sw_cat_ns_family);
        hlink_font_1.setFontHeightInPoints(Short.parseShort(sw_cat_ns_size));
        if("1".equals(sw_cat_ns_blod)) {
        	hlink_font_1.setBold(true);
        }
        hlink_style_1.setWrapText(true);
        hlink_style_1.setAlignment(cellStyle.getAlignment());
        hlink_style_1.setFont(hlink_font_1);
        
        final String sw_cat_gjg_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_GJG_FAMILY");
        final String sw_cat_gjg_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_GJG_SIZE");
        final String sw_cat_gjg_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_GJG_BLOD");
        final String sw_cat_gjg_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_GJG_ALIGNMENT");
        final String sw_cat_gjg_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_GJG_VERTICALALIGNMENT");
        final CellStyle hlink_style_2 = wb.createCellStyle();
        Font hlink_font_2 = wb.createFont();
        hlink_font_2.setFontName(sw_cat_gjg_family);
        hlink_font_2.setFontHeightInPoints(Short.parseShort(sw_cat_gjg_size));
        if("1".equals(sw_cat_gjg_blod)) {
        	hlink_font_2.setBold(true);
        }
        hlink_style_2.setWrapText(true);
        // Unlike the first two styles, the heading styles take their alignment from configuration
        // as numeric codes instead of copying the template cell.
        hlink_style_2.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(sw_cat_gjg_verticalalignment)));
        hlink_style_2.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_gjg_alignment)));
        hlink_style_2.setFont(hlink_font_2);
        
        final String sw_cat_jg_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_JG_FAMILY");
        final String sw_cat_jg_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_JG_SIZE");
        final String sw_cat_jg_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_JG_BLOD");
        final String sw_cat_jg_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_JG_ALIGNMENT");
        final CellStyle hlink_style_3 = wb.createCellStyle();
        Font hlink_font_3 = wb.createFont();
        hlink_font_3.setFontName(sw_cat_jg_family);
        hlink_font_3.setFontHeightInPoints(Short.parseShort(sw_cat_jg_size));
        if("1".equals(sw_cat_jg_blod)) {
        	hlink_font_3.setBold(true);
        }
        hlink_style_3.setWrapText(true);
        hlink_style_3.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_jg_alignment)));
        hlink_style_3.setFont(hlink_font_3);
        
        // 信息截止备注
        final String sw_cat_remark_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_REMARK_SIZE");
        final String sw_cat_remark_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_REMARK_FAMILY");
        final String sw_cat_remark_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_REMARK_BLOD");
        final String sw_cat_remark_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_CAT_REMARK_ALIGNMENT");
        final CellStyle hlink_style_4 = wb.createCellStyle();
        Font hlink_font_4 = wb.createFont();
        hlink_font_4.setFontName(sw_cat_remark_family);
        hlink_font_4.setFontHeightInPoints(Short.parseShort(sw_cat_remark_size));
        if("1".equals(sw_cat_remark_blod)) {
        	hlink_font_4.setBold(true);
        }
        hlink_style_4.setWrapText(true);
        hlink_style_4.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_remark_alignment)));
        hlink_style_4.setFont(hlink_font_4);
        
        // Row 0 gets the cutoff line built from today's date in yyyy年MM月dd日 form.
        final Row row4 = sheet.getRow(0);
        final Cell cell2 = row4.getCell(0);
        cell2.setCellStyle(hlink_style_4);
        cell2.setCellValue("信息截止" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "市委常委会");
        
        // rootNum numbers top-level headings in Chinese numerals through NumUtils.toChinese, and
        // num numbers the headings under them, restarting at 1 after each top-level heading.
        int rootNum = 1;
        int num = 1;
        int rowIndex = 2;
        for (final Map<String, String> map : unitDirs) {
        	final String dataType = map.get("dataType");
        	final String dataPid =  map.get("pid");
        	final String unit = map.get("unit");
        	// Entries with an empty pid are skipped without using up a row.
        	if (StringUtils.isEmpty(dataPid))
        		continue;
        	final Row row5 = sheet.createRow(rowIndex);
        	if(DictEnum.B0194Enum.B01943.toString().equals(dataType)) {
        		// A B01943 entry whose pid is "A01" is a top-level heading. setHeight takes
        		// twentieths of a point, so 800 gives a 40 point row, against 15 points for the
        		// lower headings.
        		if(dataPid.equals("A01")) {
        			row5.setHeight((short) 800);
        			final Cell cell3 = row5.createCell(0);
            		cell3.setCellStyle(hlink_style_2);
            		cell3.setCellValue(NumUtils.toChinese(rootNum) + "、" + unit);
            	  	rootNum++;
            	  	num = 1;
        		} else {
        			row5.setHeightInPoints(15);
        			final Cell cell3 = row5.createCell(0);
            		cell3.setCellStyle(hlink_style_3);
            		cell3.setCellValue(num + "、" + unit);
            		num++;
        		}
        	} else {
	        	// Other entries put the padded unit name in column 0 and the "dir" value in column
	        	// 1. A dataType other than B01941 or B01942 leaves column 0 with no explicit
	        	// style, and a missing "dir" throws NullPointerException on toString.
	        	final Cell cell5 = row5.createCell(0);
	        	if (DictEnum.B0194Enum.B01941.toString().equals(dataType)) {
	        		cell5.setCellStyle(hlink_style);
	            } else if (DictEnum.B0194Enum.B01942.toString().equals(dataType)) {
	            	cell5.setCellStyle(hlink_style_1);
	            }
	        	// NumUtils.completion is called with the name and 33, and what it returns is
	        	// appended after the name.
	        	cell5.setCellValue(unit + NumUtils.completion(unit, 33, null));
	        	final Cell cell6 = row5.createCell(1);
	        	cell6.setCellValue(map.get("dir").toString());
	        	cell6.setCellStyle(hlink_style);
        	}
        	rowIndex++;
        }
	}
	@Override
	public float getHeightOfPage() {
	    // Page height limit, the same A5_SW_TOTAL_MAX_HEIGHT value that rowBreakByEachUnit
	    // compares against.
	    return Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_TOTAL_MAX_HEIGHT"));
	}
	/**
	 * 备注标题行样式
	 */
	@Override
	public CellStyle createUnitForRemark(Workbook wb) {
		 // The remark row style always uses size 10 instead of a configured size.
		 final CellStyle unitForRemark = ExcelStyleUtils.createUnitForRemark(wb,10);
	     return unitForRemark;
	}
	@Override
	public float calculationRemarkHeight(String remark) {
		
		// Same remark measure that rowBreakByEachUnit uses, floored at the inherited fnHeight so a
		// short remark still takes at least that height.
		final float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_REMARK_HEIGTH"));
        final float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("A5_SW_REMARK_NUM"));
        
		float a_remark_heigth = ExcelLinkUtils.getExcelCellAutoHeight( remark, sw_remark_num, sw_remark_heigth);
		if (a_remark_heigth < fnHeight) {
		    a_remark_heigth = fnHeight;
		}
		return a_remark_heigth;
	}
}
