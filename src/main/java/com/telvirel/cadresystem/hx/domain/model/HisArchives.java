/*
 * A row of the table gbs_pm_his_archives, mapped column by column through JPA annotations, with
 * Lombok generating the accessors and both constructors. Coded fields are turned into display text
 * by looking each code up in a named dictionary through DictUtils. Separate helpers, which share
 * no state, do layout arithmetic for a caller: one picks a size value from a field key and a text
 * length, and two count how many lines a string fills at a given number of characters per line.
 */
package com.telvirel.cadresystem.hx.domain.model;

import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "gbs_pm_his_archives")
public class HisArchives implements Serializable {
	/**
	 * Fixed so that serialized instances stay compatible across builds of this class.
	 */
	private static final long serialVersionUID = 6412379358446258663L;
	/**
	 * The primary key is a String, so any identifier generation happens outside this class.
	 */
	@Id
	@Column(name="id")
	private String id;

	@Column(name="A0101")
	private String a0101;

	@Column(name="A0101EN")
	private String a0101en;

	@Column(name="A0184N")
	private String a0184n;

	@Column(name="A0184")
	private String a0184;

	@Column(name="A0104")
	private String a0104;

	@Column(name="A0117")
	private String a0117;

	@Column(name="A0107")
	private String a0107;

	@Column(name="A0111A")
	private String a0111a;

	@Column(name="A0134")
	private String a0134;

	@Column(name="A0187A")
	private String a0187a;

	@Column(name="A0131")
	private String a0131;

	@Column(name="A0128")
	private String a0128;

	@Column(name="A0114A")
	private String a0114a;

	@Column(name="A0140")
	private String a0140;

	@Column(name="A0192")
	private String a0192;

	@Column(name="A0192A")
	private String a0192a;

	@Column(name="A0196")
	private String a0196;

	@Column(name="A1701")
	private String a1701;

	@Column(name="A14Z101")
	private String a14z101;

	@Column(name="A15Z101")
	private String a15z101;

	@Column(name="A0901AQ")
	private String a0901aq;

	@Column(name="A0801AQ")
	private String a0801aq;

	@Column(name="A0814QXL")
	private String a0814qxl;

	@Column(name="A0814QXW")
	private String a0814qxw;

	@Column(name="A0901A")
	private String a0901a;

	@Column(name="A0801A")
	private String a0801a;

	@Column(name="A0814XW")
	private String a0814xw;

	@Column(name="A0814XL")
	private String a0814xl;

	@Column(name="A36")
	private String a36;

	@Column(name="planAppointPost")
	private String planAppointPost;

	@Column(name="planRemovePost")
	private String planRemovePost;

	@Column(name="appointRemoveReason")
	private String appointRemoveReason;

	@Column(name="reportunit")
	private String reportunit;

	@Column(name="approveSuggestion")
	private String approveSuggestion;

	@Column(name="appointRemoveSuggestion")
	private String appointRemoveSuggestion;

	@Column(name="createBy")
	private String createBy;

	@Column(name="createDate")
	private Date createDate;

	@Column(name = "A5714")
	private String a5714;

	/**
	 * Passes the stored code, a dictionary key and an empty default to DictUtils, and returns the
	 * display name it gives back; the other Text getters below follow the same pattern.
	 */
	public String getA0104Text(){
		return DictUtils.getDictChname(a0104, "GB/T2261.1", "");
	}

	public String getA0117Text(){
		return DictUtils.getDictChname(a0117, "GB3304", "");
	}

	public String getA0131Text(){
		return DictUtils.getDictChname(a0131, "GB22612", "");
	}

	public String getA0128Text(){
		return DictUtils.getDictChname(a0128, "GB/T2261.3", "");
	}

	/**
	 * 家庭成员称谓
	 * @return
	 */
	public String getA3604aText(String a3604a){
		// Unlike the getters above, the code is passed in rather than read from a field, so it can
		// translate values that are not stored on this entity.
		return DictUtils.getDictChname(a3604a, "GB4761", "");
	}

	/**
	 * 政治面貌
	 * @return
	 */
	public String getA3627Text(String a3627){
		return DictUtils.getDictChname(a3627, "GB4762", "");
	}

