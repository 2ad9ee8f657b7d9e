/*
 * Reads module settings from the Spring Environment through the application context, with typed
 * helpers for a few known keys.
 */
package com.telvirel.cadresystem.framework.core.config;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;

/**
 * 全局配置: 读取模块设置（application-cadresystem-base.yml 的 adminPath、demoMode、userfiles.basedir 等）
 */
public class Global {

    /**
     * 获取配置（Spring Environment 中的属性，未设置时为 null）
     */
    public static String getConfig(String key) {
        return SpringContextHolder.getApplicationContext().getEnvironment().getProperty(key);
    }

    /**
     * 获取管理端根路径
     */
    public static String getAdminPath() {
        return getConfig("adminPath");
    }

    /**
     * 是否是演示模式，演示模式下不能修改数据
     */
    public static boolean isDemoMode() {
        String dm = getConfig("demoMode");
        // Only the exact strings "true" or "1" enable it, so "TRUE", "yes" or an unset key give
        // false.
        return "true".equals(dm) || "1".equals(dm);
    }

    /**
     * 获取上传文件的根目录
     */
    public static String getUserfilesBaseDir() {
        return getConfig("userfiles.basedir");
    }
}
