/*
 * Bundles eight private request strings that only the constructor sets. No getter is declared, so
 * code outside the class can read them only through reflection.
 */
package com.rendavan.bean;

public class SweepCodeRequest {

    private String authApplyRetainData;//申请之后返回
    private String authCode;//认证码
    private String authMode;//认证方式
    private String bizSerialNum;//业务流水号
    private String custNum;//客户号
    private String idcardAuthData;//身份证认证数据
    private String photoData;//照片
    private String requestTime;//请求时间

    /**
     * Takes the values in the order the fields are declared. All eight are Strings, so swapping
     * two arguments still compiles.
     */
    public SweepCodeRequest(String authApplyRetainData, String authCode, String authMode, String bizSerialNum, String custNum, String idcardAuthData, String photoData, String requestTime) {
        this.authApplyRetainData = authApplyRetainData;
        this.authCode = authCode;
        this.authMode = authMode;
        this.bizSerialNum = bizSerialNum;
        this.custNum = custNum;
        this.idcardAuthData = idcardAuthData;
        this.photoData = photoData;
        this.requestTime = requestTime;
    }
}
