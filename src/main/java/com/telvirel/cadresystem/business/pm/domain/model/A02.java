/*
 * Holds one post record of a person as string fields, each tagged for spreadsheet columns,
 * property labels and XML attributes read through the setters. Getters for a0201b, a0201a, a0215a,
 * a0243 and a0225 lazily strip prefixes ending in "#@#" and write the stripped value back into the
 * field. The getters ending in Text turn stored codes into names through DictUtils or OfficeUtils,
 * and the PropertyMsg codeValue strings name several of them. equals and hashCode cover every
 * declared field except orderBy, and compareTo orders records by a0223 as a number, then by
 * a0215a.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.OfficeUtils;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;

import org.hibernate.validator.constraints.Length;

/**
 * 人员任职信息(基础信息子集)Entity
 */
public class A02 extends DataEntity<A02> implements Comparable {

    private static final long serialVersionUID = 1L;

    /**
     * 任职机构
     */
    @SysExcel(column = "任职机构", type = SysExcel.EnumType.UNIT)
    @PropertyMsg(value = "任职机构", codeValue = "getA0201bText")
    private String a0201b;
    /**
     * 机构名称
     */
    @PropertyMsg(value = "任职机构名称")
    private String a0201a;
    /**
     * 职务简称
     */
    private String a0215;
    /**
     * 职务全称
     */
    @SysExcel(column = "职务名称")
    @PropertyMsg(value = "职务名称")
    private String a0215a;
    /**
     * 职级
     */
    @SysExcel(column = "职务层次", type = SysExcel.EnumType.SELECT, dmm = "ZB09")
    @PropertyMsg(value = "职务层次", codeValue = "getA0221Text")
    private String a0221;
    /**
     * 任现职务层次时间
     */
    @SysExcel(column = "任现职务层次时间", type = SysExcel.EnumType.DATE)
    @PropertyMsg(value = "任现职务层次时间")
    private String a0504a;
    /**
     * 是否占编制数
     */
    @SysExcel(column = "是否占编制数", type = SysExcel.EnumType.SELECT, dmm = "sys_sf")
    @PropertyMsg(value = "是否占编制数", codeValue = "getA0279Text")
    private String a0279;
    /**
     * 班子成员标识
     */
    @SysExcel(column = "班子成员标识", type = SysExcel.EnumType.SELECT, dmm = "sys_sf")
    @PropertyMsg(value = "班子成员标识", codeValue = "getA0201dText")
    private String a0201d;
    /**
     * 任职日期
     */
    @SysExcel(column = "任职时间", type = SysExcel.EnumType.DATE)
    @PropertyMsg(value = "任职时间")
    private String a0243;
    /**
     * 任职文号
     */
    @SysExcel(column = "任职文号")
    @PropertyMsg(value = "任职文号")
    private String a0245;
    /**
     * 任职方式
     */
    @SysExcel(column = "选拔任用方式", type = SysExcel.EnumType.SELECT, dmm = "ZB122")
    @PropertyMsg(value = "选拔任用方式", codeValue = "getA0247Text")
    private String a0247;
    /**
     * 领导标识
     */
    @SysExcel(column = "领导职务标识", type = SysExcel.EnumType.SELECT, dmm = "ZB42")
    @PropertyMsg(value = "领导职务标识", codeValue = "getA0219Text")
    private String a0219;
    /**
     * 任职状态
     */
    @SysExcel(column = "任职状态", type = SysExcel.EnumType.SELECT, dmm = "ZB14")
    @PropertyMsg(value = "任职状态", codeValue = "getA0255Text")
    private String a0255;
    /**
     * 班主角色
     */
    @SysExcel(column = "班子成员类别", type = SysExcel.EnumType.SELECT, dmm = "ZB129")
    @PropertyMsg(value = "班子成员类别", codeValue = "getA0201eText")
    private String a0201e;
    /**
     * 是否破格提拔
     */
    @SysExcel(column = "是否破格提拔", type = SysExcel.EnumType.SELECT, dmm = "sys_sf")
    @PropertyMsg(value = "是否破格提拔", codeValue = "getA0251bText")
    private String a0251b;
    /**
     * 分管工作（从事工作）(A0229)
     */
    @SysExcel(column = "分管（从事）工作")
    private String a0229;
    /***
     *	交流方式 ZB72
     */
    @SysExcel(column = "交流方式", type = SysExcel.EnumType.SELECT, dmm = "ZB72")
    private String a4901;
    /**
     * 多职务主次序号
     */
    private String a0223;
    /**
     * 集体内排序 (对应A02中A0225)
     */
    private String a0225;
    /**
     * 免职时间
     */
    @SysExcel(column = "免职时间", type = SysExcel.EnumType.DATE)
    @PropertyMsg(value = "免职时间")
    private String a0265;
    /**
     * 免职文号
     */
    @SysExcel(column = "免职文号")
    @PropertyMsg(value = "免职文号")
    private String a0267;
    /**
     * 免职原因类别
     */
    @SysExcel(column = "免职原因类别", type = SysExcel.EnumType.SELECT, dmm = "ZB16")
    private String a0271;

