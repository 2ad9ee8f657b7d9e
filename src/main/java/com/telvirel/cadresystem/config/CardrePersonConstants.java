/*
 * String flag values for system yes/no, permissions, buttons, input-field configuration, row move
 * direction, education type and post state. The permission flags use "0" for yes, the reverse of
 * the system flags.
 */
package com.telvirel.cadresystem.config;

public class CardrePersonConstants {

    /**
     * 系统参数是否 isyn : 1=是 0=否  */

    /**是**/
    public static final String SYS_IS_YES = "1";

    /**否**/
    public static final String SYS_IS_NO = "0";

    /**
     * 权限参数是否 permission : 0=是 1=否  */

    /**是**/
    public static final String PERMISSION_IS_YES = "0";

    /**否**/
    public static final String PERMISSION_IS_NO = "1";

    /**
     * 系统按钮 **/

    /** 查看 */
    public static final String SYS_BTN_IS_LOOK = "lookBtn";

    /** 编辑 */
    public static final String SYS_BTN_IS_EDIT = "editBtn";

    /**
     * 输入框配置 写死
     * */

    /** 显示 **/
    public static final String INPUT_CONFIG_IS_SHOW = "1";

    /**
     * Hidden is "2", not "0" as in the allow-config pair below, so compare with these constants
     * rather than assuming zero.
     */
    public static final String INPUT_CONFIG_IS_NOT_SHOW = "2";

    /** 必填 **/
    public static final String INPUT_CONFIG_IS_REQUIRED = "1";

    /**
     * Likewise, "2" means not required.
     */
    public static final String INPUT_CONFIG_IS_NOT_REQUIRED = "2";

    /** 允许修改配置 **/
    public static final String INPUT_CONFIG_IS_ALLOWCONFIG = "1";

    /** 不允许修改配置 **/
    public static final String INPUT_CONFIG_IS_NOT_ALLOWCONFIG = "0";

    /**
     * 数据移动方向
     */

    /** 数据向上移动 **/
    public static final String DATA_UP_MOVE = "1";

    /** 数据向下移动 **/
    public static final String DATA_DOWN_MOVE = "0";


    /**
     * 教育类型
     */

    /** 全日制 **/
    public static final String PERSONNEL_EDUCATION_FULL_TIME= "1";

    /** 在职 **/
    public static final String PERSONNEL_EDUCATION_ON_THE_JOB= "2";
    /**非任职 **/
    public static final String PERSON_POST_STATE_DEPOSE="0";
    /**任职 **/
    public static final String PERSON_POST_STATE_ACTIVE="1";
}
