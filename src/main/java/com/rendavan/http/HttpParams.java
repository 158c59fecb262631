/*
 * Holds request fields for HTTP calls and offers static factories that build one instance per
 * request kind. Most factories start from createHeadParams, which fills appid, apptype and
 * subtype, then copy further values out of the static fields of HttpValues. Callers must therefore
 * assign those HttpValues fields before calling a factory, or the copied fields come out as empty
 * strings or null. The code-scanning factories skip createHeadParams and take the login name from
 * UtilVer instead.
 */
package com.rendavan.http;

import android.content.Context;

import com.rendavan.toolss.UtilVer;

public class HttpParams {

    /**
     * 添加UserVerb
     */
    private String loginname, streamNumber, password, idNum, idName, picture, usertype, orgid, verification, idcopy, validFrom, validEnd;
    /**
     * Unlike the group above, these fields default to "" and never return null from their getters
     * unless null is set explicitly.
     */
    private String dateStart="", dateEnd="", idcheck="", verifycation="", phone="", smstype="", reqtype="", yzm="";

    /**
     * 下载身份证电子证件
     */
    private String rzm, yxq;
    /**
     * 公共部分
     */
    private String appid, apptype, subtype, softType="", appName="", appVersion="";
    /**
     * No factory in this class sets token, level, randomData or recordid; they hold a value only
     * when a caller uses the setters.
     */
    private String token="", level, randomData, recordid;

    /**
     * These evaluation fields are filled only through their setters and start as null.
     */
    private String evaluate1,evaluate2,serviceskill,punctuality,health,civility,attitude,evaluate3;

    public String getEvaluate3() {
        return evaluate3;
    }

