/*
 * Defines the rules a roster export follows. They cover the template and header layout, data
 * loading, which sheets hold the roster and catalog, per-size cell styles, row and page heights,
 * page breaks and new sheets, the catalog, and pictures. fontSize lists the supported sizes, and
 * the string constants are keys of the map returned by rowBreakByEachUnit.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportLeaderExcelVo;
import com.telvirel.cadresystem.framework.core.utils.ExcelPage;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelHeaderTitle;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 名册导出规则
 * 1、行高拓展或者缩放
 * 2、字体缩放比例
 * 3、单元格style
 * 4、获取数据
 * 5、插入图片
 */
public interface RosterRule {
    /**
     * Sizes in descending order; zoomFontCellStyle builds one style per entry, so zoomFont should
     * only return values from this list.
     */
    int[] fontSize = new int[]{15, 14, 13, 12, 11, 10, 9, 8, 6};// 字体大小
    /**
     * The default rowBreakByEachUnit sets NOW_SHEET and LASTINDEX only when it starts a new sheet;
     * an empty map means the caller carries on in the current sheet.
     */
    String NOW_SHEET = "now_sheet";
    String SERIALNUM = "serialNum";
    String LASTINDEX = "lastIndex";
    String NOW_TOTALHEIGHT = "now_totalHeight";


    /**
     * 获取模板
     *
     * @throws Throwable
     */
    String getFilePath() throws Throwable;

    /**
     * excel header 构造
     */
    ExcelHeaderTitle getTitle();

    /**
     * 数据获取
     */
    public List<ReportExcelVo> findListPersonReport(Map<String, Object> params);


    /**
     * 领导数据获取
     */
    Set<List<ReportLeaderExcelVo>> findListLeader(Map<String, Object> params);
    /**
     * 数据格式转换
     */
    Map<String, Object> conversionData2Map(ExcelHeaderTitle title, ReportExcelVo vo);

    /**
     * Returns the sheet that receives the data rows.
     */
    Sheet getRosterSheet(Workbook wb);

    /**
     * Returns the sheet that holds the catalog.
     */
    Sheet getRosterCatalog(Workbook wb);

    /**
     * 目录单元格拉伸处理
     */
    CellStyle createUnitFontSize(Workbook wb);//,目录里的column字体变化处理

    /**
     * Header row height, in the units the caller applies.
     */
    int headRowHeight();

    CellStyle createUnitForRemark(Workbook wb);

    CellStyle createHeaderFontSize(Workbook wb);//,header字体大小处理

    Map<String, CellStyle> zoomFontCellStyle(Workbook workbook);//,以字体大小为key 缓存起来

    //高度以及是否新页，并且创建新页，并且创建行，页数+1
    Map<String, Object> rowBreakByEachUnit(Workbook wb, Sheet rosterSheet, ExcelPage page, Integer lastIndex, BigDecimal totalRowHeight, String remark);

    float calculationHeight(String string, String s);

    //创建新的页Sheet
    Sheet createSheet(Workbook wb, ExcelPage excelPage);

    int zoomFont(String s);

    /**
     * cellStylemap is looked up by font size, so its keys must match the boxed int.
     */
    void setCellStyleByDiffType(Map<Object, CellStyle> cellStylemap, int fontsize, Cell cell, String key, String value);

    void createCataLog(Workbook wb, Sheet rosterCatalog, List<Map<String, String>> keyValue);//,根据小一号字体分页的页  和跳转链接 赋值到对应单元格

    /**
     * 目录的高度计算
     */
    BigDecimal calculationHeaderHeight(BigDecimal totalRowHeight);//,目录字体处理的变化新增高度

    /**
     * Maximum height of a page, used to decide where breaks go.
     */
    float getHeightOfPage();//,页面拓展高度

    float calculationRemarkHeight(String remark);//,备注高度

    /**
     * 插入图片
     *
     * @throws IOException
     */
    void insertPic(String textValue, Drawing drawingPatriarch, XSSFWorkbook xwb, Cell cell, HttpServletRequest request) throws IOException;

    //是否需要拉伸行
    boolean fgRow();

    /**
     * 边框设置
     */
    void setBorder(Workbook wb);


}
