/*
 * Gathers one cadre's profile into a single object. It holds String fields for identity, birth,
 * origin, education, posts, units, health and retirement. It also holds lists of appointment,
 * technical post, qualification, education, travel, political status, discipline, reward and
 * punishment, ethnicity and B01Data records. The getters for A0101 through A0115A and for A0199
 * pass the value through StringUtils.ifNull. The other String getters and every list getter return
 * the field as stored.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;

public class CadresDetail {

    // A0101	A0101	text
    // 姓名
    private String A0101;
    // A3901	A3901	text
    // 姓名类别
    private String A3901;
    // A0101EN	A0101EN	text
    // 姓名(英文)
    private String A0101EN;
    // A0184	A0184	text
    private String A0184;
    // A0184N	A0184N	text
    private String A0184N;
    // A5714	A5714	text
    // 干部类别
    private String A5714;
    // A0104	A0104	text
    // 性别
    private String A0104;
    // A0107	A0107	day
    // 出生年月
    private String A0107;
    // A0117	A0117	text
    // 民族
    private String A0117;
    // A0134	A0134	code
    // 国籍/地区
    private String A0134;
    // A0111A	A0111A	text
    // 出生地
    private String A0111A;
    // A0114A	A0114A	text
    // 籍贯
    private String A0114A;
    // A0115A	A0115A	text
    // 入党时间
    private String A0115A;


    // A0196	A0196	text
    // 专业技术职务
    private String A0196;
    // A0187A	A0187A	text
    // 任现职务层次时间
    private String A0187A;
    // A0801AQ	A0801AQ	text
    // (全日制)教育-毕业学校
    private String A0801AQ;
    // A0901AQ	A0901AQ	text
    // (全日制)教育-所学专业
    private String A0901AQ;
    // A0814QXL	A0814QXL	code
    // (全日制)教育-学历
    private String A0814QXL;
    // A0814QXW	A0814QXW	text
    // (全日制)教育-学位
    private String A0814QXW;
    // A0801A	A0801A	text
    // (在职)教育-毕业学校
    private String A0801A;
    // A0901A	A0901A	text
    // (在职)教育-所学专业
    private String A0901A;
    // A0814XW	A0814XW	text
    // (在职)教育-学位
    private String A0814XW;
    // A0814XL	A0814XL	code
    // (在职)教育-学历
    private String A0814XL;
    // A0192A	A0192A	text
    // 现职务及职务层次时间
    private String A0192A;
    // A1701	A1701	text
    // A1701-简历
    private String A1701;
    // A14Z101	A14Z101	code
    // 个人信息-家庭成员
    private String A14Z101;
    // A15Z101	A15Z101	code
    // 个人信息-社会关系
    private String A15Z101;
    // A0160	A0160	code
    // 人员类别
    private String A0160;
    // A0193	A0193	text
    // 工资单位
    private String A0193;
    // A0193C	A0193C	text
    // 所属单位
    private String A0193C;
    // A0194A	A0194A	text
    // 所在单位及职务
    private String A0194A;
    // A0194C	A0194C	text
    // 所在单位及职务(代码名称)
    private String A0194C;
    // A0140	A0140	code
    // 健康状况
    private String A0140;
    // A0128	A0128	code
    // 参加工作时间
    private String A0128;
    /**
     * overseasChinese is the only camelCase scalar field, and its getter returns it as stored with
     * no StringUtils.ifNull step.
     */
    private String overseasChinese;


    /**
     * Each list below stays null until its setter is called, because nothing here initialises
     * them, so code iterating a getter result must allow for null.
     */
    private List<A39Data> a39;

    /**
     * a02 holds A02Data rows, each with its own A0184 field, and nothing here checks that those
     * values equal this object's A0184; the same holds for a15, a36, a39 and a45.
     */
    private List<A02Data> a02;

    /**
     * a05 and, below, a06 and a08 hold records that have no key field of their own, so their link
     * to this cadre exists only through this object.
     */
    private List<A05Data> a05;
    
    private List<A06Data> a06;
    private List<A08Data> a08;
    private List<A36Data> a36;


    /**
     * a15 can hold any number of political-status rows, and nothing here marks one of them as
     * current.
     */
    private List<A15Data> a15;

    private List<A45Data> a45;

    private List<B01Data> b01;

    /**
     * a14 holds A14Data entries, each a single ethnicity code, while the scalar A0117 holds
     * ethnicity as text; the two are set independently, and nothing keeps them consistent.
     */
    private List<A14Data> a14;

    // A0199	A0199	text
    // 退（离）休情况
    private String A0199 ;

    public String getA0101() {
        return StringUtils.ifNull(A0101);
    }

    public void setA0101(String a0101) {
        A0101 = a0101;
    }

    public String getA3901() {
        return StringUtils.ifNull(A3901);
    }

    public void setA3901(String a3901) {
        A3901 = a3901;
    }

    public String getA0101EN() {
        return StringUtils.ifNull(A0101EN);
    }

    public void setA0101EN(String a0101en) {
        A0101EN = a0101en;
    }

    public String getA0184() {
        return StringUtils.ifNull(A0184);
    }

    public void setA0184(String a0184) {
        A0184 = a0184;
    }

    public String getA0184N() {
        return StringUtils.ifNull(A0184N);
    }

    public void setA0184N(String a0184n) {
        A0184N = a0184n;
    }

    public String getA5714() {
        return StringUtils.ifNull(A5714);
    }

    public void setA5714(String a5714) {
        A5714 = a5714;
    }

    public String getA0104() {
        return StringUtils.ifNull(A0104);
    }

    public void setA0104(String a0104) {
        A0104 = a0104;
    }

    public String getA0107() {
        return StringUtils.ifNull(A0107);
    }

    public void setA0107(String a0107) {
        A0107 = a0107;
    }

    public String getA0117() {
        return StringUtils.ifNull(A0117);
    }

    public void setA0117(String a0117) {
        A0117 = a0117;
    }

    public String getA0134() {
        return StringUtils.ifNull(A0134);
    }

    public void setA0134(String a0134) {
        A0134 = a0134;
    }

    public String getA0111A() {
        return StringUtils.ifNull(A0111A);
    }

    public void setA0111A(String a0111a) {
        A0111A = a0111a;
    }

    public String getA0114A() {
        return StringUtils.ifNull(A0114A);
    }

    public void setA0114A(String a0114a) {
        A0114A = a0114a;
    }

    public String getA0115A() {
        return StringUtils.ifNull(A0115A);
    }

    public void setA0115A(String a0115a) {
        A0115A = a0115a;
    }


    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * object's state, and the same holds for every list getter.
     */
    public List<A39Data> getA39() {
        return a39;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getA39; the other list setters behave the same way.
     */
    public void setA39(List<A39Data> a39) {
        this.a39 = a39;
    }

    public List<A02Data> getA02() {
        return a02;
    }

    public void setA02(List<A02Data> a02) {
        this.a02 = a02;
    }

    public List<A05Data> getA05() {
        return a05;
    }

    public void setA05(List<A05Data> a05) {
        this.a05 = a05;
    }

    /**
     * getA0199 sits among the list accessors but, like the first group of scalar getters, reads
     * its field through StringUtils.ifNull.
     */
    public String getA0199() {
        return StringUtils.ifNull(A0199);
    }

    public void setA0199(String a0199) {
        A0199 = a0199;
    }

    public List<A06Data> getA06() {
        return a06;
    }

    public void setA06(List<A06Data> a06) {
        this.a06 = a06;
    }

    public List<A08Data> getA08() {
        return a08;
    }

    public void setA08(List<A08Data> a08) {
        this.a08 = a08;
    }

    public List<A36Data> getA36() {
        return a36;
    }

    public void setA36(List<A36Data> a36) {
        this.a36 = a36;
    }

    public List<A15Data> getA15() {
        return a15;
    }

    public void setA15(List<A15Data> a15) {
        this.a15 = a15;
    }

    public List<A45Data> getA45() {
        return a45;
    }

    public void setA45(List<A45Data> a45) {
        this.a45 = a45;
    }

    public List<B01Data> getB01() {
        return b01;
    }

    public void setB01(List<B01Data> b01) {
        this.b01 = b01;
    }

	/**
	 * From here on, scalar getters return the field as stored, so an unset value reads back as
	 * null rather than going through StringUtils.ifNull; the A0140 label here also differs from
	 * the one in A39Data.
	 */
	public String getA0140() {
		return A0140;
	}

	public void setA0140(String a0140) {
		A0140 = a0140;
	}

	public String getA0128() {
		return A0128;
	}

	public void setA0128(String a0128) {
		A0128 = a0128;
	}

	public String getA0196() {
		return A0196;
	}

	public void setA0196(String a0196) {
		A0196 = a0196;
	}

	public String getA0187A() {
		return A0187A;
	}

	public void setA0187A(String a0187A) {
		A0187A = a0187A;
	}

	public String getA0801AQ() {
		return A0801AQ;
	}

	public void setA0801AQ(String a0801aq) {
		A0801AQ = a0801aq;
	}

	public String getA0901AQ() {
		return A0901AQ;
	}

	public void setA0901AQ(String a0901aq) {
		A0901AQ = a0901aq;
	}

	/**
	 * A0814QXL and A0814XL are marked code in their field comments but are held as plain strings,
	 * with no lookup or check here.
	 */
	public String getA0814QXL() {
		return A0814QXL;
	}

	public void setA0814QXL(String a0814qxl) {
		A0814QXL = a0814qxl;
	}

	public String getA0814QXW() {
		return A0814QXW;
	}

	public void setA0814QXW(String a0814qxw) {
		A0814QXW = a0814qxw;
	}

	public String getA0801A() {
		return A0801A;
	}

	public void setA0801A(String a0801a) {
		A0801A = a0801a;
	}

	public String getA0901A() {
		return A0901A;
	}

	public void setA0901A(String a0901a) {
		A0901A = a0901a;
	}

	public String getA0814XW() {
		return A0814XW;
	}

	public void setA0814XW(String a0814xw) {
		A0814XW = a0814xw;
	}

	public String getA0814XL() {
		return A0814XL;
	}

	public void setA0814XL(String a0814xl) {
		A0814XL = a0814xl;
	}

	public String getA0192A() {
		return A0192A;
	}

	public void setA0192A(String a0192a) {
		A0192A = a0192a;
	}

	/**
	 * A1701 holds the résumé as one string, kept exactly as the setter received it.
	 */
	public String getA1701() {
		return A1701;
	}

	public void setA1701(String a1701) {
		A1701 = a1701;
	}

	/**
	 * A14Z101 and A15Z101 are each a single string, separate from the a14 and a15 lists, and
	 * setting one does not touch the other.
	 */
	public String getA14Z101() {
		return A14Z101;
	}

	public void setA14Z101(String a14z101) {
		A14Z101 = a14z101;
	}

	public String getA15Z101() {
		return A15Z101;
	}

	public void setA15Z101(String a15z101) {
		A15Z101 = a15z101;
	}

	public String getA0160() {
		return A0160;
	}

	public void setA0160(String a0160) {
		A0160 = a0160;
	}

	public String getA0193() {
		return A0193;
	}

	public void setA0193(String a0193) {
		A0193 = a0193;
	}

	public String getA0193C() {
		return A0193C;
	}

	public void setA0193C(String a0193c) {
		A0193C = a0193c;
	}

	public String getA0194A() {
		return A0194A;
	}

	public void setA0194A(String a0194a) {
		A0194A = a0194a;
	}

	public String getA0194C() {
		return A0194C;
	}

	public void setA0194C(String a0194c) {
		A0194C = a0194c;
	}

    public String getOverseasChinese() {
        return overseasChinese;
    }

    public void setOverseasChinese(String overseasChinese) {
        this.overseasChinese = overseasChinese;
    }

    /**
     * The a14 accessors come last, apart from the other list accessors, and like them they pass
     * the list reference straight through.
     */
    public List<A14Data> getA14() {
        return a14;
    }

    public void setA14(List<A14Data> a14) {
        this.a14 = a14;
    }
}
