// Stand-in for Aspose.Words' CellVerticalAlignment: values for DocumentBuilder.getCellFormat().setVerticalAlignment.
package com.aspose.words;

import org.apache.poi.xwpf.usermodel.XWPFTableCell.XWPFVertAlign;

public class CellVerticalAlignment {
    public static final int CENTER = XWPFVertAlign.CENTER.ordinal();
}
