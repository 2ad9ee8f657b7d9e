/*
 * Tests whether a string array holds an element by equals; a null array gives false.
 */
package com.telvirel.cadresystem.framework.core.utils;

import org.apache.commons.lang3.ArrayUtils;

public class ConstantUtil {

    public static boolean isArrayContainsElements(String[] array, String element) {
        return ArrayUtils.contains(array, element);
    }
}
