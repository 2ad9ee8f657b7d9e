/*
 * Holds one fixed set of search criteria for personnel records. Each criterion is a field whose
 * @MyCondition annotation pairs it with a column or SQL expression on the a01, a02, a051, a052 or
 * b01 tables, a comparison code and optional bracket strings. Many criteria exist twice, as
 * comma-separated text and as a list, and each getter of a pair derives its value from the other
 * form when that one is filled, so callers may set either. Some pairs, such as specialtyAry with
 * specialtyZjAry and manAge with menAge, split one bracket group across two annotations ("((" on
 * the first, "))" on the second) and link the second to the first through orRely. Several age and
 * tenure expressions embed the '${untilEndDate}' placeholder, which is why its setter escapes the
 * value before storing it.
 */
package com.telvirel.cadresystem.business.query.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.Condition;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.combiation.MyCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 组合条件（非动态的）
 * */
public class QueryCombinationFixed extends DataEntity<QueryCombinationFixed> {
    /**
     * 在职状态字典：（在职：0，不在职：1，辞退开除：3，解聘：4，自动转离：5，退休：6，病逝：7）
     * */
    @MyCondition(column = "A0163", searchCode = Condition.Codemun.EQ, tableName = "a01")
    private String workState;//在职状态
    /**
     * 姓名
     * */
    @MyCondition(column = "a01.A0101", searchCode = Condition.Codemun.LIKE)
    private String name;
    /**
     * 特殊身份
     * */
    @MyCondition(column = "a01.cadreLabel", searchCode = Condition.Codemun.LIKE)
    private String cadreLabel;

    //以及截至时间
    private String untilEndDate;
    /**
     * 性别
     * */
    @MyCondition(column = "a01.A0104", searchCode = Condition.Codemun.EQ)
    private String sex;//性别
    /**
     * Comma-separated text twin of agesAry. It has no annotation of its own; getAges and
     * getAgesAry convert between the two forms.
     */
    private String ages;
    /**
     * Computes whole years from a0107 with '.01' appended, up to untilEndDate, or up to now() when
     * untilEndDate trims to nothing. For example, a0107 '1980.05' becomes '1980.05.01', and with
     * untilEndDate '2020.06.30' TIMESTAMPDIFF gives 40. The list carries transitionCode
     * "ageBetween" and no searchCode.
     */
    @MyCondition(column = "TIMESTAMPDIFF(YEAR, CONCAT(a01.a0107,'.01'), if(trim('${untilEndDate}')='',now(),'${untilEndDate}'))", preKuo = "(", afterKuo = ")", transitionCode = "ageBetween", identyFlag = "agesAry")
    private List<String> agesAry = new ArrayList<String>(0);
    /**
     * 最小年龄
     * */
    @MyCondition(column = "TIMESTAMPDIFF(YEAR, CONCAT(a01.a0107,'.01'), if(trim('${untilEndDate}')='',now(),'${untilEndDate}'))", searchCode = Condition.Codemun.GTE, identyFlag = "minAge")
    private Integer minAge;//年龄段-最小
    /**
     * 最大年龄
     * */
    @MyCondition(column = "TIMESTAMPDIFF(YEAR, CONCAT(a01.a0107,'.01'), if(trim('${untilEndDate}')='',now(),'${untilEndDate}'))", searchCode = Condition.Codemun.LTE, identyFlag = "maxAge")
    private Integer maxAge;//年龄段-最大

    //出生年月范围
    private String birthdayCodition = "eq";
    /**
     * This annotation has no searchCode; logicName names birthdayCodition, the field just above,
     * which starts as "eq". The link is a plain string, so renaming that field silently breaks it.
     */
    @MyCondition(column = "a01.A0107", logicName = "birthdayCodition", logicByObject = true)
    private String birthday;

