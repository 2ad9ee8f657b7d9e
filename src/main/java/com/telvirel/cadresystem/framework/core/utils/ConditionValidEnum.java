/*
 * Lists the data-completeness checks a record can fail, each pairing a short code with a message.
 * getName maps a code back to its message, returning "空" when the code is blank or matches no
 * constant.
 */
package com.telvirel.cadresystem.framework.core.utils;

/**
 * 筛选条件枚举.
 */
public enum ConditionValidEnum {
	IDCARD("idcard", "身份证号为空"),
	ADDRESS("address", "家庭地址为空"),
	PHONE("phone", "手机号码为空"),
	ATTMENT("attment", "电子材料为空"),
	RESUME("resume", "简历不连续"),
	PICTURE("picture", "照片为空");

	/**
	 * 编码
	 */
	private String code;

	/**
	 * 值
	 */
	private String name;

	/**
	 * This constructor leaves code and name null.
	 */
	private ConditionValidEnum(){

	}

	private ConditionValidEnum(String code, String name){
		this.code = code;
		this.name = name;
	}

	/**
	 * 根据编码获取文本值
	 * 
	 * @param code
	 *            编码
	 * @return 文本
	 */
	public static String getName(String code) {
		if (StringUtils.isNotBlank(code)) {
			for (ConditionValidEnum d : ConditionValidEnum.values()) {
				if (d.getCode().equals(code)) {
					return d.getName();
				}
			}
		}
		return "空";
	}

	/**
	 * 获取全部筛选条件
	 */
	public static ConditionValidEnum[] getList()
	{
		return ConditionValidEnum.values();
	}

	public String getCode() {
		return code;
	}

	/**
	 * The setters change the single shared constant for every caller in the JVM.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
