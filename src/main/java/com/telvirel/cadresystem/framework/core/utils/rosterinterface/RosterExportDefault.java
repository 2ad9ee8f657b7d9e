/*
 * Supplies default behaviour for roster exports built on an Excel template: finding the template,
 * fetching report rows, picking sheets, styles and font sizes, and placing page breaks. The
 * template's first sheet is the catalog and its second is the roster, and createSheet copies that
 * second sheet's column widths, margins and print setup onto each new sheet. rowBreakByEachUnit
 * sets a break before each unit's last index. Once a sheet holds 1024 breaks it returns a fresh
 * sheet and a reset index through its result map, while the shared ExcelPage counts pages and
 * sheets. Subclasses override the hooks that return null or do nothing here.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportLeaderExcelVo;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.framework.core.utils.ExcelLinkStyleUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelPage;
import com.telvirel.cadresystem.framework.core.utils.excel.ExcelUtil;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelHeaderTitle;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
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

public abstract class RosterExportDefault implements RosterRule {
    Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Returned unchanged by calculationRemarkHeight whatever the remark text, so a subclass
     * changes remark height by assigning this field.
     */
    protected float fnHeight = 62.5f;// 默认备注行高
    @Autowired
    private CardrePersonService cardrePersonService;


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
        // Any Throwable while resolving the template is logged and turned into a null path, so
        // callers must handle null.
        try {

            String templatePath = ExcelUtil.getTemplatePath("roster_fy.xls");
            return templatePath;

        } catch (Throwable e) {
            e.printStackTrace();
            logger.error("====================>获取模板异常.", e);
            return null;
        }

    }

    @Override
    public ExcelHeaderTitle getTitle() {
        // No header title by default.
        return null;
    }

    /**
     * 获取数据
     * 此处要针对 不同的实现类 进行实现.
     */
    @Override
    public List<ReportExcelVo> findListPersonReport(Map<String, Object> params) {
        List<ReportExcelVo> dataList;

        // A non-empty tempIdForA0184 routes to the query-analysis lookup. A missing key or empty
        // string falls back to the standard report query. A non-String value would fail the cast.
        if (params.get("tempIdForA0184") != null && StringUtils.isNotEmpty((String) params.get("tempIdForA0184"))) {
            dataList = cardrePersonService.findListPersonReportForQueryAnalyse(params);
        } else {
            dataList = cardrePersonService.findListPersonReport(params);
        }

        return dataList;
    }

    @Override
    public Sheet getRosterSheet(Workbook wb) {
        // The roster data lives on the template's second sheet.
        return wb.getSheetAt(1);
    }

    @Override
    public Sheet getRosterCatalog(Workbook wb) {
        return wb.getSheetAt(0);
    }

    @Override
    public int headRowHeight() {
        return 30;
    }

    /**
     * 如果是 行高是拉伸的需要将字体的行高自适应
     */
    @Override
    public CellStyle createUnitForRemark(Workbook wb) {
        // No remark style by default.
        return null;
    }

    /**
     * header 单元格样式
     */
    @Override
    public CellStyle createHeaderFontSize(Workbook wb) {
        // Header style at size 13.
        CellStyle cellStyle = ExcelStyleUtils.createHeaderSize4(wb, 13);
        return cellStyle;
    }

    @Override
    public Map<String, CellStyle> zoomFontCellStyle(Workbook workbook) {
        Map<String, CellStyle> cellStyleMap = new HashMap<>();
        // Builds one data style per fontSize entry, keyed by the size as a string, so size 9 is
        // stored under "9".
        for (int i = 0; i < fontSize.length; i++) {
            cellStyleMap.put(fontSize[i] + "", createDataFontSize(workbook, fontSize[i]));
        }
        return cellStyleMap;
    }

    private CellStyle createDataFontSize(Workbook workbook, int fontsize) {
        CellStyle style = ExcelStyleUtils.createDataFontSize1(workbook, fontsize);
        return style;
    }

    /**
     * 在 lastIndex 之前插入分页符，分页符数量达到 1024 时创建新的 Sheet
     */
    @Override
    public Map<String, Object> rowBreakByEachUnit(Workbook wb, Sheet rosterSheet, ExcelPage page, Integer lastIndex, BigDecimal totalRowHeight, String remark) {
        Map<String, Object> resultMap = new HashMap<>();
        // Indexes 0 and 1 add no break and leave the page count alone, returning an empty map.
        // With lastIndex 40, row 40 is created if absent and the break is set after row 39.
        if (lastIndex > 1) {
            if (rosterSheet.getRow(lastIndex) == null) {
                rosterSheet.createRow(lastIndex);
            }
            int breakRow = lastIndex - 1;
            rosterSheet.setRowBreak(breakRow);
            // Only when the break count reaches exactly 1024 does the map carry a new sheet under
            // NOW_SHEET and index 0 under LASTINDEX. Otherwise it stays empty and the caller keeps
            // its current sheet.
            if (rosterSheet.getRowBreaks().length == 1024) {
                resultMap.put(NOW_SHEET, createSheet(wb, page));//创建新的Sheet
                resultMap.put(LASTINDEX, 0);//重置行索引
            }
            page.setPageNum(page.getPageNum() + 1);//页数+1
        }
        return resultMap;

    }

    /**
     * 按文本长度返回字体大小
     */
    @Override
    public int zoomFont(String text) {
        int font = 10;//default 10
        // Worked lengths: 15 characters gives 9, 28 gives 8, and 35 or more gives 6. A null text
        // throws.
        if (text.length() <= 9) {
            font = 10;
        } else if (text.length() <= 20) {
            font = 9;
        } else if (text.length() <= 27) {
            font = 9;
        } else if (text.length() <= 30) {
            font = 8;
        } else if (text.length() <= 42) {
            font = 6;
        } else {
            font = 6;
        }
        return font;
    }

    @Override
    public Sheet createSheet(Workbook wb, ExcelPage page) {
        // The counter is raised before naming, so a page whose num is 1 yields a sheet named
        // "名册2".
        page.setNum(page.getNum() + 1);
        Sheet newsheet = wb.createSheet("名册" + page.getNum());
        // A window of -1 keeps every streamed row in memory instead of flushing to disk, so
        // earlier rows stay reachable.
        if (wb instanceof SXSSFWorkbook) {
            ((SXSSFSheet) newsheet).setRandomAccessWindowSize(-1);
        }
        Sheet fromsheet = wb.getSheetAt(1);// 从第二张开始的 !!!!
        // 列宽按模板第二行的单元格数复制
        for (int i = 0; i < fromsheet.getRow(1).getLastCellNum(); i++) {
            newsheet.setColumnWidth(i, fromsheet.getColumnWidth(i));
        }
        // 设置页边距
        newsheet.setMargin(Sheet.TopMargin, fromsheet.getMargin(Sheet.TopMargin));
        newsheet.setMargin(Sheet.BottomMargin, fromsheet.getMargin(Sheet.BottomMargin));
        newsheet.setMargin(Sheet.LeftMargin, fromsheet.getMargin(Sheet.LeftMargin));
        newsheet.setMargin(Sheet.RightMargin, fromsheet.getMargin(Sheet.RightMargin));
        // 设置打印方式
        PrintSetup newPs = newsheet.getPrintSetup();
        PrintSetup fromPrintSetup = fromsheet.getPrintSetup();
        newPs.setLandscape(fromPrintSetup.getLandscape());// 纵向横向
        newPs.setVResolution(fromPrintSetup.getVResolution());
        newPs.setPaperSize(fromPrintSetup.getPaperSize());// 纸配置
        newPs.setScale(fromPrintSetup.getScale());// 缩放
        return newsheet;
    }

    @Override
    public void setCellStyleByDiffType(Map<Object, CellStyle> cellStylemap, int fontsize, Cell cell, String header, String value) {
        // The style is chosen by font size alone; header and value play no part here.
        cell.setCellStyle(cellStylemap.get(fontsize));
    }

    @Override
    public float getHeightOfPage() {
        // A missing or non-numeric SW_TOTAL_MAX_HEIGHT entry makes parsing throw.
        return Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_TOTAL_MAX_HEIGHT"));
    }

    /**
     * 备注高度，默认返回固定值
     */
    @Override
    public float calculationRemarkHeight(String remark) {
        return fnHeight;
    }

    @Override
    public void insertPic(String zpString, Drawing drawingPatriarch, XSSFWorkbook xwb, Cell cell, HttpServletRequest request) throws IOException {

    }


    @Override
    public Set<List<ReportLeaderExcelVo>> findListLeader(Map<String, Object> params) {
        // Callers must tolerate a null leader set.
        return null;
    }
}
