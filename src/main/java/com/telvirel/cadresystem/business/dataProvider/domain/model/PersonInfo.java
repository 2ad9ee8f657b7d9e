/*
 * Holds one cadre person row, the type DataProviderPersonDao.findList returns, with fields named
 * after coded columns. Most getters return the stored value unchanged, but several derive their
 * result on each read. The Text getters for a0104, a0501b, a0221, a0117, a0141 and a3921 translate
 * the paired code through DictUtils dictionaries. a0195Text and a0201b resolve through
 * OfficeUtils, a5714 is cut at its first dot, and four date getters append a day suffix. Anything
 * that reads this object through its getters sees these display values rather than the stored
 * ones.
 */
package com.telvirel.cadresystem.business.dataProvider.domain.model;

import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.OfficeUtils;

public class PersonInfo {

	private static final long serialVersionUID = 1L;
	/**
	 * id
	 */
	private String id;
	/**
	 * 姓名
	 */
	private String a0101;
	/**
	 * 性别
	 */
	private String a0104Text;
	/**
	 * Raw code for gender; getA0104Text translates it with dictionary type GB/T2261.1 instead of
	 * returning the stored a0104Text.
	 */
	private String a0104;
	/**
	 * 出生年月
	 */
	private String a5714;
	/**
	 * 身份证号
	 */
	private String a0184;
	/**
	 * 民族
	 */
	private String a0184n;
	/**
	 * 所在单位
	 */
	private String a0195;
	/**
	 * Stored but never returned: getA0195Text resolves a0195 through OfficeUtils.getOfficeName on
	 * every call.
	 */
	private String a0195Text;
	/**
	 * 现任职务
	 */
	private String a0192;
	/**
	 * 职务层次
	 */
	private String a0201a;

	/**
	 * Unlike the other code fields, its own getter returns OfficeUtils.getOfficeName of this
	 * value, so callers reading a0201b never see the stored code.
	 */
	private String a0201b;
	/**
	 * 任职批准单位
	 */
	private String a0215;
	/**
	 * 熟悉专业有何特长名称
	 */
	private String a0501b;
	/**
	 * The set value is ignored on read; getA0501bText translates a0501b with dictionary type
	 * ZB09A.
	 */
	private String a0501bText;
	/**
	 * 参加工作年月
	 */
	private String a0107;
	/**
	 * 参加工作时所在单位及职务
	 */
	private String a0221;
	/**
	 * Ignored on read; getA0221Text translates a0221 with dictionary type ZB09.
	 */
	private String a0221Text;
	/**
	 * 奖惩情况
	 */
	private String a0114a;
	/**
	 * Read through getA0134, which appends ".01" in the same way as the other month-style date
	 * getters.
	 */
	private String a0134;
	private String a0117;
	/**
	 * Never returned; getA0117Text translates a0117 with dictionary type GB3304.
	 */
	private String a0117Text;
	/**
	 * 婚姻状况
	 */
	private String a0141;
	/**
	 * Never returned; getA0141Text translates a0141 with dictionary type GB4762.
	 */
	private String a0141Text;
	/**
	 * 婚姻状况年月
	 */
	private String a0144;
	/**
	 * 时任乡科级以上领导职务时间
	 */
			 private String a0111a;

	/**
	 * 全日制教育学历名称
	 */
	private String a0801;
	/**
	 * Unlike the translated Text fields above, this and the other education Text fields are
	 * returned exactly as set, so they hold whatever the mapper or caller put there.
	 */
	private String a0801Text;
	/**
	 * 全日制教育所学专业名称
	 */
	private String a0801AQ;
	private String a0801AQLText;
	/**
	 * 全日制教育毕业（学位）院校系及专业
	 */
	private String a0801A;
	private String a0801AText;
	/**
	 * 在职教育学历名称
	 */
	private String a0901;
	private String a0901Text;
	/**
	 * 在职教育所学专业名称
	 */
	private String a0901AQ;
	private String a0901AQText;
	/**
	 * 在职教育毕业（学位）院校系及专业
	 */
	private String a0901A;
	private String a0901AText;
	/**
	 * 取得全日制学历学位时间
	 */
	private String a0814QXL;
	/**
	 * 取得在职学历学位时间
	 */
	private String a0814QXW;
	/**
	 * 在职学位
	 */
	private String a0814XW;
	/**
	 * 在职学历
	 */
	private String a0814XL;
	/**
	 * 参加政党派别名称
	 */
	private String a3921;
	/**
	 * Never returned; getA3921Text translates a3921 with dictionary type GB4762, the same type
	 * getA0141Text uses.
	 */
	private String a3921Text;
	/**
	 * 入党时间
	 */
	private String a3924;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getA0101() {
        return a0101;
    }

