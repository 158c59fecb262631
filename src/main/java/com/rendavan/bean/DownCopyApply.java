/*
 * Request body for the download apply call. It holds seven private strings that the constructor
 * sets and nothing else reads back.
 */
package com.rendavan.bean;

public class DownCopyApply {

    /**
     * The "" initializers are overwritten by the constructor, the only one, so a null argument
     * still leaves its field null.
     */
    private String appName = "";//应用名称
    private String authCodeControlVersion = "";//认证控件版本
    private String authMode = "";//验证模式
    private String cardReaderVersion = "";//读卡器版本
    private String customerNumber = "";//客户号
    private String liveDetectionControlVersion = "";//活体检测控件版本
    private String timeStamp = "";//时间戳

    /**
     * Seven String parameters in field order; swapped arguments compile silently, so keep each
     * call site in this order.
     */
    public DownCopyApply(String appName, String authCodeControlVersion, String authMode, String cardReaderVersion, String customerNumber, String liveDetectionControlVersion, String timeStamp) {
        this.appName = appName;
        this.authCodeControlVersion = authCodeControlVersion;
        this.authMode = authMode;
        this.cardReaderVersion = cardReaderVersion;
        this.customerNumber = customerNumber;
        this.liveDetectionControlVersion = liveDetectionControlVersion;
        this.timeStamp = timeStamp;
    }
}
