package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.cadresystem.business.department.domain.model.RespondDeptData;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.core.convert.support.DefaultConversionService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Person lists to .xls sheets, the establishment summary workbook, and import sheets read into
 * beans through their @SysExcel fields.
 */
public class ExcelUtils {

    /** Dates read from date cells into text fields, unless @SysExcel names a format. */
    private static final String DATE_FORMAT = "yyyy.MM.dd";

    /**
     * The columns to export: headersKey and headersTitle are matching comma-separated lists of
     * field names and headers; showCols (comma-separated field names) picks and orders some of
     * them, blank picks all. Result: "headers" and "fieldNames".
     */
    public static Map<String, String[]> getHeaderAndFiledName(String showCols, String headersKey, String headersTitle) {
        List<String> keys = Arrays.asList(headersKey.split(","));
        String[] titles = headersTitle.split(",");
        String[] fieldNames = StringUtils.isBlank(showCols) ? keys.toArray(new String[0])
                : Arrays.stream(showCols.split(",")).map(String::trim).filter(keys::contains).toArray(String[]::new);
        Map<String, String[]> map = new HashMap<>();
        map.put("fieldNames", fieldNames);
        map.put("headers", Arrays.stream(fieldNames).map(f -> titles[keys.indexOf(f)]).toArray(String[]::new));
        return map;
    }

    /**
     * Adds one page of a paged person export as a sheet (see createSheet); true when this was the
     * last page, i.e. it holds fewer than limit persons.
     */
    public static boolean createSheet4CadrePerson(List<CardrePerson> rows, HSSFWorkbook wb, Map<String, String[]> headerMap, int sheetNum, int limit) {
        createSheet(wb, headerMap.get("headers"), headerMap.get("fieldNames"),
                rows.stream().map(CardrePerson::getA01).collect(Collectors.toList()), null, sheetNum);
        return rows.size() < limit;
    }

    /**
     * Adds a sheet (named sheetName, else "Sheet" + sheetNum) with a header row and one row per
     * bean. A field with a display getter (get + Field + "Text", e.g. getA0104Text) shows that text.
     */
    public static void createSheet(HSSFWorkbook wb, String[] headers, String[] fieldNames, List<?> rows, String sheetName, int sheetNum) {
        HSSFSheet sheet = wb.createSheet(sheetName != null ? sheetName : "Sheet" + sheetNum);
        HSSFCellStyle headStyle = headStyle(wb);
        HSSFRow header = sheet.createRow(0);
        for (int c = 0; c < headers.length; c++) {
            header.createCell(c).setCellValue(headers[c]);
            header.getCell(c).setCellStyle(headStyle);
            sheet.setColumnWidth(c, 20 * 256);
        }
        int r = 1;
        for (Object bean : rows) {
            HSSFRow row = sheet.createRow(r++);
            for (int c = 0; c < fieldNames.length; c++) {
                Object text = StringUtils.getGetMethod(bean, fieldNames[c] + "Text");
                row.createCell(c).setCellValue(StringUtils.ifNullWithObj(text != null ? text : StringUtils.getGetMethod(bean, fieldNames[c])));
            }
        }
    }

    /** A workbook whose first sheet holds the header row every importDataToExcel sheet repeats. */
    public static HSSFWorkbook getWorkBookByHeadStyle(List<String> heads) {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet();
        HSSFCellStyle headStyle = headStyle(wb);
        HSSFRow header = sheet.createRow(0);
        for (int c = 0; c < heads.size(); c++) {
            header.createCell(c).setCellValue(heads.get(c));
            header.getCell(c).setCellStyle(headStyle);
            sheet.setColumnWidth(c, 20 * 256);
        }
        return wb;
    }

    /**
     * Fills a sheet named sheetName (the header sheet while it is still empty, else a new one
     * under a copy of its header): for each dictionary entry a row of approved numbers (fixMap)
     * and one of actual numbers (map), one column per unit of list, keyed by the entry's code.
     */
    public static void importDataToExcel(HSSFWorkbook wb, List<RespondDeptData> list, List<Dict> dicts, String sheetName) {
        HSSFSheet first = wb.getSheetAt(0);
        HSSFSheet sheet = first;
        if (first.getLastRowNum() > 0) {
            sheet = wb.createSheet(sheetName);
            HSSFRow header = sheet.createRow(0);
            for (Cell cell : first.getRow(0)) {
                header.createCell(cell.getColumnIndex()).setCellValue(cell.getStringCellValue());
                header.getCell(cell.getColumnIndex()).setCellStyle(cell.getCellStyle());
                sheet.setColumnWidth(cell.getColumnIndex(), first.getColumnWidth(cell.getColumnIndex()));
            }
        } else {
            wb.setSheetName(0, sheetName);
        }
        int r = 1;
        for (Dict dict : dicts) {
            HSSFRow fixRow = sheet.createRow(r++);
            HSSFRow actualRow = sheet.createRow(r++);
            fixRow.createCell(0).setCellValue(dict.getChname() + "（核定）");
            actualRow.createCell(0).setCellValue(dict.getChname() + "（实有）");
            for (int c = 0; c < list.size(); c++) {
                Map<?, ?> fix = list.get(c).getFixMap();
                Map<?, ?> actual = list.get(c).getMap();
                fixRow.createCell(c + 1).setCellValue(StringUtils.ifNullWithObj(fix == null ? null : fix.get(dict.getEnname())));
                actualRow.createCell(c + 1).setCellValue(StringUtils.ifNullWithObj(actual == null ? null : actual.get(dict.getEnname())));
            }
        }
    }