    /**
     * 民族代码：（汉族：01，蒙古族：02，回族：03，藏族：04，维吾尔族：05，苗族：06，彝族：07，壮族：08，布依族：09，朝鲜族：10，
     *
     *                      满族：11，侗族：12，瑶族：13，白族：14，土家族：15，哈尼族：16，哈萨克族：17，傣族：18，黎族：19，傈僳族：20，
     *
     *                      佤族：21，畲族：22，高山族：23，拉祜族：24，水族：25，东乡族：26，纳西族：27，景颇族：28，柯尔克孜族：29，
     *
     *                      土族：30，达斡尔族：31，仫佬族：32，羌族：33，布朗族：34，撒拉族：35，毛难族：36，仡佬族：37，锡伯族：38，
     *
     *                      阿昌族：39，普米族：40，塔吉克族：41，怒族：42，乌孜别克族：43，俄罗斯族：44，鄂温克族：45，德昂族：46，
     *
     *                      保安族：47，裕固族：48，京族：49，塔塔尔族：50，独龙族：51，鄂伦春族：52，赫哲族：53，门巴族：54，珞巴族：55，
     *
     *                      基诺族：56，外国血统（不洋人）：99，其他：98 ）
     * */
    @MyCondition(column = "a01.A0117", transitionCode = "nation")
    private String nation;//民族
    /**
     * 民族辅助
     * */
    @MyCondition(column = "a01.A0117e", searchCode = Condition.Codemun.EQ)
    private String nationDetail;//民族辅助

    /**
     * Text twin of politicalAry. Setting "01,03" makes getPoliticalAry return ["01", "03"], while
     * a non-empty politicalAry makes getPolitical return its comma-joined text instead of this
     * field.
     */
    private String political;
    /**
     * 政治面貌代码：（中国共产党预备党员：02，中国共产党员：01，共产主义青年团员：03，致公党：05，
     *
     *                          民主建国会：06，民革：07，九三学社：08，台盟：09，农工民主党：10，群众：12，普通公民：13，其他：99，其他民主党派：11）
     * */
    @MyCondition(column = "a01.A0140", preKuo = "(", afterKuo = ")", transitionCode = "political")
    private List<String> politicalAry = new ArrayList<String>(0);
    /**
     * 籍贯
     * */
    @MyCondition(column = "a01.A0111A", searchCode = Condition.Codemun.LIKE)
    private String nativePlace;//籍贯
    /**
     * 干部类别：参照系统字典表cadre_cardog
     * */
    private String cadreCategory;
    /**
     * Matched with IN against a01.A0165. The text twin cadreCategory just above carries no
     * annotation, and the two getters convert between the forms.
     */
    @MyCondition(column = "a01.A0165", searchCode = Condition.Codemun.IN)
    private List<String> cadreCategoryAry = new ArrayList<String>(0);
    /**
     * 最小妇女年龄
     * */
    @MyCondition(column = "TIMESTAMPDIFF(YEAR, CONCAT(a01.a0107,'.01'), if(trim('${untilEndDate}')='',now(),'${untilEndDate}'))", preKuo = "((", afterKuo = ")", preAppend = "  a01.A0104 = 'GB/T2261.1-2' AND", identyFlag = "manAge")
    private Integer manAge;//妇女最小年龄
    /**
     * 最大妇女年龄
     * */
    @MyCondition(column = "TIMESTAMPDIFF(YEAR, CONCAT(a01.a0107,'.01'), if(trim('${untilEndDate}')='',now(),'${untilEndDate}'))", preKuo = "(", afterKuo = "))", orRely = "manAge", preAppend = " a01.A0104='GB/T2261.1-3' AND", identyFlag = "menAge")
    private Integer menAge;//妇女最大年龄
    /**
     * Text twin of jobOfEducationAry, converted by the same split and join pattern as political.
     */
    private String jobOfEducation;
    /**
     * 在职学历代码：（小学：2，初中：3，高中：4，中专：5，大学专科：6，大学本科：7，硕士研究生：8，博士研究生：9，无学历：10）
     * */
    @MyCondition(column = "a01.A0814XL", preKuo = "(", afterKuo = ")", transitionCode = "zzeducation")
    private List<String> jobOfEducationAry = new ArrayList<String>(0);
    /**
     * Text twin of fullTimeOfEducationAry, converted by the same split and join pattern as
     * political.
     */
    private String fullTimeOfEducation;
    /**
     * 全日制学历
     * */
    @MyCondition(column = "a01.A0814QXL", preKuo = "(", afterKuo = ")", transitionCode = "qrzeducation")
    private List<String> fullTimeOfEducationAry = new ArrayList<String>(0);
    /**
     * Text twin of degreeAry, converted by the same split and join pattern as political.
     */
    private String degree;
    /**
     * 学位代码：（无学位：14，学士：11，硕士：12，博士：13）
     * */
    @MyCondition(column = "a01.A0814XW", preKuo = "(", afterKuo = ")", transitionCode = "degree")
    private List<String> degreeAry = new ArrayList<String>(0);
    /**
     * Text twin of specialtyAry. The orRely value on specialtyZjAry refers to this field by the
     * string "specialty", so the name must stay in step with it.
     */
    private String specialty;
    /**
     * 专业
     * */
    @MyCondition(column = "a01.A0814XLZY", preKuo = "((", afterKuo = ")", searchCode = Condition.Codemun.LLIKE)
    private List<String> specialtyAry = new ArrayList<String>(0);

