package com.telvirel.cadresystem.framework.core.utils.excelUtil;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.util.CellRangeAddress;

import java.util.List;

/**
 * Copies .xls cell styles and rows. Rows take their styles from a fixed list, so copying rows
 * adds no styles (an .xls workbook holds about 4000).
 */
public class PoiCopyUtils {

    /** Gives to the look of from, and toFont (then to's font) the look of fromFont. */
    public static void copyCellStyle(HSSFCellStyle from, HSSFCellStyle to, HSSFFont toFont, HSSFFont fromFont) {
        to.cloneStyleFrom(from);
        toFont.setFontName(fromFont.getFontName());
        toFont.setFontHeight(fromFont.getFontHeight());
        toFont.setBold(fromFont.getBold());
        toFont.setItalic(fromFont.getItalic());
        toFont.setUnderline(fromFont.getUnderline());
        toFont.setStrikeout(fromFont.getStrikeout());
        toFont.setColor(fromFont.getColor());
        toFont.setTypeOffset(fromFont.getTypeOffset());
        to.setFont(toFont);
    }

    /**
     * Copies src (of srcSheet) to dest (of destSheet): height, the merges within the row, and for
     * each cell the look of its style through styleCache (cell i takes styleCache.get(i)), and its
     * value when copyValue is set.
     */
    public static void copyRow(HSSFWorkbook srcWb, HSSFWorkbook destWb, HSSFRow src, HSSFRow dest, HSSFSheet srcSheet,
                               HSSFSheet destSheet, boolean copyValue, List<HSSFCellStyle> styleCache) {
        dest.setHeight(src.getHeight());
        for (Cell cell : src) {
            HSSFCell copy = dest.createCell(cell.getColumnIndex());
            HSSFCellStyle style = styleCache.get(cell.getColumnIndex());
            style.cloneStyleFrom((HSSFCellStyle) cell.getCellStyle());
            copy.setCellStyle(style);
            if (!copyValue) {
                continue;
            }
            copyCellValue(cell, copy);
        }
        for (CellRangeAddress merged : srcSheet.getMergedRegions()) {
            if (merged.getFirstRow() == src.getRowNum() && merged.getLastRow() == src.getRowNum()) {
                destSheet.addMergedRegion(new CellRangeAddress(dest.getRowNum(), dest.getRowNum(),
                        merged.getFirstColumn(), merged.getLastColumn()));
            }
        }
    }

    /** Gives to the value of from: number, boolean, formula or text (with its formatting runs); other cells stay blank. */
    public static void copyCellValue(Cell from, Cell to) {
        switch (from.getCellType()) {
            case NUMERIC:
                to.setCellValue(from.getNumericCellValue());
                break;
            case BOOLEAN:
                to.setCellValue(from.getBooleanCellValue());
                break;
            case FORMULA:
                to.setCellFormula(from.getCellFormula());
                break;
            case STRING:
                to.setCellValue(from.getRichStringCellValue());
                break;
            default:
                break;
        }
    }
}
