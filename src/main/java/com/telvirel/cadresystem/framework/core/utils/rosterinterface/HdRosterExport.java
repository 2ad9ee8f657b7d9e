/*
 * Builds a cadre roster workbook in a fixed ten-column layout on top of RosterExportDefault. It
 * names the template file, defines the column headers, turns each ReportExcelVo into a row map,
 * and supplies cell styles, row heights, page breaks and a catalogue sheet through the overridden
 * methods. getTitle fixes the header order, and conversionData2Map fills columns by their position
 * in that order, so the two must change together. The heights from calculationHeight,
 * calculationHeaderHeight and calculationRemarkHeight feed the running total that
 * rowBreakByEachUnit compares with the SW_TOTAL_MAX_HEIGHT parameter. Sizes and limits come from
 * the shared ExcelLinkStyleUtils.SW_ROSTER_PARAM map, which each method reads and parses again on
 * every call.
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

/**
 * Registered as a Spring component. It holds no fields of its own; fontSize, fnHeight, logger and
 * createSheet come from the base class.
 */
@Component
public class HdRosterExport extends RosterExportDefault {

    @Override
    public String getFilePath() {
        // Any Throwable while locating the template is logged and turned into a null return, so
        // callers get null rather than an exception when the template cannot be found.
        try {
            String templatePath = ExcelUtil.getTemplatePath(
                    "hedongTpl.xls");
            return templatePath;
        } catch (Throwable e) {
            e.printStackTrace();
            logger.error("====================>获取模板异常.", e);
            return null;
        }
    }

    @Override
    public ExcelHeaderTitle getTitle() {
        // The header map is a LinkedHashMap, so its keys keep this insertion order.
        // conversionData2Map reads the keys by index 0 to 9 in the same order.
        ExcelHeaderTitle excelHeaderTitle = new ExcelHeaderTitle();
        //----------------表头-----------------//
        Map<String, String> headersMap = new LinkedHashMap<>();
        // The labels contain spaces, \r and ideographic spaces for layout. calculationHeight
        // strips these before it matches on a label, so "姓  名" is matched as "姓名".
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
        return excelHeaderTitle;
    }

