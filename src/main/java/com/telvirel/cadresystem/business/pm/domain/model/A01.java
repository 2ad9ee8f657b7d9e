/*
 * Carries one person's record as a DataEntity subclass whose fields are almost all strings,
 * including the date-like ones. Annotations wire those fields to other layers: SysExcel and
 * PropertyMsg on fields give column labels and dictionary types, XmlAttribute on setters names the
 * XML attribute each value binds to, and Length on getters bounds the returned text for
 * validation. The Text getters turn stored codes into display names through DictUtils dictionaries
 * or OfficeUtils unit names. The biography setter and getter both normalise the same wording.
 * initialIsRed derives the isRed flag from the comma-separated isSpecial value.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.OfficeUtils;

import java.util.HashSet;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

/**
 * Only innerOrderBy (Integer) and isRed (boolean) are not String fields, so dates such as the
 * birth year-month are stored and validated as plain text.
 */
public class A01 extends DataEntity<A01> {
    private static final long serialVersionUID = 1L;
    /**
     * SysExcel gives the column label and, for SELECT columns, the dictionary type in dmm;
     * PropertyMsg gives a label, and a codeValue names the Text getter further down that resolves
     * the stored code to its name.
     */
    @SysExcel(column = "姓名")
    @PropertyMsg("姓名")
    private String a0101;
    private String a0101en;
    @SysExcel(column = "曾用名")
    private String a3901;// 曾用名
    /**
     * This field has no SysExcel, PropertyMsg or XmlAttribute; those annotations, including the
     * XML attribute A0184, sit on a0184n instead, while both getters keep the same 20-character
     * limit.
     */
    private String a0184; // 身份证号
    @SysExcel(column = "身份证号")
    @PropertyMsg("身份证号")
    private String a0184n; // 身份证号
    /**
     * The dmm here must stay the same as the dictionary type used in getA0104Text, "GB/T2261.1" in
     * both places; the same pairing holds for a0117, a0131, a0128, a0160, a0163 and a0165.
     */
    @SysExcel(column = "性别", type = SysExcel.EnumType.SELECT, dmm = "GB/T2261.1")
    @PropertyMsg(value = "性别", codeValue = "getA0104Text")
    private String a0104; // 性别
    @SysExcel(column = "民族", type = SysExcel.EnumType.SELECT, dmm = "GB3304")
    @PropertyMsg(value = "民族", codeValue = "getA0117Text")
    private String a0117; // 民族
    @SysExcel(column = "出生年月", type = SysExcel.EnumType.DATE)
    @PropertyMsg("出生年月")
    private String a0107; // 出生年月
    private String age; // 年龄
    @SysExcel(column = "籍贯")
    @PropertyMsg("籍贯")
    private String a0111a; // 籍贯
    @SysExcel(column = "参加工作日期", type = SysExcel.EnumType.DATE)
    @PropertyMsg("参加工作日期")
    private String a0134; // 参加工作日期
    @SysExcel(column = "熟悉专业、特长")
    @PropertyMsg("熟悉专业、特长")
    private String a0187a; // 熟悉专业、特长
    /**
     * Unlike its neighbours this SELECT column has no PropertyMsg, though getA0131Text still
     * resolves it with the same dictionary type as dmm.
     */
    @SysExcel(column = "婚姻状况", type = SysExcel.EnumType.SELECT, dmm = "GB22612")
    private String a0131; // 婚姻状况
    @SysExcel(column = "健康状况", type = SysExcel.EnumType.SELECT, dmm = "GB/T2261.3")
    @PropertyMsg(value = "健康状况", codeValue = "getA0128Text")
    private String a0128; // 健康状况
    @SysExcel(column = "出生地")
    @PropertyMsg("出生地")
    private String a0114a; // 出生地
    private String a0140; // 入党时间
    @SysExcel(column = "人员类别", type = SysExcel.EnumType.SELECT, dmm = "ZB125")
    @PropertyMsg(value = "人员类别", codeValue = "getA0160Text")
    private String a0160; // 人员类别
    @SysExcel(column = "人员管理状态", type = SysExcel.EnumType.SELECT, dmm = "ZB126")
    private String a0163; // 人员管理状态
    @SysExcel(column = "管理类别", type = SysExcel.EnumType.SELECT, dmm = "ZB130")
    @PropertyMsg(value = "管理类别", codeValue = "getA0165Text")
    private String a0165; // 管理类别
    @PropertyMsg("现工作单位及职务简称")
    private String a0192;
    @PropertyMsg("现工作单位及职务全称")
    private String a0192a;
    @SysExcel(column = "基层工作经历时间 (年)")
    private String a0194; // 基层工作经历时间 (年)
    @SysExcel(column = "是否具有两年以上基层工作经历", type = SysExcel.EnumType.SELECT, dmm = "sys_sf")
    private String a0197;
    /**
     * UNIT columns hold unit codes that getA0195Text, getA0157bText and getA3261bText pass to
     * OfficeUtils.getOfficeName rather than to a DictUtils dictionary.
     */
    @SysExcel(column = "统计关系所在单位", type = SysExcel.EnumType.UNIT)
    @PropertyMsg(value = "统计关系所在单位", codeValue = "getA0195Text")
    private String a0195; // 统计关系所在单位
    @SysExcel(column = "人事关系所在单位", type = SysExcel.EnumType.UNIT)
    private String a0157b; // 人事关系所在单位
    @SysExcel(column = "工资关系所在单位", type = SysExcel.EnumType.UNIT)
    private String a3261b; // 工资关系所在单位
    @PropertyMsg("专业技术职务")
    private String a0196; // 专业技术职务
    private String a0196ShowNum;// 展示几行
    @SysExcel(column = "简历")
    private String a1701; // 简历
    @SysExcel(column = "照片")
    private String img;
    @SysExcel(column = "成长地")
    private String a0115a;// 成长地
    @PropertyMsg("奖惩综述")
    private String a14z101;// 奖惩综述
    @PropertyMsg("年度考核结果综述")
    private String a15z101;// 年度考核结果综述
    private String a15z101ShowNum;// 展示几行
    private String managementUnitName; //当前管理单位
    private String statusChangeDate; //在任情况发生变化时间
    
