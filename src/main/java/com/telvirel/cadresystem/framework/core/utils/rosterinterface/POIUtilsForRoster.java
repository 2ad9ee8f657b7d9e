package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.datadocking.domain.model.RosterRowHeight;
import com.telvirel.cadresystem.business.pm.domain.mapper.RosterDao;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.PoiCopyUtils;
import org.apache.poi.ss.usermodel.*;
import org.apache.poi.ss.util.CellRangeAddress;

import java.util.List;
import java.util.Map;

/**
 * Sheet helpers of the roster export (RosterService): row copies within a sheet, merges, the
 * catalog layout, cell styles and the row height a person's row needs.
 */
public class POIUtilsForRoster {

    /** Rows of one catalog block (title, header and entry rows), and entries per block: 4 column pairs of 24 rows. */
    private static final int CATALOG_BLOCK_ROWS = 25;
    private static final int CATALOG_BLOCK_ENTRIES = 96;

    /**
     * Merges the cells. A range of fewer than two cells, or one that overlaps a merge already on
     * the sheet, is left alone (the catalog runs produce both).
     */
    public static void addMergedRegion(Sheet sheet, int firstRow, int lastRow, int firstCol, int lastCol) {
        if (lastRow < firstRow || lastCol < firstCol || firstRow == lastRow && firstCol == lastCol) {
            return;
        }
        CellRangeAddress region = new CellRangeAddress(firstRow, lastRow, firstCol, lastCol);
        for (CellRangeAddress merged : sheet.getMergedRegions()) {
            if (merged.intersects(region)) {
                return;
            }
        }
        sheet.addMergedRegion(region);
    }

    /**
     * Makes room for that many catalog entries: the catalog sheet holds one block (rows 0-24) and
     * this copies it below itself, one block per 96 entries, each on its own printed page.
     */
    public static void copyCatalog(Workbook wb, Sheet catalogSheet, int entries) {
        int blocks = (entries + CATALOG_BLOCK_ENTRIES - 1) / CATALOG_BLOCK_ENTRIES;
        for (int block = 1; block < blocks; block++) {
            for (int r = 0; r < CATALOG_BLOCK_ROWS; r++) {
                Row from = catalogSheet.getRow(r);
                if (from != null) {
                    copyRow(wb, catalogSheet, from, catalogSheet.createRow(block * CATALOG_BLOCK_ROWS + r), true);
                }
            }
            catalogSheet.setRowBreak(block * CATALOG_BLOCK_ROWS - 1);
        }
    }

    /**
     * Copies a row to another row of the same sheet: height, cell styles, the merges that lie
     * within the row, and the cell values when copyValue is set.
     */
    public static void copyRow(Workbook wb, Sheet sheet, Row from, Row to, boolean copyValue) {
        to.setHeight(from.getHeight());
        for (Cell cell : from) {
            Cell copy = to.createCell(cell.getColumnIndex());
            copy.setCellStyle(cell.getCellStyle());
            if (!copyValue) {
                continue;
            }
            PoiCopyUtils.copyCellValue(cell, copy);
        }
        for (CellRangeAddress merged : sheet.getMergedRegions()) {
            if (merged.getFirstRow() == from.getRowNum() && merged.getLastRow() == from.getRowNum()) {
                addMergedRegion(sheet, to.getRowNum(), to.getRowNum(), merged.getFirstColumn(), merged.getLastColumn());
            }
        }
    }

    /**
     * The style of a roster data cell, in the font the roster model's row-height settings name
     * (personFont, personFontSize), else as the other overload.
     */
    public static CellStyle createCellStyleForRoster(Workbook wb, String className, HorizontalAlignment horizontal, VerticalAlignment vertical) {
        CellStyle style = createCellStyleForRoster(wb, horizontal, vertical);
        RosterRowHeight filter = new RosterRowHeight();
        filter.setModel(className);
        for (RosterRowHeight setting : SpringContextHolder.getBean(RosterDao.class).listRosterRowHeight(filter)) {
            if (StringUtils.isNotBlank(setting.getPersonFont())) {
                Font font = wb.getFontAt(style.getFontIndex());
                font.setFontName(setting.getPersonFont());
                if (StringUtils.isNotBlank(setting.getPersonFontSize())) {
                    font.setFontHeightInPoints(Short.parseShort(setting.getPersonFontSize().trim()));
                }
                break;
            }
        }
        return style;
    }

    /** A bordered, wrapping cell style with its own 10-point 宋体 font and the given alignment. */
    public static CellStyle createCellStyleForRoster(Workbook wb, HorizontalAlignment horizontal, VerticalAlignment vertical) {
        Font font = wb.createFont();
        font.setFontName("宋体");
        font.setFontHeightInPoints((short) 10);
        CellStyle style = wb.createCellStyle();
        style.setFont(font);
        style.setAlignment(horizontal);
        style.setVerticalAlignment(vertical);
        style.setWrapText(true);
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        return style;
    }

    /**
     * The height in points a person's row needs: for each configured cell (cellIndex is the key in
     * row), its lines times oneRowHeight, the highest of them. A line holds fontCountInline
     * characters; a time cell (isTimeCell "1") takes one line per line of its text.
     */
    public static Integer getRowMaxHeight(Map<String, String> row, List<RosterRowHeight> settings) {
        double max = 0;
        for (RosterRowHeight setting : settings) {
            String text = row.get(setting.getCellIndex());
            int lines = 0;
            for (String line : (text == null ? "" : text).split("\n")) {
                lines += "1".equals(setting.getIsTimeCell()) ? 1
                        : Math.max(1, (int) Math.ceil(line.length() / Double.parseDouble(setting.getFontCountInline())));
            }
            max = Math.max(max, Math.max(1, lines) * Double.parseDouble(setting.getOneRowHeight()));
        }
        return (int) Math.ceil(max);
    }
}
