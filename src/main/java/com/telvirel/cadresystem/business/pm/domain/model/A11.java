/*
 * Holds one training record for a person as a DataEntity. Each imported value is a String bound to
 * a spreadsheet column by SysExcel, with date columns typed DATE and coded columns typed SELECT
 * with a dictionary type. Unlike the lookups in A08, the display-text fields edumethodText,
 * a1121Text and a1101DicText are plain stored values that stay null until a caller sets them. The
 * three int fields and the ID number a0184 sit outside the import mapping.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel.EnumType;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * 参加培训情况表 和导入使用
 * 
 */
public class A11 extends DataEntity<A11> {

	private static final long serialVersionUID = 1L;

    //导入excel字段
    //培训时间
    @SysExcel(column="培训起始日期", type=EnumType.DATE)
    private String a1107;
    /**
     * Start and end of the training arrive in separate DATE columns and are stored independently
     * as strings.
     */
    @SysExcel(column="培训结束日期", type=EnumType.DATE)
    private String a1111;
    //培训类型
    @SysExcel(column="培训类型", type=EnumType.SELECT,dmm="ZB29")
    private String a1101;
    //主办单位
    @SysExcel(column="培训主办单位")
    private String a1114;
    //培训渠道
    @SysExcel(column="培训渠道")
    private String a1121;
    //培训机构
    @SysExcel(column="培训机构类别", type=EnumType.SELECT,dmm="ZB27")
    private String a1127;
    //从学单位所在政区
    @SysExcel(column="从学单位所在政区")
     private String a1124 ;
    //培训班名称
    @SysExcel(column="培训班名称")
     private String a1131;
    //培训班类型
    @SysExcel(column="培训班类别", type=EnumType.SELECT,dmm="ZB31")
    private String a1134;
    //培训专业
    @SysExcel(column="培训专业名称")
    private String a1137;
    //培训脱岗状态
    @SysExcel(column="培训脱岗状态", type=EnumType.SELECT,dmm="ZB30")
    private String a1104;
    //培训完成情况
    @SysExcel(column="培训完成情况")
    private String a1144;
    //出国（出境）培训标识
    @SysExcel(column="出国(出境)培训标识", type=EnumType.SELECT,dmm="sys_sf")
    private String a1151;
    //培训时长
    @SysExcel(column="培训时长")
    private String educateduration;
    //培训学时(小时)
    @SysExcel(column="培训学时(小时)")
    private String educateclasshour;
    //培训结果评价
    @SysExcel(column="培训结果评价")
    private String educateresult;
    //培训内容
    @SysExcel(column="培训内容")
    private String educatecontent;
    //培训方式
    @SysExcel(column="培训方式")
    private String edumethod;
    //附加培训方式
    @SysExcel(column="附加培训方式")
    private String eduaddditaions;

    //字典翻译
    /*培训方式*/
    private  String edumethodText;
    /*培训渠道*/
    private  String a1121Text;
    /*培训类型*/
    private String a1101DicText;
    /**
     * An int rather than a String, so it reads 0 until set, and an unset value looks the same as
     * an explicit 0.
     */
    private int outOfProduction;
    //出国（出境）情况
    private int outOfCountry;
    /**
     * Also a primitive int that defaults to 0; like outOfProduction and outOfCountry it has no
     * SysExcel mapping.
     */
    private int inSupport;
    
    //身份证号
    private String a0184;

    //-----------------------------------get set 方法---------------------------------------------------

    public A11() {
        // Builds an empty record by passing straight to DataEntity's no-argument constructor.
        super();
    }

    /**
     * Hands the given id to DataEntity, for building a record tied to a known identifier.
     */
    public A11(String id) {
        super(id);
    }

    public String getA1107() {
        return a1107;
    }

    public void setA1107(String a1107) {
        this.a1107 = a1107;
    }

    public String getA1111() {
        return a1111;
    }

    public void setA1111(String a1111) {
        this.a1111 = a1111;
    }

