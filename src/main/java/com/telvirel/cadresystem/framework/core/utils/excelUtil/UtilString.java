/*
 * String helpers for dotted sort keys and for pinyin. The two getMaxOrderBy methods find the
 * largest orderBy among B01 records by string comparison and increment its last dot-separated
 * segment, padded to three digits. The pinyin methods convert text one character at a time through
 * pinyin4j and keep characters that have no reading.
 */
package com.telvirel.cadresystem.framework.core.utils.excelUtil;

import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

public class UtilString {

	/**
	 * Each pass drops everything up to and including the first dot; with no dot left, indexOf
	 * gives -1 and substring(0) keeps s whole. Example: "a.b.c" with n=2 gives "c".
	 */
	public static String extractString(String s, int n) {
		for (int i = 0; i < n; i++) {
			s = s.substring(s.indexOf(".") + 1);
		}
		return s;
	}

	//取列表中最大排序号，末段加一（不足三位补零）后返回
	public static String getMaxOrderBy(List<B01> b01List) {
		String maxOrder = "";
		for (B01 orderb01 : b01List) {
			// Comparison is by String.compareTo, so "010" beats "009" but "10" loses to "9";
			// segments must share one zero-padded width for this to find the numeric maximum.
			if (orderb01.getOrderBy().compareTo(maxOrder) > 0) {
				maxOrder = orderb01.getOrderBy();
			}
		}

		// Example: "001.002" splits into prefix "001." and "002", which becomes 3, then "003",
		// giving "001.003".
		int last = maxOrder.lastIndexOf(".");
		String befoMax = "";
		if (last != -1) {
			befoMax = maxOrder.substring(0, maxOrder.lastIndexOf(".") + 1);
			maxOrder = maxOrder.substring(maxOrder.lastIndexOf(".") + 1);
		}

		// An empty list leaves maxOrder empty, and parseInt then throws NumberFormatException.
		int intMax = Integer.parseInt(maxOrder);
		intMax++;

		maxOrder = Integer.toString(intMax);

		// The two checks pad to three digits: 5 becomes "005" and 42 becomes "042"; 1000 or more
		// keeps its full width.
		if (maxOrder.length() < 2) {
			maxOrder = "0" + maxOrder;
		}
		if (maxOrder.length() < 3) {
			maxOrder = "0" + maxOrder;
		}

		maxOrder = befoMax + maxOrder;

		return maxOrder;
	}

	//取列表中最大排序号的末段加一（不足三位补零），列表无排序号时返回 "0"
	public static String getMaxOrderByParent(List<B01> b01List) {
		String maxOrder = "";
		for (B01 orderb01 : b01List) {
			if (orderb01.getOrderBy().compareTo(maxOrder) > 0) {
				maxOrder = orderb01.getOrderBy();
			}
		}
		if (StringUtils.isBlank(maxOrder)) {
			return "0";
		}
		// A trailing dot is stripped first, so "001.002." is read as "001.002".
		boolean isEnd = maxOrder.endsWith(".");
		if (isEnd) {
			maxOrder = maxOrder.substring(0, maxOrder.length() - 1);
		}
		int last = maxOrder.lastIndexOf(".");
		String befoMax = "";
		if (last != -1) {
			// Unlike getMaxOrderBy, the prefix is dropped: "001.002" yields "003".
			maxOrder = maxOrder.substring(maxOrder.lastIndexOf(".") + 1);
		}

		int intMax = Integer.parseInt(maxOrder);
		intMax++;

		maxOrder = Integer.toString(intMax);

		if (maxOrder.length() < 2) {
			maxOrder = "0" + maxOrder;
		}
		if (maxOrder.length() < 3) {
			maxOrder = "0" + maxOrder;
		}

		return maxOrder;
	}

	/**
	 * 	Returns the upper-case pinyin initials of the given words; characters without pinyin are kept.
	 *   (获取汉字串拼音首字母，结果转为大写)
	 * @param str 
	 * @return String   
	 */
	public static String getPinYinHeadChar(String str) {
		String convert = "";
		for (int j = 0; j < str.length(); j++) {
			char word = str.charAt(j);
			// The lookup returns null for characters without a reading; when a character has
			// several readings, only the first is used.
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			if (pinyinArray != null) {
				convert += pinyinArray[0].charAt(0);
			} else {
				convert += word;
			}
		}
		convert = convert.toUpperCase();
		return convert;
	}

	/**
	 * 	Returns the pinyin of the given words; characters without pinyin are kept.
	 * @param str is the words to be converted 
	 * @param removeYin controls whether the tone digits are removed 
	 * @return String   
	 */
	public static String getPinYinChar(String str, boolean removeYin) {
		String convert = "";
		for (int j = 0; j < str.length(); j++) {
			char word = str.charAt(j);
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			if (pinyinArray != null) {
				if (removeYin) {
					// Each reading carries a trailing tone digit, as in "zhong1"; the regex strips
					// it to give "zhong".
					convert += pinyinArray[0].replaceAll("\\d+", "");
				} else {
					convert += pinyinArray[0];
				}
			} else {
				convert += word;
			}
		}
		return convert;
	}
}
