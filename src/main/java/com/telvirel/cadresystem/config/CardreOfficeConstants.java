/*
 * String codes for authorized office types, role-office check modes and show/hide data flags. The
 * fields are public static but not final, so any code can reassign them.
 */
package com.telvirel.cadresystem.config;

public class CardreOfficeConstants {
    // 授权处所类型 -- 法人
    public static String OFFICE_TYPE_FOR_LEGAL_PERSON="1";
    // 授权处所类型 -- 设备
    public static String OFFICE_TYPE_FOR_EQUIP="2";
    // 授权处所类型 -- 学习工作班组
    public static String OFFICE_TYPE_FOR_GROUP="3";

    //角色处所核验
    public static String OFFICE_PERSON_ORGAN_CHECK="1";
    //角色处所核事实
    public static String OFFICE_PERSON_ORGAN_FACT="2";

    //角色处所数据显示
    public static String ROLE_OFFICE_DATA_TYPE_IS_SHOW="1";
    //角色处所数据隐藏
    public static String ROLE_OFFICE_DATA_TYPE_IS_HIde="0";

}
