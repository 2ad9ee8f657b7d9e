/*
 * Each constant pairs the code stored in logs with its Chinese label; getName returns the label,
 * unlike the built-in name().
 */
package com.telvirel.cadresystem.framework.core.utils;

/**
 * 日志的操作类型, type 与 @Loginfo 的 optType 取值相同
 */
public enum OpsTypeEnum {
    INSERT("insert", "新增"),
    UPDATE("update", "修改"),
    DELETE("delete", "删除");

    private final String type;

    private final String name;

    OpsTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