    /**
     * 数据转换
     * @param headerTitle
     * @param reportExcelVo
     * @return
     */
    @Override
    public Map<String, Object> conversionData2Map(ExcelHeaderTitle headerTitle, ReportExcelVo reportExcelVo) {
        // Keys are the English header keys from getTitle. Columns whose branch is skipped, such as
        // currentJob when A02 is null, are simply absent from the map.
        Map<String, Object> dataMap = new HashMap<>();  //返回结果
        //----------获取标题表头--------
        Map<String, String> headersMap = headerTitle.getHeaders();
        Set<String> keySet = headersMap.keySet();
        List<String> keyList = new ArrayList<>(keySet);
        // Index positions here rely on the insertion order set in getTitle. Inserting or
        // reordering a header there shifts every headers[n] below.
        Object[] headers = keyList.toArray();  //为了获取每列数据KEY
        //------获取人数结构化对象-------
        A01 a01 = reportExcelVo.getA01();
        A02 a02 = reportExcelVo.getA02();
        // A missing A05 is replaced by an empty instance, so the currentRank column is always
        // written, possibly from a null A0504.
        A05 a05 = reportExcelVo.getA05() == null ? new A05() : reportExcelVo.getA05();
        // A flag of 0 returns the empty map before a01 is touched, so such a record produces a row
        // with no values.
        if (reportExcelVo.getFlag() == 0) {
            return dataMap;
        }

        //入党时间括号内的说明
        String a01401 = a01.getA0140();
        // Full-width brackets are checked before ASCII ones. The text kept runs from just after
        // the first opening bracket up to, but not including, the final character. For example,
        // "2001.07（X）" gives "X" here, and later "2001.07" for the joinParty column.
        if (!StringUtils.isEmpty(a01401) && a01401.indexOf("（") > -1) {
            a01401 = a01401.substring(a01401.indexOf("（") + 1, a01401.length() - 1);
        } else if (!StringUtils.isEmpty(a01401) && a01401.indexOf("(") > -1) {
            a01401 = a01401.substring(a01401.indexOf("(") + 1, a01401.length() - 1);
        } else {
            a01401 = "";
        }
        //名字拼接
        List<String> a01NameSplice = new ArrayList<>();
        // "女" is added only when A0104 equals GBT226113 from DictEnum.GB2261Enum.
        if (DictEnum.GB2261Enum.GBT226113.toString().equals(a01.getA0104()) && !StringUtils.isEmpty(a01.getA0104())) {
            a01NameSplice.add("女");
        }
        // A0117Text is added for any non-empty A0117 other than "01".
        if (!"01".equals(a01.getA0117()) && !StringUtils.isEmpty(a01.getA0117())) {
            a01NameSplice.add(a01.getA0117Text());
        }
        if (!StringUtils.isEmpty(a01401)) {
            a01NameSplice.add(a01401);
        }
        if (a01NameSplice.size() > 0) {
            // The name cell puts the collected notes on a second line. For example, "NAME" with
            // notes ["女", "X"] becomes "NAME\r（女，X）". calculationHeight later sees the two lines
            // and sizes the cell with the HEI_HEIGHT_14 line height.
            dataMap.put((String) headers[0], a01.getA0101() + "\r（" + StringUtils.join(a01NameSplice, "，") + "）");
        } else {
            dataMap.put((String) headers[0], a01.getA0101());
        }
        //年龄拼接
        dataMap.put((String) headers[1], StringUtils.ifNull(a01.getA0107()) + "\r（" + reportExcelVo.getAge() + "岁）");
        //籍贯
        dataMap.put((String) headers[2], a01.getA0111a());
        //学历职称拼接
        List<String> eduZcSplice = new ArrayList<>();
        if (!StringUtils.isEmpty(reportExcelVo.getQrzEduXl())) {
            eduZcSplice.add(reportExcelVo.getQrzEduXl());
        }
        if (!StringUtils.isEmpty(reportExcelVo.getZzEduXl())) {
            eduZcSplice.add(reportExcelVo.getZzEduXl());
        }
        //新增职称
        if (reportExcelVo.getA01() != null && !StringUtils.isEmpty(reportExcelVo.getA01().getA0196())) {
            String a0196 = reportExcelVo.getA01().getA0196();
            String[] split = a0196.split(",");
            for (int i = 0; i < split.length; i++) {
                eduZcSplice.add(split[i]);
            }
        }
        dataMap.put((String) headers[3], StringUtils.join(eduZcSplice, "\r"));
        //学校及专业拼接
        if (StringUtils.isEmpty(reportExcelVo.getQrzEduMajor())) {
            dataMap.put((String) headers[4], StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
        } else {
            dataMap.put((String) headers[4], StringUtils.ifNull(reportExcelVo.getQrzEduMajor()) + "\r" + StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
        }
        //入党时间,去掉括号内的说明
        String a0140 = a01.getA0140();
        // Everything from the first bracket onward is cut, leaving only the date part. Values
        // without brackets pass through unchanged.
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
        //任现职时间
        if (a02 != null) {
            // Comma-separated entries become separate lines. calculationHeight counts these lines
            // to size the row.
            dataMap.put((String) headers[8], StringUtils.ifNull(a02.getA0243()).replaceAll(",", "\r"));
        }
        //现职级时间
        if (a05 != null) {
            dataMap.put((String) headers[9], StringUtils.ifNull(a05.getA0504()).replaceAll(",", "\r"));
        }
        return dataMap;
    }

    /**
     * 创建单位字体大小
     * @param wb
     * @return
     */
    @Override
    public CellStyle createUnitFontSize(Workbook wb) {
        // Integer.parseInt throws if SW_UNIT_FONT_SIZE is missing or not numeric. No default size
        // is applied.
        String sw_unit_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_FONT_SIZE");
        return ExcelStyleUtils.createUnitFontSize4(wb, Integer.parseInt(sw_unit_font_size));
    }

    /**
     * 创建备注
     * @param wb
     * @return
     */
    @Override
    public CellStyle createUnitForRemark(Workbook wb) {
        // The remark style uses a fixed font size of 10 and does not read the parameter map.
        return ExcelStyleUtils.createUnitForRemark(wb, 10);
    }

    @Override
    public CellStyle createHeaderFontSize(Workbook wb) {
        String sw_column_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_COLUMN_FONT_SIZE");
        return ExcelStyleUtils.createHeaderSize4(wb, Integer.parseInt(sw_column_font_size));
    }

    @Override
    public Map<String, CellStyle> zoomFontCellStyle(Workbook workbook) {
        // For each size in fontSize, four styles are stored under "<size>", "<size>num",
        // "<size>char" and "<size>char1". setCellStyleByDiffType builds the same keys, so a
        // configured size that is not in fontSize finds no style there.
        Map<String, CellStyle> cellStyleMap = new HashMap<>();
        for (int i = 0; i < fontSize.length; i++) {
            cellStyleMap.put(fontSize[i] + "", createDataFontSize(workbook, fontSize[i]));
            cellStyleMap.put(fontSize[i] + "num", createDataFontSizeForNumber(workbook, fontSize[i]));
            cellStyleMap.put(fontSize[i] + "char", createDataFontSizeForCharacter(workbook, fontSize[i]));
            cellStyleMap.put(fontSize[i] + "char1", createDataFontSizeForCharacter1(workbook, fontSize[i]));
        }
        return cellStyleMap;
    }

    /**
     * 数据字体大小
     * @param workbook
     * @param fontsize
     * @return
     */
    private CellStyle createDataFontSize(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4(workbook, fontsize);
    }

    /**
     * 数据字体大小-数字处理
     * @param workbook
     * @param fontsize
     * @return
     */
    private CellStyle createDataFontSizeForNumber(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4ForNumber(workbook, fontsize);
    }

    /**
     * 字符串处理
     * @param workbook
     * @param fontsize
     * @return
     */
    private CellStyle createDataFontSizeForCharacter(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4ForCharacter(workbook, fontsize);

    }

    private CellStyle createDataFontSizeForCharacter1(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4ForCharacter1(workbook, fontsize);
    }

    /**
     * 按照单位进行分页
     * @param wb
     * @param rosterSheet
     * @param page
     * @param lastIndex
     * @param totalRowHeight
     * @param remark
     * @return
     */
    @Override
    public Map<String, Object> rowBreakByEachUnit(Workbook wb, Sheet rosterSheet, ExcelPage page, Integer lastIndex, BigDecimal totalRowHeight, String remark) {
        Map<String, Object> resultMap = new HashMap<>();
        // Indexes 0 and 1 are treated as the header area, so no break is ever placed there.
        if (lastIndex > 1) {  //去除表头
            //-----确保当前行存在-------------
            if (rosterSheet.getRow(lastIndex) == null) {
                rosterSheet.createRow(lastIndex);
            }
            int rowIndex = lastIndex;
            Float sw_total_max_height = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_TOTAL_MAX_HEIGHT"));
            // When the running total has already reached the maximum, nothing is changed and the
            // empty map is returned.
            if (totalRowHeight.floatValue() < sw_total_max_height) {
                //加上表头及标题高度,再加备注高度,达到最大高度时分页
                BigDecimal add = totalRowHeight.add(BigDecimal.valueOf(30)).add(BigDecimal.valueOf(30));
                if (!StringUtils.isEmpty(remark)){
                    float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH"));
                    float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM"));
                    float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);
                    // Remark height is never taken below fnHeight. This keeps it equal to
                    // calculationRemarkHeight's result for the same remark.
                    if (excelCellAutoHeight < fnHeight){
                        excelCellAutoHeight = fnHeight;
                    }
                    add = add.add(BigDecimal.valueOf(excelCellAutoHeight));
                }
                if (add.floatValue() >= sw_total_max_height) {
                    rosterSheet.setRowBreak(rowIndex);
                    //分页符达到上限时新建sheet
                    if (rosterSheet.getRowBreaks().length == 1024) {
                        resultMap.put("now_sheet", createSheet(wb, page));
                        //新Sheet下数据由表头开始,而后存入
                        resultMap.put("lastIndex", 0);

                    }
                    // A reset total and the incremented page number signal the caller that a new
                    // page starts. Keys left out of the map tell the caller to keep its current
                    // values.
                    resultMap.put("now_totalHeight", new BigDecimal(0));
                    page.setPageNum(page.getPageNum() + 1);
                }
            }
        }
        return resultMap;
    }

    /**
     * 计算单元格高度
     * @param header 列名
     * @param value  基本信息
     * @return 单字段高度
     */
    @Override
    public float calculationHeight(String header, String value) {
        // -1 is returned for 入党时间, 工作时间 and any label not matched below. This lets the caller tell
        // "no height computed" from a real height.
        float height = -1;  //初始化
        //---------------获取字体大小具体数-----------------
        float songHeight12 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SONG_HEIGHT_12"));
        float heiHeight14 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("HEI_HEIGHT_14"));
        int sw_xingming_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_NUM"));
        int sw_jg_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JG_NUM"));
        int sw_xljc_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XLJC_NUM"));
        int sw_xljxx_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XLJXX_NUM"));
        int sw_jw_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JW_NUM"));

        // Values are split on \r because conversionData2Map uses \r as its line separator within a
        // cell.
        value = StringUtils.isEmpty(value) ? "" : value;
        String[] split = value.split("\r");
        header = header.replaceAll("(\\s|\r|\n|\\u3000)*", "");
        switch (header) {
            case "姓名":
                if (split.length > 1) {
                    // Two-line names are sized with the HEI_HEIGHT_14 line height. Single-line
                    // names use SONG_HEIGHT_12.
                    height = getHeight(split,sw_xingming_num,heiHeight14);
                } else {
                    height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xingming_num, songHeight12);
                }
                break;
            case "出生年月":
                height = 31.5F;
                break;
            case "籍贯":
                height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jg_num, songHeight12);
                break;
            case "学历职称":
                // Academic titles are measured as one string, including any \r separators, rather
                // than line by line.
                height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xljc_num, songHeight12);
                break;
            case "学校及专业":
                if (split.length > 1) {
                    height = getHeight(split,sw_xljxx_num,songHeight12);
                } else {
                    height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xljxx_num, songHeight12);
                }
                break;
            case "职务":
                if (split.length > 1) {
                    height = getHeight(split,sw_jw_num,songHeight12);
                } else {
                    height = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jw_num, songHeight12);
                }
                break;
            case "任现职时间":
                // Height is lines times the line height. For example, three comma-separated dates
                // become three lines, so 3 × 15 gives 45 if SONG_HEIGHT_12 is 15.
                height = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(songHeight12)).floatValue();
                break;
            case "现职级时间":
                height = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(songHeight12)).floatValue();
                break;
            case "入党时间":
                break;
            case "工作时间":
                break;
        }
        return height;
    }

    /**
     * Sums the wrapped heights of the first two lines only, so any third or later line is not
     * counted. Callers call it only when split has more than one element.
     */
    protected float getHeight(String[] split, int sw_jw_num, float songHeight12) {
        float height;
        float height1 = ExcelLinkUtils.getExcelCellAutoHeight(split[0], sw_jw_num, songHeight12);
        float height2 = ExcelLinkUtils.getExcelCellAutoHeight(split[1], sw_jw_num, songHeight12);
        height = BigDecimal.valueOf(height1).add(BigDecimal.valueOf(height2)).floatValue();
        return height;
    }

    @Override
    public int zoomFont(String text) {
        // Every text gets size 12, whatever its content.
        return 12;
    }

    @Override
    public void setCellStyleByDiffType(Map<Object, CellStyle> cellStylemap, int fontsize, Cell cell, String header, String value) {
        String sw_xingming_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_FONT_SIZE");
        String sw_number_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_NUMBER_FONT_SIZE");
        String sw_center_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CENTER_FONT_SIZE");
        String sw_left_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_LEFT_FONT_SIZE");
        // Switches on the English header keys, unlike calculationHeight. Each configured size
        // string plus a suffix must match a key built in zoomFontCellStyle.
        switch (header) {
            case "name":
               // The name column uses the plain "<size>" style with no suffix.
               cell.setCellStyle(cellStylemap.get(sw_xingming_font_size));
                break;
            case "dateOfBirth":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size+"num"));
                break;
            case "Birthplace":
                cell.setCellStyle(cellStylemap.get(sw_center_font_size+"char"));
                break;
            case "academicTitle":
                cell.setCellStyle(cellStylemap.get(sw_center_font_size+"char"));
                break;
            case "schoolProfession":
                cell.setCellStyle(cellStylemap.get(sw_left_font_size+"char1"));
                break;
            case "joinParty":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size+"num"));
                break;
            case "workTime":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size+"num"));
                break;
            case "position":
                cell.setCellStyle(cellStylemap.get(sw_left_font_size+"char1"));
                break;
            case "currentJob":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size+"num"));
                break;
            case "currentRank":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size+"num"));
                break;
            default:
                // Unknown keys fall back to the caller's fontsize with the "char" style.
                cell.setCellStyle(cellStylemap.get(fontsize+"char"));
                break;
        }
    }


    @Override
    public void createCataLog(Workbook wb, Sheet sheet, List<Map<String, String>> unitDirs) {
        //---------------目录部分-----------//
        String sw_cat_fr_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_FAMILY");
        String sw_cat_fr_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_SIZE");
        String sw_cat_fr_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_BLOD");
        String sw_cat_fr_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_ALIGNMENT");
        // Five styles are built the same way, each from its own parameter group: fr, ns, gjg, jg
        // and remark. The only difference is that gjg also sets vertical alignment. A "1" in a
        // BLOD parameter makes the font bold, and the alignment codes are parsed as numbers and
        // passed to forInt.
        CellStyle frStyle = wb.createCellStyle();
        Font font = wb.createFont();
        font.setFontName(sw_cat_fr_family);
        font.setFontHeightInPoints(Short.parseShort(sw_cat_fr_size));
        if ("1".equals(sw_cat_fr_blod)){
            font.setBold(true);
        }
        frStyle.setWrapText(true);
        frStyle.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_fr_alignment)));
        frStyle.setFont(font);

        String sw_cat_ns_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_FAMILY");
        String sw_cat_ns_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_SIZE");
        String sw_cat_ns_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_BLOD");
        String sw_cat_ns_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_NS_ALIGNMENT");
        CellStyle nsStyle = wb.createCellStyle();
        Font font1 = wb.createFont();
        font1.setFontName(sw_cat_ns_family);
        font1.setFontHeightInPoints(Short.parseShort(sw_cat_ns_size));
        if ("1".equals(sw_cat_ns_blod)){
            font1.setBold(true);
        }
        nsStyle.setWrapText(true);
        nsStyle.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_ns_alignment)));
        nsStyle.setFont(font1);

        String sw_cat_gjg_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_FAMILY");
        String sw_cat_gjg_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_SIZE");
        String sw_cat_gjg_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_BLOD");
        String sw_cat_gjg_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_ALIGNMENT");
        String sw_cat_gjg_verticalalignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_GJG_VERTICALALIGNMENT");
        CellStyle gjgStyle = wb.createCellStyle();
        Font font2 = wb.createFont();
        font2.setFontName(sw_cat_gjg_family);
        font2.setFontHeightInPoints(Short.parseShort(sw_cat_gjg_size));
        if ("1".equals(sw_cat_gjg_blod)){
            font2.setBold(true);
        }
        gjgStyle.setWrapText(true);
        gjgStyle.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(sw_cat_gjg_verticalalignment)));
        gjgStyle.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_gjg_alignment)));
        gjgStyle.setFont(font2);

        String sw_cat_jg_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_FAMILY");
        String sw_cat_jg_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_SIZE");
        String sw_cat_jg_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_BLOD");
        String sw_cat_jg_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_JG_ALIGNMENT");
        CellStyle jgStyle = wb.createCellStyle();
        Font font3 = wb.createFont();
        font3.setFontName(sw_cat_jg_family);
        font3.setFontHeightInPoints(Short.parseShort(sw_cat_jg_size));
        if ("1".equals(sw_cat_jg_blod)){
            font3.setBold(true);
        }
        jgStyle.setWrapText(true);
        jgStyle.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_jg_alignment)));
        jgStyle.setFont(font3);
        //备注部分
        String sw_cat_remark_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_SIZE");
        String sw_cat_remark_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_FAMILY");
        String sw_cat_remark_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_BLOD");
        String sw_cat_remark_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_REMARK_ALIGNMENT");
        CellStyle remarkStyle = wb.createCellStyle();
        Font font4 = wb.createFont();
        font4.setFontName(sw_cat_remark_family);
        font4.setFontHeightInPoints(Short.parseShort(sw_cat_remark_size));
        if ("1".equals(sw_cat_remark_blod)){
            font4.setBold(true);
        }
        remarkStyle.setWrapText(true);
        remarkStyle.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_remark_alignment)));
        remarkStyle.setFont(font4);


        // Row 0 and its first cell must already exist in the sheet, since they are read, not
        // created. The heading carries today's date in yyyy年MM月dd日 form.
        Cell cell = sheet.getRow(0).getCell(0);
        cell.setCellStyle(remarkStyle);
        cell.setCellValue("信息截止" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "市委常委会");
        int rootIndex = 1;
        int childNum = 1;
        // Entries start at row 2. Row 1 is left untouched.
        int rowIndex = 2;
        for (Map<String, String> unitDir : unitDirs) {
            String dataType = unitDir.get("dataType");
            String dataPid = unitDir.get("pid");
            String unit = unitDir.get("unit");
            // Entries with an empty pid are skipped without advancing rowIndex, so no blank row is
            // left.
            if (StringUtils.isEmpty(dataPid)) {
                continue;
            }
            Row row = sheet.createRow(rowIndex);
            // B01943 entries with pid "A01" become top-level headings at a height of 800 twips (40
            // points), numbered with NumUtils.toChinese(rootIndex). Child numbering then restarts
            // at 1. For example, root, child, child, root gives toChinese(1), "1、", "2、",
            // toChinese(2).
            if (DictEnum.B0194Enum.B01943.toString().equals(dataType)) {
                if (dataPid.equals("A01")) {
                    row.setHeight((short) 800);
                    Cell cell1 = row.createCell(0);
                    cell1.setCellStyle(gjgStyle);
                    cell1.setCellValue(NumUtils.toChinese(rootIndex) + "、" + unit);
                    rootIndex++;
                    childNum = 1;
                } else {
                    Cell cell1 = row.createCell(0);
                    cell1.setCellStyle(jgStyle);
                    cell1.setCellValue(childNum + "、" + unit);
                    childNum++;
                }
            } else {
                // Other types put the unit plus NumUtils.completion text in column 0 and the dir
                // value in column 1. B01941 gets the fr style and B01942 the ns style. Any other
                // type keeps the cell's default style in column 0.
                Cell cell1 = row.createCell(0);
                if (DictEnum.B0194Enum.B01941.toString().equals(dataType)) {
                    cell1.setCellStyle(frStyle);
                } else if (DictEnum.B0194Enum.B01942.toString().equals(dataType)) {
                    cell1.setCellStyle(nsStyle);
                }
                cell1.setCellValue(unit + NumUtils.completion(unit, null, null));
                Cell cell2 = row.createCell(1);
                cell2.setCellValue(unitDir.get("dir").toString());
                cell2.setCellStyle(frStyle);
            }
            rowIndex++;
        }
    }

    /**
     * 表头高度
     * @param totalHeight
     * @return  表头高度+标题高度+单位高度
     */
    @Override
    public BigDecimal calculationHeaderHeight(BigDecimal totalHeight) {
        // Adds 30 for the header and 30 for the title. These are the same figures
        // rowBreakByEachUnit adds, so both should change together.
        return totalHeight.add(BigDecimal.valueOf(30).add(BigDecimal.valueOf(30)));
    }

    /**
     * 备注高度计算
     * @param remark
     * @return
     */
    @Override
    public float calculationRemarkHeight(String remark) {
        // Wraps the remark using SW_REMARK_NUM and SW_REMARK_HEIGTH and raises the result to
        // fnHeight if lower. This matches the remark term inside rowBreakByEachUnit.
        float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH"));
        float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM"));
        float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);
        if (excelCellAutoHeight < fnHeight){
            excelCellAutoHeight = fnHeight;
        }
        return excelCellAutoHeight;
    }
}