    /**
     * 身份证号
     */
    private String a0184;
    /**
     * 是否移动
     */
    private String moveFlag;
    /**
     * 是否占职数
     */
    @PropertyMsg(value = "是否占职数", codeValue = "getIsPostNumText")
    private String isPostNum;
    /**
     * 试(聘)用结束日期
     */
    @SysExcel(column = "试(聘)用结束日期", type = SysExcel.EnumType.DATE)
    @PropertyMsg(value = "试(聘)用结束日期")
    private String testEndDate;
    /**
     * 任免职变动原因综述
     */
    @SysExcel(column = "职务变动原因综述")
    @PropertyMsg(value = "职务变动原因综述")
    private String changeReason;

    /**
     * 上级机构编码
     */
    private String b0101;

    /**
     * 上级机构级别
     */
    private String b0104;

    /**
     * jlContent takes part in equals and hashCode.
     */
    private String jlContent;

    /**
     * The only instance field declared here that is left out of equals and hashCode, so setting it
     * never changes equality or hash buckets; nothing else in this class reads it.
     */
    private String orderBy;

    /**
     * Carries the spreadsheet column labelled with the ID-number header, while a0184 has no
     * SysExcel mapping; equals compares both fields separately, so two records can differ in one
     * and match in the other.
     */
    @SysExcel(column = "身份证号")
    private String a0184n;

    public String getIsPostNum() {
        return isPostNum;
    }

    public void setIsPostNum(String isPostNum) {
        this.isPostNum = isPostNum;
    }

    public String getB0101() {
        return b0101;
    }

    public void setB0101(String b0101) {
        this.b0101 = b0101;
    }

    public String getB0104() {
        return b0104;
    }

    public void setB0104(String b0104) {
        this.b0104 = b0104;
    }

    public String getJlContent() {
        return jlContent;
    }

    public void setJlContent(String jlContent) {
        this.jlContent = jlContent;
    }

    public A02() {
        super();
    }

    /**
     * Passes the id straight to DataEntity; setSupId below writes the same inherited id field
     * without going through a constructor.
     */
    public A02(String id) {
        super(id);
    }

    public String getChangeReason() {
        return changeReason;
    }

    /**
     * The XML attribute name A0272 differs from the field name, so XML data reaches changeReason
     * only through this setter.
     */
    @XmlAttribute(name = "A0272")
    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getA0504a() {
        return a0504a;
    }

    public void setA0504a(String a0504a) {
        this.a0504a = a0504a;
    }

    public String getA0279() {
        return a0279;
    }

    @XmlAttribute(name = "A0279")
    public void setA0279(String a0279) {
        this.a0279 = a0279;
    }

    public String getA0201d() {
        return a0201d;
    }

    @XmlAttribute(name = "A0201D")
    public void setA0201d(String a0201d) {
        this.a0201d = a0201d;
    }

    public String getTestEndDate() {
        return testEndDate;
    }

    public void setTestEndDate(String testEndDate) {
        this.testEndDate = testEndDate;
    }

    public String getMoveFlag() {
        return moveFlag;
    }

    public void setMoveFlag(String moveFlag) {
        this.moveFlag = moveFlag;
    }

    /**
     * The Length constraint sits on the getter, so Hibernate Validator checks the value this
     * getter returns, that is, after any prefix has been stripped. Stripping also overwrites the
     * field, so equals and hashCode see the raw value until this getter has run once. Example:
     * "ORG-01#@#4401" has "#@#" at index 6, and replaceAll removes "ORG-01#@#", giving "4401".
     */
    @Length(min = 0, max = 32, message = "任职机构 存代码长度必须介于 0 和 32 之间")
    public String getA0201b() {
        // The test is > 1, not >= 0, so a marker at index 0 or 1 is left in place: "x#@#y" has the
        // marker at index 1 and comes back unchanged. The pattern is global, so "a1#@#b2#@#c"
        // becomes "c", because each run of word characters, '|' or '-' ending in "#@#" is removed.
        // A null field is returned as null.
        if (null != a0201b && a0201b.indexOf("#@#") > 1) {
            a0201b = a0201b.replaceAll("[\\w|-]+#@#", "");
        }
        return a0201b;
    }

