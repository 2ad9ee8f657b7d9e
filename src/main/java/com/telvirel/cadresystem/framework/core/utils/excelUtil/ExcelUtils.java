package com.telvirel.cadresystem.framework.core.utils.excelUtil;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanWrapperImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes beans to an .xls sheet by column descriptions, and reads the rows of an uploaded
 * template back as lists of cell texts.
 */
public class ExcelUtils {

    /** Most data rows an import takes. */
    private static final int MAX_ROWS = 5000;

    /**
     * One sheet: each entry of columns is a header row (key = row index), the last one naming the
     * properties shown; one row per bean below them.
     */
    public static HSSFWorkbook createExcelFile(Class<?> cls, List<?> rows, Map<Integer, List<ExcelBean>> columns, String sheetName) {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet(sheetName);
        List<ExcelBean> last = new ArrayList<>();
        int rowNum = 0;
        for (Map.Entry<Integer, List<ExcelBean>> entry : columns.entrySet()) {
            HSSFRow header = sheet.createRow(entry.getKey());
            last = entry.getValue();
            for (int c = 0; c < last.size(); c++) {
                header.createCell(c).setCellValue(last.get(c).getHeadTextName());
                if (last.get(c).getWidth() > 0) {
                    sheet.setColumnWidth(c, last.get(c).getWidth() * 256);
                }
            }
            rowNum = Math.max(rowNum, entry.getKey() + 1);
        }
        for (Object bean : rows) {
            HSSFRow row = sheet.createRow(rowNum++);
            BeanWrapperImpl properties = new BeanWrapperImpl(bean);
            for (int c = 0; c < last.size(); c++) {
                Object value = properties.getPropertyValue(last.get(c).getPropertyName());
                row.createCell(c).setCellValue(value == null ? "" : value.toString());
            }
        }
        return wb;
    }

    /** An .xls or .xlsx workbook by the file's extension; null for any other file. */
    public static Workbook getWorkbook(InputStream in, String fileName) throws IOException {
        if (fileName.toLowerCase().endsWith(".xls")) {
            return new HSSFWorkbook(in);
        }
        if (fileName.toLowerCase().endsWith(".xlsx")) {
            return new XSSFWorkbook(in);
        }
        return null;
    }

    /** False when a sheet holds more than 5000 data rows (below its header row). */
    public static boolean getMaxRowNum(Workbook wb) {
        for (Sheet sheet : wb) {
            if (sheet.getLastRowNum() > MAX_ROWS) {
                return false;
            }
        }
        return true;
    }

    /**
     * The data rows (below the header row) of the first sheet whose name is one of sheetNames,
     * under "listob", each as the texts of its cells from the first column on; rows without any
     * text are left out. No such sheet: an empty map.
     */
    public static Map<String, List<List<Object>>> getBankListByExcel(Workbook wb, String[] sheetNames) {
        Map<String, List<List<Object>>> result = new HashMap<>();
        DataFormatter formatter = new DataFormatter();
        for (String name : sheetNames) {
            Sheet sheet = wb.getSheet(name.trim());
            if (sheet == null) {
                continue;
            }
            List<List<Object>> rows = new ArrayList<>();
            for (Row row : sheet) {
                List<Object> cells = new ArrayList<>();
                boolean blank = true;
                for (int c = 0; row.getRowNum() > 0 && c < row.getLastCellNum(); c++) {
                    String text = formatter.formatCellValue(row.getCell(c)).trim();
                    cells.add(text);
                    blank &= text.isEmpty();
                }
                if (!blank) {
                    rows.add(cells);
                }
            }
            result.put("listob", rows);
            break;
        }
        return result;
    }
}
