/*
 * Mutable static fields that act as shared state between screens and the HttpParams factories.
 * Callers write them, and each factory reads them at call time, so the values in place when a
 * factory runs decide what it sends.
 */
package com.rendavan.http;

public class HttpValues {

    /**
     * 公共部分
     **/
    public static String SUBTYPE = "SSDZ_SMRZ";
    public static String SUBTYPE_SWEEPCODE = "SSDZ_SM_RZ";
    public static String SUBTYPE_CODENAME = "SSDZ_SMSM_RZ";
    public static String APPTYPE = "SSDZ";
    public static String APPID = "";
    public static String softType = "0";
    public static String appName = "";
    public static String appMd5 = "";
    public static String appVersion = "";

    /**
     * 注册 用户获取验证码
     */
    public static String reg_phoneNum = "";
    public static String reg_sms = "";
    public static String reg_yzm = "";
    public static String reg_password = "";
    public static String reg_reqtype = "";
    /**
     * Unlike the entries above, this has no initializer and stays null until assigned.
     */
    public static String reg_usertype;
    /**
     * 添加UserVerb
     */
    public static  String reg_loginname,reg_streamNumber,reg_idnum,reg_idname,reg_picture,reg_orgid,reg_verification,reg_idcopy,reg_validFrom,reg_validEnd;

    /**
     * 下载身份证电子证件
     */
    public static String reg_rzm,reg_yxq;
}
