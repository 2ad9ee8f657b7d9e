/*
 * Builds an Excel cadre roster with a photo column on the roster_xbmz2.xlsx template by overriding
 * the export hooks of RosterExportDefault. getTitle fixes fourteen columns in a set order.
 * findListPersonReport loads the rows, and conversionData2Map turns each row into a map keyed by
 * those column codes, matched by position. calculationHeight, setCellStyleByDiffType and insertPic
 * then size, style and fill the photo of each cell. Row heights add up to a running total, which
 * rowBreakByEachUnit checks against the SW_TOTAL_MAX_HEIGHT1 limit to place page breaks. Font
 * sizes, characters per line and line heights come from ExcelLinkStyleUtils.SW_ROSTER_PARAM, so
 * each numeric key must parse.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.framework.core.utils.ExcelLinkStyleUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelLinkUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelPage;
import com.telvirel.cadresystem.framework.core.utils.ImageUtils;
import com.telvirel.cadresystem.framework.core.utils.NumUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.excel.ExcelUtil;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelHeaderTitle;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.PictureData;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFPictureData;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose overrides replace the defaults of RosterExportDefault for this roster layout;
 * fnHeight, fontSize, logger and createSheet used below are inherited.
 */
@Component
public class SwRosterWithPicExport extends RosterExportDefault{


    /**
     * Source of the roster rows; findListPersonReport picks one of its two queries.
     */
    @Autowired
    private CardrePersonService cardrePersonService;

    @Autowired
    private ConfigLocalPropConfig configLocalPropConfig;


    /**
     * Resolves a photo reference to a download URL and then to a local file path in insertPic.
     */
    @Autowired
    private FileUtil fileUtil;

    /**
     * 获取模板路径
     *
     * @return java.lang.String
     */
    @Override
    public String getFilePath() {
        // Any Throwable, including a missing template, is logged and turned into a null path, so
        // callers must handle null.
        try {
            String path = ExcelUtil.getTemplatePath("roster_xbmz2.xlsx");
            return path;
        } catch (Throwable e) {
            e.printStackTrace();
            logger.error("====================>获取模板异常.", e);
            return null;
        }
    }

