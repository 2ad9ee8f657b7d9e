/*
 * Loads one sheet of an uploaded workbook and maps its rows onto beans: columns are matched to
 * fields through ExportExcel.columns and header, and each cell's displayed text is converted to
 * the field's type with Spring's shared conversion service. The workbook is closed in the
 * constructor and only the sheet is kept for getDataList.
 */
package com.telvirel.cadresystem.framework.core.utils.excel;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.web.multipart.MultipartFile;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an uploaded .xls/.xlsx sheet laid out as ExportExcel writes it: the header row (index
 * headerNum) names the columns, the rows below it are the data.
 */
public class ImportExcel {

    private final Sheet sheet;
    private final int headerNum;

    public ImportExcel(MultipartFile file, int headerNum, int sheetIndex) throws IOException {
        // The stream and the workbook are closed once the sheet is taken; WorkbookFactory tells
        // .xls from .xlsx by the content.
        try (InputStream in = file.getInputStream(); Workbook wb = WorkbookFactory.create(in)) {
            this.sheet = wb.getSheetAt(sheetIndex);
        }
        this.headerNum = headerNum;
    }

    /** One object per non-empty row, its fields set from the columns whose header names them. */
    public <E> List<E> getDataList(Class<E> cls) throws ReflectiveOperationException {
        Map<String, Field> byHeader = new HashMap<>();
        for (Field field : ExportExcel.columns(cls)) {
            byHeader.put(ExportExcel.header(field), field);
        }
        DataFormatter formatter = new DataFormatter();
        Map<Integer, Field> columns = new HashMap<>();
        // Headers that name no field are ignored, and a field whose header is absent is never set;
        // if the header row doesn't exist, getRow gives null and this loop throws.
        for (Cell cell : sheet.getRow(headerNum)) {
            Field field = byHeader.get(formatter.formatCellValue(cell).trim());
            if (field != null) {
                columns.put(cell.getColumnIndex(), field);
            }
        }
        List<E> list = new ArrayList<>();
        for (int r = headerNum + 1; r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            // cls needs a no-arg constructor; a bean is built for every row, even one dropped
            // below as empty.
            E bean = cls.getDeclaredConstructor().newInstance();
            boolean empty = true;
            for (Map.Entry<Integer, Field> column : columns.entrySet()) {
                // A missing row reads as all blank and is skipped; DataFormatter gives the text as
                // Excel shows it, so a date cell comes out in its display format.
                String text = row == null ? "" : formatter.formatCellValue(row.getCell(column.getKey())).trim();
                if (!text.isEmpty()) {
                    // Text that can't be converted, such as "abc" for an Integer field, throws and
                    // ends the whole import.
                    column.getValue().set(bean, DefaultConversionService.getSharedInstance().convert(text, column.getValue().getType()));
                    empty = false;
                }
            }
            if (!empty) {
                list.add(bean);
            }
        }
        return list;
    }
}
