package com.telvirel.cadresystem.framework.core.utils;

import lombok.Data;

/**
 * Page counters carried through a roster export: pageNum is the printed page a unit starts on,
 * num the number of the last roster sheet created.
 */
@Data
public class ExcelPage {
    private int pageNum;
    private int num;
}