    /**
     * Initialised to 0 so a fresh instance reports 0 rather than null from getInnerOrderBy.
     */
    private Integer innerOrderBy = 0;
    
    private String organizationtype;
    private String moduleName;
    
    @PropertyMsg("全日制最高学历")
    private String a0801aq;
    @PropertyMsg("全日制最高学位")
    private String a0901aq;
    
    @PropertyMsg("全日制最高学历院校单位及专业")
    private String a0814qxl;
    
    @PropertyMsg("全日制最高学位院校单位及专业")
    private String a0814qxw;
    
    @PropertyMsg("在职最高学历")
    private String a0801a;
    @PropertyMsg("在职最高学位")
    private String a0901a;
    @PropertyMsg("在职最高学历院校单位及专业")
    private String a0814xl;
    
    //在职最高学位院校单位及专业
    @PropertyMsg("在职最高学位院校单位及专业")
    private String a0814xw;
    
    /**
     * maxEdu, maxDeg and maxSkill carry no annotations; their dictionary types appear only in
     * getMaxEduText, getMaxDegText and getMaxSkillText.
     */
    private String maxEdu;
    
    private String maxEduSch;
    
    private String maxDeg;
    
    private String maxSkill;
    
    private String dangTime;
    
    private String overseasChinese;
    
    /**
     * Holds a comma-separated list of codes that getA0194aText expands; a0193 is handled the same
     * way by getA0193Text.
     */
    private String a0194a;
    
    private String a0193;  //工作经历
    
    private String a0193c; //特殊情况
    
    private String a0194c;
    
    private String a0243;
    
    /*行政职务层次*/
    private String a0504a;
    
    //排序
    private String countDeptOrderby;
    
    private String countOrderby;
    
    private String countDeptRelation;
    
    private String zhengChuDate;
    
    private String fuChuDate;
    
    private String cadreLabel;
    
