/*
 * Holds a post-level or rank record for a person in the same shape as A05, but without the
 * organisation and staffing fields, PropertyMsg labels or XML mapping. Getters return fields
 * exactly as stored, with no prefix stripping. Display text comes from DictUtils at read time.
 * a0531 decides which dictionary translates a0501b: "0" selects the post-level set, and any other
 * value, including null, selects the rank set. Length limits are declared on the getters, so
 * validation reads each property through them.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

public class A052 extends DataEntity<A052> {
	
	private static final long serialVersionUID = 1L;
	private String a0184; // 身份证号
	private String a0531; // 职务层次（职级层次）
	/**
	 * The spreadsheet column translates a0501b through dictionary ZB09 regardless of a0531.
	 * getA0501bText switches to ZB09A unless a0531 is "0".
	 */
	@SysExcel(column = "职务层次",type = SysExcel.EnumType.SELECT,dmm = "ZB09")
	private String a0501b; // 职级
	@SysExcel(column = "批准日期",type=SysExcel.EnumType.DATE)
	private String a0504; // 批准日期
	@SysExcel(column = "批准文号")
	private String a0511; // 批准文号
	@SysExcel(column = "终止日期",type=SysExcel.EnumType.DATE)
	private String a0517; // 终止日期
	/**
	 * 终止文号
	 */
	@SysExcel(column = "终止文号")
	private String a0511a;
	@SysExcel(column = "状态",type = SysExcel.EnumType.SELECT,dmm = "ZB10")
	private String a0524; // 状态--在任：1，以免：0
	@SysExcel(column = "输出状态",type = SysExcel.EnumType.SELECT,dmm = "sys_sf")
	private String a0525; // 输出状态：1-输出，0：不输出
	@SysExcel(column = "身份证号")
	private String a0184n;
	
	public A052() {
		super();
	}
	

	public A052(String id) {
		super(id);
	}
	
	@Length(min=1, max=20,message="身份证号长度必须介于 1 和 20 之间")
	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;		
	}
	
	public String getA0531() {
		return a0531;
	}

	public void setA0531(String a0531) {
		this.a0531 = a0531;
	}
	
	@Length(min=0, max=10,message="职务层次（职级层次）长度必须介于 0 和 10 之间")
	public String getA0501b() {
		return a0501b;
	}

	public void setA0501b(String a0501b) {
		this.a0501b = a0501b;
	}
	
	@Length(min=0, max=8,message="批准日期长度必须介于 0 和 8 之间")
	public String getA0504() {
		return a0504;
	}

	public void setA0504(String a0504) {
		this.a0504 = a0504;
	}
	
	@Length(min=0, max=64,message="职级批准文号长度必须介于 0 和 64 之间")
	public String getA0511() {
		return a0511;
	}

	public void setA0511(String a0511) {
		this.a0511 = a0511;
	}
	
	@Length(min=0, max=8,message="职级终止日期长度必须介于 0 和 8 之间")
	public String getA0517() {
		return a0517;
	}

	public void setA0517(String a0517) {
		this.a0517 = a0517;
	}

	
	public String getA0511a() {
		return a0511a;
	}

	public void setA0511a(String a0511a) {
		this.a0511a = a0511a;
	}
	
	@Length(min=0, max=10,message="状态--在任：1，以免：0长度必须介于 0 和 10 之间")
	public String getA0524() {
		return a0524;
	}

	public void setA0524(String a0524) {
		this.a0524 = a0524;
	}
	
	@Length(min=0, max=10,message="输出状态：1-输出，0：不输出长度必须介于 0 和 10 之间")
	public String getA0525() {
		return a0525;
	}

	public void setA0525(String a0525) {
		this.a0525 = a0525;
	}
	
	/**
	 * Exact match on "0"; null or any other value gives the rank label, which matches the
	 * dictionary choice in getA0501bText.
	 */
	public String getA0531Text() {
		if("0".equals(a0531)){
			return "职务层次";
		}else{
			return "职级";
		}	
	}
	
	/**
	 * A null a0531 falls into the ZB09A branch, so a record with no level type is translated as a
	 * rank.
	 */
	public String getA0501bText() {
		// 职务层次用 ZB09，职级用 ZB09A
		if ("0".equals(a0531)){
			return DictUtils.getDictChname(a0501b,"ZB09","");
		}else{
			return DictUtils.getDictChname(a0501b,"ZB09A","");
		}
	}
	
	/**
	 * 将逗号分隔的多个码值转换为逗号分隔的字典名称
	 */
	public String getA0501bTexts(){
		StringBuilder sb = new StringBuilder("");
		if(StringUtils.isNotBlank(this.getA0501b())){
			String a501b = this.getA0501b().trim();
			String[] a0501bs = a501b.split(",");
			for (int i = 0; i < a0501bs.length; i++) {
				String a0501bText = DictUtils.getDictChname(a0501bs[i],"ZB09","");
				if(i==a0501bs.length-1){
					sb.append(a0501bText);
				}else{
					sb.append(a0501bText+",");
				}
			}
		}
		return sb.toString();
	}
	
	public String getA0524Text() {
		return DictUtils.getDictChname(a0524,"ZB10","");
	}
	
	public String getA0525Text() {
		return DictUtils.getDictChname(a0525,"sys_sf","");
	}

	public String getA0184n() {
		return a0184n;
	}

	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}

	/**
	 * 直接设置实体 id
	 */
	public void setSupId(String id){
		this.id = id;
	}
}