    public void setA0101(String a0101) {
        this.a0101 = a0101;
    }

    public String getA0104Text() {
		return DictUtils.getDictChname(a0104, "GB/T2261.1", "");
	}

    public void setA0104Text(String a0104Text) {
        this.a0104Text = a0104Text;
    }

    public String getA0104() {
        return a0104;
    }

    public void setA0104(String a0104) {
        this.a0104 = a0104;
    }

    public String getA5714() {
        // Keeps only the text before the first dot, and the dot is escaped because split takes a
        // regex. For example, "1985.07" gives "1985", a value with no dot comes back whole, and
        // null stays null.
        return a5714 == null ? a5714 : a5714.split("\\.")[0];
    }

    public void setA5714(String a5714) {
        this.a5714 = a5714;
    }

    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    public String getA0195() {
        return a0195;
    }

    public void setA0195(String a0195) {
        this.a0195 = a0195;
    }

	public String getA0195Text() {
		return OfficeUtils.getOfficeName(a0195);
	}

    public void setA0195Text(String a0195Text) {
        this.a0195Text = a0195Text;
    }

    public String getA0192() {
        return a0192;
    }

    public void setA0192(String a0192) {
        this.a0192 = a0192;
    }

    public String getA0201a() {
        return a0201a;
    }

    public void setA0201a(String a0201a) {
        this.a0201a = a0201a;
    }

	public String getA0201b() {
		return OfficeUtils.getOfficeName(a0201b);
	}

    public void setA0201b(String a0201b) {
        this.a0201b = a0201b;
    }

    public String getA0215() {
        return a0215;
    }

    public void setA0215(String a0215) {
        this.a0215 = a0215;
    }

    public String getA0501b() {
        return a0501b;
    }

    public void setA0501b(String a0501b) {
        this.a0501b = a0501b;
    }

    public String getA0501bText() {
        return DictUtils.getDictChname(a0501b, "ZB09A", "");
    }

    public void setA0501bText(String a0501bText) {
        this.a0501bText = a0501bText;
    }

    public String getA0107() {
		// Appends a day part, so "2003.08" reads as "2003.08.01", and null stays null. The field
		// itself never changes, so repeated reads agree. Feeding this output back into setA0107
		// would later read as "2003.08.01.01".
		return a0107==null ? null : a0107+".01";
	}

    public void setA0107(String a0107) {
        this.a0107 = a0107;
    }

    public String getA0221() {
        return a0221;
    }

    public void setA0221(String a0221) {
        this.a0221 = a0221;
    }

    public String getA0221Text() {
        return DictUtils.getDictChname(a0221, "ZB09", "");
    }

    public void setA0221Text(String a0221Text) {
        this.a0221Text = a0221Text;
    }

    public String getA0114a() {
        return a0114a;
    }

    public void setA0114a(String a0114a) {
        this.a0114a = a0114a;
    }

    public String getA0134() {
		// Same ".01" suffix rule as getA0107, with null kept as null.
		return a0134==null ? null : a0134+".01";
	}

    public void setA0134(String a0134) {
        this.a0134 = a0134;
    }

    public String getA0117() {
        return a0117;
    }

    public void setA0117(String a0117) {
        this.a0117 = a0117;
    }

    public String getA0117Text() {
        return DictUtils.getDictChname(a0117, "GB3304", "");
    }