    @XmlAttribute(name = "A0201B", required = true)
    public void setA0201b(String a0201b) {
        this.a0201b = a0201b;
    }

    @Length(min = 0, max = 200, message = "任职机构名称长度必须介于 0 和 200 之间")
    public String getA0201a() {
        // Same strip-and-write-back as getA0201b, so the first call changes what later equals and
        // hashCode calls compare.
        if (null != a0201a && a0201a.indexOf("#@#") > 1) {
            a0201a = a0201a.replaceAll("[\\w|-]+#@#", "");
        }
        return a0201a;
    }

    /**
     * Mapped to XML attribute A0102 rather than a name built from the field, unlike most setters
     * here.
     */
    @XmlAttribute(name = "A0102", required = true)
    public void setA0201a(String a0201a) {
        this.a0201a = a0201a;
    }

    @Length(min = 0, max = 200, message = "职务简称长度必须介于 0 和 200 之间")
    public String getA0215() {
        return a0215;
    }

    public void setA0215(String a0215) {
        this.a0215 = a0215;
    }

    @Length(min = 0, max = 200, message = "职务全称长度必须介于 0 和 200 之间")
    public String getA0215a() {
        // Strips the same "#@#" prefix as getA0201b before the 200-character Length check sees the
        // value.
        if (null != a0215a && a0215a.indexOf("#@#") > 1) {
            a0215a = a0215a.replaceAll("[\\w|-]+#@#", "");
        }
        return a0215a;
    }

    @XmlAttribute(name = "A0215A", required = true)
    public void setA0215a(String a0215a) {
        this.a0215a = a0215a;
    }

    @Length(min = 0, max = 10, message = "职级 代码长度必须介于 0 和 10 之间")
    public String getA0221() {
        return a0221;
    }

    public void setA0221(String a0221) {
        this.a0221 = a0221;
    }

    @Length(min = 0, max = 10, message = "批准任职日期长度必须介于 0 和 10 之间")
    public String getA0243() {
        // The 10-character Length check applies to the stripped result, so a prefixed raw value
        // longer than 10 can still pass once its prefix is removed.
        if (a0243 != null && a0243.indexOf("#@#") > 1) {
            a0243 = a0243.replaceAll("[\\w|-]+#@#", "");
        }
        return a0243;
    }

    @XmlAttribute(name = "A0243", required = true)
    public void setA0243(String a0243) {
        this.a0243 = a0243;
    }

    @Length(min = 0, max = 32, message = "批准文号长度必须介于 0 和 32 之间")
    public String getA0245() {
        return a0245;
    }

    @XmlAttribute(name = "A0245", required = true)
    public void setA0245(String a0245) {
        this.a0245 = a0245;
    }

    @Length(min = 0, max = 10, message = "任职方式（选拔任用方式）长度必须介于 0 和 10 之间")
    public String getA0247() {
        return a0247;
    }

    @XmlAttribute(name = "A0247", required = true)
    public void setA0247(String a0247) {
        this.a0247 = a0247;
    }

    @Length(min = 0, max = 10, message = "领导职务标识\t选项 （领导职务、非领导职务）长度必须介于 0 和 10 之间")
    public String getA0219() {
        return a0219;
    }

    @XmlAttribute(name = "A0219", required = true)
    public void setA0219(String a0219) {
        this.a0219 = a0219;
    }

    @Length(min = 0, max = 10, message = "任职状态 选项 （在任、已免）长度必须介于 0 和 10 之间")
    public String getA0255() {
        return a0255;
    }

    @XmlAttribute(name = "A0255", required = true)
    public void setA0255(String a0255) {
        this.a0255 = a0255;
    }

    @Length(min = 0, max = 10, message = "班子成员类别 选项 （一把手、班子成员、其他）长度必须介于 0 和 10 之间")
    public String getA0201e() {
        return a0201e;
    }

    @XmlAttribute(name = "A0201E", required = true)
    public void setA0201e(String a0201e) {
        this.a0201e = a0201e;
    }

    @Length(min = 0, max = 10, message = "破格提拔 选项 是否长度必须介于 0 和 10 之间")
    public String getA0251b() {
        return a0251b;
    }

