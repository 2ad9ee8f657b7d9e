// Stand-in for Aspose.Cells' Workbook: reached only after a licence check that License always refuses.
package com.aspose.cells;

import java.io.OutputStream;

public class Workbook {

    private final String path;

    public Workbook(String path) {
        this.path = path;
    }

    /** No spreadsheet renderer stands in for this one: saving always fails. */
    public void save(OutputStream out, int saveFormat) throws Exception {
        throw new UnsupportedOperationException("cannot convert " + path + ": Aspose.Cells is not licensed");
    }
}
