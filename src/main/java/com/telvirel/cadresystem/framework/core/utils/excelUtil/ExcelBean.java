package com.telvirel.cadresystem.framework.core.utils.excelUtil;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One column of ExcelUtils.createExcelFile: its header text, the bean property it shows and its
 * width in characters (0: the sheet's default width).
 */
@Data
@AllArgsConstructor
public class ExcelBean {
    private String headTextName;
    private String propertyName;
    private int width;
}
