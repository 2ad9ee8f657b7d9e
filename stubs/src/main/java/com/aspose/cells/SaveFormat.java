// Stand-in for Aspose.Cells' SaveFormat: the output formats Workbook.save takes.
package com.aspose.cells;

public class SaveFormat {
    public static final int PDF = 13;
}
