/*
 * Request body for the download request call. It holds nine private strings, set once by the
 * constructor and read back only through toString.
 */
package com.rendavan.bean;

public class DownCopyRequest {

    private String appName;//应用名称
    private String authApplyRetainData;//认证申请留存数据
    private String authCode;//认证码
    private String authMode;// 认证模式
    private String businessSerialNumber;//业务流水号
    /**
     * Spelled customNumber, unlike customerNumber in DownCopyApply; keep each spelling when
     * mapping values between the two.
     */
    private String customNumber;//  客户号
    private String idcardAuthData;//现场比对和用户认证使用的身份证信息
    private String photoData;//现场比对和用户认证使用的现场照片
    private String timeStamp;//时间戳

    /**
     * Nine String parameters in the same order as the fields. Swapping two, such as authCode and
     * authMode, compiles without error, so call sites must follow this order exactly.
     */
    public DownCopyRequest(String appName, String authApplyRetainData, String authCode, String authMode, String businessSerialNumber, String customNumber, String idcardAuthData, String photoData, String timeStamp) {
        this.appName = appName;
        this.authApplyRetainData = authApplyRetainData;
        this.authCode = authCode;
        this.authMode = authMode;
        this.businessSerialNumber = businessSerialNumber;
        this.customNumber = customNumber;
        this.idcardAuthData = idcardAuthData;
        this.photoData = photoData;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Concatenates all nine fields in full. Large values such as photoData make the string,
        // and any log line built from it, equally large.
        return "DownCopyRequest{" +
                "appName='" + appName + '\'' +
                ", authApplyRetainData='" + authApplyRetainData + '\'' +
                ", authCode='" + authCode + '\'' +
                ", authMode='" + authMode + '\'' +
                ", businessSerialNumber='" + businessSerialNumber + '\'' +
                ", customNumber='" + customNumber + '\'' +
                ", idcardAuthData='" + idcardAuthData + '\'' +
                ", photoData='" + photoData + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                '}';
    }
}
