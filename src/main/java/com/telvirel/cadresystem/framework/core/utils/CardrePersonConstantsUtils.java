/*
 * Helpers for cadre-record screens and exports. They reformat fields of an A01 record into display
 * strings and load related A36, A02 and A08 rows through DAOs held in static fields. They also
 * compute ages from birth strings in the style "yyyy.MM", and move data between disk, Base64
 * strings and HTTP responses. The DAO fields are resolved from the Spring context when the class
 * is first initialized, so that context must already be running before any method here is called.
 * getCardrePersonGroupMsg feeds getA36List, which calls the two-argument birthdayToAge for each
 * row it returns. Several methods print the stack trace on failure and return an empty or partial
 * value instead of throwing.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.A02Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A08Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A36Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.Approve;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.domain.model.Person;
import com.telvirel.cadresystem.framework.core.config.Global;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CardrePersonConstantsUtils {

	private static Logger logger = LoggerFactory.getLogger(CardrePersonConstantsUtils.class);

	/**
	 * Looked up once, when the class is initialized, through SpringContextHolder, and shared by
	 * every caller of the static methods; the same holds for the two DAO fields below.
	 */
	private static A36Dao a36Dao = SpringContextHolder.getBean(A36Dao.class);

	private static A02Dao a02Dao = SpringContextHolder.getBean(A02Dao.class);

	private static A08Dao a08Dao = SpringContextHolder.getBean(A08Dao.class);

	/**
	 * Modifies the entity in place and returns it. When A0111a or A0114a is exactly five
	 * characters long, an HTML break is inserted after the first two, so "ABCDE" becomes
	 * "AB<br>CDE". Other lengths are left as they are. A second call leaves a value untouched
	 * because its length is then nine. A null entity or a null A01 yields a new empty
	 * CardrePerson.
	 */
	public static CardrePerson changeLine(CardrePerson entity) {
		if (entity == null || entity.getA01() == null) {
			return new CardrePerson();
		}

		if (StringUtils.isNotBlank(entity.getA01().getA0111a()) && entity.getA01().getA0111a().length() == 5) {
			String str = entity.getA01().getA0111a().substring(0, 2) + "<br>"
					+ entity.getA01().getA0111a().substring(2);
			entity.getA01().setA0111a(str);
		}

		if (StringUtils.isNotBlank(entity.getA01().getA0114a()) && entity.getA01().getA0114a().length() == 5) {
			String str = entity.getA01().getA0114a().substring(0, 2) + "<br>"
					+ entity.getA01().getA0114a().substring(2);
			entity.getA01().setA0114a(str);
		}

		return entity;
	}

	public static Approve getCardrePersonGroupMsg(Approve entity) {
		if (entity == null) {
			return new Approve();
		}

		String a0184 = entity.getA0184();

		// When Calcagedate is blank, an empty string is passed instead, which makes birthdayToAge
		// measure ages against the current date.
		if (StringUtils.isNotBlank(entity.getCalcagedate())) {
			entity.setA36List(getA36List(a0184, entity.getCalcagedate()));
		} else {
			entity.setA36List(getA36List(a0184, ""));
		}

		return entity;
	}

	/**
	 * Restricts the post lookup to rows whose A0255 equals "1".
	 */
	private static String getAppointpost(String a0184) {
		String a0255 = "1";
		return getPersonPost(a0184, a0255);
	}

	/**
	 * The newline is appended unconditionally, so two empty fields give "\n" and a single value
	 * still carries the separator.
	 */
	private static String getEducationFullTimeXLXW(String a0184, A01 a01) {
		StringBuilder builder = new StringBuilder();
		if (!StringUtils.isEmpty(a01.getA0801aq())) {
			builder.append(a01.getA0801aq());
		}

		builder.append("\n");

		if (!StringUtils.isEmpty(a01.getA0901aq())) {
			builder.append(a01.getA0901aq());
		}

		return builder.toString();
	}

	/**
	 * When both values are non-blank and equal, the single value is returned with no newline;
	 * otherwise the two are joined by a newline, for example "X" and "Y" give "X\nY".
	 */
	private static String getEducationFullTimeYXZY(String a0184, A01 a01) {
		StringBuilder builder = new StringBuilder();
		if (StringUtils.isNotBlank(a01.getA0814qxl()) && StringUtils.isNotBlank(a01.getA0814qxw())) {
			if (a01.getA0814qxl().equals(a01.getA0814qxw())) {
				return a01.getA0814qxl();
			}
		}

		if (!StringUtils.isEmpty(a01.getA0814qxl())) {
			builder.append(a01.getA0814qxl());
		}

		builder.append("\n");

		if (!StringUtils.isEmpty(a01.getA0814qxw())) {
			builder.append(a01.getA0814qxw());
		}

		return builder.toString();
	}

	private static String getEducationOnTheJobXLXW(String a0184, A01 a01) {
		StringBuilder builder = new StringBuilder();
		if (!StringUtils.isEmpty(a01.getA0801a())) {
			builder.append(a01.getA0801a());
		}

		builder.append("\n");

		if (!StringUtils.isEmpty(a01.getA0901a())) {
			builder.append(a01.getA0901a());
		}

		return builder.toString();
	}

	/**
	 * Same rule as the full-time variant, applied to A0814xl and A0814xw.
	 */
	private static String getEducationOnTheJobYXZY(String a0184, A01 a01) {
		StringBuilder builder = new StringBuilder();
		if (StringUtils.isNotBlank(a01.getA0814xl()) && StringUtils.isNotBlank(a01.getA0814xw())) {
			if (a01.getA0814xl().equals(a01.getA0814xw())) {
				return a01.getA0814xl();
			}
		}

		if (!StringUtils.isEmpty(a01.getA0814xl())) {
			builder.append(a01.getA0814xl());
		}

		builder.append("\n");

		if (!StringUtils.isEmpty(a01.getA0814xw())) {
			builder.append(a01.getA0814xw());
		}

		return builder.toString();
	}

	/**
	 * Runs the query for the given A0184 and A0837. It returns a new empty list instead of null
	 * when a0184 is blank or the query finds no rows.
	 */
	public static List<A08> getMaxEducation(String a0184, String a0837) {
		A08 a08 = new A08();
		a08.setA0184(a0184);
		a08.setA0837(a0837);
		List<A08> list = a08Dao.findForMaxEducation(a08);
		if (StringUtils.isBlank(a0184) || list == null || list.isEmpty()) {
			return new ArrayList<A08>();
		}

		return list;
	}

	/**
	 * Concatenates the non-blank A0215a values of the matching rows with no separator, so "X" and
	 * "Y" give "XY". It returns "" when either argument is blank or no rows match.
	 */
	public static String getPersonPost(String a0184, String a0255) {
		A02 a02 = new A02();
		a02.setA0184(a0184);
		a02.setA0255(a0255);
		List<A02> list = a02Dao.findListByA0255(a02);

		if (StringUtils.isBlank(a0255) || StringUtils.isBlank(a0184) || list == null || list.isEmpty()) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (A02 entity : list) {
			String a0215a = entity.getA0215a();
			if (StringUtils.isNotBlank(a0215a)) {
				builder.append(a0215a);
				builder.append("");
			}
		}

		return builder.toString();

	}

	/**
	 * A blank value or the literal text "null" returns an empty list without querying.
	 */
	public static List<A36> getA36List(String parentA0184s, String calcAgeDate) {
		if (StringUtils.isBlank(parentA0184s) || "null".equals(parentA0184s)) {
			return new ArrayList<A36>();
		}
		A36 a36 = new A36();
		a36.setParentA0184s(parentA0184s);

		// Both approvalused and A3681 are filtered on the SYS_SF1 value of the dictionary enum.
		a36.setApprovalused(DictEnum.SYS_SFEnum.SYS_SF1.toString());

		a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());

		List<A36> a36List = a36Dao.findList(a36);

		// Sets an age on each row that has a non-blank A3607 birth string, measured against
		// calcAgeDate. Rows without A3607 keep whatever age they already had.
		for (A36 a36Item : a36List) {
			String a3607 = a36Item.getA3607();
			if (!StringUtils.isEmpty(a3607)) {
				int age = CardrePersonConstantsUtils.birthdayToAge(a3607, calcAgeDate);
				a36Item.setAge(age);
			}
		}

		if (a36List == null || a36List.size() == 0 || StringUtils.isBlank(parentA0184s) || "null".equals(parentA0184s)) {
			a36List = new ArrayList<A36>();
		}
		return a36List;
	}

	/**
	 * 依据生日计算年龄
	 */

	public static int birthdayToAge(String birthday) {
		// Parses the value as yyyy.MM, so the parsed birth day is always the 1st. The day
		// comparison therefore never lowers the age; one year is subtracted only when the current
		// month is earlier than the birth month. With a birth of "1980.06" and a current date in
		// March 2024, the result is 2024 - 1980 = 44, minus 1 = 43. A parse failure leaves the age
		// at 0.
		if (StringUtils.isBlank(birthday)) {
			return 0;
		}

		int age = 0;
		birthday = birthday.trim();
		try {
			Date birth = new SimpleDateFormat("yyyy.MM").parse(birthday);
			Calendar now = Calendar.getInstance();
			now.setTime(new Date());

			Calendar cal = Calendar.getInstance();
			cal.setTime(birth);

			// A birth date later than the reference date gives 0 rather than a negative age.
			if (cal.after(now)) {
				age = 0;
			} else {
				age = now.get(Calendar.YEAR) - cal.get(Calendar.YEAR);

				if (now.get(Calendar.MONTH) < cal.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
						&& now.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH))) {
					age -= 1;
				}

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return age;
	}

	public static int birthdayToAge(String birthday, String calcAgeDate) {
		if (StringUtils.isBlank(birthday) || "null".equals(birthday)) {
			return 0;
		}

		int age = 0;
		// Strips em dashes, full-width hyphens, hyphens, dots and '|' characters, so "1980-06-15"
		// becomes "19800615".
		birthday = birthday.trim().replaceAll("[—|－|-|\\.]+", "");
		String reg = "^\\d{8}$";
		// An eight-digit yyyyMMdd value is cut to yyyyMM, so "19800615" becomes "198006".
		if (Pattern.compile(reg).matcher(birthday).matches()) {
			birthday = birthday.substring(0, 6);
		}
		String reg1 = "^\\d{6}$";
		// Six digits are re-dotted into the parse pattern, so "198006" becomes "1980.06". A value
		// already in the form "1980.06" lost its dot above and is restored here.
		if (Pattern.compile(reg1).matcher(birthday).matches()) {
			birthday = birthday.substring(0, 4) + "." + birthday.substring(4);
		}
		try {
			Date birth = new SimpleDateFormat("yyyy.MM").parse(birthday);
			Calendar now = Calendar.getInstance();
			if (StringUtils.isBlank(calcAgeDate)) {
				now.setTime(new Date());
			} else {
				// Only hyphens are removed before this value is parsed with the same yyyy.MM
				// pattern, so a reference date in dotted form such as "2024.03" parses directly.
				// If the parse fails, the exception is caught and the age stays 0.
				calcAgeDate = calcAgeDate.trim().replace("-", "");
				Date cadreDate = new SimpleDateFormat("yyyy.MM").parse(calcAgeDate);
				now.setTime(cadreDate);
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(birth);

			if (cal.after(now)) {
				age = 0;
			} else {
				age = now.get(Calendar.YEAR) - cal.get(Calendar.YEAR);

				if (now.get(Calendar.MONTH) < cal.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
						&& now.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH))) {
					age -= 1;
				}

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return age;
	}

	/**
	 * 将图片转换成Base64编码
	 * @param src 待处理图片路径
	 * @return Base64编码字符串，文件不存在时返回空串
	 */
	public static String getImgStr(String src) {
		// Returns an empty string for a null path, an empty path or a file that does not exist.
		if (src == null || src == "") {
			return "";
		}
		File file = new File(src);
		if (!file.exists()) {
			return "";
		}
		InputStream in = null;
		byte[] data = null;
		// 读取图片字节数组
		try {
			in = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		// 读取图片字节数组
		try {

			// The buffer is sized from available() and filled by a single read() call, and the
			// whole result is then Base64-encoded.
			data = new byte[in.available()];
			in.read(data);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 对字节数组Base64编码
		String encodeBase64String = org.apache.commons.codec.binary.Base64.encodeBase64String(data);
		// 返回Base64编码过的字节数组字符串
		return encodeBase64String;
	}

	/**
	 * 对字节数组字符串进行Base64解码并生成图片
	 */
	public static void string2Img(String imgStr, String fileName) {
		// Decodes the Base64 text and writes the bytes to fileName, overwriting any existing file.
		// Errors are printed and not thrown.
		byte[] base64 = org.apache.commons.codec.binary.Base64.decodeBase64(imgStr);
		OutputStream out = null;
		try {
			// Uses the last backslash if there is one, otherwise the last slash, to find the
			// parent directory. Missing parent directories are created only when that separator
			// sits after position 0.
			int index = (fileName.lastIndexOf("\\") == -1 ? fileName.lastIndexOf("/") : fileName.lastIndexOf("\\"));
			if (index > 0) {
				String path = fileName.substring(0, index);
				File f = new File(path);
				if (!f.exists()) {
					f.mkdirs();
				}
			}
			out = new FileOutputStream(fileName);
			out.write(base64);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Copies each non-blank A01 field into a new Person and turns "<br>" in the highest-education
	 * and school fields into CRLF. Null entries are skipped, but a CardrePerson without an A01
	 * still adds an empty Person. The input list must not be null.
	 */
	public static List<Person> getPersonList(List<CardrePerson> dataList) {
		List<Person> list = new ArrayList<>();

		for (CardrePerson cp : dataList) {
			if (cp == null){
				continue;
			}
			Person p = new Person();
			A01 a01 =  cp.getA01();
			if (a01 != null) {

				if (StringUtils.isNotBlank(a01.getA0101())) {
					p.setA01a0101(a01.getA0101());
				}
				if (StringUtils.isNotBlank(a01.getA0104Text())) {
					p.setA01a0104Text(a01.getA0104Text());
				}
				if (StringUtils.isNotBlank(a01.getA0107())) {
					p.setA01a0107(a01.getA0107());
				}
				if (StringUtils.isNotBlank(a01.getA0111a())) {
					p.setA01a0111a(a01.getA0111a());
				}
				if (StringUtils.isNotBlank(a01.getMaxEdu())) {
					p.setA01maxEdu(a01.getMaxEdu().replace("<br>", "\r\n"));
				}
				if (StringUtils.isNotBlank(a01.getMaxEduSch())) {
					p.setA01maxEduSch(a01.getMaxEduSch().replace("<br>", "\r\n"));
				}
				if (StringUtils.isNotBlank(a01.getA0140())) {
					p.setA01a0140(a01.getA0140());
				}
				if (StringUtils.isNotBlank(a01.getA0134())) {
					p.setA01a0134(a01.getA0134());
				}
				if (StringUtils.isNotBlank(a01.getA0192a())) {
					p.setA01a0192a(a01.getA0192a());
				}
				if (StringUtils.isNotBlank(a01.getA0163Text())) {
					p.setA01a0163Text(a01.getA0163Text());
				}
				if (StringUtils.isNotBlank(a01.getA0243())) {
					p.setA01a0243(a01.getA0243());
				}
				if (StringUtils.isNotBlank(a01.getA0504a())) {
					p.setA01a0504a(a01.getA0504a());
				}
			}

			list.add(p);

		}

		return list;
	}

	/**
	 * Uses the same mapping as getPersonList, but a null element yields an empty Person instead of
	 * being skipped, so the output has exactly as many entries as the input.
	 */
	public static List<Person> getPersonListFromA01(List<A01> dataList) {
		List<Person> list = new ArrayList<>();

		for(A01 a01 : dataList){
			Person p = new Person();
			if (a01 != null) {
				if (StringUtils.isNotBlank(a01.getA0101())) {
					p.setA01a0101(a01.getA0101());
				}
				if (StringUtils.isNotBlank(a01.getA0104Text())) {
					p.setA01a0104Text(a01.getA0104Text());
				}
				if (StringUtils.isNotBlank(a01.getA0107())) {
					p.setA01a0107(a01.getA0107());
				}
				if (StringUtils.isNotBlank(a01.getA0111a())) {
					p.setA01a0111a(a01.getA0111a());
				}
				if (StringUtils.isNotBlank(a01.getMaxEdu())) {
					p.setA01maxEdu(a01.getMaxEdu().replace("<br>", "\r\n"));
				}
				if (StringUtils.isNotBlank(a01.getMaxEduSch())) {
					p.setA01maxEduSch(a01.getMaxEduSch().replace("<br>", "\r\n"));
				}
				if (StringUtils.isNotBlank(a01.getA0140())) {
					p.setA01a0140(a01.getA0140());
				}
				if (StringUtils.isNotBlank(a01.getA0134())) {
					p.setA01a0134(a01.getA0134());
				}
				if (StringUtils.isNotBlank(a01.getA0192a())) {
					p.setA01a0192a(a01.getA0192a());
				}
				if (StringUtils.isNotBlank(a01.getA0163Text())) {
					p.setA01a0163Text(a01.getA0163Text());
				}
				if (StringUtils.isNotBlank(a01.getA0243())) {
					p.setA01a0243(a01.getA0243());
				}
				if (StringUtils.isNotBlank(a01.getA0504a())) {
					p.setA01a0504a(a01.getA0504a());
				}
			}

			list.add(p);

		}

		return list;
	}

	/**
	 * Ensures that the directory temp/tem under the configured userfiles.basedir exists. It then
	 * reads the file in the given encoding and joins its lines with no separator, which drops the
	 * line breaks. Any read error yields "".
	 */
	public static String lrmFile2Read(File file, String encoding){
		String baseDir = Global.getConfig("userfiles.basedir");
		File temFile = new File(baseDir + File.separator  + "temp" + File.separator + "tem");
		if (!temFile.exists() && !temFile.isDirectory()) {
			temFile.mkdirs();
		}
		StringBuffer sb = new StringBuffer();
		try (InputStream in = new FileInputStream(file)) {
			List<String> list = IOUtils.readLines(in, encoding);
			for (String line : list) {
				sb.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Streams the file to the response in 512-byte chunks as an attachment named by the title.
	 * Both streams are closed in the finally block, and IOExceptions propagate to the caller.
	 */
	public static void downLoadExcel(HttpServletRequest request, HttpServletResponse response, String title, File f, String contentType) throws IOException {
		File file =  f;
		InputStream fin = null;
		ServletOutputStream out = null;
		try {
			fin = new FileInputStream(file);
			response.setCharacterEncoding("UTF-8");
			response.setContentType(contentType);
			String fileName = title;
			// The title's bytes in the platform default charset are reinterpreted as ISO8859-1, so
			// the raw bytes of a non-ASCII name pass unchanged into the header.
			response.setHeader("Content-Disposition", "attachment;filename=" + new String(fileName.getBytes(), "ISO8859-1"));
			out = response.getOutputStream();
			byte[] buffer = new byte[512];
			int bytesToRead = -1;
			while ((bytesToRead = fin.read(buffer)) != -1) {
				out.write(buffer, 0, bytesToRead);
			}
		} finally {
			if (fin != null) {
				fin.close();
			}
			if (out != null) {
				out.close();
			}
		}

	}


	/**
	 * Reads the file as UTF-8 and ends every line with "\n", so a non-empty result always ends in
	 * a newline. On error it returns the lines read so far.
	 */
	public static String readTxt(File file) {
		InputStreamReader isr = null;
		BufferedReader br = null;
		String str = "";
		String txt = "";
		try {
			isr = new InputStreamReader(
					new FileInputStream(file), "UTF-8");
			br = new BufferedReader(isr);
			while ((str = br.readLine()) != null) {
				txt = txt + str + "\n";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (isr != null) {
					isr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return txt;
	}

	/**
	 * Tests only the last character, so "abc3" gives true and "3abc" gives false. A blank string
	 * gives false.
	 */
	public static boolean isEndWithNumber(String str){
		if(StringUtils.isNotBlank(str)){
			Pattern pattern = Pattern.compile("[0-9]*");
			Matcher isNum = pattern.matcher(str.charAt(str.length() - 1) + "");
			if (!isNum.matches()) {
				return false;
			}
			return true;
		}
		return false;
	}


	/**
	 * Builds the profile pieces in order: name, gender text, the A0117 text, the birth phrase and
	 * finally A0111a followed by "人". The gender and A0117 entries are added when their code
	 * fields are set, but the text fields are what get added.
	 */
	public static List<String> joinBaseInfo_Gzw(A01 a01) {
		List<String> list = new ArrayList<String>();
		if (StringUtils.isNotBlank(a01.getA0101())) {
			list.add(a01.getA0101());
		}
		if (StringUtils.isNotBlank(a01.getA0104())) {
			list.add(a01.getA0104Text());
		}
		if (StringUtils.isNotBlank(a01.getA0117())) {
			list.add(a01.getA0117Text());
		}
		if (StringUtils.isNotBlank(a01.getA0107())) {
			// The birth phrase is added only when A0107 is exactly yyyy.MM. A leading zero is
			// dropped from the month, so "1980.05" becomes "1980年5月出生" while "1980.10" stays "10".
			String regx = "^(\\d{4}\\.\\d{2})$";
			if (Pattern.matches(regx, a01.getA0107())) {
				String[] split = a01.getA0107().split("\\.");
				logger.debug(a01.getA0101() + "-------------------------" + split.length);
				if (split[1].startsWith("0")) {
					split[1] = split[1].replace("0", "");
				}
				String a0107 = split[0] + "年" + split[1] + "月出生";
				list.add(a0107);
			}
		}

		if (StringUtils.isNotBlank(a01.getA0111a())) {
			list.add(a01.getA0111a() + "人");
		}

		return list;
	}

	/**
	 * Identical to joinBaseInfo_Gzw except that the birth phrase ends in "月生" instead of "月出生".
	 */
	public static List<String> joinBaseInfo(A01 a01) {
		List<String> list = new ArrayList<String>();
		if (StringUtils.isNotBlank(a01.getA0101())) {
			list.add(a01.getA0101());
		}
		if (StringUtils.isNotBlank(a01.getA0104())) {
			list.add(a01.getA0104Text());
		}
		if (StringUtils.isNotBlank(a01.getA0117())) {
			list.add(a01.getA0117Text());
		}
		if (StringUtils.isNotBlank(a01.getA0107())) {
			String regx = "^(\\d{4}\\.\\d{2})$";
			if (Pattern.matches(regx, a01.getA0107())) {
				String[] split = a01.getA0107().split("\\.");
				logger.debug(a01.getA0101() + "-------------------------" + split.length);
				if (split[1].startsWith("0")) {
					split[1] = split[1].replace("0", "");
				}
				String a0107 = split[0] + "年" + split[1] + "月生";
				list.add(a0107);
			}
		}

		if (StringUtils.isNotBlank(a01.getA0111a())) {
			list.add(a01.getA0111a() + "人");
		}

		return list;
	}

	public static Collection<? extends String> joinWorkInfo_Gzw(A01 a01) {
		List<String> list = new ArrayList<String>();
		// matches() anchors the whole value, so dangTime must be "yyyy.M" or "yyyy.MM"; for
		// example, "2001.07" becomes "2001年7月加入中国共产党".
		String reg = "^\\d{4}\\.\\d{1,2}";
		String dangTime = a01.getDangTime();
		if (StringUtils.isNotBlank(dangTime) && Pattern.compile(reg).matcher(dangTime).matches()) {
			String[] split = dangTime.split("\\.");
			if (split.length > 1 && split[1].startsWith("0")) {
				split[1] = split[1].replace("0", "");
			}
			String dangTimeStr = split[0] + "年" + split[1] + "月加入中国共产党";
			list.add(dangTimeStr);
		}
		if (StringUtils.isNotBlank(a01.getA0134())) {
			// A0134 is split on the dot without any format check, so it needs at least a year part
			// and a month part, as in "2003.08", which becomes "2003年8月参加工作".
			String[] split = a01.getA0134().split("\\.");
			if (split[1].startsWith("0")) {
				split[1] = split[1].replace("0", "");
			}
			String a0134 = split[0] + "年" + split[1] + "月参加工作";
			list.add(a0134);
		}

		if (StringUtils.isNotBlank(a01.getMaxEdu())) {
			list.add(a01.getMaxEduText() + "学历");
		}
		if (StringUtils.isNotBlank(a01.getMaxDeg())) {
			list.add(a01.getMaxDegText());
		}
		// A0196 is skipped only when its trimmed value equals "无"; joinWorkInfo instead skips any
		// value that contains "无".
		if (StringUtils.isNotBlank(a01.getA0196()) && !"无".equals(a01.getA0196().trim())) {
			list.add(a01.getA0196());
		}
		return list;
	}

	public static Collection<? extends String> joinWorkInfo(A01 a01) {
		List<String> list = new ArrayList<String>();
		String otherDp ="";
		if (StringUtils.isNotBlank(a01.getA0140())) {
			String a0140 = a01.getA0140();

			// The dot in this pattern is unescaped and matches any character. Tracing
			// "2001.07(民盟)": it becomes "2001年07月(民盟)", and its parentheses are then converted to
			// full-width.
			String newStr = a0140.replaceAll("(\\d{4}).(\\d{1,2})", "$1年$2月");
			newStr = newStr.replaceAll("\\(", "（").replaceAll("\\)", "）");
			if (newStr.contains("（")) {
				// Requires a full-width closing parenthesis after the opening one. In the trace,
				// otherDp becomes "（民盟" and newStr becomes "2001年07月", which then gives
				// "2001年7月加入中国共产党".
				otherDp = newStr.substring(newStr.indexOf("（"), newStr.indexOf("）"));
				newStr = newStr.substring(0, newStr.indexOf("（"));
			}

			if(StringUtils.isNotBlank(newStr)) {
				String[] split = newStr.split("年");
				String replace = "";
				if (split.length > 1 && split[1].startsWith("0")) {
					replace = split[1].replace("0", "");
				} else {
					replace = split[1];
				}
				newStr = split[0] + "年" + replace;
				list.add(newStr + "加入中国共产党");
			}

		}

		// Each party keyword found in the parenthesised text adds its label followed by a
		// full-width comma, and the trailing comma is removed before the joined labels are added.
		// The trace above yields "民盟盟员".
		StringBuffer otherBuffer = new StringBuffer();
		if (StringUtils.isNotBlank(otherDp)) {
			if (otherDp.contains("九三")) {
				otherBuffer.append("九三社员").append("，");
			}
			if (otherDp.contains("民革")) {
				otherBuffer.append("民革党员").append("，");
			}
			if (otherDp.contains("民盟")) {
				otherBuffer.append("民盟盟员").append("，");
			}
			if (otherDp.contains("民进")) {
				otherBuffer.append("民进会员").append("，");
			}
			if (otherDp.contains("民建")) {
				otherBuffer.append("民建会员").append("，");
			}
			if (otherDp.contains("农工党")) {
				otherBuffer.append("农工党党员").append("，");
			}
			if (otherDp.contains("致公党")) {
				otherBuffer.append("致公党党员").append("，");
			}
			if (otherDp.contains("台盟")) {
				otherBuffer.append("台盟盟员").append("，");
			}
			if (otherDp.contains("群众")) {
				otherBuffer.append("群众").append("，");
			}
			if (otherDp.contains("无党派")) {
				otherBuffer.append("无党派人士").append("，");
			}
			if (otherBuffer.length() > 0) {
				list.add(otherBuffer.deleteCharAt(otherBuffer.length() - 1).toString());
			}

		}


		if (StringUtils.isNotBlank(a01.getA0134())) {
			String[] split = a01.getA0134().split("\\.");

			if (split[1].startsWith("0")) {
				split[1] = split[1].replace("0", "");
			}
			String a0134 = split[0] + "年" + split[1] + "月参加工作";
			list.add(a0134);
		}

		// When both schools equal "S", with "本科" as the education and "学士" as the degree, the line
		// reads "S毕业，本科学历，学士学位". When the schools differ, the degree school gets its own "毕业"
		// clause.
		StringBuffer buffer = new StringBuffer();

		if (StringUtils.isNotBlank(a01.getA0814qxl())) {
			buffer.append(a01.getA0814qxl() +"毕业");
			if (StringUtils.isNotBlank(a01.getA0801aq())) {
				String opt = Optional.ofNullable(a01.getA0801aq()).map(item -> "，"+a01.getA0801aq()+"学历").orElse("");
				buffer.append(opt);
			}
		}

		if (StringUtils.isNotBlank(a01.getA0814qxw())) {

			String opt = Optional.ofNullable(a01.getA0901aq()).map(item -> "，"+a01.getA0901aq()+"学位").orElse("");
			if (a01.getA0814qxw().equals(a01.getA0814qxl())) {
				buffer.append(opt);
			} else {
				buffer.append("，").append(a01.getA0814qxw() +"毕业").append(opt);
			}
		}
		// Added even when it is empty, so the list always holds this line and the in-service line
		// below.
		list.add(buffer.toString());

		StringBuffer zzBuffer = new StringBuffer();

		if (StringUtils.isNotBlank(a01.getA0814xl())) {
			zzBuffer.append(a01.getA0814xl() +"毕业");
			if (StringUtils.isNotBlank(a01.getA0801a())) {
				String opt = Optional.ofNullable(a01.getA0801a()).map(item -> "，在职"+a01.getA0801a()+"学历").orElse("");
				// For a 党校 education the "在职" prefix is removed, giving "，…学历" instead of
				// "，在职…学历".
				if (a01.getA0801a().contains("党校")) {
					opt = opt.replace("在职", "");
				}
				zzBuffer.append(opt);
			}
		}

		if (StringUtils.isNotBlank(a01.getA0814xw())) {

			String opt = Optional.ofNullable(a01.getA0901a()).map(item -> "，"+a01.getA0901a()+"学位").orElse("");
			if (a01.getA0814xw().equals(a01.getA0814xl())) {
				zzBuffer.append(opt);
			} else {
				zzBuffer.append("，").append(a01.getA0814xw() +"毕业").append(opt);
			}
		}
		list.add(zzBuffer.toString());

		if (StringUtils.isNotBlank(a01.getA0196()) && !a01.getA0196().contains("无")) {
			list.add(a01.getA0196());
		}
		return list;
	}

	/**
	 * Always returns a one-element list, whose element is null when A0192a is null.
	 */
	public static Collection<? extends String> joinPostInfo(A01 a01) {
		List<String> list = new ArrayList<String>();
		list.add(a01.getA0192a());
		return list;
	}

	/**
	 * Encodes the string as UTF-8 and builds a JDOM Document with external DTD loading and entity
	 * expansion disabled. It returns null when the text cannot be parsed.
	 */
	public static Document XMLString2Document(String XMLString) {
		Document document = null;
		InputStream xmlStream = null;
		try {
			xmlStream = new ByteArrayInputStream(XMLString.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		}
		if (xmlStream != null) {
			try {
				SAXBuilder saxBuilder = new SAXBuilder();
				// 禁止解析外部实体
				saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				saxBuilder.setExpandEntities(false);
				document = saxBuilder.build(xmlStream);
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (JDOMException ex) {
				ex.printStackTrace();
			}
		}
		return document;
	}
}
