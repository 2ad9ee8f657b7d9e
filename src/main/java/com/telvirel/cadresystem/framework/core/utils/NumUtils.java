/*
 * Static string helpers for fixed-width text layout, plus a converter from digits to Chinese
 * numerals. The padding helpers work out how many filler strings bring a text up to the next
 * multiple of a line width. When their arguments are null they fall back to STATION and
 * COMPLETIONSTR. StringHandle cuts text into chunks of width minus reserve and indents each
 * continuation line with jointBlank(reserve). String_length measures display width, counting CJK
 * ideographs as two units. No state is shared beyond the constants.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.util.HashMap;
import java.util.Map;

public class NumUtils {
            private static final String BLANK = "　";
            private static final String COMPLETIONSTR = "…";
            /**
             * Default line width; completion and the one-argument getStrNumExBlank fall back to
             * it.
             */
            private static final int STATION = 38;

    /**
     * 拼接n个空格
     * @param num
     * @return
     */
    public static String jointBlank(int num) {
        StringBuilder str = new StringBuilder();
        // A zero or negative num skips the loop and yields an empty string.
        for(int i = 0; i < num; i++) {
            str.append(BLANK);
        }
        return str.toString();
    }

    /**
     * 数字转汉字
     * @param value
     * @return
     */

    public static String toChinese(int value) {
        // Works on the decimal text, so value must be non-negative: a leading '-' gives a negative
        // digit index and the array lookup throws.
        String str = String.valueOf(value);
        String[] s1 = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
        // The unit for the digit at position i is s2[n-2-i], so the last digit gets no unit; the
        // 11 entries cover the at most 10 digits of an int.
        String[] s2 = { "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百",
                "千" };
        String result = "";
        int n = str.length();
        for (int i = 0; i < n; i++) {
            int num = str.charAt(i) - 48;
            // Example 1005: i=0 adds digit 1 with the thousands unit. At i=1 the digit is zero and
            // result does not yet end in the zero word, so one zero word is added. i=2 is skipped
            // because result already ends in it, and i=3 adds digit 5 with no unit. A run of zeros
            // thus collapses to one zero word.
            if (i != n - 1 && num != 0) {
                result += s1[num] + s2[n - 2 - i];
            } else if (num != 0 || n == 1 || !result.endsWith(s1[0])) {
                result += s1[num];
            }
        }
        // Drops a zero word left at the end. For 20 the loop builds digit 2, the ten unit, then a
        // zero word from the final digit, which this removes; a lone 0 keeps its word because n is
        // 1.
        if (n > 1 && result.endsWith(s1[0])) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
    /**
     * str 为null 时返回 station 个补齐字符，
     * 否则补齐到 station（默认 38）的整数倍所需的字符
             * @param str
     * @return
     */

    public static String completion(String str,Integer station,String completionstr) {

        int stationTemp,num;
        String completionstrTemp;
        stationTemp = STATION;
        completionstrTemp = COMPLETIONSTR;
        // Null arguments fall back to the class defaults.
        if(station!=null) stationTemp=station;
        if(completionstr!=null) completionstrTemp=completionstr;

        num = stationTemp;
        if(str!=null) {
            int len = str.length();

            // Example with width 38: length 40 leaves remainder 2, so 36 fillers are produced;
            // length 76 leaves remainder 0, so a full 38 are produced rather than none. A width of
            // 0 with a non-null str throws ArithmeticException here.
            int remainder = len % stationTemp;
            num = stationTemp - remainder;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < num; i++) {
            stringBuilder.append(completionstrTemp);
        }
        return stringBuilder.toString();
     }

    /**
     * 相对于制定字符长度（默认指定为 38） 后进行补齐，获取需要补齐的字符长度
     * @param num
     * @return
     */
    public static int getStrNumExBlank(int num) {
       // Negative when num exceeds 38; there is no clamping.
       return STATION -num;
    }
    /**
     * 相对于制定字符长度 后进行补齐，获取需要补齐的字符长度
     * @param num
     * @return
     */
    public static int getStrNumExBlank(int num, int blankLen) {
        return blankLen -num;
    }


	/**
	 * str 为null 时返回 station 个补齐字符，
	 * 否则补齐到 station（默认 strLength）的整数倍所需的字符
	 * @param str
	 * @return
	 */

	public static String completion(String str,Integer station,String completionstr, int strLength) {

		int stationTemp,num;
		String completionstrTemp;
        // Same as the three-argument completion, except that the default width is strLength
        // instead of STATION.
        stationTemp = strLength;
		completionstrTemp = COMPLETIONSTR;
		if(station!=null) stationTemp=station;
		if(completionstr!=null) completionstrTemp=completionstr;

		num = stationTemp;
		if(str!=null) {
			int len = str.length();

			int remainder = len % stationTemp;
			num = stationTemp - remainder;
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < num; i++) {
			stringBuilder.append(completionstrTemp);
		}
		return stringBuilder.toString();
	}


	/**
     * @param str  入参, 需要处理的字符串
     * @param len  入参， 按照多少长度打印字符串。为0时取 blankLen
     * @param reserve  后续行的首部，保留 reserve 个长度。
     * @return  Map<String,String>  map.get("last")  处理最后一行字符串， map.get("str")
     */
    public static Map<String, String> StringHandle(String str, int len, int reserve, int blankLen) {
        Map<String, String> map = new HashMap<>(5);
        map.put("last", "");
        map.put("str", "");

        // STATION is non-zero, so this always switches to blankLen, and a non-zero len then
        // overrides it. The effective width is therefore len, or blankLen when len is 0.
        int strLength = STATION;
        if (strLength != 0) strLength = blankLen;
        if (len != 0) strLength = len;

        int remainder, nums, lastLen, benginLen;
        StringBuilder builder = new StringBuilder();
        String minStr;
        // Null input returns null rather than the map of empty strings built above.
        if (null == str) {
            return null;
        }
        int length = str.length();
        // Counts whole chunks. Example: length 80, width 38, reserve 2 gives chunks of 36, so the
        // loop runs 3 times: [0,36), [36,72), [72,80). At an exact multiple such as 72, it runs
        // twice: [0,36), [36,72).
        remainder = length / (strLength - reserve);
        // Text shorter than one chunk is returned unchanged under both keys, with no indentation.
        if (remainder == 0) {
            map.put("last", str);
            map.put("str", str);
            return map;
        }
        lastLen = benginLen = 0;
        // Adds one more pass for a final partial chunk when length is not a multiple of the chunk
        // width.
        nums = length % (strLength - reserve) == 0 ? remainder : remainder + 1;
        for (int i = 0; i < nums; i++) {
            int appenLen = (i + 1) * (strLength - reserve);
            // The last chunk takes the rest of the string and is also stored as "last"; a string
            // exactly one chunk long reaches this branch on the first pass.
            if (appenLen < length) {
                minStr = str.substring(benginLen, appenLen);
                benginLen = appenLen;
            } else {
                minStr = str.substring(benginLen);
                map.put("last", minStr);
            }
            if (i == 0) {
                builder.append(minStr);
            } else {
                // Continuation lines start on a new line with reserve BLANK characters, so every
                // output line is reserve plus one chunk wide.
                builder.append("\n").append(jointBlank(reserve)).append(minStr);
            }
        }
        map.put("str", builder.toString());
        return map;

    }

    /**
     * Each character in U+4E00–U+9FA5 counts 2 and any other counts 1; for example "ab" followed
     * by one such character gives 4. value must be non-null.
     */
    public static int String_length(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;

    }

    public static void main(String[] args) {
        // Prints the char count of a fixed sample string.
        String str = "\u3000\u3000\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1\u79d8\u4e66\u79d1";
        System.out.println(str.length());
    }

}
