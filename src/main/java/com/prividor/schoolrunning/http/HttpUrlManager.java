/*
 * Holds platform codes, one host address and two API path tags as public static strings, which any
 * caller can read or reassign at runtime.
 */
package com.prividor.schoolrunning.http;

/**
 * @Description 访问服务器地址
 */
public class HttpUrlManager {

    // 平台
    public static String MODULE_EDU_CODE = "edu";//教培平台

    public static String MODULE_RUN_CODE = "run";//运动打卡app平台
    public static String MODULE_TC_CODE = "tc";//运动打卡app运动中心平台
    public static String MODULE_CRM_CODE = "crm";//crm系统
    public static String MODULE_MATCH_CODE = "match";//比赛
    public static String MODULE_SKIPROPE_CODE = "skiprope";//跳绳

    public static String HOST_URL_CRM = "https://api.example";

    /**
     * 运动打卡app自己的标识
     */
    public static String TAG_RUN_STUDENT_API = "app-api";
    /**
     * Pairs with TAG_RUN_STUDENT_API under the same run-app label.
     */
    public static String TAG_RUN_TEACHER_API = "admin-api";
}