    /**
     * Closes the group that specialtyAry opens. "((" and ")" there, plus "(" and "))" here, give
     * three openings and three closings only as a pair. Edit both annotations together, or the
     * brackets no longer balance.
     */
    @MyCondition(column = "a01.A0814QXLZY", preKuo = "(", afterKuo = "))", orRely = "specialty", searchCode = Condition.Codemun.LLIKE)
    private List<String> specialtyZjAry = new ArrayList<String>(0);
    /**
     * Text twin of specialtyServiceAry, matched with IN on a01.A0601 through the list.
     */
    private String specialtyService;
    /**
     * 专业技术职务代码：参照系统字典表cadre_zyjszwcode
     * */
    @MyCondition(column = "a01.A0601", searchCode = Condition.Codemun.IN)
    private List<String> specialtyServiceAry = new ArrayList<String>(0);

    /**
     * 是否担任领导职务字典：（是：1，否：0）
     * */
    @MyCondition(column = "A0255", tableName = "a02")
    private String officeState;

    /**
     * 担任现职年月
     * */
    @MyCondition(column = "year(str_to_date(concat(a02.A0243,'.01'), '%Y.%m.%d %H'))", tableName = "a02", identyFlag = "officeYear")
    private String officeYear;//担任现职年份时间
    /**
     * Text twin of memberTypeAry, which is matched with IN on a02.A0201E.
     */
    private String memberType;
    /**
     * 干部编制分类代码：（公务员：01，参照管理人员：02，事业编制：03，工勤人员：04，参照事业人员：06，临时人员：05）
     * */
    @MyCondition(column = "A0201E", searchCode = Condition.Codemun.IN, tableName = "a02")
    private List<String> memberTypeAry = new ArrayList<String>(0);
    /**
     * Text twin of jobLevelAry, which is matched with IN on a02.A0221.
     */
    private String jobLevel;
    /**
     * 职级代码：（巡视员：1，一级巡视员：2，调研员：3，二级巡视员：4，副调研员：5，三级巡视员：6，主任科员：7，四级巡视员：8，副主任科员：9，
     *
     *  五级巡视员：10，科员：11，六级巡视员：12，办事员：13，七级巡视员：14，八级巡视员：15，四级调研员：16，五级调研员：17，
     *
     *  六级调研员：18，七级调研员：19，八级调研员：20，四级主任科员：21，五级主任科员：22，六级主任科员：23，七级主任科员：24，
     *
     *  八级主任科员：25，四级副主任科员：26，五级副主任科员：27，六级副主任科员：28，七级副主任科员：29，八级副主任科员：30，
     *
     *  四级科员：31，五级科员：32，六级科员：33，七级科员：34，八级科员：35，四级办事员：36，五级办事员：37，六级办事员：38，
     *
     *  七级办事员：39，八级办事员：40，副部级：50，正省级：60，副省级：70，正地（厅）级：80，副地（厅）级：90，正县（处）级：100，
     *
     * 副县（处）级：110，正乡（科）级：120，副乡（科）级：130 ）
     * */
    @MyCondition(column = "A0221", searchCode = Condition.Codemun.IN, tableName = "a02")
    private List<String> jobLevelAry = new ArrayList<String>(0);
    /**
     * 同一职务层次任职年限
     * */
    @MyCondition(column = "a02.A0255 != '0' and year( from_days( datediff(if(trim('${untilEndDate}')='',date_format(NOW(),'%Y.%m.%d'),'${untilEndDate}'),CONCAT(ifnull(a02.A0243,''),'.01'))))", searchCode = Condition.Codemun.GTE, tableName = "a02", identyFlag = "officeFillYear")
    private Integer officeFillYear;//以及年份
    /**
     * Text twin of zjAry. zjAry and rxzjmn both read the a051 table, the first by code list and
     * the second by years since a051.A0504.
     */
    private String zj;
    /**
     * 政治资金代码：（获得国家级表彰：01，获得省、地厅级表彰：02，其他表彰：03，嘉奖及以上：11，荣获荣誉称号：12，一等及以上功：13，
     *
     *  其他立功：14，不受奖惩：21，受过警告：22，记过及以上：23，申诉、复查、改正：31）
     * */
    @MyCondition(column = "a051.A0501B", searchCode = Condition.Codemun.IN, tableName = "a051")
    private List<String> zjAry = new ArrayList<String>(0);
    /**
     * 近（年）三年内，取得奖惩的最小年限
     * */
    @MyCondition(column = "year( from_days( datediff(if(trim('${untilEndDate}')='',date_format(NOW(),'%Y.%m.%d'),'${untilEndDate}'),CONCAT(ifnull(a051.A0504,''),'.01'))))", searchCode = Condition.Codemun.GTE, tableName = "a051", identyFlag = "rxzjmn")
    private Integer rxzjmn;
    /**
     * Text twin of rmzjAry. It uses the same code column as zjAry but on table a052, with rmnx as
     * its years filter.
     */
    private String rmzj;
    /**
     * 政治资金代码：（获得国家级表彰：01，获得省、地厅级表彰：02，其他表彰：03，嘉奖及以上：11，荣获荣誉称号：12，一等及以上功：13，
     *
     *  其他立功：14，不受奖惩：21，受过警告：22，记过及以上：23，申诉、复查、改正：31）
     * */
    @MyCondition(column = "a052.A0501B", searchCode = Condition.Codemun.IN, tableName = "a052")
    private List<String> rmzjAry = new ArrayList<String>(0);
    /**
     * 近（年）三年内，取得奖惩的最小年限
     * */
    @MyCondition(column = "year( from_days( datediff(if(trim('${untilEndDate}')='',date_format(NOW(),'%Y.%m.%d'),'${untilEndDate}'),CONCAT(ifnull(a052.A0504,''),'.01'))))", searchCode = Condition.Codemun.GTE, tableName = "a052", identyFlag = "rmnx")
    private Integer rmnx;
    /**
     * 现职级名称ID
     * */
    @MyCondition(column = "a02.del_flag = '0' and a02.A0201B", tableName = "a02")
    private String officeCode;//现职级名称ID
    private String officeText;//现职级名称名称

