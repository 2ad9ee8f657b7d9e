// Stand-in for Aspose.Cells' License: no licence can be applied here, so every licence is refused.
package com.aspose.cells;

import java.io.InputStream;

public class License {

    /** Always refuses: callers that check a licence stay unlicensed. */
    public void setLicense(InputStream licenseStream) throws Exception {
        throw new IllegalStateException("Aspose.Cells licence refused");
    }
}