    /**
     * Primitive, so it starts false; it changes only through setIsRed or initialIsRed.
     */
    private boolean isRed;
    /* 是否特殊*/
    private String isSpecial;
    
    
    public A01() {
        super();
    }

    public A01(String id) {
        super(id);
    }

    public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getZhengChuDate() {
		return zhengChuDate;
	}

	public void setZhengChuDate(String zhengChuDate) {
		this.zhengChuDate = zhengChuDate;
	}

	public String getFuChuDate() {
		return fuChuDate;
	}

	public void setFuChuDate(String fuChuDate) {
		this.fuChuDate = fuChuDate;
	}

	public String getA0243() {
        return a0243;
    }

    public void setA0243(String a0243) {
        this.a0243 = a0243;
    }

    public String getA0504a() {
        return a0504a;
    }

    /**
     * The XML attribute name A0192C differs from the field name, so data under that attribute
     * lands in a0504a.
     */
    @XmlAttribute(name = "A0192C")
    public void setA0504a(String a0504a) {
        this.a0504a = a0504a;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getOverseasChinese() {
        return overseasChinese;
    }

    public void setOverseasChinese(String overseasChinese) {
        this.overseasChinese = overseasChinese;
    }

    public String getA0194a() {
        return a0194a;
    }

    public void setA0194a(String a0194a) {
        this.a0194a = a0194a;
    }

    public String getA0193() {
        return a0193;
    }

    public void setA0193(String a0193) {
        this.a0193 = a0193;
    }

    public String getIsSpecial() {
        return isSpecial;
    }


    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public boolean getIsRed() {
        return isRed;
    }


    public void setIsRed(boolean isRed) {
        this.isRed = isRed;
    }

    public String getA0193c() {
        return a0193c;
    }

    public void setA0193c(String a0193c) {
        this.a0193c = a0193c;
    }

    public String getDangTime() {
        return dangTime;
    }

    public void setDangTime(String dangTime) {
        this.dangTime = dangTime;
    }

    public String getA0801aq() {
        return a0801aq;
    }

    /**
     * Each education setter binds to an XML attribute whose name is unrelated to the field name;
     * here QRZXL fills a0801aq, and the next seven setters follow the same pattern.
     */
    @XmlAttribute(name = "QRZXL")
    public void setA0801aq(String a0801aq) {
        this.a0801aq = a0801aq;
    }

    public String getA0901aq() {
        return a0901aq;
    }

    @XmlAttribute(name = "QRZXW")
    public void setA0901aq(String a0901aq) {
        this.a0901aq = a0901aq;
    }

    public String getA0814qxl() {
        return a0814qxl;
    }

    @XmlAttribute(name = "QRZXLXX")
    public void setA0814qxl(String a0814qxl) {
        this.a0814qxl = a0814qxl;
    }

    public String getA0814qxw() {
        return a0814qxw;
    }

    @XmlAttribute(name = "QRZXWXX")
    public void setA0814qxw(String a0814qxw) {
        this.a0814qxw = a0814qxw;
    }

    public String getA0801a() {
        return a0801a;
    }

    @XmlAttribute(name = "ZZXL")
    public void setA0801a(String a0801a) {
        this.a0801a = a0801a;
    }

    public String getA0901a() {
        return a0901a;
    }

    @XmlAttribute(name = "ZZXW")
    public void setA0901a(String a0901a) {
        this.a0901a = a0901a;
    }

    public String getA0814xl() {
        return a0814xl;
    }

    @XmlAttribute(name = "ZZXLXX")
    public void setA0814xl(String a0814xl) {
        this.a0814xl = a0814xl;
    }

    public String getA0814xw() {
        return a0814xw;
    }

    @XmlAttribute(name = "ZZXWXX")
    public void setA0814xw(String a0814xw) {
        this.a0814xw = a0814xw;
    }

    public String getA0197() {
        return a0197;
    }

    
    @XmlAttribute(name = "A0197")
    public void setA0197(String a0197) {
        this.a0197 = a0197;
    }
    
    public String getOrganizationtype() {
		return organizationtype;
	}

	public void setOrganizationtype(String organizationtype) {
		this.organizationtype = organizationtype;
	}

	public String getA3901() {
        return a3901;
    }

    public void setA3901(String a3901) {
        this.a3901 = a3901;
    }

    public String getA0131() {
        return a0131;
    }

    public void setA0131(String a0131) {
        this.a0131 = a0131;
    }

    public Integer getInnerOrderBy() {
		return innerOrderBy;
	}

	public void setInnerOrderBy(Integer innerOrderBy) {
		this.innerOrderBy = innerOrderBy;
	}

	public String getA0101en() {
        return a0101en;
    }

    /**
     * The XML attribute A0102 fills a0101en, not a field whose name resembles it.
     */
    @XmlAttribute(name = "A0102")
    public void setA0101en(String a0101en) {
        this.a0101en = a0101en;
    }

    public String getA0196ShowNum() {
        return a0196ShowNum;
    }

    public void setA0196ShowNum(String a0196ShowNum) {
        this.a0196ShowNum = a0196ShowNum;
    }

    public String getA15z101ShowNum() {
        return a15z101ShowNum;
    }

    public void setA15z101ShowNum(String a15z101ShowNum) {
        this.a15z101ShowNum = a15z101ShowNum;
    }

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getManagementUnitName() {
		return managementUnitName;
	}

	public void setManagementUnitName(String managementUnitName) {
		this.managementUnitName = managementUnitName;
	}

	public String getStatusChangeDate() {
		return statusChangeDate;
	}

	public void setStatusChangeDate(String statusChangeDate) {
		this.statusChangeDate = statusChangeDate;
	}
	
	public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
    /**
     * Length sits on the getter, so validation checks the value the getter returns; min 0 admits
     * the empty string, and Hibernate's Length treats null as valid, so only the upper bound is
     * enforced.
     */
    @Length(min = 0, max = 32, message = "姓名长度必须介于 0 和 32 之间")
    public String getA0101() {
        return a0101;
    }

    @XmlAttribute(name = "A0101")
    public void setA0101(String a0101) {
        this.a0101 = a0101;
    }

    @Length(min = 0, max = 20, message = "身份证号长度必须介于 0 和 20 之间")
    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    @Length(min = 0, max = 10, message = "性别长度必须介于 0 和 10 之间")
    public String getA0104() {
        return a0104;
    }

    @XmlAttribute(name = "A0104")
    public void setA0104(String a0104) {
        this.a0104 = a0104;
    }

    @Length(min = 0, max = 10, message = "民族长度必须介于 0 和 10 之间")
    public String getA0117() {
        return a0117;
    }

    @XmlAttribute(name = "A0117")
    public void setA0117(String a0117) {
        this.a0117 = a0117;
    }

    /**
     * The limit of 7 bounds the text length only; nothing here checks that the value is a real
     * year and month.
     */
    @Length(min = 0, max = 7, message = "出生年月 精确到月长度必须介于 0 和 7 之间")
    public String getA0107() {
        return a0107;
    }

    @XmlAttribute(name = "A0107")
    public void setA0107(String a0107) {
        this.a0107 = a0107;
    }

    @Length(min = 0, max = 64, message = "籍贯长度必须介于 0 和 64 之间")
    public String getA0111a() {
        return a0111a;
    }

    @XmlAttribute(name = "A0111A")
    public void setA0111a(String a0111a) {
        this.a0111a = a0111a;
    }

    @Length(min = 0, max = 7, message = "参加工作日期 精确到月长度必须介于 0 和 7 之间")
    public String getA0134() {
        return a0134;
    }

    @XmlAttribute(name = "A0134")
    public void setA0134(String a0134) {
        this.a0134 = a0134;
    }

    @Length(min = 0, max = 3000, message = "熟悉专业、特长长度必须介于 0 和 3000 之间")
    public String getA0187a() {
        return a0187a;
    }

    @XmlAttribute(name = "A0187A")
    public void setA0187a(String a0187a) {
        this.a0187a = a0187a;
    }

    @Length(min = 0, max = 10, message = "健康状况长度必须介于 0 和 10 之间")
    public String getA0128() {
        return a0128;
    }

    @XmlAttribute(name = "A0128")
    public void setA0128(String a0128) {
        this.a0128 = a0128;
    }

    @Length(min = 0, max = 64, message = "出生地长度必须介于 0 和 64 之间")
    public String getA0114a() {
        return a0114a;
    }

    @XmlAttribute(name = "A0114A")
    public void setA0114a(String a0114a) {
        this.a0114a = a0114a;
    }

    @Length(min = 0, max = 500, message = "入党时间 文字 包括党派信息长度必须介于 0 和 500 之间")
    public String getA0140() {
        return a0140;
    }

    @XmlAttribute(name = "A0140")
    public void setA0140(String a0140) {
        this.a0140 = a0140;
    }

    @Length(min = 0, max = 10, message = "人员类别 选项长度必须介于 0 和 10 之间")
    public String getA0160() {
        return a0160;
    }

    @XmlAttribute(name = "A0160")
    public void setA0160(String a0160) {
        this.a0160 = a0160;
    }

    @Length(min = 0, max = 10, message = "人员管理状态 选项长度必须介于 0 和 10 之间")
    public String getA0163() {
        return a0163;
    }

    @XmlAttribute(name = "A0163")
    public void setA0163(String a0163) {
        this.a0163 = a0163;
    }

    @Length(min = 0, max = 10, message = "管理类别 选项长度必须介于 0 和 10 之间")
    public String getA0165() {
        return a0165;
    }

    @XmlAttribute(name = "A0165")
    public void setA0165(String a0165) {
        this.a0165 = a0165;
    }

    @Length(min = 0, max = 100, message = "现工作单位及职务简称长度必须介于 0 和 100 之间")
    public String getA0192() {
        return a0192;
    }

    @XmlAttribute(name = "A0192")
    public void setA0192(String a0192) {
        this.a0192 = a0192;
    }

    @Length(min = 0, max = 300, message = "现工作单位及职务全称长度必须介于 0 和 300 之间")
    public String getA0192a() {
        return a0192a;
    }

    @XmlAttribute(name = "A0192A")
    public void setA0192a(String a0192a) {
        this.a0192a = a0192a;
    }

    @Length(min = 0, max = 10, message = "基层工作经历时间 (年)长度必须介于 0 和 10 之间")
    public String getA0194() {
        return a0194;
    }

    /**
     * With no XmlAttribute on this setter, a0194 is not one of the values bound from XML
     * attributes, unlike most annotated fields.
     */
    public void setA0194(String a0194) {
        this.a0194 = a0194;
    }

    @Length(min = 0, max = 32, message = "统计关系所在单位 代码长度必须介于 0 和 32 之间")
    public String getA0195() {
        return a0195;
    }

    @XmlAttribute(name = "A0195")
    public void setA0195(String a0195) {
        this.a0195 = a0195;
    }

    @Length(min = 0, max = 32, message = "人事关系所在单位 代码长度必须介于 0 和 32 之间")
    public String getA0157b() {
        return a0157b;
    }

    /**
     * a0157b and a3261b also have no XmlAttribute on their setters, so of the three unit codes
     * only a0195 binds from XML.
     */
    public void setA0157b(String a0157b) {
        this.a0157b = a0157b;
    }

    @Length(min = 0, max = 32, message = "工资关系所在单位 代码长度必须介于 0 和 32 之间")
    public String getA3261b() {
        return a3261b;
    }

    public void setA3261b(String a3261b) {
        this.a3261b = a3261b;
    }

    @Length(min = 0, max = 300, message = "专业技术职务长度必须介于 0 和 300 之间")
    public String getA0196() {
        return a0196;
    }

    @XmlAttribute(name = "A0196")
    public void setA0196(String a0196) {
        this.a0196 = a0196;
    }

    /**
     * Returns the biography with every "期间" replaced by "其间"; null and empty pass through
     * unchanged. The replacement repeats the setter's work, so text placed in the field without
     * going through setA1701 still comes back normalised. replaceAll takes a regex, but this
     * pattern has no special characters, so it acts as a literal replacement.
     */
    public String getA1701() {
        if (a1701 != null && !Objects.equals("", a1701))
            return a1701.replaceAll("期间","其间");
        return a1701;
    }

    @XmlAttribute(name = "A1701")
    public void setA1701(String a1701) {
        // The check avoids calling replaceAll on null; an empty string is stored as given, so null
        // and "" stay distinct.
        if (a1701 != null && !Objects.equals("", a1701))
            this.a1701 = a1701.replaceAll("期间","其间");
        else
            this.a1701 = a1701;
    }

    @Length(min = 0, max = 3000, message = "奖惩综述长度必须介于 0 和 3000 之间")
    public String getA14z101() {
        return a14z101;
    }

    @XmlAttribute(name = "A14Z101")
    public void setA14z101(String a14z101) {
        this.a14z101 = a14z101;
    }

    @Length(min = 0, max = 3000, message = "年度考核结果综述长度必须介于 0 和 3000 之间")
    public String getA15z101() {
        return a15z101;
    }

    @XmlAttribute(name = "A15Z101")
    public void setA15z101(String a15z101) {
        this.a15z101 = a15z101;
    }

	public String getMaxSkill() {
		return maxSkill;
	}

	public void setMaxSkill(String maxSkill) {
		this.maxSkill = maxSkill;
	}

	public String getMaxEdu() {
		return maxEdu;
	}

	public void setMaxEdu(String maxEdu) {
		this.maxEdu = maxEdu;
	}

	public String getMaxEduSch() {
		return maxEduSch;
	}

	public void setMaxEduSch(String maxEduSch) {
		this.maxEduSch = maxEduSch;
	}

	public String getMaxDeg() {
		return maxDeg;
	}

	public void setMaxDeg(String maxDeg) {
		this.maxDeg = maxDeg;
	}


	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getA0115a() {
		return a0115a;
	}

	@XmlAttribute(name = "A0115A")
	public void setA0115a(String a0115a) {
		this.a0115a = a0115a;
	}
	
	public String getCadreLabel() {
		return cadreLabel;
	}

	public void setCadreLabel(String cadreLabel) {
		this.cadreLabel = cadreLabel;
	}
	
    /**
     * Splits the stored value on ASCII commas and looks up each piece in the ZB132 dictionary,
     * keeping the order. For "01,02" it looks up "01" and "02" separately and joins the two names.
     * A blank or null value skips the lookups and returns "", never null.
     */
    public String getA0194aText() {
        if (StringUtils.isNotBlank(a0194a)) {
            // Pieces are not trimmed, so "01, 02" would look up " 02" with its leading space.
            String[] split = a0194a.split(",");
            // chnames has one slot per split piece, so the result has as many names as there were
            // codes, including repeats.
            String[] chnames = new String[split.length];
            for (int i = 0; i < split.length; i++) {
                chnames[i] = DictUtils.getDictChname(split[i], "ZB132", "");
            }
            // Joins with the full-width comma "，", not the ASCII comma used for splitting, so the
            // output is display text that cannot be split back the same way.
            return StringUtils.join(chnames, "，");
        }
        return "";
    }

    /**
     * Same split-lookup-join sequence as getA0194aText, but over a0193 and the ZB131 dictionary;
     * blank input again gives "".
     */
    public String getA0193Text() {
        if (StringUtils.isNotBlank(a0193)) {
            String[] split = a0193.split(",");
            String[] chnames = new String[split.length];
            for (int i = 0; i < split.length; i++) {
                chnames[i] = DictUtils.getDictChname(split[i], "ZB131", "");
            }
            return StringUtils.join(chnames, "，");
        }
        return "";
    }

    /**
     * These single-code getters pass the stored value straight to DictUtils with no blank check,
     * unlike the two list getters above, so their result for null or blank codes depends on
     * getDictChname.
     */
    public String getA0104Text() {
        return DictUtils.getDictChname(a0104, "GB/T2261.1", "");
    }
    public String getA0117Text() {
       return DictUtils.getDictChname(a0117, "GB3304", "");
    }
    public String getA0131Text() {
        return DictUtils.getDictChname(a0131, "GB22612", "");
    }
    public String getA0128Text() {
        return DictUtils.getDictChname(a0128, "GB/T2261.3", "");
    }
    public String getA0160Text() {
        return DictUtils.getDictChname(a0160, "ZB125", "");
    }
    public String getA0163Text() {
        return DictUtils.getDictChname(a0163, "ZB126", "");
    }
    public String getA0165Text() {
       return DictUtils.getDictChname(a0165, "ZB130", "");
    }
    /**
     * These three resolve the derived highest education, degree and skill codes with dictionaries
     * that appear nowhere else in this class.
     */
    public String getMaxEduText() {
       return DictUtils.getDictChname(maxEdu, "ZB64", "");
    }
    public String getMaxDegText() {
       return DictUtils.getDictChname(maxDeg, "GB6864", "");
    }
    public String getMaxSkillText() {
       return DictUtils.getDictChname(maxSkill, "GB8561", "");
    }
    /**
     * Unit code fields resolve through OfficeUtils.getOfficeName, matching their UNIT column type;
     * a0195's PropertyMsg codeValue points here.
     */
    public String getA0195Text() {
        return OfficeUtils.getOfficeName(a0195);
    }
    public String getA0157bText() {
        return OfficeUtils.getOfficeName(a0157b);
    }
    public String getA3261bText() {
        return OfficeUtils.getOfficeName(a3261b);
    }

	@Length(min = 0, max = 20, message = "身份证号长度必须介于 0 和 20 之间")
	public String getA0184n() {
		return a0184n;
	}

	/**
	 * The XML attribute A0184 binds to a0184n, so a0184 is not filled from XML.
	 */
	@XmlAttribute(name = "A0184")
	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}

