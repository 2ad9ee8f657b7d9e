/*
 * Holds the business module identifier, the module name and a short module key as string
 * constants.
 */
package com.telvirel.cadresystem.common;

public class CadresystemConst {

    // 业务模块ID
    public static final String MODULE_ID = "500073";
    // 业务模块名称
    public static final String MODULE_NAME = "业务模块样例";
    public static final String BZYN_MODULE_ID = "bzyn";
}
