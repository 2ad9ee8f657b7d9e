/*
 * Shared keys, status codes, dictionary holders, date formats and access-control markers used
 * across the system.
 */
package com.telvirel.cadresystem.config;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 系统中共用的常量值
 */
public class CommonConstants {
    /**
     * 学习经历及补充
     */
	//单位
	public static final String unit = "unit";
	//证明单位
	public static final String unit_remark = "unit_remark";
	//学习类型
	public static final String data_type = "dataType";
	//父级id
	public static final String data_pid = "pid";
	//目录标识
	public static final String dir = "dir";
	//排序字段
	public static final String orderBy = "orderBy";
	//导出的sheet页名字
	public static final String sheetNameDir="目录";
	public static final String sheetNameInfo="名称";




    /**
     * 查询列表页面中返回的常量
     */
    public static final int LAYUI_QUERY_LIST_SUCCESS = 0;
    /**
     * 查询列表页面中返回的常量
     */
    public static final int LAYUI_QUERY_LIST_FAIL = 400;
    /**
     * 查询列表页面中返回的常量
     */
    public static final String LAYUI_QUERY_LIST_MESSAGE = "";


    /**
     * s_xb
     */
    public static final String SEX_MAP_FLAG = "sex";
    /**
     * This map and the JSON object below start empty and are mutable; nothing in this class fills
     * them, so they stay empty until other code puts entries in.
     */
    public static Map<String,String> DATA_MAP_SEX = new HashMap<>();
    public static JSONObject LAYUI_SELECT_DATA_SEX = new JSONObject();
   /**
    * 职务级别
    */
   public static final String JOBLEVEL_MAP_FLAG = "jobLevel";
   /**
    * Same empty, mutable pair as the sex holders, here for job levels.
    */
   public static Map<String,String> DATA_MAP_JOBLEVEL = new HashMap<>();
   public static JSONObject LAYUI_SELECT_DATA_JOBLEVEL = new JSONObject();



   /**
    * Formats a four-digit year and two-digit month and day separated by dashes, then after a space
    * the 24-hour hour, minute and second separated by colons; DATE_FORMAT keeps only the date
    * part.
    */
   public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
   //当前用户名称
    public static final String CURRENT_USER="userInfo";

    /**
     * Matches the value of String.class.getName().
     */
    public static final String STRING_TYPE = "java.lang.String";
    public static final String  ALLOW_URI= "/CadreSystem/login/userLogin.do";
    //需要区分当前用户的资源关键字
    public static final String USER_DIFFER="USER_DIFFER";//非此类型只要已经登录就都能访问--
    //资源列表查询标识
    public static final String RESOURCE_LDSEARCH="RESOURCE_LDSEARCH";

}