    @XmlAttribute(name = "A0251B", required = true)
    public void setA0251b(String a0251b) {
        this.a0251b = a0251b;
    }

    @Length(min = 0, max = 200, message = "分管（从事）工作长度必须介于 0 和 200 之间")
    public String getA0229() {
        return a0229;
    }

    public void setA0229(String a0229) {
        this.a0229 = a0229;
    }

    @Length(min = 0, max = 10, message = "交流方式长度必须介于 0 和 10 之间")
    public String getA4901() {
        return a4901;
    }

    public void setA4901(String a4901) {
        this.a4901 = a4901;
    }

    @Length(min = 0, max = 11, message = "多职务主次序号长度必须介于 0 和 11 之间")
    public String getA0223() {
        return a0223;
    }

    @XmlAttribute(name = "A0223", required = true)
    public void setA0223(String a0223) {
        this.a0223 = a0223;
    }

    @Length(min = 0, max = 11, message = "集体内排序号长度必须介于 0 和 11 之间")
    public String getA0225() {
        // Stripping here also matters for ordering code that reads this value through the getter,
        // since the raw field may still hold the prefix.
        if (null != a0225 && a0225.indexOf("#@#") > 1) {
            a0225 = a0225.replaceAll("[\\w|-]+#@#", "");
        }
        return a0225;
    }

    @XmlAttribute(name = "A0225", required = true)
    public void setA0225(String a0225) {
        this.a0225 = a0225;
    }


    @Length(min = 0, max = 10, message = "决定或批准免职的时间长度必须介于 0 和 10 之间")
    public String getA0265() {
        return a0265;
    }

    @XmlAttribute(name = "A0265", required = true)
    public void setA0265(String a0265) {
        this.a0265 = a0265;
    }

    @Length(min = 0, max = 32, message = "决定或批准免职的文号长度必须介于 0 和 32 之间")
    public String getA0267() {
        return a0267;
    }

    @XmlAttribute(name = "A0267", required = true)
    public void setA0267(String a0267) {
        this.a0267 = a0267;
    }

    @Length(min = 0, max = 10, message = "免职原因类别长度必须介于 0 和 10 之间")
    public String getA0271() {

        return a0271;
    }

    public void setA0271(String a0271) {
        this.a0271 = a0271;
    }


    @Length(min = 0, max = 20, message = "身份证号长度必须介于 0 和 20 之间")
    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    /**
     * Exact class match, the DataEntity check and then a field-by-field null-aware comparison of
     * 31 fields, all read from the fields directly rather than through the stripping getters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Whatever DataEntity.equals compares must also match; hashCode below does not mix in
        // anything from the superclass.
        if (!super.equals(o)) {
            return false;
        }
        A02 a02 = (A02) o;
        return Objects.equals(a0201b, a02.a0201b) &&
                Objects.equals(a0201a, a02.a0201a) &&
                Objects.equals(a0215, a02.a0215) &&
                Objects.equals(a0215a, a02.a0215a) &&
                Objects.equals(a0221, a02.a0221) &&
                Objects.equals(a0504a, a02.a0504a) &&
                Objects.equals(a0279, a02.a0279) &&
                Objects.equals(a0201d, a02.a0201d) &&
                Objects.equals(a0243, a02.a0243) &&
                Objects.equals(a0245, a02.a0245) &&
                Objects.equals(a0247, a02.a0247) &&
                Objects.equals(a0219, a02.a0219) &&
                Objects.equals(a0255, a02.a0255) &&
                Objects.equals(a0201e, a02.a0201e) &&
                Objects.equals(a0251b, a02.a0251b) &&
                Objects.equals(a0229, a02.a0229) &&
                Objects.equals(a4901, a02.a4901) &&
                Objects.equals(a0223, a02.a0223) &&
                Objects.equals(a0225, a02.a0225) &&
                Objects.equals(a0265, a02.a0265) &&
                Objects.equals(a0267, a02.a0267) &&
                Objects.equals(a0271, a02.a0271) &&
                Objects.equals(a0184, a02.a0184) &&
                Objects.equals(moveFlag, a02.moveFlag) &&
                Objects.equals(isPostNum, a02.isPostNum) &&
                Objects.equals(testEndDate, a02.testEndDate) &&
                Objects.equals(changeReason, a02.changeReason) &&
                Objects.equals(b0101, a02.b0101) &&
                Objects.equals(b0104, a02.b0104) &&
                Objects.equals(jlContent, a02.jlContent) &&
                Objects.equals(a0184n, a02.a0184n);
    }

    /**
     * Hashes the same 31 fields that equals compares, in the same order, so any field added to
     * equals must be added here too to keep equal objects in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(a0201b, a0201a, a0215, a0215a, a0221, a0504a, a0279, a0201d, a0243, a0245, a0247, a0219, a0255, a0201e, a0251b, a0229, a4901, a0223, a0225, a0265, a0267, a0271, a0184, moveFlag, isPostNum, testEndDate, changeReason, b0101, b0104, jlContent, a0184n);
    }

    /**
     * Looks the a0229 code up in dictionary type ZB63; no PropertyMsg codeValue in this class
     * names this getter.
     */
    public String getA0229Text() {
        return DictUtils.getDictChname(a0229, "ZB63", "");
    }

