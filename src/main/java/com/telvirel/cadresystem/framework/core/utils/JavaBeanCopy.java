/*
 * Returns a new ArrayList with the same String references in the same order; a null list throws
 * NullPointerException.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.util.ArrayList;
import java.util.List;

public class JavaBeanCopy {
    public static List<String> copyList(List<String> list){
        List<String> array = new ArrayList<String>(list.size());
        for (String s : list) {
            array.add(s);
        }

        return array;
    }
}
