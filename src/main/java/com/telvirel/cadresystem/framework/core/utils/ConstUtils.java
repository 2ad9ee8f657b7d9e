package com.telvirel.cadresystem.framework.core.utils;

/**
 * system内部常量
 */
public interface ConstUtils {

	/**人物 人员培训业务**/
	String A06_INSERT_UPDATE = "A06_insert_update";
	String A06_DELETE = "A06_delete";

	/**人物 人员其他谱系业务**/
	String A36_INSERT_UPDATE = "A36_insert_update";
	String A36_DELETE = "A36_delete";

	/**人物 免职、离任业务（兼A14、A15）**/
	String A15_INSERT_UPDATE = "A15_insert_update";
	String A15_DELETE = "A15_delete";

	/**人物 考核情况业务**/
	String A14_INSERT_UPDATE = "A14_insert_update";
	String A14_DELETE = "A14_delete";

	/**人物 奖惩情况业务**/
	String A17_INSERT_UPDATE = "A17_insert_update";

	/**人物 干部家庭成员信息**/
	String A05_INSERT_UPDATE = "A05_insert_update";
	String A05_DELETE = "A05_delete";

	/**人物 人员学历业务**/
	String A02_INSERT_UPDATE = "A02_insert_update";
	String A02_DELETE = "A02_delete";

	/**人物 工作经历业务**/
	String A08_INSERT_UPDATE = "A08_insert_update";
	String A08_DELETE = "A08_delete";

	/**人物 其他检索字段业务**/
	String A39_INSERT_UPDATE = "A39_insert_update";

	/**人物 属性业务**/
	String A01_PROPERTY_UPDATE = "A01_property_update";

	/**人物 基本信息业务**/
	String A01_INSERT_UPDATE = "A01_insert_update";
	String A01_DELETE = "A01_delete";

	/**人物 花名册业务**/
	String A01E_INSERT_UPDATE = "A01e_insert_update";
	String A01E_DELETE = "A01e_delete";

	String S_BIZ_BZYN = "bzyn";

}