    /**
     * 现职级名称 模糊搜索的值，
     * */
    @MyCondition(column = "b01.del_flag = '0' and b01.B0101", searchCode = Condition.Codemun.LIKE, tableName = "b01")
    private String officeLike;

    /**
     * officeLike is matched with LIKE on b01.B0101, and its column text starts with a b01.del_flag
     * = '0' test joined by and.
     */
    public String getOfficeLike() {
        return officeLike;
    }

    public void setOfficeLike(String officeLike) {
        this.officeLike = officeLike;
    }

    /**
     * Text twin of organizationAry. organizationAry is matched with LLIKE on b01.B0131, wrapped in
     * a single pair of brackets.
     */
    private String organization;
    @MyCondition(column = "B0131", preKuo = "(", afterKuo = ")", searchCode = Condition.Codemun.LLIKE, tableName = "b01")
    private List<String> organizationAry = new ArrayList<String>(0);

    /**
     * Has no annotation. getOrganizationRzAry returns the organizationAry field whenever it is
     * non-null, and that field starts as an empty list, so this value is returned only after
     * organizationAry is set to null.
     */
    private List<String> organizationRzAry = new ArrayList<String>(0);

    /**
     * 调整归口，
     * */
    private String guikou;
    /**
     * Matched with IN on b01.B0157B. Its text twin guikou sits above and is converted by getGuikou
     * and getGuikouAry.
     */
    @MyCondition(column = "B0157B", preKuo = "(", afterKuo = ")", searchCode = Condition.Codemun.IN, tableName = "b01")
    private List<String> guikouAry = new ArrayList<String>(0);