    private static HSSFCellStyle headStyle(HSSFWorkbook wb) {
        HSSFFont font = wb.createFont();
        font.setBold(true);
        HSSFCellStyle style = wb.createCellStyle();
        style.setFont(font);
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        return style;
    }

    /** The first sheet of an .xls/.xlsx stream read as readExcelToBean(Sheet, ...) does. */
    public static <T> List<T> readExcelToBean(InputStream in, Class<? extends T> cls, int headerRow) throws IOException, ReflectiveOperationException {
        try (Workbook wb = WorkbookFactory.create(in)) {
            return readExcelToBean(wb.getSheetAt(0), cls, headerRow);
        }
    }

    /**
     * One bean per non-empty row below headerRow. Header texts are matched (whitespace ignored)
     * with the fields' @SysExcel column. SELECT, OPTION and UNIT values given as "code-name" keep
     * the code (all before the last "-", as codes such as ZB126-1 hold one); a SELECT value without
     * "-" is looked up by name in the dictionary dmm. A DATE read from a date cell is written in
     * the annotation's format, else yyyy.MM.dd. Values that do not convert to the field's type are
     * reported in the first bean's badMsg when the class has one; otherwise they fail the import.
     */
    public static <T> List<T> readExcelToBean(Sheet sheet, Class<? extends T> cls, int headerRow) throws ReflectiveOperationException {
        Map<String, Field> fields = new HashMap<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(SysExcel.class)) {
                    field.setAccessible(true);
                    fields.putIfAbsent(field.getAnnotation(SysExcel.class).column().replaceAll("\\s", ""), field);
                }
            }
        }
        DataFormatter formatter = new DataFormatter();
        Map<Integer, Field> columns = new HashMap<>();
        for (Cell cell : sheet.getRow(headerRow)) {
            Field field = fields.get(formatter.formatCellValue(cell).replaceAll("\\s", ""));
            if (field != null) {
                columns.put(cell.getColumnIndex(), field);
            }
        }
        List<T> beans = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (int r = headerRow + 1; r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            if (row == null) {
                continue;
            }
            T bean = cls.getDeclaredConstructor().newInstance();
            boolean empty = true;
            for (Map.Entry<Integer, Field> column : columns.entrySet()) {
                Cell cell = row.getCell(column.getKey());
                SysExcel excel = column.getValue().getAnnotation(SysExcel.class);
                String text = formatter.formatCellValue(cell).trim();
                if (text.isEmpty()) {
                    continue;
                }
                empty = false;
                if (excel.type() == SysExcel.EnumType.DATE && cell.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) {
                    text = new SimpleDateFormat(excel.format().isEmpty() ? DATE_FORMAT : excel.format()).format(cell.getDateCellValue());
                } else if (excel.type() == SysExcel.EnumType.SELECT || excel.type() == SysExcel.EnumType.OPTION || excel.type() == SysExcel.EnumType.UNIT) {
                    text = text.contains("-") ? text.substring(0, text.lastIndexOf('-'))
                            : excel.type() == SysExcel.EnumType.SELECT ? DictUtils.getDictEnname(text, excel.dmm(), text) : text;
                }
                try {
                    column.getValue().set(bean, DefaultConversionService.getSharedInstance().convert(text, column.getValue().getType()));
                } catch (RuntimeException e) {
                    errors.add("第" + (r + 1) + "行“" + excel.column().replaceAll("\\s", "") + "”的值“" + text + "”有误");
                }
            }
            if (!empty) {
                beans.add(bean);
            }
        }
        if (!errors.isEmpty()) {
            if (beans.isEmpty() || !hasBadMsg(cls)) {
                throw new IllegalArgumentException(String.join("；", errors));
            }
            cls.getMethod("setBadMsg", String.class).invoke(beans.get(0), String.join("；", errors));
        }
        return beans;
    }

    private static boolean hasBadMsg(Class<?> cls) {
        return Arrays.stream(cls.getMethods()).anyMatch(m -> m.getName().equals("setBadMsg"));
    }
}