	/**
	 * 把关联查询到的主表ID设置给本实体的id
	 */
	public void setSupId(String id) {
	    // Assigns the id field inherited from DataEntity, so this record takes the id passed in by
	    // the caller.
	    this.id=id;
	}

	public String getA0194c() {
		return a0194c;
	}

	public void setA0194c(String a0194c) {
		this.a0194c = a0194c;
	}

	public String getCountDeptOrderby() {
		return countDeptOrderby;
	}

	public void setCountDeptOrderby(String countDeptOrderby) {
		this.countDeptOrderby = countDeptOrderby;
	}

	public String getCountOrderby() {
		return countOrderby;
	}

	public void setCountOrderby(String countOrderby) {
		this.countOrderby = countOrderby;
	}

	public String getCountDeptRelation() {
		return countDeptRelation;
	}

	public void setCountDeptRelation(String countDeptRelation) {
		this.countDeptRelation = countDeptRelation;
	}
	
	/**
	 * Requires isSpecial to be non-null, since contains is called on it directly. A value without
	 * a comma, such as "1", always gives false. With a comma, isRed becomes true only when the
	 * pieces differ: "1,1" gives false and "1,2" gives true.
	 */
	public void initialIsRed(){
        if(isSpecial.contains(",")){
            // String.split drops trailing empty strings, so "1," yields just ["1"] and gives
            // false, while "," yields an empty array.
            String[] split = isSpecial.split(",");
              isRed=cheakIsRepeat(split);
        }else{
            isRed=false;
        }
	}
	
	// 数组中存在不同的值时返回true
	private boolean cheakIsRepeat(String[] array){
	    // Collecting the pieces into a set removes duplicates, so the set size counts the distinct
	    // values.
	    HashSet<String> hashSet = new HashSet<>();
        for (int i=0;i<array.length;i++){
            hashSet.add(array[i]);
        }
        // Only a size of exactly 1 returns false. An empty array leaves the set at size 0 and
        // returns true, which is what isSpecial "," produces through initialIsRed.
        if (hashSet.size()==1){
            return false;
        }else {
            return true;
        }
	}

}
