/*
 * Static helpers that clean up and lay out résumé text made of dated entries, plus small
 * formatters for dates, file names and party strings. formatResume is the main text path:
 * formatResumeTwo runs replaceSymbol, swaps "其间" asides for MessageFormat slots, runs the chain of
 * filter methods that pad or break around dates, hides the remaining full-width bracket groups
 * behind UUID keys while line breaks are added, and then puts both kinds of placeholder back.
 * resumeCute splits such text into A17ListDto entries, conversionFormat picks each entry's padding
 * marker, and spliceListToStr joins the entries back into text. The StrOne and StrTwo markers link
 * entries to the spaceOne and spaceTwo padding strings, and bracketsMatchLeft finds the closing
 * bracket for both extraction loops.
 */
package com.telvirel.cadresystem.framework.core.utils;

import cn.hutool.core.util.IdUtil;

import com.telvirel.cadresystem.business.pm.domain.model.A17ListDto;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class CardrePersonUtils {


	/**
	 * Padding placed between a closed date range and its text; resumeCute uses it to recognise
	 * StrOne lines.
	 */
	private static final  String spaceOne = "&emsp;&emsp;&thinsp;&thinsp;&ensp;";

	/**
	 * Longer padding placed after an open-ended date, meaning one with no end date; it is paired
	 * with StrTwo.
	 */
	private static final  String spaceTwo = "&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;";


	/**
	 * Marker kept in an entry's splitStr, and only ever compared with equals; StrOne selects
	 * spaceOne and StrTwo selects spaceTwo.
	 */
	private static final  String StrOne="thinsp;";

	private static final  String StrTwo="thinsp;thinsp;";

	/**
	 * 检测字符串是6位或者是8为数字
	 */
	public static boolean checkStrType(String str) {
		// matches() checks the whole string, so "2006041" (seven digits) is false.
		String regex = "(\\d{6})|(\\d{8})";
		Pattern pattern = Pattern.compile(regex);
		boolean matches = pattern.matcher(str).matches();
		return matches;
	}

	/**
	 * 日期格式化
	 */
	public static String formatDate(String lrmSplit) {
		if (StringUtils.isNotBlank(lrmSplit)) {
			// Strips dash and dot variants, e.g. "2006.04.15" becomes "20060415" and then
			// "2006.04".
			String replace = lrmSplit.replaceAll("[—|－|-|\\.|\\．]+", "");
			if (replace.length()>=6){
				String y = replace.substring(0, 4);
				String m = replace.substring(4, 6);
				return  y + "." +m;
			}
			// Fewer than six characters are left after stripping; short input such as "2006" is
			// returned unchanged, and anything else gives "".
			if (lrmSplit.length()<=7){
				return  lrmSplit;
			}
		}
		return "";
	}

	/**
	 *  文件名称
	 */
	public static String formatFileName(String text) {
		if (StringUtils.isNotBlank(text)) {
			// Removes runs of characters that are not allowed in Windows file names, plus the
			// full-width colon, question mark and left quote.
			return text.replaceAll("\\\\+", "").replaceAll("/+", "").replaceAll(":+", "").replaceAll("：+", "").replaceAll("\\*+", "").replaceAll("\\?+", "").replaceAll("？+", "").replaceAll("\"+", "").replaceAll("“+", "").replaceAll("<+", "").replaceAll(">+", "").replaceAll("\\|+", "");
		}
		return "";
	}


	public  static  String  replaceSymbol(String str){
		String[] split = str.split("\\n");
		String   st=null;
		// A last line that does not start with '(', '（' or a digit is kept aside as a trailing
		// note and is added back after the cleanup.
		if(split!=null && split.length>0 && !split[split.length-1].matches("^[\\(（\\d]{1}.*")){
			st=split[split.length-1];
		}

		if (StringUtils.isNotEmpty(st)){
			str=str.replace(st,"");
		}
		 str = StringUtils.isNotBlank(str) ? str: "";
			//-符号替换
			str=str.replaceAll("[—|－|-]+","-");
			//括号替换
			str =str.replace("(", "（").replace(")", "）");

			//空格替换
			str=str.replaceAll("(\u2003|\u2002|\u2009| |\n|\t|\r|&emsp;|&thinsp;|&ensp;|<br/>)+", "");
		// -替换为--
			str=str.replaceAll("-","--");

				if (StringUtils.isNotEmpty(st)){
					 str= str+"\n"+st;
				}
			return str;
	}



	public static String formatResume(String str) {
		str = StringUtils.isNotBlank(str) ? str: "";
		str = formatResumeTwo(str);
		// Tabs that filterAddSpace placed but that never became padding are removed here.
		str = str.replaceAll("[\t]+", "");
		str = str.replaceAll("[\n]+", "\n");
		return str;
	}


		public  static String formatResumeTwo(String str) {
			String otherStr="";
			int lastIndexOf = str.lastIndexOf("\n");
			if (lastIndexOf!=-1){
				String substring = str.substring(lastIndexOf);
				if (Pattern.compile("[\\u4e00-\\u9fa5]+").matcher(str).matches()){
					str=str.substring(0,lastIndexOf);
					otherStr=substring;
				}
			}
			 // Must run first: the regexes below expect full-width brackets and "--" dashes.
			 str= replaceSymbol(str);

			// An opening bracket, then text with no further opening bracket, then "其间" and an
			// optional colon, up to the first closing bracket.
			String regx2 = "[(（][^(|（]*其间[:|：]?(.*?)[)）]";
			Pattern r2 = Pattern.compile(regx2);
			Matcher m2 = r2.matcher(str);
			int i=0;
			List<String> strs =new ArrayList<>();
			while (m2.find()) {
				int indexLeft = str.indexOf(m2.group());
				// Extends to the matching '）' so that nested brackets stay inside the aside.
				Integer indexRight = bracketsMatchLeft(str.toCharArray(), indexLeft);
				String substr = str.substring(indexLeft, indexRight + 1);
				// The aside becomes "{i}", and MessageFormat fills it back in at the end.
				str = str.replace(substr, "{"+i+"}");
				i++;
				strs.add(substr);
			}

			// Order matters: filterAddSpace tags dates with a tab, filterRemoveSpace drops tags
			// after whitespace or brackets, full ranges then get spaceOne, open ranges get
			// spaceTwo, and bracketed dates get "<br/>".
			String nStr = filterAddBr(filterAddWithNotHasLastDate(filterAddWithHasLastDate(filterRemoveSpace(filterAddSpace(str)))));
			//暂时将括号内容替换为占位符
			Map<String,String> map =new HashMap<>();
			int n=0;
			// Each bracket group becomes key+n, with a random key that is unlikely to occur in the
			// text, so that filterAddBreak adds no breaks before dates inside brackets.
			String key = UUID.randomUUID().toString();
			while (nStr.indexOf("（")>-1&&nStr.indexOf("）")>-1){
				Integer right = bracketsMatchLeft(nStr.toCharArray(), nStr.indexOf("（"));
				map.put(key+n,nStr.substring(nStr.indexOf("（"),right+1));
				nStr=nStr.substring(0,nStr.indexOf("（"))+key+n+nStr.substring(right+1,nStr.length());
				n++;
			}

			nStr= filterRemoveBreak(filterAddBreak(nStr)).replaceAll(" ", "");
			//去除开头的换行
			while (nStr.startsWith("\n") ) {
				nStr=nStr.replaceFirst("\n","");
			}
			//还原括号内容
			for (Map.Entry<String, String> entry : map.entrySet()) {
				nStr=nStr.replace(entry.getKey(),entry.getValue());
			}

			 String format = MessageFormat.format(nStr, strs.toArray());
			 return  format+otherStr;

	}



	//给日期前面添加换行符号
	public static String filterAddBreak(String str) {
		// The negated class excludes \S and \n, so it can only take spaces before the optional
		// semicolons and the date.
		String regx = "[^(<br/>（|（其间：|（\\S[\n]其间：)]*[;|；]*\\d{4}\\.\\d{2}[—|—|-|－|-]{1,2}(\\d{4}\\.\\d{2})*";
		Pattern r = Pattern.compile(regx);
		Matcher m = r.matcher(str);
		while (m.find()) {
			String group = m.group();
			// A date after a semicolon stays on the same line.
			if (group.indexOf("；")>-1 || group.indexOf(";")>-1){
				continue;
			}
			// The match is used as a regex here, so its dots match any character.
			str = str.replaceAll(m.group(), "\n" + m.group());
		}
		return str;
	}


	public static String filterRemoveBreak(String str) {
		// Removes newlines between a bracket or "<br/>" character and a date, which undoes breaks
		// that filterAddBreak put inside bracketed notes.
		String regx = "[<br/>（|<br/>(]+[\\n]*\\d{4}\\.\\d{2}[—|—|-|－|-]{1,2}(\\d{4}\\.\\d{2})*";
		Pattern r = Pattern.compile(regx);
		Matcher m = r.matcher(str);
		while (m.find()) {
			String group = m.group().replace("\n", "");
			str = str.replace(m.group(),group );
		}
		return str;
	}
	/**
	 * 时间之后添加空格
	 */
	public static String filterAddSpace(String str) {
		String regx = "\\d{4}\\.\\d{2}[—|—|-|－|-]{1,2}(\\d{4}\\.\\d{2})";
		Pattern r = Pattern.compile(regx);
		Matcher m = r.matcher(str);
		int counter = 0;
		LinkedHashMap<String, String> groupMap = new LinkedHashMap<>();
		// 读取符合正则表达式的值
		while (m.find()) {
			// 替换为占位符
			String key = "group" + counter++;
			groupMap.put(key, m.group());
			// Full ranges become "groupN" keys so that the open-range pattern below cannot match
			// them again.
			str = str.replace(m.group(), key);
		}
		// Matches a date, one dash, any one character and a Chinese character, e.g. "2006.04--"
		// followed by Chinese text; the Chinese character is cut off before storing.
		String regx1 = "\\d{4}\\.\\d{2}[—|—|-|－|-].[\\u4e00-\\u9fa5]";
		Pattern r1 = Pattern.compile(regx1);
		Matcher m1 = r1.matcher(str);
		while (m1.find()) {
			// 替换为占位符
			String key = "group" + counter++;
			String group = m1.group();
			String substring = group.substring(0, group.length() - 1);
			groupMap.put(key, substring);
			str = str.replace(substring, key);
		}

		// 倒序遍历groupMap,替换占位符为原始的内容
		ListIterator<Map.Entry<String, String>> entryListIterator = new ArrayList<Map.Entry<String, String>>(
				groupMap.entrySet()).listIterator(groupMap.size());
		while (entryListIterator.hasPrevious()) {
			Map.Entry<String, String> entry = entryListIterator.previous();
			String dateGroup = entry.getKey().toString();
			// A date that directly follows a bracket or a semicolon gets no tab.
			if (
					str.indexOf("(" + dateGroup) > -1 ||
					str.indexOf("（" + dateGroup) > -1 ||
					str.indexOf(";" + dateGroup) > -1 ||
					str.indexOf("；" + dateGroup) > -1) {
				str = str.replace(entry.getKey().toString(), entry.getValue().toString());
				continue;
			}
			// E.g. "2006.04--2008.09text" becomes "2006.04--2008.09\ttext".
			str = str.replace(entry.getKey().toString(), entry.getValue().toString() + "\t");
		}

		return str;
	}

	/**
	 * 移除多余的空格
	 */
	public static String filterRemoveSpace(String str) {
		// The class holds brackets, '：', '^', '|' and whitespace, so a date after any of them
		// loses its tab.
		String regx = "[(^（^：)|\\s]+\\d{4}\\.\\d{2}[—|—|-|－|-]{1,2}(\\d{4}\\.\\d{2})*";
		Pattern r = Pattern.compile(regx);
		Matcher m = r.matcher(str);
		while (m.find()) {
			str = str.replace(m.group() + "\t", m.group());
		}
		return str;
	}

	public static String filterAddBr(String str) {
		// The match starts with the bracket, so "（2006.04--" becomes "<br/>（2006.04--".
		String regx = "[（+|(+]\\d{4}\\.\\d{2}[—|—|-|－|-]{1,2}(\\d{4}\\.\\d{2})*";
		Pattern r = Pattern.compile(regx);
		Matcher m = r.matcher(str);
		while (m.find()) {
			str = str.replace(m.group(), "<br/>" + m.group());
		}
		return str;
	}

	/**
	 * 添加空格
	 */

	public static String filterAddWithHasLastDate(String str) {
		String regx = "\\d{4}\\.\\d{2}[—|—|-|－|-]{1,2}(\\d{4}\\.\\d{2})+";
		Pattern r = Pattern.compile(regx);
		Matcher m = r.matcher(str);
		while (m.find()) {
			// Only a tab left directly after a full range becomes spaceOne.
			str = str.replace(m.group() + "\t", m.group() + spaceOne);
		}
		return str;
	}



	public static String filterAddWithNotHasLastDate(String str) {
		// "{0}" repeats the end date zero times, so the match ends at the dashes; a full range is
		// followed by a digit rather than a tab and is left alone.
		String regx = "\\d{4}\\.\\d{2}[—|—|-|－|-]{1,2}(\\d{4}\\.\\d{2}){0}";
		Pattern r = Pattern.compile(regx);
		Matcher m = r.matcher(str);
		while (m.find()) {

			str = str.replace(m.group() + "\t", m.group() + spaceTwo);
		}
		return str;
	}

	/**
	 * 替换末尾文本
	 */
	public static String replaceLast(String str, String regex, String replacement) {
		if (str == null || regex == null || replacement == null) {
			return "";
		}
		// Reversing both str and regex turns the last occurrence into the first, which
		// replaceFirst then replaces.
		return StringUtils.reverse(StringUtils.reverse(str).replaceFirst(StringUtils.reverse(regex),
				replacement));
	}

	/**
	 * Replaces the last occurrence of the plain text in str, read as text and not as a regex; str
	 * is returned unchanged when the text does not occur.
	 */
	public static String replaceLastText(String str, String text, String replacement) {
		int at = str.lastIndexOf(text);
		// E.g. ("a-b-c", "-", "+") gives "a-b+c".
		return at < 0 ? str : str.substring(0, at) + replacement + str.substring(at + text.length());
	}

	/**
	 * 格式化日期及其附注内容
	 */
	public static String formatA0140(String lrmSplit) {
		if (StringUtils.isNotBlank(lrmSplit)) {
			// The full-width semicolon separates a date from its notes.
			if (lrmSplit.contains("；")) {
				String[] a0140 = lrmSplit.split("；");
				if (a0140.length == 2) {
					String a0140T = a0140[0].replace(".", "").replace("-", "").replace("－", "");
					// 是数字
					if (Pattern.compile("^[0-9]*$").matcher(a0140T).matches()) {
						// E.g. "2006.04；X" gives "2006.04（X）"; an empty date part also counts as
						// digits.
						return formatDate(a0140T) + "（" + a0140[1] + "）";
					}
					// 不是数字
					return "（" + a0140[0] + a0140[1] + "）";
				} else {
					// Only the first three parts are used.
					String a0140T = a0140[0].replace(".", "").replace("-", "").replace("－", "");
					// 是数字
					if (Pattern.compile("^[0-9]*$").matcher(a0140T).matches()) {
						return formatDate(a0140T) + "（" + a0140[1] + "、" + a0140[2] + "）";
					}
					// 不是数字
					return "（" + a0140[0] + "、" + a0140[1] + "、" + a0140[2] + "）";
				}
			} else {
				String a0140 = lrmSplit.replace(".", "").replace("-", "").replace("－", "");
				if (a0140.contains("(") || a0140.contains("（")) {
					// The ASCII '(' is used when present. For "2006.04(X)" the time is "200604",
					// giving "2006.04(X)"; dots and dashes inside the note are stripped as well.
					String a0140Time = a0140.substring(0, a0140.indexOf("(") != -1 ? a0140.indexOf("(") : a0140.indexOf("（"));
					return formatDate(a0140Time) + a0140.replace(a0140Time, "");
				} else {
					// 是数字
					if (Pattern.compile("^[0-9]*$").matcher(a0140).matches()) {
						// The raw string is passed, since formatDate strips separators itself.
						return formatDate(lrmSplit);
					} else {
						// 不是数字
						return "（" + lrmSplit + "）";
					}
				}
			}
		}
		return "";

	}

	public static String formatA0140Time(String str) {
		str = StringUtils.isNotBlank(str) ? str.replaceAll("[—|－|-|\\.]+", "") : "";
		// Digits after the sixth are kept after the dot, so "20060415" gives "2006.0415".
		if (Pattern.compile("^\\d{6}[\\s\\S]*$").matcher(str).matches()) {
			str = str.substring(0, 4) + "." + str.substring(4);
		}
		return str;
	}

	/**
	 * yyMM
	 */
	public static String subYear(String str) {
		str = StringUtils.isNotBlank(str) ? str.replaceAll("[—|－|-|\\.]+", "") : "";
		if (Pattern.compile("^\\d{6}[\\s\\S]*$").matcher(str).matches()) {
			str = str.substring(0, 4) + "." + str.substring(4);
			// Drops the century: "2006.04" becomes "06.04".
			str = str.substring(2);
		}
		return str;
	}

	public static String subYear4Array(String str) {
		str = StringUtils.isNotBlank(str) ? str : "";
		// Each comma-separated part goes through subYear, e.g. "2006.04,2008.09" gives
		// "06.04,08.09".
		String[] split = str.split(",");
		for (int i = 0; i < split.length; i++) {
			split[i] = subYear(split[i]);
		}
		return StringUtils.join(split, ",");
	}

	public static String doubleToOneDecimal(Double d) {
		// Rounds to one decimal place: 2.36 gives 24/10.0, printed as "2.4"; 3 prints as "3.0".
		return (Math.round(d * 10) / 10.0) + "";
	}

	/**
	 * 创建临时文件夹
	 */
	public static List<File> mkdirs(String path) {
		// The returned list holds the Tables, Photos and attachment folders under path/temp, in
		// that order.
		List<File> list = new ArrayList<>();
		// 创建表格临时文件夹
		File Tables = new File(path + "/temp/Tables");
		if (!Tables.exists()) {
			Tables.mkdirs();
		}
		list.add(Tables);
		// 创建照片临时文件夹
		File Photos = new File(path + "/temp/Photos");
		if (!Photos.exists()) {
			Photos.mkdirs();
		}
		list.add(Photos);

		// 创建附件临时文件
		File attachment = new File(path + "/temp/attachment");
		if (!attachment.exists()) {
			attachment.mkdirs();
		}
		list.add(attachment);
		return list;
	}

	/**
	 * 格式化党派
	 * @params  : a0144b
	 * @return String
	 */
	public static String formatParty(String a0144b) {
		if (StringUtils.isNotBlank(a0144b)) {
			a0144b = a0144b.trim();
			// Already in "date；party；party" form, so it is returned as it is.
			String reg = "^\\d{4}\\.\\d{1,2}(；[\\u4e00-\\u9fa5]+){0,2}$";
			// Date followed by one bracketed name, or two names joined by "、".
			String reg1 = "^\\d{4}\\.\\d{1,2}([\\(|（]([\\u4e00-\\u9fa5]+|[\\u4e00-\\u9fa5]+、[\\u4e00-\\u9fa5]+)[\\)|）]){0,1}$";

			if (Pattern.compile(reg).matcher(a0144b).matches()) {
				return a0144b;
			} else if (Pattern.compile(reg1).matcher(a0144b).matches()) {
				// For "2006.04（A、B）" the index is that of '（', and the result is "2006.04；A；B".
				int index = a0144b.indexOf("(") > 0 ? a0144b.indexOf("(") : a0144b.indexOf("（");
				if (index > 0) {
					// 时间
					String time = a0144b.substring(0, index);
					// 党派
					String party = a0144b.substring(index + 1, a0144b.length() - 1);
					if ("".equals(party)) {
						return time;
					} else {
						String[] partys = party.split("、");
						if (partys.length == 1) {
							return time + "；" + partys[0];
						} else if (partys.length == 2) {
							return time + "；" + partys[0] + "；" + partys[1];
						}
					}
				} else {
					return a0144b;
				}
			} else {
				return a0144b;
			}
		}
		return "";
	}

	/**
	 *  2006.04转换成2006-04-01
	 */
	public static String dian2GangDate(String date) {
		if (StringUtils.isNotBlank(date)) {
			String reg = "^\\d{4}\\.\\d{1,2}$";
			if (Pattern.compile(reg).matcher(date).matches()) {
				// "2006.4" gives "2006-4-01"; the month is not zero-padded.
				return date.replace(".", "-") + "-01";
			} else {
				return date.replace(".", "-");
			}
		}
		return "";
	}


	public static void main1(String[] args) {
		String d ="所发生的";
		// Prints false, because the text starts with neither a bracket nor a digit.
		System.out.println(d.matches("^[\\(（\\d]{1}.*"));
	}


	/*
	 * 转换日期格式
	 */
	public static String formatDateEx(String lrmSplit) {
		if (StringUtils.isNotBlank(lrmSplit)) {
			// The dots are unescaped, so any single separator fits; "20060415" gives "2006.04".
			boolean matches = lrmSplit.matches("\\d{4}.\\d{2}.\\d{2}|\\d{4}.\\d{2}|\\d{6,8}");
			if(matches) {
				String replace = lrmSplit.replaceAll("[—|－|-|\\.|\\．]+", "");
				String y = replace.substring(0, 4);
				String m = replace.substring(4, 6);
				return  y + "." +m;
			}
		}
		return "";
	}

	/**
	 * 解析简历
	 * @param a0107:简历文本
	 */
	public static List<A17ListDto> resumeCute(String a0107, String a0184) {
		LinkedList<A17ListDto> list=new LinkedList<>();
		// Splits at each \n or \r, and empty pieces are dropped next.
		String[] split = a0107.split("\n|\r");
		List<String> collect = Arrays.stream(split).filter(item -> StringUtils.isNotEmpty(item)).collect(Collectors.toList());
		// A local int cannot be changed inside the lambda, so the counter gives each new entry its
		// sort number 0, 1, 2, and so on.
		AtomicInteger atomicInteger = new  AtomicInteger(0);
		collect.stream().forEach(item ->{
			String splitStr = null;
			A17ListDto a17ListDto = new A17ListDto();
			// The padding found in the line decides the entry's marker before both paddings are
			// stripped.
			if (item.contains("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;")) {
				splitStr = StrTwo;
			}else if(item.contains("&emsp;&emsp;&thinsp;&thinsp;&ensp;")){
				splitStr = StrOne;
			}
			item=item.replaceAll("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;","").replaceAll("&emsp;&emsp;&thinsp;&thinsp;&ensp;","");
			// A leading full range, or a leading date plus a dash and one more character, such as
			// "2006.04--".
			String matchStr = "(^\\d{4}\\.\\d{2}[—|—|-|－|-]{1,2}(\\d{4}\\.\\d{2}))|(^\\d{4}\\.\\d{2}[—|—|-|－|-].)";
			Pattern pattern = Pattern.compile(matchStr);
			Matcher matcher = pattern.matcher(item);
			String group = null;
			if (matcher.find()) {
				group = matcher.group(0);
				item=item.replaceFirst(group,"");
				insetListDto(a0184, atomicInteger, item.trim(), group, a17ListDto);
				a17ListDto.setSplitStr(splitStr);
				list.add(a17ListDto);
			}else {
				item.trim();
				// A line without a date that starts with a bracket is a note; it is joined to the
				// previous entry, and return skips to the next line.
				if (item.startsWith("(")||item.startsWith("（")){
					if (!list.isEmpty()){
						A17ListDto last = list.getLast();
						last.setContext(last.getContext()+"\n"+item);
						return;
				   }else {
						// No earlier entry exists, so the note becomes its own entry with a null
						// time.
						insetListDto(a0184, atomicInteger, item, group, a17ListDto);
					}
				}else {
					insetListDto(a0184, atomicInteger, item, group, a17ListDto);
				}
				list.add(a17ListDto);
			}
			a17ListDto.analysisTime();
		});
		return list;
	}


	private static void insetListDto(String a0184, AtomicInteger atomicInteger, String item, String timeStr, A17ListDto a17ListDto) {
		a17ListDto.setA0184(a0184);
		a17ListDto.setTimeStr(timeStr);
		a17ListDto.setContext(item);
		a17ListDto.setSort(String.valueOf(atomicInteger.getAndIncrement()));
		// Hutool's simpleUUID, a UUID with the hyphens removed.
		a17ListDto.setId(IdUtil.simpleUUID());
	}


	/**
	 * 合并时间格式
	 * @param list
	 * @return
	 */
	public static List<A17ListDto> conversionFormat(List<A17ListDto> list) {
			if (!list.isEmpty()){
			   list.stream().forEach(item->{
				  // Both times set gives StrOne, both blank gives no padding, and only one set
				  // gives StrTwo.
				  if (StringUtils.isNotBlank(item.getStartTime()) && StringUtils.isNotBlank(item.getEndTime())){
					  item.setSplitStr(StrOne);
				  }else if (StringUtils.isBlank(item.getStartTime())&&StringUtils.isBlank(item.getEndTime())){
					  item.setSplitStr(null);
				  }else {
					  item.setSplitStr(StrTwo);
				   }
				  item.mergeTime();
			   });
			}
			return list;
	}

	/**
	 * 将简历条目拼接为字符串
	 * @param list
	 * @return
	 */
	public static String spliceListToStr(List<A17ListDto> list){
		StringBuffer buffer = new StringBuffer();
		if (!list.isEmpty()){
			list.stream().forEach(item ->{
				// Reverses resumeCute: time, then the padding chosen by the marker, then the
				// context with its newlines turned into "<br/>", one entry per line.
				buffer.append(StringUtils.isNotBlank(item.getTimeStr())?item.getTimeStr():"");
				if (StrOne.equals(item.getSplitStr())){
					buffer.append(spaceOne);
				}else if (StrTwo.equals(item.getSplitStr())){
					buffer.append(spaceTwo);
				}else {
					buffer.append("");
				}
				String context=item.getContext().replaceAll("\n","<br/>");
				buffer.append(StringUtils.isNotBlank(context) ? context: "");
				buffer.append("\n");
			});
		}
		return buffer.toString();
	}




	/**
	 * 括号匹配  返回匹配 成功的位置
	 * 异常情况 -1 左括号位置无效
	 * -2 括号匹配不了
	 * @param data
	 * @param leftIndex
	 * @return
	 */
	public static Integer bracketsMatchLeft(char[] data ,int leftIndex){
		if (data.length>leftIndex && leftIndex>=0){
			char left = data[leftIndex];
			if ('（'!=left){
				return -1;
			}
			//获取是第几个左括号
		    int index =0;
			// Finds which '（' in order sits at leftIndex; the scan below marks that one.
			final Matcher m = Pattern.compile("\\（").matcher(new String(data));
			while(m.find()){        //查找符合pattern的字符串
				index++;
				if(m.start() == leftIndex){
					break;
				}
			}
			Stack<Character> brackets =new Stack<>();
			int count=0;
			for (int i = 0; i < data.length; i++) {
				char c = data[i];
				if ( c == '（'){
					// The marked '（' is pushed as '*', and the '）' that pops it is the match.
					if (index==++count){
						brackets.push('*');
					}else {
						brackets.push(c);
					}
				}else if (c == '）'){
					if (brackets.isEmpty()){
						// A '）' with nothing open, even one before leftIndex, gives -2.
						return -2;
					}
					Character pop = brackets.pop();
					if ('*'==pop){
						return i;
					}
				}
			}
			return -2;
		}
		return -1;
	}


	public static Integer bracketsMatchRight(char[] data ,int rightIndex){
		if (data.length>rightIndex && rightIndex>=0){
			char right = data[rightIndex];
			if ('）'!=right){
				return -1;
			}
			Stack<Character> brackets =new Stack<>();
			int count=0;
			// Scans leftward from rightIndex; in main's string, index 8 is matched by the '（' at
			// index 5.
			for (int i = rightIndex; i >=0; i--) {
				char c = data[i];
				if ( c == '）'){
						if (i==rightIndex){
							brackets.push('*');
						}else {
							brackets.push(c);
						}
				}else if (c == '（'){
					if (brackets.isEmpty()){
						return -2;
					}
					Character pop = brackets.pop();
					if ('*'==pop){
						return i;
					}
				}
			}
			return -2;
		}
		return -1;
	}



	public static  boolean isMatch(String s) {
		HashMap<Character, Character> brackets = new HashMap<>();
		// Only the full-width pair is checked, and any other brackets are ignored.
		brackets.put('）','（');
		Stack<Character> stack =new Stack<>();
		for (int i = 0; i < s.length(); i++) {
			Character temp = s.charAt(i);
			if (brackets.containsValue(temp)) {
				stack.push(temp);
			}else  {
				if (brackets.containsKey(temp)){
					if (stack.isEmpty()){
						return false;
					}
					if (!stack.peek().equals(brackets.get(temp))){
						return false;
					}
					stack.pop();
				}
			}
		}
		return stack.isEmpty();
	}


	public static void main(String[] args) {
		// Prints false, then -2 (the '（' at index 3 is never closed), then 5.
		String a ="vab（c（[]）（a[（）d]{}（）}sa）";
		System.out.println(isMatch(a));
		Integer integer = bracketsMatchLeft(a.toCharArray(), 3);
		System.out.println(integer);

		Integer integer1 = bracketsMatchRight(a.toCharArray(), 8);
		System.out.println(integer1);
	}
}
