/*
 * Holds one person's row for an Excel export: plain setters store raw codes and text, and several
 * getters reformat the values on read. Comma-separated values in A0243, zhengChuDate and fuChuDate
 * come back as CRLF-separated lines, and blank ones come back as empty strings. The A0104 and
 * A0117 codes are passed to DictUtils for their display names. setA0107 derives age from a yyyy.MM
 * birth string. A later setA0107 call overwrites any age set earlier, so call setAge after it to
 * force a value.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

	/*
	 * 导出excel 模型
	 */
	public class ExportExcelVo extends DataEntity<ExportExcelVo> {
		
		private String A0101;//姓名
		
		private String A0192;
		
		private String A0104;//性别
		
		private String A0117;//民族 
		
		private String A0111A;//籍贯 
		
		private String A0107;//出身时间 
		
		private String A0140;//政治面貌 
		
		private String A0134;//入党时间 
		/**
		 * Null until setA0107 parses a birth value or setAge is called.
		 */
		private Integer age;//年龄
		
		private String A0801AQ;//全日制毕业学校
		
		private String A0814QXL;//学历学习经历 
		
		private String A0901A;//现任领导职务
		
		private String A0801A;//专业技术资格 
		
		private String A0814XL;//最高学历
		
		private String A0501B;//拟任新岗位
		
		/**
		 * Starts with a fixed default label, so exports show it unless setSystem replaces it.
		 */
		private String system = "区委";//区委市委改革系统
		private String A0602;//拟制备案名称 
		
		private String A0243;//拟新制岗位
		
		private String zhengChuDate;//拟同岗转正 日期
		
		private String fuChuDate; //拟制副处 日期
		

		public String getA0101() {
			return A0101;
		}

		public void setA0101(String a0101) {
			A0101 = a0101;
		}

		public String getA0192() {
			return A0192;
		}

		public void setA0192(String a0192) {
			A0192 = a0192;
		}

		public String getA0104() {
			return A0104;
		}

		public void setA0104(String a0104) {
			A0104 = a0104;
		}

		public String getA0117() {
			return A0117;
		}

		public void setA0117(String a0117) {
			A0117 = a0117;
		}

		public String getA0111A() {
			return A0111A;
		}

		public void setA0111A(String a0111a) {
			A0111A = a0111a;
		}

		public String getA0107() {
			return A0107;
		}

		public void setA0107(String a0107) {
			A0107 = a0107;
			
			// 根据出生年月计算年龄
			if (StringUtils.isBlank(a0107)) return;
			// The pattern has no day field, so a parsed birth date always falls on day 1 of its
			// month. A blank input returns before this point and leaves age untouched.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
			 Date birthDay = null;
			try {
				birthDay = sdf.parse(a0107);
			} catch (ParseException e) {
				// An unparseable value is only logged: A0107 keeps the raw text, while age keeps
				// its previous value.
				e.printStackTrace();
				return;
			}
	        Calendar cal = Calendar.getInstance();
	         
	        if (cal.before(birthDay)) {
	            throw new IllegalArgumentException(
	                    "The birthDay is before Now.It's unbelievable!");
	        }
	         
	        int yearNow = cal.get(Calendar.YEAR);
	        int monthNow = cal.get(Calendar.MONTH);
	        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
	         
	        // The same Calendar is reused for the birth date, so today's year, month and day must
	        // be read out before this call.
	        cal.setTime(birthDay);
	        int yearBirth = cal.get(Calendar.YEAR);
	        int monthBirth = cal.get(Calendar.MONTH);
	        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
	         
	        // One year is subtracted when this year's birth month is still ahead. Example: birth
	        // month index 4, current month index 2, years 30 apart gives 29. Within the birth
	        // month itself the day check never fires, because the birth day is always 1, so the
	        // person counts a year older from the first of that month.
	        int age = yearNow - yearBirth;
	        if(monthNow <= monthBirth) {
	            if(monthNow == monthBirth) {
	                if(dayOfMonthNow < dayOfMonthBirth) 
	                	age--;
	            }else {
	                age--;
	            }
	        }
			this.age = age;
		}

		public String getA0140() {
			return A0140;
		}

		public void setA0140(String a0140) {
			A0140 = a0140;
		}

		public String getA0134() {
			return A0134;
		}

		public void setA0134(String a0134) {
			A0134 = a0134;
		}
		
		
		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}

		public String getA0801AQ() {
			return A0801AQ;
		}

		public void setA0801AQ(String a0801aq) {
			A0801AQ = a0801aq;
		}

		public String getA0814QXL() {
			return A0814QXL;
		}

		public void setA0814QXL(String a0814qxl) {
			A0814QXL = a0814qxl;
		}

		public String getA0901A() {
			return A0901A;
		}

		public void setA0901A(String a0901a) {
			A0901A = a0901a;
		}

		public String getA0814XL() {
			return A0814XL;
		}

		public void setA0814XL(String a0814xl) {
			A0814XL = a0814xl;
		}

		public String getA0501B() {
			return A0501B;
		}

		public void setA0501B(String a0501b) {
			A0501B = a0501b;
		}

		
		
		public String getSystem() {
			return system;
		}

		public void setSystem(String system) {
			this.system = system;
		}

		public String getA0602() {
			return A0602;
		}

		public void setA0602(String a0602) {
			A0602 = a0602;
		}

		public String getA0243() {
			
			// A value that fails isNoneBlank yields an empty string; otherwise each comma becomes
			// CRLF so the cell shows one entry per line, e.g. "x,y" becomes x, CRLF, y. The stored
			// field is left as it was set.
			if(StringUtils.isNoneBlank(A0243)) {
				return A0243.replace(",", "\r\n");
			}else {
				return "";
			}
			
		}

		public void setA0243(String a0243) {
			A0243 = a0243;
		}
		

		public String getA0801A() {
			return A0801A;
		}

		public void setA0801A(String a0801a) {
			A0801A = a0801a;
		}


		public String getZhengChuDate() {
			// Unlike the A0243 and fuChuDate getters, this one writes the converted text back into
			// the field, so later calls and toString see CRLF instead of commas. Repeat calls
			// return the same result, since no commas remain.
			if(StringUtils.isNoneBlank(zhengChuDate)) {
				zhengChuDate = zhengChuDate.replace(",", "\r\n");
				return zhengChuDate;
			}else {
				return "";
			}
		}

		public void setZhengChuDate(String zhengChuDate) {
			this.zhengChuDate = zhengChuDate;
		}

		public String getFuChuDate() {
			if(StringUtils.isNoneBlank(fuChuDate)) {
				return fuChuDate.replace(",", "\r\n");
			}else {
				return "";
			}
		}

		public void setFuChuDate(String fuChuDate) {
			this.fuChuDate = fuChuDate;
		}
		

		//转字符串
		public String getA0104Text() {
			// Passes the raw A0104 code with dictionary type GB/T2261.1 to
			// DictUtils.getDictChname, with no padding or blank check first.
			return DictUtils.getDictChname(A0104, "GB/T2261.1", "");
		}
		public String getA0117Text() {
			// A one-character code gets a leading zero, e.g. "1" becomes "01", before the GB3304
			// lookup. The padded value is stored back into A0117, so getA0117 returns it
			// afterwards.
			if(StringUtils.isNoneBlank(this.getA0117()) && A0117.length() == 1) {
				A0117 = "0" + A0117;
			}
			return DictUtils.getDictChname(A0117, "GB3304", "");
		}
		
		//获取 A0901A 和A0801A
		public String getA0901AOrA0801AText() {
			// When both A0901A and A0801A are non-blank they are joined with CRLF, A0901A first;
			// when only one is non-blank it is returned alone; when neither is, the result is an
			// empty string.
			if(StringUtils.isNoneBlank(A0901A) && StringUtils.isNoneBlank(A0801A)) {
				return A0901A+"\r\n"+A0801A;
			}else if(StringUtils.isNoneBlank(A0901A)){
				return A0901A;
			}else if(StringUtils.isNoneBlank(A0801A)) {
				return A0801A;
			}else {
				return "";
			}
		}

		@Override
		public String toString() {
			// Prints the raw fields rather than the getter-formatted text, so A0243 still shows
			// its commas and A0117 shows its unpadded code unless getA0117Text ran first.
			return "ExportExcelVo [A0101=" + A0101 + ", A0192=" + A0192 + ", A0104=" + A0104 + ", A0117=" + A0117
					+ ", A0111A=" + A0111A + ", A0107=" + A0107 + ", A0140=" + A0140 + ", A0134=" + A0134 + ", age="
					+ age + ", A0801AQ=" + A0801AQ + ", A0814QXL=" + A0814QXL + ", A0901A=" + A0901A + ", A0801A="
					+ A0801A + ", A0814XL=" + A0814XL + ", A0501B=" + A0501B + ", system=" + system + ", A0602=" + A0602
					+ ", A0243=" + A0243 + ", zhengChuDate=" + zhengChuDate + ", fuChuDate=" + fuChuDate + "]";
		}
		
	}