    /**
     * Has no initializer, so it starts null. getGuikouAry1 returns the guikouAry field instead
     * whenever that field is non-null.
     */
    private List<String> guikouAry1;

    /**
     * Plain value with no annotation; only its getter and setter read or write it.
     */
    private String tmplid;

    public String getTmplid() {
        return tmplid;
    }

    public String getCadreLabel() {
        return cadreLabel;
    }

    public void setCadreLabel(String cadreLabel) {
        this.cadreLabel = cadreLabel;
    }

    public void setTmplid(String tmplid) {
        this.tmplid = tmplid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorkState() {
        return workState;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    public String getUntilEndDate() {
        return untilEndDate;
    }

    public void setUntilEndDate(String untilEndDate) {
        // Escaping happens when the value is stored, so getUntilEndDate returns the escaped text.
        // Passing that result back into this setter doubles the quotes and backslashes a second
        // time.
        this.untilEndDate = escapeSqlLiteral(untilEndDate);
    }

    /**
     * Prepares text for the single-quoted '${untilEndDate}' slots in the column expressions above.
     * It doubles each backslash and each single quote, and returns null unchanged.
     */
    private static String escapeSqlLiteral(String value) {
        if (value == null) {
            return null;
        }
        // For example, 2020.06'30 becomes 2020.06''30, and a\b becomes a\\b. Neither replacement
        // adds characters that the other one rewrites.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The list form wins here when it is non-null and non-empty. It is comma-joined through
     * StringUtils.join, and the ages text is returned only otherwise.
     */
    public String getAges() {
        // If both ages and agesAry are filled, this getter returns the joined list while
        // getAgesAry returns the split text, so the two getters can disagree.
        if (this.agesAry != null && this.agesAry.size() > 0) {
            return StringUtils.join(this.agesAry, ",");
        }
        return ages;
    }

    public void setAges(String ages) {
        this.ages = ages;
    }

    public Integer getMinAge() {
        return minAge;
    }

    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    public String getBirthdayCodition() {
        return birthdayCodition;
    }

    public void setBirthdayCodition(String birthdayCodition) {
        this.birthdayCodition = birthdayCodition;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * Same list-first rule as getAges: a non-empty politicalAry hides the political text.
     */
    public String getPolitical() {
        if (this.politicalAry != null && this.politicalAry.size() > 0) {
            return StringUtils.join(this.politicalAry, ",");
        }
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    /**
     * List-first, as in getAges; cadreCategory is returned only when cadreCategoryAry is null or
     * empty.
     */
    public String getCadreCategory() {
        if (this.cadreCategoryAry != null && this.cadreCategoryAry.size() > 0) {
            return StringUtils.join(this.cadreCategoryAry, ",");
        }
        return cadreCategory;
    }

    public void setCadreCategory(String cadreCategory) {
        this.cadreCategory = cadreCategory;
    }

    public Integer getManAge() {
        return manAge;
    }

    public void setManAge(Integer manAge) {
        this.manAge = manAge;
    }

    public Integer getMenAge() {
        return menAge;
    }

    public void setMenAge(Integer menAge) {
        this.menAge = menAge;
    }

    /**
     * List-first, as in getAges; jobOfEducation is returned only when jobOfEducationAry is null or
     * empty.
     */
    public String getJobOfEducation() {
        if (this.jobOfEducationAry != null && this.jobOfEducationAry.size() > 0) {
            return StringUtils.join(this.jobOfEducationAry, ",");
        }
        return jobOfEducation;
    }

    public void setJobOfEducation(String jobOfEducation) {
        this.jobOfEducation = jobOfEducation;
    }

    /**
     * List-first, as in getAges; fullTimeOfEducation is returned only when fullTimeOfEducationAry
     * is null or empty.
     */
    public String getFullTimeOfEducation() {
        if (this.fullTimeOfEducationAry != null && this.fullTimeOfEducationAry.size() > 0) {
            return StringUtils.join(this.fullTimeOfEducationAry, ",");
        }
        return fullTimeOfEducation;
    }

    public void setFullTimeOfEducation(String fullTimeOfEducation) {
        this.fullTimeOfEducation = fullTimeOfEducation;
    }

    /**
     * List-first, as in getAges; degree is returned only when degreeAry is null or empty.
     */
    public String getDegree() {
        if (this.degreeAry != null && this.degreeAry.size() > 0) {
            return StringUtils.join(this.degreeAry, ",");
        }
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * List-first, as in getAges. getSpecialtyZjAry does not call this method; it reads the
     * specialtyAry field directly.
     */
    public String getSpecialty() {
        if (this.specialtyAry != null && this.specialtyAry.size() > 0) {
            return StringUtils.join(this.specialtyAry, ",");
        }
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    /**
     * List-first, as in getAges; specialtyService is returned only when specialtyServiceAry is
     * null or empty.
     */
    public String getSpecialtyService() {
        if (this.specialtyServiceAry != null && this.specialtyServiceAry.size() > 0) {
            return StringUtils.join(this.specialtyServiceAry, ",");
        }
        return specialtyService;
    }

    public void setSpecialtyService(String specialtyService) {
        this.specialtyService = specialtyService;
    }

    public String getOfficeState() {
        return officeState;
    }

    public void setOfficeState(String officeState) {
        this.officeState = officeState;
    }

    public String getOfficeYear() {
        return officeYear;
    }

    public void setOfficeYear(String officeYear) {
        this.officeYear = officeYear;
    }

    /**
     * List-first, as in getAges; memberType is returned only when memberTypeAry is null or empty.
     */
    public String getMemberType() {
        if (this.memberTypeAry != null && this.memberTypeAry.size() > 0) {
            return StringUtils.join(this.memberTypeAry, ",");
        }
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    /**
     * List-first, as in getAges; jobLevel is returned only when jobLevelAry is null or empty.
     */
    public String getJobLevel() {
        if (this.jobLevelAry != null && this.jobLevelAry.size() > 0) {
            return StringUtils.join(this.jobLevelAry, ",");
        }
        return jobLevel;
    }

    public void setJobLevel(String jobLevel) {
        this.jobLevel = jobLevel;
    }

    public Integer getOfficeFillYear() {
        return officeFillYear;
    }

    public void setOfficeFillYear(Integer officeFillYear) {
        this.officeFillYear = officeFillYear;
    }

    /**
     * List-first, as in getAges; zj is returned only when zjAry is null or empty.
     */
    public String getZj() {
        if (this.zjAry != null && this.zjAry.size() > 0) {
            return StringUtils.join(this.zjAry, ",");
        }
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    public Integer getRxzjmn() {
        return rxzjmn;
    }

    public void setRxzjmn(Integer rxzjmn) {
        this.rxzjmn = rxzjmn;
    }

    /**
     * List-first, as in getAges; rmzj is returned only when rmzjAry is null or empty.
     */
    public String getRmzj() {
        if (this.rmzjAry != null && this.rmzjAry.size() > 0) {
            return StringUtils.join(this.rmzjAry, ",");
        }
        return rmzj;
    }

    public void setRmzj(String rmzj) {
        this.rmzj = rmzj;
    }

    public Integer getRmnx() {
        return rmnx;
    }

    public void setRmnx(Integer rmnx) {
        this.rmnx = rmnx;
    }

    public String getOfficeCode() {
        return officeCode;
    }

    public void setOfficeCode(String officeCode) {
        this.officeCode = officeCode;
    }

    public String getOfficeText() {
        return officeText;
    }

    public void setOfficeText(String officeText) {
        this.officeText = officeText;
    }

    /**
     * List-first, as in getAges; organization is returned only when organizationAry is null or
     * empty.
     */
    public String getOrganization() {
        if (this.organizationAry != null && this.organizationAry.size() > 0) {
            return StringUtils.join(this.organizationAry, ",");
        }
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    /**
     * List-first, as in getAges; guikou is returned only when guikouAry is null or empty.
     */
    public String getGuikou() {
        if (this.guikouAry != null && this.guikouAry.size() > 0) {
            return StringUtils.join(this.guikouAry, ",");
        }
        return guikou;
    }

    public void setGuikou(String guikou) {
        this.guikou = guikou;
    }

    /**
     * The text form wins here when StringUtils.isEmpty reports ages as non-empty. split(",") drops
     * trailing empty pieces: "30,40," gives ["30", "40"], while "30,,40" keeps an empty middle
     * entry.
     */
    public List<String> getAgesAry() {
        if (!StringUtils.isEmpty(this.ages)) {
            // Arrays.asList returns a new fixed-size list on each call. add or remove on it throws
            // UnsupportedOperationException, and changes to it never reach ages or agesAry.
            return Arrays.asList(this.ages.split(","));
        }
        return agesAry;
    }

    public void setAgesAry(List<String> agesAry) {
        this.agesAry = agesAry;
    }

    /**
     * Text-first, like getAgesAry. The politicalAry field is returned as is, not a copy, only when
     * political is empty.
     */
    public List<String> getPoliticalAry() {
        if (!StringUtils.isEmpty(political)) {
            return Arrays.asList(political.split(","));
        }
        return politicalAry;
    }

    public void setPoliticalAry(List<String> politicalAry) {
        this.politicalAry = politicalAry;
    }

    /**
     * Text-first, like getAgesAry. cadreCategoryAry is returned only when cadreCategory is empty.
     */
    public List<String> getCadreCategoryAry() {
        if (!StringUtils.isEmpty(cadreCategory)) {
            return Arrays.asList(cadreCategory.split(","));
        }
        return cadreCategoryAry;
    }

    public void setCadreCategoryAry(List<String> cadreCategoryAry) {
        this.cadreCategoryAry = cadreCategoryAry;
    }

    /**
     * Text-first, like getAgesAry. jobOfEducationAry is returned only when jobOfEducation is
     * empty.
     */
    public List<String> getJobOfEducationAry() {
        if (!StringUtils.isEmpty(jobOfEducation)) {
            return Arrays.asList(jobOfEducation.split(","));
        }
        return jobOfEducationAry;
    }

    public void setJobOfEducationAry(List<String> jobOfEducationAry) {
        this.jobOfEducationAry = jobOfEducationAry;
    }

    /**
     * Text-first, like getAgesAry. fullTimeOfEducationAry is returned only when
     * fullTimeOfEducation is empty.
     */
    public List<String> getFullTimeOfEducationAry() {
        if (!StringUtils.isEmpty(fullTimeOfEducation)) {
            return Arrays.asList(fullTimeOfEducation.split(","));
        }
        return fullTimeOfEducationAry;
    }

    public void setFullTimeOfEducationAry(List<String> fullTimeOfEducationAry) {
        this.fullTimeOfEducationAry = fullTimeOfEducationAry;
    }

    /**
     * Text-first, like getAgesAry. degreeAry is returned only when degree is empty.
     */
    public List<String> getDegreeAry() {
        if (!StringUtils.isEmpty(degree)) {
            return Arrays.asList(degree.split(","));
        }
        return degreeAry;
    }

    public void setDegreeAry(List<String> degreeAry) {
        this.degreeAry = degreeAry;
    }

    /**
     * Text-first, like getAgesAry. specialtyAry is returned only when specialty is empty.
     */
    public List<String> getSpecialtyAry() {
        if (!StringUtils.isEmpty(specialty)) {
            return Arrays.asList(specialty.split(","));
        }
        return specialtyAry;
    }

    public void setSpecialtyAry(List<String> specialtyAry) {
        this.specialtyAry = specialtyAry;
    }

    /**
     * 任职、现任
     * */
    public List<String> getMemberTypeAry() {
        // Text-first, like getAgesAry: memberType "01,03" yields ["01", "03"].
        if (!StringUtils.isEmpty(memberType)) {
            return Arrays.asList(memberType.split(","));
        }
        return memberTypeAry;
    }

    public void setMemberTypeAry(List<String> memberTypeAry) {
        this.memberTypeAry = memberTypeAry;
    }

    /**
     * 任职、现任
     * */
    public List<String> getJobLevelAry() {
        // Text-first, like getAgesAry: jobLevel is split on commas whenever it is non-empty.
        if (!StringUtils.isEmpty(jobLevel)) {
            return Arrays.asList(jobLevel.split(","));
        }
        return jobLevelAry;
    }

    public void setJobLevelAry(List<String> jobLevelAry) {
        this.jobLevelAry = jobLevelAry;
    }
    /**
     * Text-first, like getAgesAry. zjAry is returned only when zj is empty.
     */
    public List<String> getZjAry() {
        if (!StringUtils.isEmpty(zj)) {
            return Arrays.asList(zj.split(","));
        }
        return zjAry;
    }

    public void setZjAry(List<String> zjAry) {
        this.zjAry = zjAry;
    }
    /**
     * Text-first, like getAgesAry. rmzjAry is returned only when rmzj is empty.
     */
    public List<String> getRmzjAry() {
        if (!StringUtils.isEmpty(rmzj)) {
            return Arrays.asList(rmzj.split(","));
        }
        return rmzjAry;
    }

    public void setRmzjAry(List<String> rmzjAry) {
        this.rmzjAry = rmzjAry;
    }

    /**
     * Text-first, like getAgesAry. organizationAry is returned only when organization is empty.
     */
    public List<String> getOrganizationAry() {
        if (!StringUtils.isEmpty(organization)) {
            return Arrays.asList(organization.split(","));
        }
        return organizationAry;
    }

    public void setOrganizationAry(List<String> organizationAry) {
        this.organizationAry = organizationAry;
    }

    /**
     * Text-first, like getAgesAry. guikouAry is returned only when guikou is empty.
     */
    public List<String> getGuikouAry() {
        if (!StringUtils.isEmpty(guikou)) {
            return Arrays.asList(guikou.split(","));
        }
        return guikouAry;
    }

    public void setGuikouAry(List<String> guikouAry) {
        this.guikouAry = guikouAry;
    }
    /**
     * Text-first, like getAgesAry. specialtyServiceAry is returned only when specialtyService is
     * empty.
     */
    public List<String> getSpecialtyServiceAry() {
        if (!StringUtils.isEmpty(specialtyService)) {
            return Arrays.asList(specialtyService.split(","));
        }
        return specialtyServiceAry;
    }

    public void setSpecialtyServiceAry(List<String> specialtyServiceAry) {
        this.specialtyServiceAry = specialtyServiceAry;
    }

    /**
     * Reads the specialtyAry field rather than getSpecialtyAry, so the specialty text is never
     * split here. Because specialtyAry starts as an empty list, specialtyZjAry is returned only
     * after setSpecialtyAry(null).
     */
    public List<String> getSpecialtyZjAry() {
        if (specialtyAry != null) {
            return specialtyAry;
        }
        return specialtyZjAry;
    }

    public void setSpecialtyZjAry(List<String> specialtyZjAry) {
        this.specialtyZjAry = specialtyZjAry;
    }

    /**
     * Reads the organizationAry field rather than its getter, so organization text is ignored.
     * organizationRzAry is returned only once organizationAry has been set to null.
     */
    public List<String> getOrganizationRzAry() {
        if (organizationAry != null) {
            return organizationAry;
        }
        return organizationRzAry;
    }

    public void setOrganizationRzAry(List<String> organizationRzAry) {
        this.organizationRzAry = organizationRzAry;
    }

    /**
     * Reads the guikouAry field rather than its getter, so guikou text is ignored. guikouAry1 is
     * returned only once guikouAry has been set to null.
     */
    public List<String> getGuikouAry1() {
        if (guikouAry != null) {
            return guikouAry;
        }
        return guikouAry1;
    }

    public void setGuikouAry1(List<String> guikouAry1) {
        this.guikouAry1 = guikouAry1;
    }

    /**
     * nationDetail is matched with EQ on a01.A0117e, separately from nation, whose annotation uses
     * transitionCode "nation" instead of a searchCode.
     */
    public String getNationDetail() {
        return nationDetail;
    }

    public void setNationDetail(String nationDetail) {
        this.nationDetail = nationDetail;
    }


}
