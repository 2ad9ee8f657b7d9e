/*
 * Spring-managed roster exporter that fills in RosterExportDefault's hooks for one layout. It
 * names the template workbook, fetches report rows through CardrePersonService, declares the
 * column headers, and flattens each ReportExcelVo into a map keyed by those header keys. Most
 * fonts, alignments, heights and page limits are read as strings from
 * ExcelLinkStyleUtils.SW_ROSTER_PARAM and parsed on each call, so a missing or non-numeric setting
 * makes the parse throw. Cell styles are built once in zoomFontCellStyle and later fetched by key
 * in setCellStyleByDiffType, so the two must agree on key names. rowBreakByEachUnit compares a
 * running height, plus the same allowances calculationHeaderHeight and calculationRemarkHeight
 * compute, against the limit getHeightOfPage returns.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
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
import java.util.ArrayList;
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
 * Registered as a Spring component so the person service can be injected into it.
 */
@Component
public class SwGzwRosterExport extends RosterExportDefault {

    /**
     * Source of the roster rows; findListPersonReport is its only user here.
     */
    @Autowired
    private CardrePersonService cardrePersonService;

    /**
     * Returns false for this roster regardless of input.
     */
    @Override
    @Autowired
    public boolean fgRow() {
        return false;
    }

    /**
     * Resolves the "roster_xbmzGzw.xlsx" template through ExcelUtil. Any Throwable, errors
     * included, is logged and swallowed, so a failed lookup reaches the caller as null rather than
     * as an exception.
     */
    @Override
    public String getFilePath() {
        try {
            String templatePath = ExcelUtil.getTemplatePath("roster_xbmzGzw.xlsx");
            return templatePath;
        } catch (Throwable e) {
            e.printStackTrace();
            logger.error("====================>获取模板异常.", e);
        }
        return null;
    }