    public void setEvaluate3(String evaluate3) {
        this.evaluate3 = evaluate3;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public String getCivility() {
        return civility;
    }

    public void setCivility(String civility) {
        this.civility = civility;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getPunctuality() {
        return punctuality;
    }

    public void setPunctuality(String punctuality) {
        this.punctuality = punctuality;
    }

    public String getServiceskill() {
        return serviceskill;
    }

    public void setServiceskill(String serviceskill) {
        this.serviceskill = serviceskill;
    }

    public String getEvaluate1() {
        return evaluate1;
    }

    public void setEvaluate1(String evaluate1) {
        this.evaluate1 = evaluate1;
    }

    public String getEvaluate2() {
        return evaluate2;
    }

    public void setEvaluate2(String evaluate2) {
        this.evaluate2 = evaluate2;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getRandomData() {
        return randomData;
    }

    public void setRandomData(String randomData) {
        this.randomData = randomData;
    }

    public String getRzm() {
        return rzm;
    }

    public void setRzm(String rzm) {
        this.rzm = rzm;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public String getIdcopy() {
        return idcopy;
    }

    public void setIdcopy(String idcopy) {
        this.idcopy = idcopy;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSoftType() {
        return softType;
    }

    public void setSoftType(String softType) {
        this.softType = softType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getReqtype() {
        return reqtype;
    }

    public void setReqtype(String reqtype) {
        this.reqtype = reqtype;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public String getSmstype() {
        return smstype;
    }

    public void setSmstype(String smstype) {
        this.smstype = smstype;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getStreamNumber() {
        return streamNumber;
    }

    public void setStreamNumber(String streamNumber) {
        this.streamNumber = streamNumber;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getIdcheck() {
        return idcheck;
    }

    public void setIdcheck(String idcheck) {
        this.idcheck = idcheck;
    }

    public String getVerifycation() {
        return verifycation;
    }

    public void setVerifycation(String verifycation) {
        this.verifycation = verifycation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * Builds the common header: appid comes from the running process name, and apptype and subtype
     * from HttpValues.APPTYPE and SUBTYPE. The factories that call this one add their own fields
     * on top.
     */
    public static HttpParams createHeadParams(Context context) {
        HttpParams params = new HttpParams();
        params.setAppid(UtilVer.getAppProcessName(context));
        params.setApptype(HttpValues.APPTYPE);
        params.setSubtype(HttpValues.SUBTYPE);
        return params;
    }

    /**
     * Copies the phone number, SMS type, request type and user type from HttpValues. If
     * reg_usertype was never assigned, usertype is null while the other three are at least "".
     */
    public static HttpParams createRegisterParams(Context context) {
        HttpParams params = createHeadParams(context);
        params.setPhone(HttpValues.reg_phoneNum);
        params.setSmstype(HttpValues.reg_sms);
        params.setReqtype(HttpValues.reg_reqtype);
        params.setUsertype(HttpValues.reg_usertype);

        return params;
    }

    /**
     * Sends the phone number together with the code held in HttpValues.reg_yzm.
     */
    public static HttpParams createSmsVer(Context context) {
        HttpParams params = createHeadParams(context);
        params.setPhone(HttpValues.reg_phoneNum);
        params.setYzm(HttpValues.reg_yzm);
        return params;
    }

    public static HttpParams createSetPassword(Context context) {
        HttpParams params = createHeadParams(context);
        params.setPhone(HttpValues.reg_phoneNum);
        params.setPassword(HttpValues.reg_password);
        params.setUsertype(HttpValues.reg_usertype);
        return params;
    }

    /**
     * The phone number serves as the login name. For example, after reg_phoneNum and reg_password
     * are assigned, loginname and password carry those two values; if they were never assigned,
     * both are "".
     */
    public static HttpParams createLogin(Context context) {
        HttpParams params = createHeadParams(context);
        params.setLoginname(HttpValues.reg_phoneNum);
        params.setPassword(HttpValues.reg_password);
        params.setUsertype(HttpValues.reg_usertype);
        return params;
    }

    /**
     * Builds without createHeadParams. The login name comes from UtilVer.getLoginName rather than
     * HttpValues, and subtype is SUBTYPE_CODENAME instead of SUBTYPE.
     */
    public static HttpParams createIsAuth(Context context) {
        HttpParams params = new HttpParams();
        params.setLoginname(UtilVer.getLoginName(context));
        params.setAppid(UtilVer.getAppProcessName(context));
        params.setApptype(HttpValues.APPTYPE);
        params.setSubtype(HttpValues.SUBTYPE_CODENAME);
        return params;
    }

    /**
     * 二维码
     */
    public static HttpParams createSweepCode(Context context) {
        // Same pattern as createIsAuth, but subtype is SUBTYPE_SWEEPCODE.
        HttpParams params = new HttpParams();
        params.setLoginname(UtilVer.getLoginName(context));
        params.setAppid(UtilVer.getAppProcessName(context));
        params.setApptype(HttpValues.APPTYPE);
        params.setSubtype(HttpValues.SUBTYPE_SWEEPCODE);
        return params;
    }

    /**
     * 二维码人脸识别结果反馈
     */
    public static HttpParams createSweepCodeResult(Context context) {
        // Produces exactly the same four fields and values as createSweepCode.
        HttpParams params = new HttpParams();
        params.setLoginname(UtilVer.getLoginName(context));
        params.setAppid(UtilVer.getAppProcessName(context));
        params.setApptype(HttpValues.APPTYPE);
        params.setSubtype(HttpValues.SUBTYPE_SWEEPCODE);
        return params;
    }

    /**
     * 下载电子证件
     */
    public static HttpParams createDownLoadId2Copy(Context context) {
        // Also identical in fields to createSweepCode. It differs from downLoadId2Copy, which uses
        // the header subtype and the identity fields.
        HttpParams params = new HttpParams();
        params.setLoginname(UtilVer.getLoginName(context));
        params.setAppid(UtilVer.getAppProcessName(context));
        params.setApptype(HttpValues.APPTYPE);
        params.setSubtype(HttpValues.SUBTYPE_SWEEPCODE);
        return params;
    }

    /**
     * Copies twelve registration fields from HttpValues on top of the header. Here loginname comes
     * from reg_loginname, not reg_phoneNum as in createLogin.
     */
    public static HttpParams createSetUserVerb(Context context) {
        HttpParams params = createHeadParams(context);
        params.setLoginname(HttpValues.reg_loginname);
        params.setStreamNumber(HttpValues.reg_streamNumber);
        params.setPassword(HttpValues.reg_password);
        params.setIdNum(HttpValues.reg_idnum);
        params.setIdName(HttpValues.reg_idname);
        params.setPicture(HttpValues.reg_picture);
        params.setUsertype(HttpValues.reg_usertype);
        params.setOrgid(HttpValues.reg_orgid);
        params.setVerification(HttpValues.reg_verification);
        params.setIdcopy(HttpValues.reg_idcopy);
        params.setValidFrom(HttpValues.reg_validFrom);
        params.setValidEnd(HttpValues.reg_validEnd);
        return params;
    }

    /**
     * Needs only the login name and user type on top of the header.
     */
    public static HttpParams getFacePhoto(Context context) {
        HttpParams params = createHeadParams(context);
        params.setLoginname(HttpValues.reg_loginname);
        params.setUsertype(HttpValues.reg_usertype);
        return params;
    }

    /**
     * Same as getFacePhoto plus the picture taken from HttpValues.reg_picture.
     */
    public static HttpParams faceLogin(Context context) {
        HttpParams params = createHeadParams(context);
        params.setUsertype(HttpValues.reg_usertype);
        params.setLoginname(HttpValues.reg_loginname);
        params.setPicture(HttpValues.reg_picture);
        return params;
    }

    /**
     * Sets the same user-specific fields as getFacePhoto. Neither carries a code or picture.
     */
    public static HttpParams createCode(Context context) {
        HttpParams params = createHeadParams(context);
        params.setUsertype(HttpValues.reg_usertype);
        params.setLoginname(HttpValues.reg_loginname);
        return params;
    }

    /**
     * Sends no login name. The identity number, name, validity dates and the two fields rzm and
     * yxq all come from HttpValues.
     */
    public static HttpParams downLoadId2Copy(Context context) {
        HttpParams params = createHeadParams(context);
        params.setIdNum(HttpValues.reg_idnum);
        params.setIdName(HttpValues.reg_idname);
        params.setValidFrom(HttpValues.reg_validFrom);
        params.setValidEnd(HttpValues.reg_validEnd);
        params.setRzm(HttpValues.reg_rzm);
        params.setYxq(HttpValues.reg_yxq);
        return params;
    }
}