	/**
	 * Rounds up the division of the text length by size, so a blank or null value still counts as
	 * one line. Example: length 25 with size 10 gives 2 with remainder 5, so 3 lines; length 20
	 * gives exactly 2. Size must be positive, because zero makes the modulo throw
	 * ArithmeticException.
	 */
	public int getLine(String value ,int size){
		int line = 1;
		if(StringUtils.isNotBlank(value)){
			if(value.length()%size==0){
				line=value.length()/size;
			}else{
				line=value.length()/size;
				line+=1;
			}
		}

		return line;
	}
	/**
	 * Each known key has its own thresholds, checked in ascending order, and the first bucket that
	 * holds size decides the result, which shrinks from 21 down to 13 as size grows. Example: key
	 * A0187A with size 21 is above 20 but within 22, so it returns 18. A size past a key's last
	 * threshold, or any unknown key, falls through to the final 13. The key must not be null,
	 * since key.equals is called on it first.
	 */
	public int getSize(String key,int size){
		if(key.equals("A0196")){
			if(size<=18){
				return 21;
			}else if(size<=22){
				return 18;
			}else if(size<=24){
				return 15;
			}else if(size<=28){
				return 13;
			}
		}
		if(key.equals("A0187A")){
			if(size<=18){
				return 21;
			}else if(size<=20){
				return 20;
			}else if(size<=22){
				return 18;
			}else if(size<=24){
				return 16;
			}else if(size<=26){
				return 15;
			}else if(size<=30){
				return 13;
			}
		}
		if(key.equals("eduqrz")){
			if(size<=9){
				return 21;
			}else if(size<=11){
				return 18;
			}else if(size<=12){
				return 16;
			}else if(size<=13){
				return 15;
			}else if(size<=15){
				return 13;
			}
		}
		if(key.equals("degqrz")){
			if(size<=9){
				return 21;
			}else if(size<=11){
				return 18;
			}else if(size<=12){
				return 16;
			}else if(size<=13){
				return 15;
			}else if(size<=15){
				return 13;
			}
		}
		if(key.equals("eduzz")){
			if(size<=9){
				return 21;
			}else if(size<=11){
				return 18;
			}else if(size<=12){
				return 16;
			}else if(size<=13){
				return 15;
			}else if(size<=15){
				return 13;
			}
		}
		if(key.equals("degzz")){
			if(size<=9){
				return 21;
			}else if(size<=11){
				return 18;
			}else if(size<=12){
				return 16;
			}else if(size<=13){
				return 15;
			}else if(size<=15){
				return 13;
			}
		}
		if(key.equals("eduqrzSc")){
			if(size<=12){
				return 21;
			}else if(size<=14){
				return 18;
			}else if(size<=16){
				return 16;
			}else if(size<=17){
				return 15;
			}else if(size<=19){
				return 13;
			}
		}
		if(key.equals("degqrzSc")){
			if(size<=12){
				return 21;
			}else if(size<=14){
				return 18;
			}else if(size<=16){
				return 16;
			}else if(size<=17){
				return 15;
			}else if(size<=19){
				return 13;
			}
		}
		if(key.equals("eduzzSc")){
			if(size<=12){
				return 21;
			}else if(size<=14){
				return 18;
			}else if(size<=16){
				return 16;
			}else if(size<=17){
				return 15;
			}else if(size<=19){
				return 13;
			}
		}
		if(key.equals("degzzSc")){
			if(size<=12){
				return 21;
			}else if(size<=14){
				return 18;
			}else if(size<=16){
				return 16;
			}else if(size<=17){
				return 15;
			}else if(size<=19){
				return 13;
			}
		}
		// Keys are compared exactly and case-sensitively, so only the spellings written here match
		// this bucket set.
		if(key.equals("a0192a")||"planAppointPost".equals(key)||"planRemovePost".equals(key)){
			if(size<=54){
				return 21;
			}else if(size<=58){
				return 20;
			}else if(size<=64){
				return 18;
			}else if(size<=72){
				return 16;
			}else if(size<=78){
				return 15;
			}else if(size<=90){
				return 13;
			}
		}
		// These three keys share identical thresholds, which are far larger than those of the
		// shorter fields above.
		if(key.equals("A14Z101")){
			if(size<=140){
				return 21;
			}else if(size<=145){
				return 20;
			}else if(size<=161){
				return 18;
			}else if(size<=185){
				return 16;
			}else if(size<=197){
				return 15;
			}else if(size<=225){
				return 13;
			}
		}
		if(key.equals("A15Z101")){
			if(size<=140){
				return 21;
			}else if(size<=145){
				return 20;
			}else if(size<=161){
				return 18;
			}else if(size<=185){
				return 16;
			}else if(size<=197){
				return 15;
			}else if(size<=225){
				return 13;
			}
		}
		if(key.equals("appointRemoveReason")){
			if(size<=140){
				return 21;
			}else if(size<=145){
				return 20;
			}else if(size<=161){
				return 18;
			}else if(size<=185){
				return 16;
			}else if(size<=197){
				return 15;
			}else if(size<=225){
				return 13;
			}
		}
		// Reached for unknown keys and for sizes above every threshold of a known key.
		return 13;
	}

	/**
	 * Performs the same ceiling division as getLine and gives the same result for every input.
	 */
	public int getLineEx(String value ,int size){
		int line = 1;
		if(StringUtils.isNotBlank(value)){
			if(value.length()%size==0){
				line=value.length()/size;
			}else{
				line=value.length()/size;
				line+=1;
			}
		}

		return line;
	}
}
