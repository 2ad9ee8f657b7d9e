/*
 * Holds PDF status codes as strings, plus a static list of table and file-column name pairs that
 * is filled once when the class loads.
 */
package com.telvirel.cadresystem.business.file.domain.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录与PDF相关的常量值
 */
public class PDfEnum {

    /**
     * Codes 0 and 1 equal the integer flag values the file controllers branch on, but here they
     * are Strings, so compare them with equals.
     */
    public final static String TRANSFORFILR_ING = "1";

    public final static String TRANSFORFILR_FAILD = "-1";


    public final static String TRANSFORFILR_SUCCES = "0";


    /**
     * 获取文件表中的两个字段，插入文件与删除文件时候进行对比
     */
    public static List<Map<String, String>> fileTableList = new ArrayList<>(8);

    static {

        // Each entry has exactly two keys: table holds the table name and key holds its file
        // column. a4503 is used for gbs_pm_a45 and file_key for the other four, giving five
        // entries in insertion order.
        Map<String, String> a45 = new HashMap<>();
        a45.put("table", "gbs_pm_a45");
        a45.put("key", "a4503");

        fileTableList.add(a45);


        Map<String, String> gbs_pm_warning_workplan = new HashMap<>();
        gbs_pm_warning_workplan.put("table", "gbs_pm_warning_workplan");
        gbs_pm_warning_workplan.put("key", "file_key");

        fileTableList.add(gbs_pm_warning_workplan);

        Map<String, String> gbs_pm_policy = new HashMap<>();
        gbs_pm_policy.put("table", "gbs_pm_policy");
        gbs_pm_policy.put("key", "file_key");

        fileTableList.add(gbs_pm_policy);


        Map<String, String> gbs_pm_workflow = new HashMap<>();
        gbs_pm_workflow.put("table", "gbs_pm_workflow");
        gbs_pm_workflow.put("key", "file_key");

        fileTableList.add(gbs_pm_workflow);


        Map<String, String> gbs_record_instrument_detail = new HashMap<>();
        gbs_record_instrument_detail.put("table", "gbs_record_instrument_detail");
        gbs_record_instrument_detail.put("key", "file_key");

        fileTableList.add(gbs_record_instrument_detail);


    }
}
