/*
 * Builds the workbook in memory. The constructor writes the title and header rows from the column
 * fields, setDataList appends bean rows below them, write streams the workbook to the response,
 * and dispose closes it, in that order. setDataList may be called more than once, and each call
 * appends. columns and header are package-level static helpers that pick the fields and name them.
 */
package com.telvirel.cadresystem.framework.core.utils.excel;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An .xlsx sheet of beans: a title row, a header row, then one row per bean. The columns are the
 * class's @SysExcel fields (header: their column), or, in a class without any, its own fields
 * (header: the field name). ImportExcel reads such a sheet back.
 */
public class ExportExcel {

    private final XSSFWorkbook wb = new XSSFWorkbook();
    private final Sheet sheet;
    private final List<Field> fields;

    /** type: 1 a data export, 2 an import template; both have these columns. */
    public ExportExcel(String title, Class<?> cls, int type) {
        fields = columns(cls);
        sheet = wb.createSheet(title);
        sheet.createRow(0).createCell(0).setCellValue(title);
        // The title is merged only when there are two or more columns; with one column the title
        // cell already covers it.
        if (fields.size() > 1) {
            sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, fields.size() - 1));
        }
        Row header = sheet.createRow(1);
        for (int c = 0; c < fields.size(); c++) {
            header.createCell(c).setCellValue(header(fields.get(c)));
            // POI widths are in 1/256 of a character, so every column is 20 characters wide.
            sheet.setColumnWidth(c, 20 * 256);
        }
    }

    static List<Field> columns(Class<?> cls) {
        List<Field> annotated = new ArrayList<>();
        List<Field> own = new ArrayList<>();
        // Annotated fields count from cls and all its superclasses, subclass first. Unannotated
        // ones count only from cls itself, and never static ones. If any annotated field exists,
        // the unannotated ones are dropped entirely.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(SysExcel.class)) {
                    annotated.add(field);
                } else if (c == cls && !Modifier.isStatic(field.getModifiers())) {
                    own.add(field);
                }
            }
        }
        List<Field> columns = annotated.isEmpty() ? own : annotated;
        // Made accessible so that setDataList can read private fields with Field.get.
        columns.forEach(field -> field.setAccessible(true));
        return columns;
    }

    static String header(Field field) {
        return field.isAnnotationPresent(SysExcel.class) ? field.getAnnotation(SysExcel.class).column() : field.getName();
    }

    public ExportExcel setDataList(List<?> list) throws IllegalAccessException {
        for (Object bean : list) {
            // getLastRowNum is 1 after the constructor, so the first bean lands on row 2 and later
            // calls keep appending.
            Row row = sheet.createRow(sheet.getLastRowNum() + 1);
            for (int c = 0; c < fields.size(); c++) {
                Object value = fields.get(c).get(bean);
                // Numbers become numeric cells (Integer 5 as 5.0) except Long, which is written as
                // text, e.g. 123L as the string 123. Dates become yyyy-MM-dd text, and a null
                // value leaves the cell absent.
                if (value instanceof Number && !(value instanceof Long)) {
                    row.createCell(c).setCellValue(((Number) value).doubleValue());
                } else if (value != null) {
                    row.createCell(c).setCellValue(value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd").format(value) : value.toString());
                }
            }
        }
        return this;
    }

    /** Sends the workbook as a download named fileName. */
    public ExportExcel write(HttpServletResponse response, String fileName) throws IOException {
        // reset drops any headers and buffered output set earlier. URLEncoder encodes spaces as +,
        // so a name like a b.xlsx is sent as a+b.xlsx.
        response.reset();
        response.setContentType("application/octet-stream; charset=utf-8");
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8"));
        wb.write(response.getOutputStream());
        return this;
    }

    public void dispose() throws IOException {
        // Releases the in-memory workbook; call it after write.
        wb.close();
    }
}
