package com.telvirel.cadresystem.config;

/**
 * 模块常量
 */
public class ConstantsConfig {

    /**
     * Web 根目录（启动时由 CommonConfig 设为项目地址 basedir）
     */
    public static String ROOT_DIR;

    /**
     * 导出Excel时每个sheet（每批）的行数，须小于 .xls 每个sheet的上限 65536
     */
    public static final int EXPORT_EXCEL_SHEET_NUM = 60000;

    /**
     * 花名册分页时一页可打印的高度（磅，A4横向去页边距）
     */
    public static final int EXPORT_HD_EXCEL_PAGE_HIGH = 500;

    /**
     * 导入Word任免表时，家庭成员表头中带制表符的写法（替换为去掉制表符的写法）
     */
    public static final String[] IMPORTWORD_A36_REPLACE = {"称\t谓", "姓\t名", "年\t龄", "政治\t面貌", "出生\t日期"};
}