    /**
     * PropertyMsg on a0221 names this getter through codeValue "getA0221Text", so renaming it
     * breaks that link; the same holds for the other Text getters named in codeValue strings.
     */
    public String getA0221Text() {
        return DictUtils.getDictChname(a0221, "ZB09", "");
    }

    /**
     * Resolves the organisation code through OfficeUtils instead of the dictionary, reading the
     * raw field, so a value still carrying a "#@#" prefix is passed as it stands.
     */
    public String getA0201bText() {
        return OfficeUtils.getOfficeName(a0201b);
    }

    /**
     * Same raw a0201b code as getA0201bText, but asks OfficeUtils for the short-name form.
     */
    public String getA0201bJianText() {
        return OfficeUtils.getOfficeJianName(a0201b);
    }

    public String getA0247Text() {
        return DictUtils.getDictChname(a0247, "ZB122", "");
    }

    public String getA0219Text() {
        return DictUtils.getDictChname(a0219, "ZB42", "");
    }

    public String getA0255Text() {
        return DictUtils.getDictChname(a0255, "ZB14", "");
    }


    public String getA0201eText() {
        return DictUtils.getDictChname(a0201e, "ZB129", "");
    }

    /**
     * Several fields (a0251b, a0279, a0201d, isPostNum) share dictionary type sys_sf, matching the
     * dmm given in their SysExcel annotations.
     */
    public String getA0251bText() {
        return DictUtils.getDictChname(a0251b, "sys_sf", "");
    }

    public String getA0279Text() {
        return DictUtils.getDictChname(a0279, "sys_sf", "");
    }

    public String getA0201dText() {
        return DictUtils.getDictChname(a0201d, "sys_sf", "");
    }

    public String getIsPostNumText() {
        return DictUtils.getDictChname(isPostNum, "sys_sf", "");
    }

    public String getA4901Text() {
        return DictUtils.getDictChname(a4901, "ZB72", "");
    }

    /**
     * Uses dictionary type XZ40, while the SysExcel annotation on a0271 lists ZB16 as its dmm, so
     * the exported code list and the resolved name come from different types.
     */
    public String getA0271Text() {
        return DictUtils.getDictChname(a0271, "XZ40", "");
    }

    public String getA0184n() {
        return a0184n;
    }

    public void setA0184n(String a0184n) {
        this.a0184n = a0184n;
    }

    /**
     * Writes the inherited id directly, for callers that need to set the id after construction.
     */
    public void setSupId(String id) {
        this.id = id;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Takes a raw Object and casts it, so comparing with anything other than an A02 throws
     * ClassCastException. Returns 0 when both keys are unusable, so such records keep no defined
     * order among themselves.
     */
    public int compareTo(Object o) {
        int tempt = 0;
        A02 a02 = (A02) o;
        // The numeric key is used only when both sides have a0223; if either is null, tempt stays
        // 0 and the name decides.
        if (this.a0223 != null && a02.a0223 != null) {
            // Both strings must parse as int, or NumberFormatException is thrown. Example: "1"
            // against "3" gives 1 - 3 = -2, so this record sorts before the other.
            tempt = Integer.parseInt(this.a0223) - Integer.parseInt(a02.a0223);
        }

        // Tie-break only: for a0223 "2" against "2", tempt is 0 and the job names are compared in
        // natural String order. If either name is null, the result stays 0.
        if (tempt == 0 && this.a0215a != null && a02.a0215a != null) {
            tempt = this.a0215a.compareTo(a02.a0215a);
        }
        // A negative result puts this record first, a positive one puts it after, and zero leaves
        // the pair unordered.
        return tempt;
    }
}
