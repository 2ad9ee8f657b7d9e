/*
 * Holds the dictionary type codes and fixed dictionary items used by the cadre system. The String
 * constants name dictionary types. Each nested enum lists the items of one type, pairing an item
 * code such as "ZB14-1" with a short key (ident) and a display label (value). Every enum except
 * DeptSign overrides toString to return the item code, so printing or concatenating a constant
 * gives its code rather than its constant name. DeptEnum tags each item with a DeptSign name, and
 * the static getEnumValue collects the codes of every DeptEnum item that carries a given sign.
 */
package com.telvirel.cadresystem.business.dictenum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DictEnum {

	public static final String ROOT_FLAG= "0";
/******************************************************	数据标识  	***************************************************************/
	
	//组织机构人员标识dict_type_code
	public static final String GB12405 = "GB12405";
	public static final String B0194 = "B0194";
	public static final String sys_belong_manager = "sys_belong_manager";
	public static final String ZB04 = "ZB04";
	public static final String ZB096 = "ZB096";
	public static final String XZ11 = "XZ11";
	
	
	//干部信息标识dict
	public static final String ZB56 = "ZB56";
	public static final String GB4761 = "GB4761";
	public static final String ZB18 = "ZB18";
	public static final String ZB128 = "ZB128";
	public static final String ZB19 = "ZB19";
	public static final String ZB6502 = "ZB6502";
	public static final String ZB6501 = "ZB6501";
	public static final String ZB27 = "ZB27";
	public static final String ZB31 = "ZB31";
	public static final String ZB29 = "ZB29";
	public static final String ZB30 = "ZB30";
	public static final String GB16835 = "GB16835";
	public static final String GB6864 = "GB6864";
	public static final String ZB123 = "ZB123";
	public static final String ZB24 = "ZB24";
	public static final String GB8561 = "GB8561";
	
	//岗位信息标识dict
	public static final String ZB139 = "ZB139";
	public static final String ZB10 = "ZB10";
	public static final String ZB09A = "ZB09A";
	public static final String ZB132 = "ZB132";
	public static final String ZB131 = "ZB131";
	
	//岗位任职信息标识dict
	public static final String ZB122 = "ZB122";
	public static final String ZB14 = "ZB14";
	public static final String ZB129 = "ZB129";
	public static final String ZB42 = "ZB42";
	public static final String ZB130 = "ZB130";
	
	//系统其他dict
	public static final String GBT22613="GB/T2261.3";
	public static final String GB22612="GB22612";
	public static final String GBT22611="GB/T2261.1";
    public static final String check_data_type="check_data_type";
	public static final String cadreLabel="cadreLabel";
	public static final String GB2261="GB/T2261.1";
	public static final String GB3304="GB3304";
		public static final String SYS_SF="sys_sf";
	public static final String ZB135="ZB135";
	public static final String ZB126="ZB126";
	public static final String ZB125="ZB125";
	public static final String ZB09="ZB09";
	public static final String ZB72="ZB72";
	public static final String ZB03="ZB03";
	public static final String ZB78="ZB78";
	public static final String ZB48="ZB48";
	public static final String ZB64="ZB64";
	public static final String ZB87="ZB87";
	public static final String ZB01="ZB01";
	public static final String GB4762="GB4762";
	public static final String ZB06="ZB06";
	public static final String ZB51="ZB51";
	public static final String ZB16="ZB16";
	public static final String XZ40="XZ40";
	public static final String ZB20="ZB20";
	public static final String ZB63="ZB63";


	/******************************************************	数据标识 end	*************************************************************/
	
	
	
	/*******************************************************  枚举    **********************************************************/
	// 任职状态
	public enum ZB14Enum {

		/**
		 * Constructor arguments are in the order code, ident, value, so ZB141 has code "ZB14-1"
		 * and ident "1". The idents do not follow declaration order (1, 3, 0, 2, 4), so look items
		 * up by code or ident, never by ordinal().
		 */
		ZB141("ZB14-1", "1", "在任"), 
		ZB142("ZB14-2", "3", "挂职"), 
		ZB143("ZB14-4", "0", "兼职"),
		ZB144("ZB14-3", "2", "已免"), 
		ZB145("ZB14-5", "4", "试用");

		/**
		 * These fields have package access and no setters. Classes in this package read them
		 * directly, and each constant's three values are fixed when the enum is loaded.
		 */
		String code;
		String value;
		String ident;	//可用于存放取值的键

		/**
		 * Fields are assigned by name, not by parameter position, so swapping the ident and label
		 * arguments in a constant's declaration would store the label as the key without any
		 * error.
		 */
		private ZB14Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}

		/**
		 * Because toString returns the code, name() and toString() differ: ZB141.name() is "ZB141"
		 * while ZB141.toString() is "ZB14-1". Enum.valueOf must be given the name, not the code.
		 */
		public String toString() {
			return code;
		}
	}
	
	// 领导职务、非领导职务
	public enum ZB42Enum {

		ZB421("ZB42-1", "1", "领导职务"), 
		ZB422("ZB42-2", "2", "非领导职务");

		String code;
		String value;
		String ident;

		private ZB42Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}

		public String toString() {
			return code;
		}
	}
	
	// 是否
	public enum SYS_SFEnum {

		/**
		 * Yes maps to ident "1" and no to ident "0", so a stored flag "1" corresponds to SYS_SF1,
		 * whose code is "sys_sf-1".
		 */
		SYS_SF1("sys_sf-1", "1", "是"), 
		SYS_SF2("sys_sf-2", "0", "否"); 


		String code;
		String value;
		String ident;

		private SYS_SFEnum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}

		public String toString() {
			return code;
		}
	}
	
	// 民族
	public enum GB3304Enum {

		/**
		 * Only one item, with ident "01", is declared, so a lookup of any other ident of this type
		 * finds no constant here.
		 */
		GB33041("GB3304-1", "01", "汉族");

		String code;
		String value;
		String ident;

		private GB3304Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}

		public String toString() {
			return code;
		}
	}
	
	
	//性别
	public enum GB2261Enum {

		GBT226112("GB/T2261.1-2", "1", "男性"),
		GBT226113("GB/T2261.1-3", "2", "女性");

		/**
		 * These constants repeat the idents and codes of the two items. man equals GBT226112's
		 * ident "1" and manCode equals its code, while men and menCode match GBT226113. If one
		 * side is edited without the other, they no longer match.
		 */
		public static final String man = "1";
		public static final String men = "2";
		public static final String manCode = "GB/T2261.1-2";
		public static final String menCode = "GB/T2261.1-3";
		String code;
		String value;
		String ident;

		private GB2261Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}

		public String toString() {
			return code;
		}
	}
	
	// 职务层次
	public enum ZB09Enum {

		ZB091("ZB09-1", "01", "省部级正职"), 
		ZB092("ZB09-2", "02", "省部级副职"), 
		ZB093("ZB09-3", "03", "厅局级正职"),
		ZB094("ZB09-4", "04", "厅局级副职"), 
		ZB095("ZB09-5", "05", "县处级正职"), 
		ZB096("ZB09-6", "06", "县处级副职"), 
		ZB097("ZB09-7", "07", "乡科级正职"), 
		/**
		 * ZB099 has code "ZB09-9" but ident "08", and the next three items use codes -10 to -12
		 * with idents 09 to 11, so from here on the code suffix and the ident differ.
		 */
		ZB099("ZB09-9", "08", "乡科级副职"),
		ZB0921("ZB09-10", "09", "科员"),
		ZB0922("ZB09-11", "10", "办事员"),
		ZB0923("ZB09-12", "11", "其他"), ;
		/**
		 * This fixed-size list from Arrays.asList holds six codes, ZB09-3 through ZB09-9, and no
		 * ZB09-8 item exists. contains() tests membership, while add or remove throw
		 * UnsupportedOperationException. Example: ZB09S.contains(ZB095.toString()) is true, but
		 * for ZB091 it is false.
		 */
		public static final List<String> ZB09S=Arrays.asList("ZB09-3", "ZB09-4","ZB09-5","ZB09-6", "ZB09-7", "ZB09-9");
		String code;
		String value;
		String ident;

		private ZB09Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}

		public String toString() {
			return code;
		}
	}
	
	// 职务状态
	public enum ZB10Enum {

		/**
		 * Here the first item has ident "0" and the second ident "1", so ident order follows
		 * declaration order, unlike in ZB14Enum.
		 */
		ZB101("ZB10-1", "0", "已免"),
		ZB102("ZB10-2", "1", "在任"), 
		ZB103("ZB10-3", "2", "职务变动、职级不变"), 
		ZB104("ZB10-4", "3", "职务已免、职级有效");

		String code;
		String value;
		String ident;

		private ZB10Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	//政治面貌
	public enum GB4762Enum {

		/**
		 * Idents are two-digit zero-padded strings "01" to "13", and each code suffix is the ident
		 * without its leading zero; for example, GB47625 has code "GB4762-5" and ident "05".
		 */
		GB47621("GB4762-1", "01", "中共党员"),
		GB47622("GB4762-2", "02", "预备党员"),
		GB47623("GB4762-3", "03", "共青团员"), 
		GB47624("GB4762-4", "04", "民革"),
		GB47625("GB4762-5", "05", "民盟"), 
		GB47626("GB4762-6", "06", "民建"),
		GB47627("GB4762-7", "07", "民进"), 
		GB47628("GB4762-8", "08", "农工党"), 
		GB47629("GB4762-9", "09", "致公党"), 
		GB476210("GB4762-10", "10", "九三学社"),
		GB476211("GB4762-11", "11", "台盟"),
		GB476212("GB4762-12", "12", "无党派"),
		GB476213("GB4762-13", "13", "群众");

		String code;
		String value;
		String ident;

		private GB4762Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	// 奖惩类别
	public enum ZB19Enum {

		ZB191("ZB19-1", "1", "表彰"),
		ZB192("ZB19-2", "2", "授予荣誉称号、荣誉奖章"), 
		ZB193("ZB19-3", "3", "处分");

		String code;
		String value;
		String ident;

		private ZB19Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	// 健康状况
	public enum GBT22613Enum {

		GBT226131("GB/T2261.3-1", "1", "健康或良好"),
		GBT226132("GB/T2261.3-2", "2", "一般或弱"),
		GBT226133("GB/T2261.3-3", "3", " 有慢性病"),
		/**
		 * The last item has ident "6" while its code ends in -4, so the code suffix cannot be used
		 * to compute the ident here.
		 */
		GBT226134("GB/T2261.3-4", "6", "残疾");

		String code;
		String value;
		String ident;

		private GBT22613Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	//获得奖励
	public enum ZB6501Enum {
		
		/**
		 * Codes form a hierarchy. Each child adds one dash segment to the parent code "ZB6501-1-6"
		 * and two digits to the parent ident "01118"; for example, ZB6501163 has ident "0111803".
		 */
		ZB650116("ZB6501-1-6", "01118", "获得省部级以上奖励"), 
		ZB6501161("ZB6501-1-6-1", "0111801", "全国优秀共产党员"), 
		ZB6501162("ZB6501-1-6-2", "0111802", " 全国优秀党务工作者"), 
		ZB6501163("ZB6501-1-6-3", "0111803", "全国优秀县委书记"), 
		ZB6501164("ZB6501-1-6-4", "0111804", "全国劳动模范"),
		ZB6501165("ZB6501-1-6-5", "0111805", "其他奖励"); 


		String code;
		String value;
		String ident;

		private ZB6501Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	// 离退休类别：GB12405-1 离休，GB12405-2 正常退休，GB12405-3 退职，GB12405-4 因病退休，GB12405-5 特殊工种退休，GB12405-6 原工伤退休，GB12405-7 政策性提前退休 GB12405-8 其他
	public enum GB12405Enum {
	
		/**
		 * Each code suffix equals its ident, so GB124054 has code "GB12405-4" and ident "4".
		 */
		GB124051("GB12405-1", "1", "离休"),
		GB124052("GB12405-2", "2", "正常退休"),
		GB124053("GB12405-3", "3", "退职"),
		GB124054("GB12405-4", "4", "因病退休"), 
		GB124055("GB12405-5", "5", "特殊工种退休"),
		GB124056("GB12405-6", "6", "原工伤退休"),
		GB124057("GB12405-7", "7", "政策性提前退休"), 
		GB124058("GB12405-8", "8", "其他");

		String code;
		String value;
		String ident;

		private GB12405Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	//B0194-1法人单位，B0194-2内设机构，B0194-3机构分组
	public enum B0194Enum {
	
		B01941("B0194-1", "1", "法人单位"),
		B01942("B0194-2", "2", "内设机构"),
		B01943("B0194-3", "3", "机构分组");

		String code;
		String value;
		String ident;

		private B0194Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	// 家庭成员现状：ZB56-6退休，ZB56-7离休，ZB56-8、ZB56-9去世
	public enum ZB56Enum {

		/**
		 * Only items 6 to 9 of this type are listed, and their idents equal their code suffixes.
		 */
		ZB566("ZB56-6", "6", "退休"),
		ZB567("ZB56-7", "7", "离休"),
		ZB568("ZB56-8", "8", "去世"),
		ZB569("ZB56-9", "9", "牺牲");

		String code;
		String value;
		String ident;

		private ZB56Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	//现职状态标识
	public enum ZB126Enum {
	
		/**
		 * Idents are not sequential: after "1" and "2" they jump to "21", "22", "23", "29" and
		 * "30". The ident therefore cannot be derived from the code, since ZB1263 has code
		 * "ZB126-3" but ident "21".
		 */
		ZB1261("ZB126-1", "1", "现职人员"),
		ZB1262("ZB126-2", "2", "非现职人员"), 
		ZB1263("ZB126-3", "21", "离退人员"),
		ZB1264("ZB126-4", "22","调出人员"),
		ZB1265("ZB126-5", "23","已去世"),
		ZB1266("ZB126-6", "29", "其他人员"),
		ZB1267("ZB126-7", "30", "拟提拔人员");

		String code;
		String value;
		String ident;

		private ZB126Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	// 教育类别：ZB123-1全日制，ZB123-2在职
	public enum ZB123Enum {
	
		ZB1231("ZB123-1", "1", "全日制"),
		ZB1232("ZB123-2", "2", "在职");

		String code;
		String value;
		String ident;

		private ZB123Enum(String code, String ident, String value) {
			this.code = code;
			this.value = value;
			this.ident = ident;
		}
		public String toString() {
			return code;
		}
	}
	
	// 干部标签：cadreLabel-1优秀干部， cadreLabel-2选调生，cadreLabel-3后备干部，cadreLabel-4少数民族干部，cadreLabel-5军转干部，cadreLabel-6市委领导人员，cadreLabel-7委管领导人员,cadreLabel-8 职业经理人，cadreLabel-9 聘任制人员，cadreLabel-10 党政正职，cadreLabel-11 专职外部董事
	public enum cadreLabelEnum {

		/**
		 * Unlike the three-field enums, this one stores only a code and a label, with no ident.
		 * Both fields are private with no getters, so outside DictEnum only toString exposes the
		 * code.
		 */
		cadreLabel1("cadreLabel-1", "优秀干部"),
		cadreLabel2("cadreLabel-2", "选调生"), 
		cadreLabel3("cadreLabel-3", "后备干部"),
		cadreLabel4("cadreLabel-4","少数民族干部"),
		cadreLabel5("cadreLabel-5","军转干部"),
		cadreLabel6("cadreLabel-6","市委领导人员"),
		cadreLabel7("cadreLabel-7","委管领导人员"),
		cadreLabel8("cadreLabel-8","职业经理人"),
		cadreLabel9("cadreLabel-9","聘任制人员"),
		cadreLabel10("cadreLabel-10","党政正职"),
		cadreLabel11("cadreLabel-11","专职外部董事");


		private String code;
		private String value;
		


		private cadreLabelEnum(String code, String value) {
			this.code = code;
			this.value = value;
		}

		public String toString() {
			return code;
		}
	}
	
	//管理岗位类型标识
	public enum ZB04Enum {
	
		/**
		 * Codes here have two numeric segments after the type, such as "ZB04-11-4". As in
		 * cadreLabelEnum, there is no ident, and only toString exposes the code.
		 */
		ZB04114("ZB04-11-4", "市管正副职事业单位"),
		ZB04115("ZB04-11-5", "市管正职事业单位"),
		ZB04123("ZB04-12-3", "国资委管理公司");

		private String code;
		private String value;


		private ZB04Enum(String code, String value) {
			this.code = code;
			this.value = value;
		}

		public String toString() {
			return code;
		}
	}
	
	/**
	 * DeptEnum uses the names of these constants as its sign strings. This enum does not override
	 * toString, so toString returns the constant name.
	 */
	public enum DeptSign{
		TAG,
		CODEREMAKE,
		NUMTYPE
	}

	/**
	 * Each item pairs a code and a label with a sign that names a DeptSign group, stored as a
	 * String rather than as the enum. Codes are not unique, since DEPT_UPDATANUMTYPE_DR and
	 * DEPT_EXPORT both use "1". DEPT_EXPORT has an empty sign and belongs to no DeptSign group.
	 */
	public enum DeptEnum {
		
		DEPT_ZB135("ZB135", "编制类型", DeptSign.TAG.toString()),
		DEPT_ZB09("ZB09", "职务层次类型", DeptSign.TAG.toString()),
		DEPT_ZB09A("ZB09A", "职级类型", DeptSign.TAG.toString()),

		DEPT_ZB09A_1("ZB09A-1", "综合管理类", DeptSign.CODEREMAKE.toString()),
		DEPT_ZB09A_2("ZB09A-2", "行政执法类", DeptSign.CODEREMAKE.toString()),
		DEPT_ZB09A_3("ZB09A-3", "专业技术类", DeptSign.CODEREMAKE.toString()),
		DEPT_ZB09A_4("ZB09A-4", "法官", DeptSign.CODEREMAKE.toString()),
		DEPT_ZB09A_5("ZB09A-5", "法官助理", DeptSign.CODEREMAKE.toString()),
		DEPT_ZB09A_6("ZB09A-6", "检察官", DeptSign.CODEREMAKE.toString()),
		DEPT_ZB09A_7("ZB09A-7", "检察官助理", DeptSign.CODEREMAKE.toString()),
		DEPT_ZB09A_8("ZB09A-8", "书记员", DeptSign.CODEREMAKE.toString()),
		DEPT_ZB09A_9("ZB09A-9", "执法勤务警员", DeptSign.CODEREMAKE.toString()),
		DEPT_ZB09A_10("ZB09A-10", "警务技术职务", DeptSign.CODEREMAKE.toString()),
		
		/**
		 * The code "ZB09A-" is the common prefix of the ten ZB09A-n codes above, but it is grouped
		 * under TAG, not CODEREMAKE.
		 */
		DEPT_ZB09A_REPLACE("ZB09A-", "替换", DeptSign.TAG.toString()),
		
		DEPT_INCLUDENUM_TYPE("include", "包含下级节点总数", DeptSign.NUMTYPE.toString()),
		DEPT_CURRENTNUM_TYPE("current", "当前节点总数", DeptSign.NUMTYPE.toString()),
		DEPT_UPDATANUMTYPE_DR("1", "代入维护", DeptSign.NUMTYPE.toString()),
		DEPT_UPDATANUMTYPE_ZJ("2", "直接维护", DeptSign.NUMTYPE.toString()),
		DEPT_EXPORT("1", "导出汇总", "");
	

			private String code;
			private String value;
			private String sign;

			private DeptEnum(String code, String value,String sign) {
				this.code = code;
				this.value = value;
				this.sign = sign;
			}

			public String toString() {
				return code;
			}
		}
		
		
	/**
	 * Walks the DeptEnum items in declaration order and returns, in a new mutable list, the codes
	 * of those whose sign equals type. For example, "NUMTYPE" gives ["include", "current", "1",
	 * "2"], and "TAG" gives ["ZB135", "ZB09", "ZB09A", "ZB09A-"]. A null or unknown type gives an
	 * empty list, and "" matches only DEPT_EXPORT. Reading the private sign field works because
	 * members of a nested type are visible to its enclosing class.
	 */
	public static List<String> getEnumValue(String type) {
		DeptEnum[] values = DeptEnum.values();
		List<String> list = new ArrayList<>();
		for (DeptEnum deptEnum : values) {
			// sign is the receiver of equals, so it must not be null. Every declared item passes a
			// non-null String, and a null type simply yields false.
			boolean b = deptEnum.sign.equals(type);
			if (b) {
				list.add(deptEnum.toString());
			}
		}
		return list;
	}
}
