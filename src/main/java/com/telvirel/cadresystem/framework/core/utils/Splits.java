/*
 * Keeps only the digits of a cell reference, e.g. A12 gives 12; a reference without digits gives
 * an empty string.
 */
package com.telvirel.cadresystem.framework.core.utils;

/**
 * 拆分单元格地址(如 A12), numStr 为其中的行号数字
 */
public class Splits {

    private final String numStr;

    public Splits(String xy) {
        this.numStr = xy.replaceAll("\\D", "");
    }

    public String getNumStr() {
        return numStr;
    }
}
