package com.rendavan.bean;

/**
 * The fields are private and set only by the constructor. The class has no getters or setters, so
 * values cannot change after construction.
 */
public class SweepCodeApplyData {

    private String applyData;//申请数据
    private String authCodeControlVersion;//认证码控件版本
    private String authMode;//认证方式
    private String cardReaderVersion;//读卡器版本
    private String custNum;//客户号
    private String liveDetectCtrlVer;//活体检测控件版本
    private String timeStamp;//时间戳字符串


    /**
     * @param applyData              申请数据
     * @param authCodeControlVersion 认证码控件版本
     * @param authMode               认证方式
     * @param cardReaderVersion      读卡器版本
     * @param custNum                客户号
     * @param liveDetectCtrlVer      活体检测控件版本
     * @param timeStamp              时间戳字符串
     */
    public SweepCodeApplyData(String applyData, String authCodeControlVersion, String authMode, String cardReaderVersion, String custNum, String liveDetectCtrlVer, String timeStamp) {
        // The constructor takes seven Strings in a row. Callers must pass them in the declared
        // order, because a swap compiles without error.
        this.applyData = applyData;
        this.authCodeControlVersion = authCodeControlVersion;
        this.authMode = authMode;
        this.cardReaderVersion = cardReaderVersion;
        this.custNum = custNum;
        this.liveDetectCtrlVer = liveDetectCtrlVer;
        this.timeStamp = timeStamp;
    }
}