    /**
     * 获取excel标题
     *
     * @return com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelHeaderTitle
     */
    @Override
    public ExcelHeaderTitle getTitle() {
        //excel表头
        ExcelHeaderTitle excelHeaderTitle = new ExcelHeaderTitle();
        // Insertion order matters: conversionData2Map reads the keys back by index (0 = picture …
        // 13 = phone), so reordering these puts moves data into the wrong columns.
        Map<String, String> headersMap = new LinkedHashMap<String, String>();
        headersMap.put("picture", "照  片");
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
        headersMap.put("idCard", "身份证号");
        headersMap.put("address", "家庭地址");
        headersMap.put("phone", "手机号码");

        excelHeaderTitle.setHeaders(headersMap);

        //excel各栏表头内容和所占行数和合并行数
        List<ExcelHeaderTitle.ExcelHeaderTitleCell> headersList = new ArrayList<ExcelHeaderTitle.ExcelHeaderTitleCell>();
        // Each entry is parallel to the map above and repeats its display title; the titles are
        // also the labels calculationHeight switches on after stripping whitespace.
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "照  片", 0, 0));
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
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "身份证号", 0, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "家庭地址", 0, 0));
        headersList.add(excelHeaderTitle.new ExcelHeaderTitleCell(1, "手机号码", 0, 0));
        excelHeaderTitle.setHeadersList(headersList);

        return excelHeaderTitle;
    }


    /**
     * excel数据
     *
     * @param params
     * @return java.util.List<com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo>
     */
    @Override
    public List<ReportExcelVo> findListPersonReport(Map<String, Object> params) {
        List<ReportExcelVo> dataList = null;
        // A non-empty String under tempIdForA0184 selects the query-analysis variant; a missing or
        // empty value falls back to the normal photo roster query. The value must be a String,
        // because it is cast.
        if (params.get("tempIdForA0184") != null && StringUtils.isNotEmpty((String) params.get("tempIdForA0184"))) { //for caircle query analyse
            dataList = cardrePersonService.findListPersonReportWithPicForQueryAnalyse(params);
        } else { //for normal
            dataList = cardrePersonService.findListPersonReportWithPic(params);
        }
        return dataList;
    }

    /**
     * 将excel数据和标题做映射，其中包含获取对应的标题代码，来获取对应的数据对
     *
     * @param headerTitle
     * @param reportExcelVo
     * @return java.util.Map<java.lang.String, java.lang.Object>
     */
    @Override
    public Map<String, Object> conversionData2Map(ExcelHeaderTitle headerTitle, ReportExcelVo reportExcelVo) {
        // Keys are the English column codes from the title map; a column whose value is never put
        // stays absent rather than empty.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        //得到excel表头标题
        Map<String, String> headersMap = headerTitle.getHeaders();
        Set<String> keySet = headersMap.keySet();
        List<String> keyList = new ArrayList<>(keySet);
        //得到表头对象的标题代码数组
        Object[] headers = keyList.toArray();

        A01 a01 = reportExcelVo.getA01();
        A02 a02 = reportExcelVo.getA02();
        // A missing A05 is replaced by an empty one so the rank-date lookup near the end needs no
        // null check.
        A05 a05 = reportExcelVo.getA05() == null ? new A05() : reportExcelVo.getA05();
        String address = reportExcelVo.getAddress();
        String phone = reportExcelVo.getPhone();
        String pic = reportExcelVo.getPicUrl();
        // Rows flagged 0 produce an empty map. The A01/A02 reads above already ran, but nothing is
        // derived from them for such rows.
        if (reportExcelVo.getFlag() == 0) {
            return dataMap;
        }

        /************************* 处理a0140中括号里的文字 start ***********************************/
        String a01401 = a01.getA0140();
        // Takes the text after the first full-width bracket (checked before the half-width one) up
        // to, but not including, the last character, assuming the value ends with the closing
        // bracket; "X（Y）" gives "Y". With no bracket the note is empty.
        if (!StringUtils.isEmpty(a01401) && a01401.indexOf("（") > -1) {
            a01401 = a01401.substring(a01401.indexOf("（") + 1, a01401.length() - 1);
        } else if (!StringUtils.isEmpty(a01401) && a01401.indexOf("(") > -1) {
            a01401 = a01401.substring(a01401.indexOf("(") + 1, a01401.length() - 1);
        } else {
            a01401 = "";
        }


        List<String> a01NameSplice = new ArrayList<String>();
        // Adds "女" only when A0104 equals the GBT226113 code; any other or empty value adds
        // nothing.
        if (DictEnum.GB2261Enum.GBT226113.toString().equals(a01.getA0104()) && !StringUtils.isEmpty(a01.getA0104())) {
            a01NameSplice.add("女");

        }
        // Adds the display text of A0117 when it is set and differs from the GB33041 code.
        if (!DictEnum.GB3304Enum.GB33041.toString().equals(a01.getA0117()) && !StringUtils.isEmpty(a01.getA0117())) {
            a01NameSplice.add(a01.getA0117Text());
        }

        if (!StringUtils.isEmpty(a01401)) {
            a01NameSplice.add(a01401);
        }
        // With notes the name cell becomes the name, a newline, and the notes in full-width
        // brackets joined by "，". For example, notes ["女","Y"] give "NAME\n（女，Y）". Without notes
        // it is the bare name.
        if (a01NameSplice.size() > 0) {
            dataMap.put((String) headers[1], a01.getA0101() + "\n（" + StringUtils.join(a01NameSplice, "，") + "）");
        } else {
            dataMap.put((String) headers[1], a01.getA0101());

        }
        /************************* 姓名 end ***********************************/

        //出生年月
        dataMap.put((String) headers[2], StringUtils.ifNull(a01.getA0107()) + "\n（" + reportExcelVo.getAge() + "岁）");

        //籍贯
        dataMap.put((String) headers[3], a01.getA0111a());

        //学位学历 a01+a14
        List<String> eduZcSplice = new ArrayList<String>();
        // The education cell lists, one per line, the full-time degree, the in-service degree,
        // then every comma-separated entry of A0196, skipping the empty degree values.
        if (!StringUtils.isEmpty(reportExcelVo.getQrzEduXl())) {
            eduZcSplice.add(reportExcelVo.getQrzEduXl());
        }
        if (!StringUtils.isEmpty(reportExcelVo.getZzEduXl())) {
            eduZcSplice.add(reportExcelVo.getZzEduXl());
        }

        // "a,b" in A0196 adds two separate lines; a trailing comma adds nothing, because
        // String.split drops trailing empty strings.
        if (reportExcelVo.getA01() != null && !StringUtils.isEmpty(reportExcelVo.getA01().getA0196())) {
            String a0196 = reportExcelVo.getA01().getA0196();
            String[] split = a0196.split(",");
            for (int i = 0; i < split.length; i++) {
                eduZcSplice.add(split[i]);
            }

        }
        // Birth date, origin and this education cell are filled for every non-zero-flag row; the
        // birth cell always carries "\n（age岁）", even when the date is empty.
        dataMap.put((String) headers[4], StringUtils.join(eduZcSplice, "\n"));

        //学校及专业
        if (StringUtils.isEmpty(reportExcelVo.getQrzEduMajor())) {
            // With no full-time major only the other major is shown; otherwise both are shown on
            // two lines, and the second line may be empty.
            dataMap.put((String) headers[5], StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
        } else {
            dataMap.put((String) headers[5], StringUtils.ifNull(reportExcelVo.getQrzEduMajor()) + "\n" + StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
        }

        //入党时间去掉括号里的内容
        String a0140 = a01.getA0140();
        // Keeps only the text before the first bracket, so "X（Y）" gives "X"; the bracketed part
        // was already moved into the name cell above.
        if (!StringUtils.isEmpty(a0140) && a0140.indexOf("（") > -1) {
            // indexOf is at least 0 here, so the substring is never out of range; a value that
            // starts with the bracket gives an empty string.
            a0140 = a0140.substring(0, a0140.indexOf("（"));
        } else if (!StringUtils.isEmpty(a0140) && a0140.indexOf("(") > -1) {
            a0140 = a0140.substring(0, a0140.indexOf("("));
        }
        //入党时间
        dataMap.put((String) headers[6], StringUtils.ifNull(a0140));
        //工作时间
        dataMap.put((String) headers[7], StringUtils.ifNull(a01.getA0134()));
        //职务
        dataMap.put((String) headers[8], StringUtils.ifNull(a01.getA0192()));

        //任现职时间
        if (a02 != null) {
            // Commas in A0243 become line breaks, which calculationHeight later counts as
            // segments. When A02 is absent the current-post column gets no entry at all.
            dataMap.put((String) headers[9], StringUtils.ifNull(a02.getA0243()).replaceAll(",", "\n"));
        }
        //身份证号码
        if (a01 != null) {
            // Column 11 takes A0184n. Address, phone, photo path and the A05 rank dates (commas
            // turned into newlines) follow, each with null replaced by StringUtils.ifNull.
            dataMap.put((String) headers[11], StringUtils.ifNull(a01.getA0184n()));
        }
        //家庭地址
        dataMap.put((String) headers[12], StringUtils.ifNull(address));
        //手机号码
        dataMap.put((String) headers[13], StringUtils.ifNull(phone));
        //图片
        dataMap.put((String) headers[0], StringUtils.ifNull(pic));

        //现职级时间
        dataMap.put((String) headers[10], StringUtils.ifNull(a05.getA0504()).replaceAll(",", "\n"));

        // Columns filled conditionally (9 and 11) may be missing from the map; the other twelve
        // columns are always present for non-zero-flag rows.
        return dataMap;
    }

    /**
     * 正文字体样式
     * @param wb
     * @return
     */
    @Override
    public CellStyle createUnitFontSize(Workbook wb){
        // Integer.parseInt throws NumberFormatException if the key is missing or not an integer.
        String sw_unit_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_FONT_SIZE");
        return ExcelStyleUtils.createUnitFontSize4(wb, Integer.parseInt(sw_unit_font_size));
    }

    /**
     *  表注样式
     * @param wb
     * @return
     */
    @Override
    public CellStyle createUnitForRemark(Workbook wb){
        // Uses the same SW_COLUMN_FONT_SIZE1 size as createHeaderFontSize, so the remark and the
        // header share one font size.
        String sw_column_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_COLUMN_FONT_SIZE1");
        return ExcelStyleUtils.createUnitForRemark(wb,Integer.parseInt(sw_column_font_size));
    }

    /**
     * 字体样式
     *
     * @param workbook
     * @return java.util.Map<java.lang.String, org.apache.poi.ss.usermodel.CellStyle>
     */
    @Override
    public Map<String, CellStyle> zoomFontCellStyle(Workbook workbook) {
        // For each inherited size, four styles are stored; size 10, for example, yields keys "10",
        // "10num", "10char" and "10char1". These are the keys setCellStyleByDiffType looks up.
        Map<String, CellStyle> cellStyleMap = new HashMap<>();
        for(int i = 0 ; i < fontSize.length ; i++){
            cellStyleMap.put(fontSize[i] + "",createDataFontSize(workbook,fontSize[i]));
            cellStyleMap.put(fontSize[i] + "num",createDataFontSizeForNumber(workbook,fontSize[i]));
            cellStyleMap.put(fontSize[i] + "char",createDataFontSizeForCharacter(workbook,fontSize[i]));
            cellStyleMap.put(fontSize[i] + "char1",createDataFontSizeForCharacter1(workbook,fontSize[i]));
        }
        return cellStyleMap;
    }

    private CellStyle createDataFontSizeForCharacter1(Workbook workbook, int fontsize){
        return ExcelStyleUtils.createDataFontSize4ForCharacter1(workbook,fontsize);
    }

    private CellStyle createDataFontSize(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4(workbook, fontsize);
    }

    private CellStyle createDataFontSizeForNumber(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4ForNumber(workbook, fontsize);
    }

    private CellStyle createDataFontSizeForCharacter(Workbook workbook, int fontsize) {
        return ExcelStyleUtils.createDataFontSize4ForCharacter(workbook, fontsize);
    }

    /**
     * 按累计高度分页
     *
     * @param wb
     * @param rosterSheet
     * @param page
     * @param lastIndex
     * @param totalRowHeight
     * @param remark
     * @return java.util.Map<java.lang.String, java.lang.Object>
     */
    @Override
    public Map<String, Object> rowBreakByEachUnit(Workbook wb, Sheet rosterSheet, ExcelPage page, Integer lastIndex, BigDecimal totalRowHeight, String remark) {
        // An empty result means no break was placed; the caller only sees now_totalHeight,
        // now_sheet or lastIndex when a page ends here.
        Map<String, Object> resultMap = new HashMap<>();
        // Rows 0 and 1 never trigger a break.
        if(lastIndex > 1){
            //创建行
            if (rosterSheet.getRow(lastIndex) == null) {
                // setRowBreak below needs a row at lastIndex to exist, so one is created when
                // absent.
                rosterSheet.createRow(lastIndex);
            }
            int r = lastIndex;

            // The page limit shared with getHeightOfPage; when the running total has already
            // reached it, this method sets no break.
            Float sw_total_max_height = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_TOTAL_MAX_HEIGHT1"));
            //总高度没超过页面高度
            if (totalRowHeight.floatValue() < sw_total_max_height) {
                // Reserves 30 for the statistics row and 30 for the date row. With a limit of 500
                // and a total of 450, the projected height is 510, so a break follows.
                BigDecimal add = totalRowHeight.add(BigDecimal.valueOf(30)) // 统计
                        .add(BigDecimal.valueOf(30)); //日期
                //备注行长度，累加
                if (!StringUtils.isEmpty(remark)){
                    float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH"));
                    float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM"));
                    // The remark height comes from its length, the SW_REMARK_NUM count and the
                    // SW_REMARK_HEIGTH line height, then is raised to at least the inherited
                    // fnHeight.
                    float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);

                    if (excelCellAutoHeight < fnHeight) {
                        excelCellAutoHeight = fnHeight;
                    }

                    add = add.add(BigDecimal.valueOf(excelCellAutoHeight));//备注
                }
                // A break is set as soon as the rows so far plus the footer rows (and any remark)
                // would fill the page.
                if (add.floatValue() >= sw_total_max_height) {  //超过的高度大于页面高度时，分页
                    rosterSheet.setRowBreak(r);              //跳过一页
                    // Once a sheet holds 1024 row breaks, further pages continue on a new sheet
                    // from createSheet, and the caller is told to restart at row 0.
                    if(rosterSheet.getRowBreaks().length == 1024){
                        resultMap.put("now_sheet" , createSheet(wb,page));
                        resultMap.put("lastIndex" , 0);
                    }
                    //累计行的高度置空
                    resultMap.put("now_totalHeight" , new BigDecimal(0));
                    // The page counter on the shared ExcelPage advances once per break; the caller
                    // resets its running height from now_totalHeight.
                    page.setPageNum(page.getPageNum() + 1);
                }
            }
        }
        return resultMap;
    }

    /**
     * 计算高度
     *
     * @param header
     * @param value
     * @return float
     */
    @Override
    public float calculationHeight(String header, String value) {
        // -1 is returned for titles with no fixed or computed height: both party and work dates,
        // and any unknown title.
        float i = -1; //初始化高度
        // Line heights (SONG_HEIGHT_6_1 and HEI_HEIGHT_8_1) and the per-column character counts
        // below all come from SW_ROSTER_PARAM; every key must parse, even for columns not being
        // measured.
        float songHeight6 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SONG_HEIGHT_6_1"));
        float heiHeight8 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("HEI_HEIGHT_8_1"));

        int sw_xingming_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_NUM1"));
        int sw_jg_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JG_NUM1"));
        int sw_xljc_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XLJC_NUM1"));
        int sw_xljxx_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XLJXX_NUM1"));
        int sw_jw_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JW_NUM1"));
        int sw_address_num1 = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_ADDRESS_NUM1"));
        int sw_phone_num1 = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_PHONE_NUM1"));
        Integer sw_pic_num1 = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_PIC_NUM1"));
        int sw_idcard_num1 = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_IDCARD_NUM1"));


        // A null value is treated as empty, so split yields one empty segment.
        value = StringUtils.isEmpty(value) ? "" : value;
        // Line breaks ("\r", "\n" or "\r\n") split the value into segments.
        String[] split = value.split("\r\n|\r|\n");
        // Removes ASCII whitespace, full-width spaces, \r and \n so the display titles match the
        // case labels. For example, "照  片" becomes "照片" and "任现职\r时　间" becomes "任现职时间".
        header = header.replaceAll("(\\s|\\u3000|\r|\n)*", "");
        // Labels match the display titles from getTitle, not the English codes that
        // setCellStyleByDiffType uses.
        switch (header) {
            case "照片":
                // The photo column has a fixed height, independent of its text.
                i = 75;
                break;
            case "身份证号":
                // Free-text columns pass the value, the column's characters-per-line setting and
                // the line height to ExcelLinkUtils.getExcelCellAutoHeight.
                i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_idcard_num1, songHeight6);
                break;
            case "手机号码":
                i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_phone_num1, songHeight6);
                break;
            case "家庭地址":
                i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_address_num1, songHeight6);
                break;
            case "姓名":
                // A name with bracketed notes has two lines (see conversionData2Map); its height
                // is then the two segments measured with HEI_HEIGHT_8_1, while a single-line name
                // uses SONG_HEIGHT_6_1.
                if (split.length > 1) { //当有两个数据时
                    i = getHeight(split, sw_xingming_num, heiHeight8);
                } else {
                    i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xingming_num, songHeight6);
                }
                break;
            case "出生年月":
                // The birth cell always has two lines (date and age), so a constant height is
                // used.
                i = 31.5f;
                break;
            case "籍贯":
                i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jg_num, songHeight6);
                break;
            case "学历职称":
                i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xljc_num, songHeight6);
                break;
            case "学校及专业":
                if (split.length > 1) { //当有两个数据时
                    i = getHeight(split, sw_xljxx_num, songHeight6);
                } else {
                    i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_xljxx_num, songHeight6);
                }
                break;
            // These two cases fall through to the -1 default height.
            case "入党时间":
                break;
            case "工作时间":
                break;
            case "职务":
                if (split.length > 1) { //当有两个数据时
                    i = getHeight(split, sw_jw_num, songHeight6);
                } else {
                    i = ExcelLinkUtils.getExcelCellAutoHeight(value, sw_jw_num, songHeight6);
                }
                break;
            case "任现职时间":
                // One line per segment; with three comma-separated dates and a line height of 12,
                // the height is 3 × 12 = 36.
                i = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(songHeight6)).floatValue();
                break;
            case "现职级时间":
                i = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(songHeight6)).floatValue();
                break;
            default:

        }
        return i;
    }

    /**
     * 计算前两段数据的高度之和
     *
     * @param split
     * @param sw_jw_num
     * @return float
     */
    protected float getHeight(String[] split, int sw_jw_num, float songHeight12) {
        // Requires at least two segments, and only the first two are measured: three segments of
        // height 10 each give 20, not 30.
        float i = ExcelLinkUtils.getExcelCellAutoHeight(split[0], sw_jw_num, songHeight12);
        float i1 = ExcelLinkUtils.getExcelCellAutoHeight(split[1], sw_jw_num, songHeight12);
        return BigDecimal.valueOf(i).add(BigDecimal.valueOf(i1)).floatValue();
    }

    /**
     * 单元格字体样式
     *
     * @param wb
     * @return org.apache.poi.ss.usermodel.CellStyle
     */
    @Override
    public CellStyle createHeaderFontSize(Workbook wb) {
        //获取列宽 - 获取表头大小
        String a5_sw_column_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_COLUMN_FONT_SIZE1");
        CellStyle headerSize4 = ExcelStyleUtils.createHeaderSize4(wb, Integer.parseInt(a5_sw_column_font_size));
        return headerSize4;
    }

    /**
     * 调整字体大小
     *
     * @param str
     * @return int
     */
    @Override
    public int zoomFont(String str) {
        return 6;
    }

    /**
     * 设置excel单元样式
     *
     * @param cellStylemap
     * @param fontsize
     * @param cell
     * @param value
     * @return void
     */
    @Override
    public void setCellStyleByDiffType(Map<Object, CellStyle> cellStylemap, int fontsize, Cell cell, String header, String value) {
        // These values are font sizes as strings; each is combined with the suffix of the style
        // map keys built by zoomFontCellStyle, such as "num", "char" or "char1".
        String sw_xingming_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_FONT_SIZE1");
        String sw_number_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_NUMBER_FONT_SIZE1");
        String sw_center_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CENTER_FONT_SIZE1");
        String sw_left_font_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_LEFT_FONT_SIZE1");
        // Switches on the English column codes from getTitle; codes not listed, such as Birthplace
        // lookalikes with other casing, use the default style at the passed font size.
        switch (header) {
            case "name":
                // The name uses the plain size key with no suffix.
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
            case "picture":
                cell.setCellStyle(cellStylemap.get(sw_left_font_size + "char1"));
                break;
            case "address":
                cell.setCellStyle(cellStylemap.get(sw_left_font_size + "char1"));
                break;
            case "phone":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "idCard":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            case "currentRank":
                cell.setCellStyle(cellStylemap.get(sw_number_font_size + "num"));
                break;
            default:
                // Uses the caller's font size instead of a configured one, so that size must be
                // one of the inherited fontSize entries.
                cell.setCellStyle(cellStylemap.get(fontsize + "char"));
        }
    }



    /**
     * 创建目录
     *
     * @param wb
     * @param sheet
     * @param unitDirs
     * @return void
     */
    @Override
    public void createCataLog(Workbook wb, Sheet sheet, List<Map<String, String>> unitDirs) {
        //一级标题字体
        String sw_cat_fr_family = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_FAMILY");
        // Each heading level gets its own font family, size, bold flag ("1" means bold) and
        // alignment, read from SW_ROSTER_PARAM; alignment and size values must parse as shorts.
        String sw_cat_fr_size = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_SIZE");
        String sw_cat_fr_blod = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_BLOD");
        String sw_cat_fr_alignment = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CAT_FR_ALIGNMENT");
        // Style for level-one entries; it is also reused for the directory-link text in column 1.
        CellStyle hlink_style = wb.createCellStyle();

        Font hlink_font = wb.createFont();
        hlink_font.setFontName(sw_cat_fr_family);
        hlink_font.setFontHeightInPoints(Short.parseShort(sw_cat_fr_size));
        if ("1".equals(sw_cat_fr_blod)) {
            hlink_font.setBold(true);
        }
        hlink_style.setWrapText(true);
        // HorizontalAlignment.forInt maps the numeric configuration value to a POI alignment
        // constant.
        hlink_style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(sw_cat_fr_alignment)));
        hlink_style.setFont(hlink_font);
        //二级标题（内设机构）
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
        //三级标题（管机构）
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
        //四级标题（机构）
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

        //表标号字体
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
        //表标号内容
        Cell cell2 = sheet.getRow(0).getCell(0);
        // The template must already contain row 0 with a cell 0; this cell gets the current date
        // in the header text.
        cell2.setCellStyle(hlink_style_4);
        cell2.setCellValue("信息截止" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "市委常委会");
        //行从第三行开始
        int rootNum = 1;
        // rootNum numbers the top-level B01943 groups with Chinese numerals, and num numbers their
        // children, restarting at 1 for each group.
        int num = 1;
        // Catalogue rows start at index 2, below the header rows of the template.
        int i = 2;

        // Each entry needs the dataType, pid, unit and orderBy keys; B01941/B01942 and other
        // non-B01943 entries also need dir.
        for (Map<String, String> map : unitDirs) {
            String dataType = map.get("dataType");
            String dataPid = map.get("pid");
            String unit = map.get("unit");
            String orderBy = map.get("orderBy");
            //获取改造基准信息
            Properties sw_roster = ExcelLinkStyleUtils.getProperties("cadresystem/sw_roster.properties");
            String sw_pic_strNum = (String) sw_roster.get("sw_pic_strNum");
            // Counts the dot-separated segments of the base code; a base of "a.b" gives a depth of
            // 2.
            int length = sw_pic_strNum.split("\\.").length;
            // Entries without a pid are skipped before a row is created, so they do not advance
            // the row index.
            if (StringUtils.isEmpty(dataPid)) {
                continue;
            }

            // createRow replaces any row already present at this index.
            Row row1 = sheet.createRow(i);
            if (DictEnum.B0194Enum.B01943.toString().equals(dataType)) {
                // B01943 entries under pid "A01" become numbered top-level group titles with a
                // taller row and reset the child counter.
                if (dataPid.equals("A01")) {
                    row1.setHeight((short) 800);
                    Cell cell1 = row1.createCell(0);
                    cell1.setCellStyle(hlink_style_2);
                    // NumUtils.toChinese turns the group number into its Chinese numeral, followed
                    // by "、" and the unit name.
                    cell1.setCellValue(NumUtils.toChinese(rootNum) + "、" + unit);
                    rootNum++;
                    num = 1;
                } else {
                    // Indent level is the orderBy depth minus the base depth; an orderBy of
                    // "a.b.c" against a base of "a.b" gives 1.
                    int realNum = orderBy.split("\\.").length - length;
                    Cell cell1 = row1.createCell(0);
                    cell1.setCellStyle(hlink_style_3);
                    String unitStr = num + "、" + unit;
                    // Uses the NumUtils helpers with realNum and width 50 to build the indented
                    // text, padding to a width of 48 for this level.
                    cell1.setCellValue(NumUtils.jointBlank(realNum) + (String)NumUtils.StringHandle(unitStr,0,realNum,50).get("str") + NumUtils.completion((String) NumUtils.StringHandle(unitStr,0,realNum,50).get("last"),null,null,NumUtils.getStrNumExBlank(realNum,48)));
                    num++;
                }
            } else {
                // Non-B01943 entries always get a cell 0, but it is styled and filled only for
                // B01941 and B01942; other types leave it blank.
                Cell cell = row1.createCell(0);
                int realNum = orderBy.split("\\.").length - length;

                // B01941 and B01942 differ only in style; both build the indented text with a
                // width of 50.
                if (DictEnum.B0194Enum.B01941.toString().equals(dataType)) {
                    cell.setCellStyle(hlink_style);
                    cell.setCellValue(NumUtils.jointBlank(realNum) + (String) NumUtils.StringHandle(unit,0,realNum,50).get("str") + NumUtils.completion((String) NumUtils.StringHandle(unit,0,realNum,50).get("last"),null,null,NumUtils.getStrNumExBlank(realNum,50)));
                } else if (DictEnum.B0194Enum.B01942.toString().equals(dataType)) {
                    cell.setCellStyle(hlink_style_1);
                    cell.setCellValue(NumUtils.jointBlank(realNum) + (String) NumUtils.StringHandle(unit,0,realNum,50).get("str") + NumUtils.completion((String) NumUtils.StringHandle(unit,0,realNum,50).get("last"),null,null,NumUtils.getStrNumExBlank(realNum,50)));
                }

                // Column 1 holds the dir value as plain text in the level-one style; toString
                // throws NullPointerException if dir is missing.
                Cell cell1 = row1.createCell(1);
                cell1.setCellValue(map.get("dir").toString());
                cell1.setCellStyle(hlink_style);
            }
            // Advances only for entries that produced a row.
            i++;
        }
    }

    /**
     *  增加表头所占高度
     * @param totalHeight
     * @return
     */
    @Override
    public BigDecimal calculationHeaderHeight(BigDecimal totalHeight) {
        // Adds 60 for the header, in two 30-unit rows; a total of 100 becomes 160.
        return totalHeight.add(BigDecimal.valueOf(30)).add(BigDecimal.valueOf(30));
    }

    /**
     * 备注高度
     * @param remark
     * @return
     */
    @Override
    public float calculationRemarkHeight(String remark) {
        // Reads the "1"-suffixed remark keys, unlike rowBreakByEachUnit, which reads
        // SW_REMARK_HEIGTH and SW_REMARK_NUM.
        float sw_remark_heigth = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_HEIGTH1"));
        float sw_remark_num = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_REMARK_NUM1"));
        float excelCellAutoHeight = ExcelLinkUtils.getExcelCellAutoHeight(remark, sw_remark_num, sw_remark_heigth);
        // The inherited fnHeight is a lower bound, so even a short remark takes at least that
        // height.
        if (excelCellAutoHeight < fnHeight) {
            excelCellAutoHeight = fnHeight;
        }
        return excelCellAutoHeight;
    }

    @Override
    public void insertPic(String textValue, Drawing drawingPatriarch, XSSFWorkbook xwb, Cell cell, HttpServletRequest request) throws IOException {
        // Values of three characters or fewer are treated as no photo; the cell is left as it is.
        if(!textValue.equals("") && textValue.length() > 3) {
            ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
            String loadingFilePath = "";
            // If resolving the path fails, loadingFilePath stays empty and the existence check
            // below returns without a picture.
            try {
                String downFileUrl = fileUtil.getDownFileUrl(request, textValue);
                loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl, textValue);

            }catch (Exception e){
                logger.error("文件落地失败");
            }
            // A path that does not resolve to an existing file is skipped silently.
            File file = new File(loadingFilePath);
            if (!file.exists()) {
                return;
            }

            // Any readable image is re-encoded to JPEG in memory, so the workbook always receives
            // PICTURE_TYPE_JPEG data; read or convert errors are logged and skip the photo.
            try {
                Image src = ImageIO.read(file);
                BufferedImage bufferedImage = ImageUtils.toBufferedImage(src);
                ImageIO.write(bufferedImage, "jpg", byteArrayOut);
            } catch (Exception e) {
                logger.error("图片转换失败", e);
                return;
            }
            // ImageIO.write can write nothing when no JPEG writer accepts the image; an empty
            // buffer is skipped instead of adding an empty picture.
            if (byteArrayOut.size() == 0) {
                return;
            }
            //将图片放到单元格内
            int rowIndex = cell.getRowIndex();
            // The anchor starts and ends in column 0 of the cell's row, so the photo always goes
            // into the first column whatever cell is passed; the offsets are EMU insets inside
            // that one cell.
            XSSFClientAnchor anchor = new XSSFClientAnchor(129539 ,30480 ,859387 ,937260 ,
                    (short) 0,
                    rowIndex,
                    (short) 0,
                    rowIndex);
            // addPicture stores the bytes in the workbook, and createPicture places them through
            // the sheet's drawing at the anchor.
            drawingPatriarch.createPicture(anchor,
                    xwb.addPicture(byteArrayOut.toByteArray(),
                            XSSFWorkbook.PICTURE_TYPE_JPEG

                    ));
        }
    }


    public static void main(String[] args) throws IOException, InvalidFormatException {
        File file = new File("C:\\9.xlsx");
        XSSFWorkbook xssfWorkbook = new XSSFWorkbook(file);
        Map<String, PictureData> pictures = getPictures1(xssfWorkbook.getSheetAt(1));

    }


    /**
     * Collects every picture on the sheet keyed "row-col" of its anchor's top-left cell; two
     * pictures starting in the same cell keep only the last one.
     */
    public static Map<String, PictureData> getPictures1(XSSFSheet sheet) throws IOException {
        Map<String, PictureData> map = new HashMap<String, PictureData>();
        // getDrawingPatriarch returns null for a sheet without a drawing, which would throw
        // NullPointerException here.
        List<XSSFShape> list = sheet.getDrawingPatriarch().getShapes();
        for (XSSFShape shape : list) {
            if (shape instanceof XSSFPicture) {
                XSSFPicture picture = (XSSFPicture) shape;
                XSSFClientAnchor cAnchor = (XSSFClientAnchor) picture.getAnchor();
                XSSFPictureData pictureData = picture.getPictureData();
                //行号-列号
                String key = cAnchor.getRow1() + "-" + cAnchor.getCol1();
                System.out.println(cAnchor.getDx1());
                System.out.println(cAnchor.getDy1());
                System.out.println(cAnchor.getDx2());
                System.out.println(cAnchor.getDy2());
                System.out.println(cAnchor.getCol1());
                System.out.println(cAnchor.getRow1());
                System.out.println(cAnchor.getCol2());
                System.out.println(cAnchor.getRow2());
                map.put(key, pictureData);
            }
        }
        return map;
    }

    @Override
    public float getHeightOfPage() {
        // The same SW_TOTAL_MAX_HEIGHT1 limit that rowBreakByEachUnit compares the running height
        // against.
        return Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_TOTAL_MAX_HEIGHT1"));
    }
}
