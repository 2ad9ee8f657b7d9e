// Stand-in for the host platform's date helper: a date as text in the given pattern.
package com.telvirel.aizzbcommon.util.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
