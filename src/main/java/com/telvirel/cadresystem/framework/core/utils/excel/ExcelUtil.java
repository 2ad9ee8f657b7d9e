package com.telvirel.cadresystem.framework.core.utils.excel;

import com.telvirel.aizzbcommon.util.common.FileUtil;

/**
 * Locates the Excel templates of exports, kept as classpath resources under
 * /cadresystem/excelTemplate/.
 */
public class ExcelUtil {

    /** The file path of the named template (copied out of the jar first when packed in one). */
    public static String getTemplatePath(String templateName) {
        return FileUtil.getJarResourceAbsolutePath("/cadresystem/excelTemplate/" + templateName);
    }
}