    public String getA1101() {
        return a1101;
    }

    public void setA1101(String a1101) {
        this.a1101 = a1101;
    }

    public String getA1114() {
        return a1114;
    }

    public void setA1114(String a1114) {
        this.a1114 = a1114;
    }

    public String getA1121() {
        return a1121;
    }

    public void setA1121(String a1121) {
        this.a1121 = a1121;
    }

    public String getA1127() {
        return a1127;
    }

    public void setA1127(String a1127) {
        this.a1127 = a1127;
    }

    public String getA1124() {
        return a1124;
    }

    public void setA1124(String a1124) {
        this.a1124 = a1124;
    }

    public String getA1131() {
        return a1131;
    }

    public void setA1131(String a1131) {
        this.a1131 = a1131;
    }

    public String getA1134() {
        return a1134;
    }

    public void setA1134(String a1134) {
        this.a1134 = a1134;
    }

    public String getA1137() {
        return a1137;
    }

    public void setA1137(String a1137) {
        this.a1137 = a1137;
    }

    public String getA1104() {
        return a1104;
    }

    public void setA1104(String a1104) {
        this.a1104 = a1104;
    }

    public String getA1144() {
        return a1144;
    }

    public void setA1144(String a1144) {
        this.a1144 = a1144;
    }

    public String getA1151() {
        return a1151;
    }

    public void setA1151(String a1151) {
        this.a1151 = a1151;
    }

	public String getEducateduration() {
		return educateduration;
	}

	public void setEducateduration(String educateduration) {
		this.educateduration = educateduration;
	}

	public String getEducateclasshour() {
		return educateclasshour;
	}

	public void setEducateclasshour(String educateclasshour) {
		this.educateclasshour = educateclasshour;
	}

	public String getEducateresult() {
		return educateresult;
	}

	public void setEducateresult(String educateresult) {
		this.educateresult = educateresult;
	}

	public String getEducatecontent() {
		return educatecontent;
	}

	public void setEducatecontent(String educatecontent) {
		this.educatecontent = educatecontent;
	}

	public String getEdumethod() {
		return edumethod;
	}

	public void setEdumethod(String edumethod) {
		this.edumethod = edumethod;
	}

	public String getEduaddditaions() {
		return eduaddditaions;
	}

	public void setEduaddditaions(String eduaddditaions) {
		this.eduaddditaions = eduaddditaions;
	}

	/**
	 * Never returns null, unlike the String getters, because the backing field is a primitive.
	 */
	public int getOutOfProduction() {
        return outOfProduction;
    }

    public void setOutOfProduction(int outOfProduction) {
        this.outOfProduction = outOfProduction;
    }

    public int getOutOfCountry() {
        return outOfCountry;
    }

    public void setOutOfCountry(int outOfCountry) {
        this.outOfCountry = outOfCountry;
    }

    public int getInSupport() {
        return inSupport;
    }

    public void setInSupport(int inSupport) {
        this.inSupport = inSupport;
    }

	/**************************身份证号码***************************/
	
	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}
	
	
	/***************************************字典******************************************/

	public String getA1101DicText() {
		// Returns only what setA1101DicText stored; nothing here resolves a1101 against ZB29.
		return a1101DicText;
	}

	public void setA1101DicText(String a1101DicText) {
		this.a1101DicText = a1101DicText;
	}

	/**
	 * a1121 is imported as free text with no dictionary type, yet this separate display value is
	 * kept and must be supplied by the caller.
	 */
	public String getA1121Text() {
		return a1121Text;
	}

	public void setA1121Text(String a1121Text) {
		this.a1121Text = a1121Text;
	}

	/**
	 * Stored alongside edumethod rather than derived from it, so the two can disagree if only one
	 * is updated.
	 */
	public String getEdumethodText() {
		return edumethodText;
	}

	public void setEdumethodText(String edumethodText) {
		this.edumethodText = edumethodText;
	}

}