    public void setA0117Text(String a0117Text) {
        this.a0117Text = a0117Text;
    }

    public String getA0141() {
        return a0141;
    }

    public void setA0141(String a0141) {
        this.a0141 = a0141;
    }

    public String getA0141Text() {
        return DictUtils.getDictChname(a0141, "GB4762", "");
    }

    public void setA0141Text(String a0141Text) {
        this.a0141Text = a0141Text;
    }

    public String getA0144() {
		// Same ".01" suffix rule as getA0107.
		return a0144==null ? null : a0144+".01";
	}

    public void setA0144(String a0144) {
        this.a0144 = a0144;
    }

    public String getA0111a() {
		return a0111a;
	}

    public void setA0111a(String a0111a) {
        this.a0111a = a0111a;
    }

    public String getA0801() {
        return a0801;
    }

    public void setA0801(String a0801) {
        this.a0801 = a0801;
    }

    public String getA0801Text() {
        return a0801Text;
    }

    public void setA0801Text(String a0801Text) {
        this.a0801Text = a0801Text;
    }

    public String getA0801AQ() {
        return a0801AQ;
    }

    public void setA0801AQ(String a0801AQ) {
        this.a0801AQ = a0801AQ;
    }

    public String getA0801AQLText() {
        return a0801AQLText;
    }

    public void setA0801AQLText(String a0801AQLText) {
        this.a0801AQLText = a0801AQLText;
    }

    public String getA0801A() {
        return a0801A;
    }

    public void setA0801A(String a0801A) {
        this.a0801A = a0801A;
    }

    public String getA0801AText() {
        return a0801AText;
    }

    public void setA0801AText(String a0801AText) {
        this.a0801AText = a0801AText;
    }

    public String getA0901() {
        return a0901;
    }

    public void setA0901(String a0901) {
        this.a0901 = a0901;
    }

    public String getA0901Text() {
        return a0901Text;
    }

    public void setA0901Text(String a0901Text) {
        this.a0901Text = a0901Text;
    }

    public String getA0901AQ() {
        return a0901AQ;
    }

    public void setA0901AQ(String a0901AQ) {
        this.a0901AQ = a0901AQ;
    }

    public String getA0901AQText() {
        return a0901AQText;
    }

    public void setA0901AQText(String a0901AQText) {
        this.a0901AQText = a0901AQText;
    }

    public String getA0901A() {
        return a0901A;
    }

    public void setA0901A(String a0901A) {
        this.a0901A = a0901A;
    }

    public String getA0901AText() {
        return a0901AText;
    }

    public void setA0901AText(String a0901AText) {
        this.a0901AText = a0901AText;
    }

    public String getA0814QXL() {
        return a0814QXL;
    }

    public void setA0814QXL(String a0814QXL) {
        this.a0814QXL = a0814QXL;
    }

    public String getA0814QXW() {
        return a0814QXW;
    }

    public void setA0814QXW(String a0814QXW) {
        this.a0814QXW = a0814QXW;
    }

    public String getA0814XW() {
        return a0814XW;
    }

    public void setA0814XW(String a0814XW) {
        this.a0814XW = a0814XW;
    }

    public String getA0814XL() {
        return a0814XL;
    }

    public void setA0814XL(String a0814XL) {
        this.a0814XL = a0814XL;
    }

    public String getA3921() {
        return a3921;
    }

    public void setA3921(String a3921) {
        this.a3921 = a3921;
    }

    public String getA3921Text() {
        return DictUtils.getDictChname(a3921, "GB4762", "");
    }

    public void setA3921Text(String a3921Text) {
        this.a3921Text = a3921Text;
    }

	public String getA3924() {
		// Same ".01" suffix rule as getA0107; avoid passing the result back to the setter.
		return a3924==null ? null : a3924+".01";
	}

	public void setA3924(String a3924) {
		this.a3924 = a3924;
	}

    public String getA0184n() {
        return a0184n;
    }

    public void setA0184n(String a0184n) {
        this.a0184n = a0184n;
    }
}
