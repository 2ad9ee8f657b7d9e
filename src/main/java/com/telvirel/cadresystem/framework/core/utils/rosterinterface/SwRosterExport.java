/*
 * Fills in the roster-specific steps of an Excel export whose overall flow lives in
 * RosterExportDefault. These are the template file, a ten-column header, one person's cell text,
 * cell styles, row heights, page breaks and a contents sheet. getTitle fixes the column order.
 * conversionData2Map reads header keys by position, calculationHeight matches the stripped header
 * labels, and setCellStyleByDiffType matches the keys against styles built by zoomFontCellStyle.
 * Sizes, heights and fonts come as strings from ExcelLinkStyleUtils.SW_ROSTER_PARAM and are parsed
 * on every call, so a missing or non-numeric entry throws.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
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

@Component
public class SwRosterExport extends RosterExportDefault {

    /**
     * 获取模板路径
     *
     * @return
     */
    @Override
    public String getFilePath() {
        // Any failure while resolving the template, including an Error, is logged and becomes a
        // null return instead of propagating, so callers must handle a null path.
        try {
            String templatePath = ExcelUtil.getTemplatePath("roster_xbmz1.xlsx");
            return templatePath;
        } catch (Throwable e) {
            e.printStackTrace();
            logger.error("====================>获取模板异常.", e);
        }
        return null;
    }


    /**
     * 获取标题
     *
     * @return
     */
    @Override
    public ExcelHeaderTitle getTitle() {
        // The headers map and headersList hold the same ten labels in the same order. The map is a
        // LinkedHashMap, so its key order is the insertion order, and conversionData2Map relies on
        // that when it reads keys by index 0 to 9. The \r inside a label breaks it onto two lines;
        // calculationHeight strips it and any spaces before matching.
        ExcelHeaderTitle excelHeaderTitle = new ExcelHeaderTitle();
        //设置头部
        Map<String, String> headersMap = new LinkedHashMap<>();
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

        // Each cell is created through the title instance because ExcelHeaderTitleCell is an inner
        // class of ExcelHeaderTitle. Reordering or adding entries here without the same change in
        // the map above makes the two header descriptions disagree.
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
     * 数据转换为map
     *
     * @param headerTitle
     * @return
     */
    @Override
    public Map<String, Object> conversionData2Map(ExcelHeaderTitle headerTitle, ReportExcelVo reportExcelVo) {
        // Result keys are the header keys in getTitle order, so headers[0] is "name" and
        // headers[9] is "currentRank". A column whose key is never put is absent rather than
        // empty.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        //根据头部加载对应数据key
        Map<String, String> headersMap = headerTitle.getHeaders();
        Set<String> keySet = headersMap.keySet();
        List<String> keyList = new ArrayList<>(keySet);
        Object[] headers = keyList.toArray();

        A01 a01 = reportExcelVo.getA01();
        A02 a02 = reportExcelVo.getA02();
        // A missing a05 becomes an empty instance, while a missing a02 stays null and is checked
        // before use further down.
        A05 a05 = (reportExcelVo.getA05() == null) ? new A05() : reportExcelVo.getA05();
        // A flag of 0 returns the empty map before any person data is read. For any other flag,
        // a01 is dereferenced without a check, so it must be non-null.
        if (reportExcelVo.getFlag() == 0) {
            return dataMap;
        }

        //入党时间括号内的说明，拼接到姓名后
        String a01401 = a01.getA0140();
        // Takes the text between the first opening bracket and the final character, checking the
        // full-width bracket before the ASCII one. So "1995.06（X）" gives "X" and "1995.06(ab)"
        // gives "ab". The last character is dropped, so it is expected to be the closing bracket.
        // A value with no bracket, or an empty value, yields "" and adds nothing to the name.
        if (!StringUtils.isEmpty(a01401) && a01401.indexOf("（") > -1) {
            a01401 = a01401.substring(a01401.indexOf("（") + 1, a01401.length() - 1);
        } else if (!StringUtils.isEmpty(a01401) && a01401.indexOf("(") > -1) {
            a01401 = a01401.substring(a01401.indexOf("(") + 1, a01401.length() - 1);
        } else {
            a01401 = "";
        }

        List<String> a01NameSplice = new ArrayList<>();
        // The name suffix collects up to three pieces in this order. First comes "女" when A0104
        // equals the GBT226113 enum text. Next comes A0117Text when A0117 is set and differs from
        // the GB33041 enum text. Last comes the bracket text from above.
        if (DictEnum.GB2261Enum.GBT226113.toString().equals(a01.getA0104()) && !StringUtils.isEmpty(a01.getA0104())) {
             a01NameSplice.add("女");
        }
        if (!DictEnum.GB3304Enum.GB33041.toString().equals(a01.getA0117()) && !StringUtils.isEmpty(a01.getA0117())) {
            a01NameSplice.add(a01.getA0117Text());
        }
        if (!StringUtils.isEmpty(a01401)) {
            a01NameSplice.add(a01401);
        }

        // With pieces, the name becomes the A0101 value, a line break, and the pieces joined by a
        // full-width comma inside full-width brackets. For example, pieces "女" and "X" give A0101
        // + "\n（女，X）". calculationHeight treats that second line as a reason to measure two
        // pieces.
        if (a01NameSplice.size() > 0) {
            dataMap.put((String) headers[0], a01.getA0101() + "\n（" + StringUtils.join(a01NameSplice, "，")+"）");
        } else {
            dataMap.put((String) headers[0], a01.getA0101());
        }
        // A missing A0107 is written as empty. An A0107 of "1980.01" with age 44 gives
        // "1980.01\n（44岁）".
        dataMap.put((String) headers[1], StringUtils.ifNull(a01.getA0107()) + "\n（" + reportExcelVo.getAge() + "岁）");
        // Birthplace is stored without ifNull, so a null A0111a stays null in the map.
        dataMap.put((String) headers[2], a01.getA0111a());

        //学历职称
        List<String> eduZcSplice = new ArrayList<>();
        // Pieces go in this order: the Qrz education, the Zz education, then every comma-separated
        // item of A0196, all joined by line breaks. Qrz "X", an empty Zz and A0196 "a,b" give
        // "X\na\nb". calculationHeight sizes this cell from the joined text.
        if (!StringUtils.isEmpty(reportExcelVo.getQrzEduXl())) {
            eduZcSplice.add(reportExcelVo.getQrzEduXl());
        }

        if (!StringUtils.isEmpty(reportExcelVo.getZzEduXl())) {
            eduZcSplice.add(reportExcelVo.getZzEduXl());
        }

        if (null != reportExcelVo.getA01() && !StringUtils.isEmpty(reportExcelVo.getA01().getA0196())) {
            String a0196 = reportExcelVo.getA01().getA0196();
            String[] split = a0196.split(",");
            for (int i = 0; i < split.length; i++) {
                eduZcSplice.add(split[i]);
            }
        }
        dataMap.put((String) headers[3], StringUtils.join(eduZcSplice, "\n"));

        //学历专业
        if (StringUtils.isEmpty(reportExcelVo.getQrzEduMajor())) {
            // With no Qrz major, only the Zz major is written. Otherwise both are joined by a line
            // break, even when the Zz major is missing.
            dataMap.put((String) headers[4], StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
        } else {
            dataMap.put((String) headers[4], StringUtils.ifNull(reportExcelVo.getQrzEduMajor()) + "\n" + StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
        }

        //入党时间
        String a0140 = a01.getA0140();
        // Keeps only the part before the first bracket, full-width checked first, so "1995.06（X）"
        // gives "1995.06". The bracketed part already went into the name cell.
        if (!StringUtils.isEmpty(a0140) && a0140.indexOf("（") > -1) {
            a0140 = a0140.substring(0, a0140.indexOf("（"));
        } else if (!StringUtils.isEmpty(a0140) && a0140.indexOf("(") > -1) {
            a0140 = a0140.substring(0, a0140.indexOf("("));
        }
        dataMap.put((String) headers[5], StringUtils.ifNull(a0140));

        //工作时间
        dataMap.put((String) headers[6], StringUtils.ifNull(a01.getA0134()));
        //职务
        dataMap.put((String) headers[7], StringUtils.ifNull(a01.getA0192()));
        // Commas in A0243 become line breaks, one entry per line, and calculationHeight gives this
        // column one line height per piece. Without a02 the key is left out of the map.
        if (null != a02) {
            //任现职时间
            dataMap.put((String) headers[8], StringUtils.ifNull(a02.getA0243()).replaceAll(",", "\n"));
        }

        // A0504 gets the same comma-to-line-break treatment as A0243.
        if (null != a05) {
            //现职级时间
            dataMap.put((String) headers[9], StringUtils.ifNull(a05.getA0504()).replaceAll(",", "\n"));
        }
        return dataMap;
    }

    /**
     * 创建单位标题样式
     *
     * @param wb
     * @return
     */
    @Override
    public CellStyle createUnitFontSize(Workbook wb) {
        // The configured size must parse as an int; a missing or non-numeric entry throws
        // NumberFormatException.
        String  sw_unit_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_FONT_SIZE");
        return ExcelStyleUtils.createUnitFontSize4(wb, Integer.parseInt(sw_unit_font_size));
    }

    /**
     * 创建单位备注信息
     *
     * @param wb
     * @return
     */
    @Override
    public CellStyle createUnitForRemark(Workbook wb) {
        // The remark style uses a fixed size of 10 rather than a configured one.
        return ExcelStyleUtils.createUnitForRemark(wb, 10);
    }

    /**
     * 创建头部列信息
     *
     * @param wb
     * @return
     */
    @Override
    public CellStyle createHeaderFontSize(Workbook wb) {
        // The column header size comes from SW_COLUMN_FONT_SIZE and follows the same parse rule as
        // the unit title size.
        String  sw_column_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_COLUMN_FONT_SIZE");
        return ExcelStyleUtils.createHeaderSize4(wb, Integer.parseInt(sw_column_font_size));
    }

    /**
     * 创建样式
     *
     * @param workbook
     * @return
     */
    @Override
    public Map<String, CellStyle> zoomFontCellStyle(Workbook workbook) {
        // For every size in the inherited fontSize array, four styles are stored under the size as
        // text plus a suffix: "" for plain text, then "num", "char" and "char1". A size of 12
        // gives keys "12", "12num", "12char" and "12char1". setCellStyleByDiffType looks these up
        // with configured sizes, so every configured data size must appear in fontSize for a
        // lookup to find a style.
        Map<String, CellStyle> cellStyleMap = new HashMap<>();
        for (int i = 0; i < fontSize.length; i++) {
            //1、正文字符样式
            cellStyleMap.put(fontSize[i] + "", createDataFontSize(workbook, fontSize[i]));
            cellStyleMap.put(fontSize[i] + "num", createDataFontSizeForNumber(workbook, fontSize[i]));
            cellStyleMap.put(fontSize[i] + "char", createDataFontSizeForCharacter(workbook, fontSize[i]));
            cellStyleMap.put(fontSize[i] + "char1", createDataFontSizeForCharacter1(workbook, fontSize[i]));
        }
        return cellStyleMap;
    }


    /**
     * 设置正文字符样式
     *
     * @param workbook
     * @param fontsize
     * @return
     */
    private CellStyle createDataFontSize(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4(workbook, fontsize);
    }

    /**
     * 设置正文数字样式
     *
     * @param workbook
     * @param fontsize
     * @return
     */
    private CellStyle createDataFontSizeForNumber(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4ForNumber(workbook, fontsize);
    }

    /**
     * 设置正文中文居中样式
     *
     * @param workbook
     * @param fontsize
     * @return
     */
    private CellStyle createDataFontSizeForCharacter(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4ForCharacter(workbook, fontsize);
    }

    /**
     * 设置正文中文居左样式
     *
     * @param workbook
     * @param fontsize
     * @return
     */
    private CellStyle createDataFontSizeForCharacter1(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4ForCharacter1(workbook, fontsize);
    }


    /**
     * 单位分栏
     *
     * @param wb
     * @param rosterSheet
     * @param page
     * @param lastIndex
     * @param totalRowHeight
     * @return
     */
    @Override
    public Map<String, Object> rowBreakByEachUnit(Workbook wb, Sheet rosterSheet, ExcelPage page, Integer lastIndex, BigDecimal totalRowHeight, String remark) {
        // An empty result means no break was placed. After a break it holds a zero
        // "now_totalHeight". When the sheet's break count reaches 1024, it also holds a new sheet
        // under "now_sheet" and 0 under "lastIndex".
        Map<String, Object> resultMap = new HashMap<>();
        // Rows 0 and 1 never get a break. The row at lastIndex is created when missing, so the
        // break falls on an existing row.
        if (lastIndex.intValue() > 1) {//当前行非起始行1
            if (rosterSheet.getRow(lastIndex) == null) {
                rosterSheet.createRow(lastIndex);
            }
            int r = lastIndex;
            Float sw_total_max_height = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_TOTAL_MAX_HEIGHT"));

            // Breaking is judged only while the running height is below the configured maximum; a
            // height already at or above it returns the empty map.
            if (totalRowHeight.floatValue() < sw_total_max_height) {
                //判断当前高度加上表头和备注高度，是否达到最大高度
                BigDecimal add = totalRowHeight.add(BigDecimal.valueOf(30)).add(BigDecimal.valueOf(30));
                if (!StringUtils.isEmpty(remark)) {
                    //备注行高
                    float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH"));
                    float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM"));
                    float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);
                    // The remark height is floored at the inherited fnHeight, the same rule
                    // calculationRemarkHeight applies.
                    if (excelCellAutoHeight < fnHeight) {
                        float minHeight = this.fnHeight;
                        excelCellAutoHeight = minHeight;
                    }
                    add = add.add(BigDecimal.valueOf(excelCellAutoHeight));
                }
                if (add.floatValue() >= sw_total_max_height) {
                    //当前行高加上边空白区域高度之和是否达到定义的分栏标准高度
                    rosterSheet.setRowBreak(r);
                    //分页符达到上限时重新创建sheet
                    if (rosterSheet.getRowBreaks().length == 1024) {
                        // The count is checked right after this break is added, so the new sheet
                        // is created when it reaches exactly 1024. The page number below is
                        // increased on every break, and since page is changed in place, the
                        // caller's ExcelPage sees it.
                        resultMap.put("now_sheet", createSheet(wb, page));
                        resultMap.put("lastIndex", 0);
                    }
                    //重置当前行高totalHeight
                    resultMap.put("now_totalHeight", new BigDecimal(0));
                    //page+1;
                    page.setPageNum(page.getPageNum() + 1);
                }
            }
        }
        return resultMap;
    }

    /**
     * 行高计算
     *
     * @param header
     * @param value
     * @return
     */
    @Override
    public float calculationHeight(String header, String value) {
        // Starts at -1, which is what is returned for the 入党时间 and 工作时间 columns and for any label
        // that matches no case.
        float i = -1;
        // All widths and line heights are read and parsed from SW_ROSTER_PARAM on each call, so
        // each of these keys must be present and numeric.
        float songHeight12 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SONG_HEIGHT_12"));
        float heiHeight14 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("HEI_HEIGHT_14"));

        int sw_xingming_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_NUM"));
        int sw_jg_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JG_NUM"));
        int sw_xljc_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XLJC_NUM"));
        int sw_xljxx_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XLJXX_NUM"));
        int sw_jw_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JW_NUM"));

        // A null or empty value is treated as "", which splits into one piece.
        value = StringUtils.isEmpty(value) ? "" : value;
        // The value is split on carriage returns and line feeds, so a value joined with "\n"
        // counts as several pieces here.
        String[] split = value.split("\r\n|\r|\n");
        header = header.replaceAll("(\\s|\\u3000|\r|\n)*", "");
        switch (header) {
            case "姓名":
                // A name with a second line, the bracketed suffix built by conversionData2Map, is
                // sized from its first two pieces using the HEI_HEIGHT_14 line height. A
                // single-line name uses SONG_HEIGHT_12 over the whole value.
                if (split.length > 1) {
                    i = getHeight(split, sw_xingming_num, heiHeight14);
                } else {
                    i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xingming_num, songHeight12);
                }
                break;
            case "出生年月":
                // Birth cells are built as two lines by conversionData2Map, the date and the age,
                // so the height is fixed instead of measured.
                i = 31.5F;
                break;
            case "籍贯":
                i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jg_num, songHeight12);
                break;
            case "学历职称":
                i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xljc_num, songHeight12);
                break;
            case "学校及专业":
                // As with the name and position columns, only the first two pieces are measured
                // when there are several; a third line adds nothing to the height.
                if (split.length > 1) {
                    i = getHeight(split, sw_xljxx_num, songHeight12);
                } else {
                    i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xljxx_num, songHeight12);
                }
                break;
            case "入党时间":
                break;
            case "工作时间":
                break;
            case "职务":
                if (split.length > 1) {
                    i = getHeight(split, sw_jw_num, songHeight12);
                } else {
                    i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jw_num, songHeight12);
                }
                break;
            case "任现职时间":
                // One line height per piece. Three comma-separated entries from conversionData2Map
                // give three pieces, so with a SONG_HEIGHT_12 of 15 the result is 45.
                i = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(songHeight12)).floatValue();
                break;
            case "现职级时间":
                i = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(songHeight12)).floatValue();
                break;
        }
        return i;
    }

    /**
     * Sums the auto heights of split[0] and split[1] using the given per-line count and line
     * height. Callers only use it when split has at least two pieces, and later pieces are
     * ignored. Pieces measuring 15 and 30 give 45. The sw_jw_num parameter carries whichever
     * column's count the caller passes in.
     */
    protected float getHeight(String[] split, int sw_jw_num, float songHeight12) {
        float i;
        float i1;
        i = ExcelLinkUtils.getExcelCellAutoHeight(split[0], sw_jw_num, songHeight12);
        i1 = ExcelLinkUtils.getExcelCellAutoHeight(split[1], sw_jw_num, songHeight12);
        return BigDecimal.valueOf(i).add(BigDecimal.valueOf(i1)).floatValue();
    }

    /**
     * 设置正文字体大小
     *
     * @return
     */
    @Override
    public int zoomFont(String str) {
        // Every value gets 12, whatever the string.
        return 12;
    }

    /**
     * 根据不同列设置不同单元格
     *
     * @param cellStylemap
     * @param cell
     */
    @Override
    public void setCellStyleByDiffType(Map<Object, CellStyle> cellStylemap, int fontsize, Cell cell, String header, String value) {
        // Styles are picked by header key, using configured sizes joined to the suffixes built in
        // zoomFontCellStyle. With SW_NUMBER_FONT_SIZE "12", the date columns get the "12num"
        // style. Keys not listed fall back to the passed fontsize plus "char".
        String sw_xingming_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_FONT_SIZE");
        String sw_number_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_NUMBER_FONT_SIZE");
        String sw_center_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CENTER_FONT_SIZE");
        String sw_left_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_LEFT_FONT_SIZE");
        switch (header) {
            case "name":
                cell.setCellStyle(cellStylemap.get(sw_xingming_font_size));
                break;
            case "dateOfBirth":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "Birthplace":
                cell.setCellStyle(cellStylemap.get(sw_center_font_size + "char"));
                break;
            case "academicTitle":
                cell.setCellStyle(cellStylemap.get(sw_center_font_size + "char"));
                break;
            case "schoolProfession":
                cell.setCellStyle(cellStylemap.get(sw_left_font_size + "char1"));
                break;
            case "joinParty":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "workTime":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "position":
                cell.setCellStyle(cellStylemap.get(sw_left_font_size + "char1"));
                break;
            case "currentJob":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "currentRank":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            default:
                cell.setCellStyle(cellStylemap.get(fontsize + "char"));
                break;
        }
    }

    /**
     * 创建目录
     *
     * @param sheet
     * @param unitDirs
     */
    @Override
    public void createCataLog(Workbook wb, Sheet sheet, List<Map<String, String>> unitDirs) {

        // Five style groups are built, each from a configured font family, size, bold flag and
        // alignment. A bold flag of "1" turns bold on, and the alignment text is parsed to a short
        // and given to HorizontalAlignment.forInt as its code. Only the third group also sets
        // vertical alignment. Each call adds new fonts and styles to the workbook.
        String sw_cat_fr_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_FAMILY");
        String sw_cat_fr_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_SIZE");
        String sw_cat_fr_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_BLOD");
        String sw_cat_fr_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_ALIGNMENT");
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

        int rootNum = 1;
        int num = 1;
        // Row 0 and its first cell must already exist in the sheet, as neither is created here.
        // The cell gets the fifth style and a text stamped with today's date in the yyyy年MM月dd日
        // pattern.
        Cell cell2 = sheet.getRow(0).getCell(0);
        cell2.setCellStyle(hlink_style_4);
        cell2.setCellValue("信息截止"+new SimpleDateFormat("yyyy年MM月dd日").format(new Date())+"市委常委会");

        // Entries are written from row 2 on, one row each. i only advances for written entries, so
        // skipped ones leave no gap.
        int i = 2;
        Row createRow = null;
        for (Map<String, String> map : unitDirs) {
            String dataType = map.get("dataType");
            String dataPid = map.get("pid");
            String unit = map.get("unit");
            // Entries without a pid are skipped.
            if (StringUtils.isEmpty(dataPid)) {
                continue;
            }
            createRow = sheet.createRow(i);
            //分组行：顶层分组用中文序号，下级分组用数字序号
            if (DictEnum.B0194Enum.B01943.toString().equals(dataType)) {
                // A heading whose pid is "A01" is top level. Its row height is set to 800
                // twentieths of a point (40 points), it uses the third style, and num resets to 1
                // so sub-heading numbers restart under each top heading. Sub-headings use the
                // fourth style. Top, sub, sub, top, sub give top 1, subs 1 and 2, top 2, sub 1.
                if (dataPid.equals("A01")) {
                    createRow.setHeight((short) 800);
                    Cell cell1 = createRow.createCell(0);
                    cell1.setCellStyle(hlink_style_2);
                    cell1.setCellValue(NumUtils.toChinese(rootNum) + "、" + unit);
                    rootNum++;
                    num = 1;
                } else {
                    Cell cell1 = createRow.createCell(0);
                    cell1.setCellStyle(hlink_style_3);
                    cell1.setCellValue(num + "、" + unit);
                    num++;
                }
            } else {
                // Non-heading entries put the unit in column 0, followed by whatever
                // NumUtils.completion returns for it, and the dir value in column 1. B01941
                // entries get the first style and B01942 entries the second; other types set no
                // style on column 0. The dir entry must be present, as toString is called on it.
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

    @Override
    public BigDecimal calculationHeaderHeight(BigDecimal totalHeight) {
        // Adds the two fixed 30 allowances, so a total of 500 becomes 560. rowBreakByEachUnit uses
        // the same 60 when projecting a page.
        return totalHeight.add(BigDecimal.valueOf(30).add(BigDecimal.valueOf(30)));
    }

    /**
     * 可能换行备注行高计算
     *
     * @return
     */
    @Override
    public float calculationRemarkHeight(String remark) {
        float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH"));
        float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM"));
        // Measures the remark with the configured characters per line and line height, then floors
        // the result at the inherited fnHeight. A measured 12 with an fnHeight of 20 gives 20.
        float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);

        if (excelCellAutoHeight < fnHeight) {
            excelCellAutoHeight = fnHeight;
        }
        return excelCellAutoHeight;
    }
}