    /**
     * RegionUtil applies the border to the boundary cells of each merged range, so every merged
     * block gets a thin outline on all four sides.
     */
    @Override
    public void setBorder(Workbook wb) {
        //合并单元格设置边框
        int numberOfSheets = wb.getNumberOfSheets();
        // The index starts at 1, so the first sheet gets none of these borders; in a single-sheet
        // workbook the loop body never runs.
        for (int sheetIndex = 1; sheetIndex < numberOfSheets; sheetIndex++) {
            Sheet sheet = wb.getSheetAt(sheetIndex);
            int sheetmergeCount = sheet.getNumMergedRegions();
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
     * Passes params straight to the service query and returns its list as received.
     */
    @Override
    public List<ReportExcelVo> findListPersonReport(Map<String, Object> params) {
        List<ReportExcelVo> dataList = cardrePersonService.findListPersonReport2Gzw(params);
        return dataList;
    }

    /**
     * Builds two header descriptions: headersMap ties each data key to its display text, while
     * headersList describes the header cells placed on the sheet.
     */
    @Override
    public ExcelHeaderTitle getTitle() {
        ExcelHeaderTitle excelHeaderTitle = new ExcelHeaderTitle();
        // LinkedHashMap keeps insertion order, and conversionData2Map reads the keys by position
        // (index 0 is nowJob, 7 is qredu, 14 is mobilePhone). Reordering or inserting an entry
        // here therefore shifts values into the wrong columns.
        Map<String, String> headersMap = new LinkedHashMap<>();
        headersMap.put("nowJob", "现　任　职　务");
        // The \r inside these texts is stripped again by calculationHeight before matching, so
        // "姓\r名" is looked up there as "姓名".
        headersMap.put("name", "姓\r名");
        headersMap.put("sex", "性\r别");
        headersMap.put("dateOfBirth", "出生\r年月");
        headersMap.put("birthplace", "籍贯");
        headersMap.put("joinParty", "入党\r时间");
        headersMap.put("workTime", "工作\r时间");
        headersMap.put("qredu", "全日制");
        headersMap.put("zzedu", "在职");
        headersMap.put("position", "职　称");
        headersMap.put("currentJob", "任现职\r时　间");
        headersMap.put("xzjJob", "现职级\r时　间");
        headersMap.put("workPhone", "工作电话");
        headersMap.put("familyPhone", "家庭电话");
        headersMap.put("mobilePhone", "手　机");

        excelHeaderTitle.setHeaders(headersMap);

        // Sixteen cells: fourteen with first argument 1, including 学历学位, which has no entry in
        // headersMap, and then 全日制 and 在职 with first argument 2. The texts here differ from the
        // map values in places, for example "姓  名" against "姓\r名".
        List<ExcelHeaderTitle.ExcelHeaderTitleCell> headersList = new ArrayList<ExcelHeaderTitle.ExcelHeaderTitleCell>();
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "现　任　职　务", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "姓  名", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "性\r别", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "出生\r年月", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "籍贯", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "入党\r时间", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "工作\r时间", 1, 0));
        // This is the only cell built with the trailing arguments 0 and 1; the two cells with
        // first argument 2 at the end carry the texts of the qredu and zzedu map values.
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "学历学位", 0, 1));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "职　称", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "任现职\r时　间", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "现职级\r时　间", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "工作电话", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "家庭电话", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "手　机", 1, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(2, "全日制", 0, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(2, "在职", 0, 0));
        excelHeaderTitle.setHeadersList(headersList);
        return excelHeaderTitle;
    }

    /**
     * Turns one report row into a map from header key to cell value, so the caller can fill a
     * sheet row from it.
     */
    @Override
    public Map<String, Object> conversionData2Map(ExcelHeaderTitle headerTitle, ReportExcelVo reportExcelVo) {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        Map<String, String> headersMap = headerTitle.getHeaders();
        Set<String> keySet = headersMap.keySet();
        // Keys are taken by position from whatever header map is passed in; with getTitle's map
        // the indexes 0 to 14 follow its insertion order. Reading an index beyond the key count
        // throws ArrayIndexOutOfBoundsException.
        List<String> keyList = new ArrayList<String>(keySet);
        Object[] headers = keyList.toArray();
        A01 a01 = reportExcelVo.getA01();
        A02 a02 = reportExcelVo.getA02();
        // A missing A05 is replaced by an empty one, so the index-11 entry is still written from
        // its unset A0504 value.
        A05 a05 = reportExcelVo.getA05() == null ? new A05() : reportExcelVo.getA05();
        A01e a01e = reportExcelVo.getA01e();
        // A flag of 0 returns an empty map and leaves the row blank. The check comes before any
        // A01 field is read, so only rows with another flag value need an A01.
        if (reportExcelVo.getFlag() == 0) {
            return dataMap;
        }
        dataMap.put((String) headers[0], StringUtils.ifNull(a01.getA0192()));
        dataMap.put((String) headers[1], a01.getA0101());
        String a0104 = a01.getA0104();
        // Only these two dictionary codes are translated to 男 or 女; any other code, or null,
        // leaves the sex key absent rather than blank.
        if (DictEnum.GB2261Enum.GBT226112.toString().equals(a0104)) {
            dataMap.put((String) headers[2], "男");
        } else if (DictEnum.GB2261Enum.GBT226113.toString().equals(a0104)) {
            dataMap.put((String) headers[2], "女");
        }
        dataMap.put((String) headers[3], a01.getA0107());
        dataMap.put((String) headers[4], a01.getA0111a());
        String a0140 = a01.getA0140();

        // Keeps only the part before the first bracket, checking the full-width 「（」 first and then
        // ASCII; for example "1998.06（x）" becomes "1998.06". A bracket at index 0 fails the > 0
        // test, so such a value instead has every bracket character removed: "（x）" becomes "x".
        if (!StringUtils.isEmpty(a0140) && a0140.indexOf("（") > 0) {
            a0140 = a0140.substring(0, a0140.indexOf("（"));
        } else if (!StringUtils.isEmpty(a0140) && a0140.indexOf("(") > 0) {
            a0140 = a0140.substring(0, a0140.indexOf("("));
        } else if (org.apache.commons.lang3.StringUtils.isNotEmpty(a0140)) {
            a0140 = a0140.replaceAll("[(（]", "").replaceAll("[)）]", "");
        }

        dataMap.put((String) headers[5], StringUtils.ifNull(a0140));

        dataMap.put((String) headers[6], StringUtils.ifNull(a01.getA0134()));
        // Comma-separated degrees are put one per line, with empty pieces dropped; "本科,,硕士"
        // becomes "本科\n硕士". When the field is empty the key is not set at all.
        if (StringUtils.isNotEmpty(reportExcelVo.getQrzEduXl())) {
            String qrzEduXl = reportExcelVo.getQrzEduXl();
            String[] split = qrzEduXl.split(",");
            List<String> strList = new ArrayList<String>();
            for (String s : split) {
                if (StringUtils.isNotEmpty(s)) {
                    strList.add(s);
                }
            }
            dataMap.put((String) headers[7], StringUtils.join(strList, "\n"));
        }
        // Same splitting for the in-service degrees, stored at index 8 (zzedu).
        if (StringUtils.isNotEmpty(reportExcelVo.getZzEduXl())) {
            String zzEduXl = reportExcelVo.getZzEduXl();
            String[] split = zzEduXl.split(",");
            List<String> strList = new ArrayList<String>();
            for (String s : split) {
                if (StringUtils.isNotEmpty(s)) {
                    strList.add(s);
                }
            }
            dataMap.put((String) headers[8], StringUtils.join(strList, "\n"));
        }
        dataMap.put((String) headers[9], StringUtils.ifNull(a01.getA0196()));
        // Commas become line breaks so each date of a multi-valued field takes its own line;
        // calculationHeight counts those lines for the two date columns.
        if (a02 != null) {
            dataMap.put((String) headers[10], StringUtils.ifNull(a02.getA0243()).replaceAll(",", "\n"));
        }
        if (a05 != null) {
            dataMap.put((String) headers[11], StringUtils.ifNull(a05.getA0504()).replaceAll(",", "\n"));
        }
        // The three phone numbers all come from A01e and are all omitted when it is null.
        if (a01e != null) {
            dataMap.put((String) headers[12], StringUtils.ifNull(a01e.getA3707a()));
            dataMap.put((String) headers[13], StringUtils.ifNull(a01e.getA3707b()));
            dataMap.put((String) headers[14], StringUtils.ifNull(a01e.getA3707c()));
        }
        return dataMap;
    }

    /**
     * Builds the unit-title style from the SW_GZW_UNIT_* settings, with the font family taken from
     * SW_GZW_FZS_FONT_FAMILY. Size and both alignments are parsed with Short.parseShort, so a
     * missing setting throws NumberFormatException. The alignment codes are mapped through forInt.
     */
    @Override
    public CellStyle createUnitFontSize(Workbook wb) {
        //获取参数配置
        String sw_unit_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_UNIT_FONT_SIZE");

        Font font = wb.createFont();
        String sw_unit_font_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_FZS_FONT_FAMILY");
        font.setFontName(sw_unit_font_family);
        // Size in points: a setting of "12" gives a 12-point font.
        font.setFontHeightInPoints(Short.parseShort(sw_unit_font_size));

        CellStyle unitStyle = wb.createCellStyle();
        String sw_unit_font_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_UNIT_FONT_BLOD");
        // The configured font is always attached, and it is made bold only when the flag is "1".
        if ("1".equals(sw_unit_font_blod)) {
            font.setBold(true);
        }
        unitStyle.setFont(font);
        unitStyle.setWrapText(true);
        String sw_unit_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_UNIT_ALIGNMENT");
        // The configured short is an alignment code, turned into the enum by forInt.
        unitStyle.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_unit_alignment)));
        String sw_unit_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_UNIT_VERTICALALIGNMENT");
        unitStyle.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(sw_unit_verticalalignment)));
        setBorder(unitStyle);
        return unitStyle;
    }

    /**
     * Thin border on all four sides. The unit, header and data styles in this class all pass
     * through it; the catalog styles do not.
     */
    private void setBorder(CellStyle style2) {
        style2.setBorderBottom(BorderStyle.THIN); //下边框
        style2.setBorderLeft(BorderStyle.THIN); //左边框
        style2.setBorderTop(BorderStyle.THIN); //上边框
        style2.setBorderRight(BorderStyle.THIN); //右边框
    }

    /**
     * No separate remark style is defined for this roster; the hook returns null.
     */
    @Override
    public CellStyle createUnitForRemark(Workbook wb) {
        return null;
    }

    /**
     * Header-row style from the SW_GZW_COLUMN_* settings and the SW_GZW_HEITI_FONT_FAMILY family.
     * It is built by ExcelStyleUtils.createFontStyle and then given the thin border.
     */
    @Override
    public CellStyle createHeaderFontSize(Workbook wb) {
        //获取参数配置
        String sw_column_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_COLUMN_FONT_SIZE");
        String sw_jn_heiti_font_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_HEITI_FONT_FAMILY");
        String sw_jn_column_font_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_COLUMN_FONT_BLOD");
        String sw_jn_column_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_COLUMN_VERTICALALIGNMENT");
        String sw_jn_column_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_COLUMN_ALIGNMENT");
        CellStyle fontStyle = ExcelStyleUtils.createFontStyle(wb, sw_jn_column_font_blod, sw_jn_heiti_font_family, Short.parseShort(sw_jn_column_alignment), Short.parseShort(sw_jn_column_verticalalignment), Integer.parseInt(sw_column_font_size));
        setBorder(fontStyle);
        return fontStyle;
    }

    /**
     * Builds every data style in advance. For each size in the inherited fontSize array four
     * variants are stored; size 10, for example, gives keys "10" (Song settings), "10num" (LUOMA
     * settings), "10char" and "10char1". setCellStyleByDiffType fetches by these keys, so a
     * configured size missing from fontSize yields a null lookup.
     */
    @Override
    public Map<String, CellStyle> zoomFontCellStyle(Workbook workbook) {
        Map<String, CellStyle> cellStyleMap = new HashMap();
        for (int i = 0; i < this.fontSize.length; i++) {
            cellStyleMap.put(this.fontSize[i] + "", createDataFontSize(workbook, this.fontSize[i]));
            cellStyleMap.put(this.fontSize[i] + "num", createDataFontSizeForNumber(workbook, this.fontSize[i]));
            cellStyleMap.put(this.fontSize[i] + "char", createDataFontSizeForCharacter(workbook, this.fontSize[i]));
            cellStyleMap.put(this.fontSize[i] + "char1", createDataFontSizeForCharacter1(workbook, this.fontSize[i]));
        }
        // "nowjob" is a left-aligned Song style at SW_GZW_SONG_FONT_SIZE. Its key is lower-case,
        // while the matching header key is "nowJob".
        String sw_xingming_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SONG_FONT_SIZE");
        CellStyle nowJob = createDataFontSize(workbook, Integer.valueOf(sw_xingming_font_size));
        nowJob.setAlignment(HorizontalAlignment.LEFT);
        cellStyleMap.put("nowjob", nowJob);

        // Both extra styles use SW_GZW_SONG_CENTER_FONT_SIZE: xl is centred vertically, and zj is
        // centred both vertically and horizontally.
        String sw_center_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SONG_CENTER_FONT_SIZE");
        CellStyle xl = createDataFontSizeForCharacter(workbook, Integer.valueOf(sw_center_font_size));
        CellStyle zj = createDataFontSizeForCharacter1(workbook, Integer.valueOf(sw_center_font_size));
        xl.setVerticalAlignment(VerticalAlignment.CENTER);
        zj.setVerticalAlignment(VerticalAlignment.CENTER);
        zj.setAlignment(HorizontalAlignment.CENTER);

        cellStyleMap.put("xl", xl);
        cellStyleMap.put("zj", zj);
        return cellStyleMap;
    }

    /**
     * Song style for one size: bold flag, family and alignment codes come from the SW_GZW_SONG_*
     * settings, so this runs once per size in the loop.
     */
    private CellStyle createDataFontSize(Workbook workbook, int fontsize) {
        //获取参数配置
        String sw_jn_xingming_font_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SONG_FONT_BLOD");
        String sw_unit_font_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SONG_FONT_FAMILY");
        String sw_unit_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SONG_ALIGNMENT");
        String sw_unit_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SONG_VERTICALALIGNMENT");
        CellStyle fontStyle = ExcelStyleUtils.createFontStyle(workbook, sw_jn_xingming_font_blod, sw_unit_font_family, Short.parseShort(sw_unit_alignment), Short.parseShort(sw_unit_verticalalignment), fontsize);
        setBorder(fontStyle);
        return fontStyle;
    }

    /**
     * Same as createDataFontSize but built from the SW_GZW_LUOMA_* settings; stored under the
     * "num" keys used for dates and phone numbers.
     */
    private CellStyle createDataFontSizeForNumber(Workbook workbook, int fontsize) {
        //获取参数配置
        String sw_jn_xingming_font_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_LUOMA_FONT_BLOD");
        String sw_unit_font_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_LUOMA_FONT_FAMILY");
        String sw_unit_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_LUOMA_ALIGNMENT");
        String sw_unit_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_LUOMA_VERTICALALIGNMENT");
        CellStyle fontStyle = ExcelStyleUtils.createFontStyle(workbook, sw_jn_xingming_font_blod, sw_unit_font_family, Short.parseShort(sw_unit_alignment), Short.parseShort(sw_unit_verticalalignment), fontsize);
        setBorder(fontStyle);
        return fontStyle;
    }

    /**
     * Wraps ExcelStyleUtils' character style with the thin border; stored under "<size>char" and
     * also used to build xl.
     */
    private CellStyle createDataFontSizeForCharacter(Workbook workbook, int fontsize) {
        CellStyle fontStyle = ExcelStyleUtils.createDataFontSize4ForCharacter(workbook, fontsize);
        setBorder(fontStyle);
        return fontStyle;
    }

    /**
     * Same for the second character variant, stored under "<size>char1" and also used to build zj.
     */
    private CellStyle createDataFontSizeForCharacter1(Workbook workbook, int fontsize) {
        CellStyle fontStyle = ExcelStyleUtils.createDataFontSize4ForCharacter1(workbook, fontsize);
        setBorder(fontStyle);
        return fontStyle;
    }

    /**
     * Decides whether a page break goes after the current unit. Nothing happens when lastIndex is
     * 1 or less, or when the running total is already at or above SW_GZW_TOTAL_MAX_HEIGHT; the
     * returned map is then empty.
     */
    @Override
    public Map<String, Object> rowBreakByEachUnit(Workbook wb, Sheet rosterSheet, ExcelPage page, Integer lastIndex, BigDecimal totalRowHeight,String remark) {
        Map<String, Object> resultMap = new HashMap();
        if (lastIndex > 1) {
            // A row break needs an existing row, so the row is created when it is absent.
            if(rosterSheet.getRow(lastIndex) == null){
                rosterSheet.createRow(lastIndex);
            }
            int rowIndex = lastIndex;
            Float sw_total_max_height = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_TOTAL_MAX_HEIGHT"));
            if (totalRowHeight.floatValue() < sw_total_max_height) {
            	// Adds a fixed 100 (40 plus 60) to the running total before comparing;
            	// calculationHeaderHeight adds the same amount.
            	BigDecimal add = totalRowHeight.add(BigDecimal.valueOf(40)).add(BigDecimal.valueOf(60));
            	// A non-empty remark also adds its wrapped height, raised to the inherited
            	// fnHeight when smaller, just as calculationRemarkHeight computes it.
            	if(!StringUtils.isEmpty(remark)){
            		float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH"));
                    float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM"));
            		float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);
                    if(excelCellAutoHeight < fnHeight){
                    	excelCellAutoHeight = fnHeight;
                    }
            		add=add.add(BigDecimal.valueOf(excelCellAutoHeight));
            	}
                // Example: with a maximum of 1000 and a total of 880, the sum 980 fits when there
                // is no remark. A remark of height 30 gives 1010, which is at least 1000 and
                // forces the break.
                if(add.floatValue() >= sw_total_max_height){
                	rosterSheet.setRowBreak(rowIndex);
                    // When the sheet holds exactly 1024 row breaks, a new sheet from createSheet
                    // is returned under "now_sheet", together with "lastIndex" 0.
                    if (rosterSheet.getRowBreaks().length == 1024) {
                    	resultMap.put("now_sheet", createSheet(wb, page));
                        resultMap.put("lastIndex", 0);
                    }
                    // After any break the result carries a zero height total, and the page counter
                    // goes up by one.
                    resultMap.put("now_totalHeight", new BigDecimal(0));
                    page.setPageNum(page.getPageNum() + 1);
                }
            }
        }
        return resultMap;
    }

    @Override
    public float calculationHeight(String header, String value) {
        float height = -1;
        float songHeight10 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SONG_GZW_HEIGHT_10"));
        float romanHeight10 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("ROMAN_GZW_HEIGHT_10"));
        int sw_xingming_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_XINGMING_NUM"));
        int sw_sex_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SEX_NUM"));
        int sw_gzw_jg_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_JG_NUM"));
        int sw_gzw_xlxw_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_XLXW_NUM"));
        Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_ZYXX_NUM"));
        int sw_gzw_zw_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_ZW_NUM"));
        // Null becomes "", which splits into a single empty line. A blank value therefore takes
        // the single-line branch, and in the date columns it counts as one line.
        value = StringUtils.isEmpty(value) ? "" : value;
        // Splits on any line-break form; split drops trailing empty strings, so "a\n" counts as
        // one line.
        String[] split = value.split("\r\n|\r|\n");
        switch (header.replaceAll("(\\s|\r|\n)*", "")) {
            case "姓名":
                // A multi-line value is measured one line at a time and the heights summed through
                // getHeight, instead of being measured as one string.
                if (split.length > 1) {
                    height = getHeight(split, sw_xingming_num, songHeight10);
                } else {
                    height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xingming_num, songHeight10);
                }
                break;
            case "性别":
                height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_sex_num, songHeight10);
                break;
            case "出生年月":

                break;
            case "籍贯":
                height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_gzw_jg_num, songHeight10);
                break;
            case "入党时间":

                break;
            case "工作时间":

                break;
            case "全日制":
                if (split.length > 1) {
                    height = getHeight(split, sw_gzw_xlxw_num, songHeight10);
                } else {
                    height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_gzw_xlxw_num, songHeight10);
                }
                break;
            case "在职":
                if (split.length > 1) {
                    height = getHeight(split, sw_gzw_xlxw_num, songHeight10);
                } else {
                    height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_gzw_xlxw_num, songHeight10);
                }
                break;
            case "现　任　职　务":
                if (split.length > 1) {
                    height = getHeight(split, sw_gzw_zw_num, songHeight10);
                } else {
                    height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_gzw_zw_num, songHeight10);
                }
                break;
            case "职　称":
                if (split.length > 1) {
                    height = getHeight(split, sw_gzw_zw_num, songHeight10);
                } else {
                    height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_gzw_zw_num, songHeight10);
                }
                break;
            case "任现职时　间":
                // Dates need no wrapping estimate: each line is one ROMAN_GZW_HEIGHT_10 tall, so
                // two dates on two lines give twice that height.
                height = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(romanHeight10)).floatValue();
                break;
            case "现职级时　间":
                height = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(romanHeight10)).floatValue();
                break;
        }
        return height;
    }

    /**
     * Sums the auto height of each line using the same count and height settings. The sum is kept
     * in BigDecimal and converted to float only at the end.
     */
    protected float getHeight(String[] split, int sw_jw_num, float songHeight12) {
        BigDecimal tatalHeight = BigDecimal.valueOf(0);
        for (int i = 0; i < split.length; i++) {
            float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(split[i], sw_jw_num, songHeight12);
            tatalHeight = tatalHeight.add(BigDecimal.valueOf(excelCellAutoHeight));
        }
        return tatalHeight.floatValue();
    }

    /**
     * Returns 10 whatever the string.
     */
    @Override
    public int zoomFont(String str) {
        return 10;
    }

    /**
     * Picks a prebuilt style from zoomFontCellStyle's map by data key. The size settings stay
     * strings, so they form keys such as "10" or "10num" that must match the sizes in fontSize.
     * Any key not listed falls back to "<fontsize>char".
     */
    @Override
    public void setCellStyleByDiffType(Map<Object, CellStyle> cellStylemap, int fontsize, Cell cell, String header, String value) {
        //获取参数配置
        String sw_xingming_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SONG_FONT_SIZE");
        String sw_number_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_LUOMA_FONT_SIZE");
        String sw_center_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SONG_CENTER_FONT_SIZE");
        String sw_left_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_SONG_LEFT_FONT_SIZE");
        switch (header) {
            case "nowJob":
                CellStyle cellStyle = cellStylemap.get("nowjob");
                cell.setCellStyle(cellStyle);
                break;
            case "name":
                // name and birthplace use the plain Song style at the Song size; sex uses the
                // plain Song style keyed by the LUOMA size instead.
                cell.setCellStyle(cellStylemap.get(sw_xingming_font_size));
                break;
            case "sex":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size));
                break;
            case "dateOfBirth":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "birthplace":
                cell.setCellStyle(cellStylemap.get(sw_xingming_font_size));
                break;
            case "joinParty":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "workTime":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "qredu": //全日制
                CellStyle cellStyle3 = cellStylemap.get("xl");
                cell.setCellStyle(cellStyle3);
                break;
            case "zzedu": //在职
                CellStyle cellStyle2 = cellStylemap.get("xl");
                cell.setCellStyle(cellStyle2);
                break;
            case "position": //职称
                CellStyle cellStyle1 = cellStylemap.get("zj");
                cell.setCellStyle(cellStyle1);
                break;
            case "currentJob":
                cell.setCellStyle(cellStylemap.get(sw_center_font_size + "num"));
                break;
            case "zhiwuTime":
                cell.setCellStyle(cellStylemap.get(sw_center_font_size + "num"));
                break;
            case "xzjJob":
                cell.setCellStyle(cellStylemap.get(sw_center_font_size + "num"));
                break;
            case "workPhone":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "familyPhone":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "mobilePhone":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            default:
                cell.setCellStyle(cellStylemap.get(fontsize + "char"));
                break;
        }

    }

    /**
     * Writes the catalog sheet, one row per unit entry. Five styles are built from the SW_CAT_*
     * settings: FR for B01941 entries and for every directory cell, NS for B01942 entries, GJG for
     * first-level organisations, JG for lower organisations, and a remark style.
     */
    @Override
    public void createCataLog(Workbook wb, Sheet sheet, List<Map<String, String>> unitDirs) {
        String sw_cat_fr_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_FAMILY");
        String sw_cat_fr_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_SIZE");
        String sw_cat_fr_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_BLOD");
        String sw_cat_fr_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_ALIGNMENT");
        //自动换行
        CellStyle hlink_style = wb.createCellStyle();
        Font hlink_font = wb.createFont();
        hlink_font.setFontName(sw_cat_fr_family);
        hlink_font.setFontHeightInPoints(Short.parseShort(sw_cat_fr_size));
        if ("1".equals(sw_cat_fr_blod)) {
            hlink_font.setBold(true);
        }
        hlink_style.setWrapText(true);
        hlink_style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_fr_alignment)));
        hlink_style.setFont(hlink_font);

        String sw_cat_ns_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_FAMILY");
        String sw_cat_ns_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_SIZE");
        String sw_cat_ns_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_BLOD");
        String sw_cat_ns_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_ALIGNMENT");
        //自动换行
        CellStyle hlink_style_1 = wb.createCellStyle();
        Font hlink_font_1 = wb.createFont();
        hlink_font_1.setFontName(sw_cat_ns_family);
        hlink_font_1.setFontHeightInPoints(Short.parseShort(sw_cat_ns_size));
        if ("1".equals(sw_cat_ns_blod)) {
            hlink_font_1.setBold(true);
        }
        hlink_style_1.setWrapText(true);
        hlink_style_1.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_ns_alignment)));
        hlink_style_1.setFont(hlink_font_1);

        String sw_cat_gjg_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_FAMILY");
        String sw_cat_gjg_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_SIZE");
        String sw_cat_gjg_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_BLOD");
        String sw_cat_gjg_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_ALIGNMENT");
        String sw_cat_gjg_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_VERTICALALIGNMENT");
        //自动换行
        CellStyle hlink_style_2 = wb.createCellStyle();
        Font hlink_font_2 = wb.createFont();
        hlink_font_2.setFontName(sw_cat_gjg_family);
        hlink_font_2.setFontHeightInPoints(Short.parseShort(sw_cat_gjg_size));
        if ("1".equals(sw_cat_gjg_blod)) {
            hlink_font_2.setBold(true);
        }
        hlink_style_2.setWrapText(true);
        hlink_style_2.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(sw_cat_gjg_verticalalignment)));
        hlink_style_2.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_gjg_alignment)));
        hlink_style_2.setFont(hlink_font_2);

        String sw_cat_jg_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_FAMILY");
        String sw_cat_jg_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_SIZE");
        String sw_cat_jg_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_BLOD");
        String sw_cat_jg_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_ALIGNMENT");
        //自动换行
        CellStyle hlink_style_3 = wb.createCellStyle();
        Font hlink_font_3 = wb.createFont();
        hlink_font_3.setFontName(sw_cat_jg_family);
        hlink_font_3.setFontHeightInPoints(Short.parseShort(sw_cat_jg_size));
        if ("1".equals(sw_cat_jg_blod)) {
            hlink_font_3.setBold(true);
        }
        hlink_style_3.setWrapText(true);
        hlink_style_3.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_jg_alignment)));
        hlink_style_3.setFont(hlink_font_3);

        String sw_cat_remark_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_SIZE");
        String sw_cat_remark_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_FAMILY");
        String sw_cat_remark_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_BLOD");
        String sw_cat_remark_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_ALIGNMENT");
        //自动换行
        CellStyle hlink_style_4 = wb.createCellStyle();
        Font hlink_font_4 = wb.createFont();
        hlink_font_4.setFontName(sw_cat_remark_family);
        hlink_font_4.setFontHeightInPoints(Short.parseShort(sw_cat_remark_size));
        if ("1".equals(sw_cat_remark_blod)) {
            hlink_font_4.setBold(true);
        }
        hlink_style_4.setWrapText(true);
        hlink_style_4.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_remark_alignment)));
        hlink_style_4.setFont(hlink_font_4);

        // rootNum numbers first-level organisations and num numbers those beneath the latest one;
        // i is the next row to write, so rows 0 and 1 are never touched.
        int rootNum = 1;
        int num = 1;
        int i = 2;
        for (Map<String, String> map : unitDirs) {
            String dataType = map.get("dataType");
            String dataPid = map.get("pid");
            String unit = map.get("unit");
            // Entries without a pid are skipped and do not use up a row.
            if (StringUtils.isEmpty(dataPid)) {
                continue;
            }
            Row createRow = sheet.createRow(i);
            if (DictEnum.B0194Enum.B01943.toString().equals(dataType)) {//机构
                // A pid of "A01" marks a first-level organisation. Its row is set to 800 units of
                // 1/20 point (40 points), it is numbered with NumUtils.toChinese(rootNum), and num
                // restarts at 1. For example, the sequence top, sub, sub, top, sub gets the
                // counters 1, 1, 2, 2, 1.
                if (dataPid.equals("A01")) {//第一层机构加中文序号
                    createRow.setHeight((short) 800);
                    Cell cell1 = createRow.createCell(0);
                    cell1.setCellStyle(hlink_style_2);
                    cell1.setCellValue(NumUtils.toChinese(rootNum) + "、" + unit);
                    rootNum++;
                    num = 1;
                } else {//下级机构加数字序号
                    Cell cell1 = createRow.createCell(0);
                    cell1.setCellStyle(hlink_style_3);
                    cell1.setCellValue(num + "、" + unit);
                    num++;
                }
            } else {
                // Other entries get the unit name plus NumUtils.completion's padding in column 0
                // and the map's "dir" in column 1. A missing "dir" throws NullPointerException on
                // toString, and types other than B01941 or B01942 leave column 0 unstyled.
                Cell cell = createRow.createCell(0);
                if (DictEnum.B0194Enum.B01941.toString().equals(dataType)) {
                    cell.setCellStyle(hlink_style);
                } else if (DictEnum.B0194Enum.B01942.toString().equals(dataType)) {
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

    /**
     * Adds the fixed 100 (40 plus 60) that rowBreakByEachUnit also adds before its comparison.
     */
    @Override
    public BigDecimal calculationHeaderHeight(BigDecimal totalHeight) {
        return totalHeight.add(BigDecimal.valueOf(40).add(BigDecimal.valueOf(60)));
    }

    /**
     * Wrapped remark height from SW_REMARK_NUM and SW_REMARK_HEIGTH, raised to the inherited
     * fnHeight when smaller; if fnHeight were 20, an estimate of 12 would become 20.
     */
    @Override
    public float calculationRemarkHeight(String remark) {
        float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH"));
        float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM"));
		float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);
        if(excelCellAutoHeight < fnHeight){
        	excelCellAutoHeight = fnHeight;
        }
		return excelCellAutoHeight;
    }

    /**
     * Page height limit: the same SW_GZW_TOTAL_MAX_HEIGHT value that rowBreakByEachUnit breaks
     * against.
     */
    @Override
    public float getHeightOfPage() {
        return Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_GZW_TOTAL_MAX_HEIGHT"));
    }
}
