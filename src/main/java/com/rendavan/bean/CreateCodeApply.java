/*
 * Request body whose three private fields, with no getters or setters, are set once by the
 * constructor.
 */
package com.rendavan.bean;

/**
 * 第一个网口请求类SDT_EnvelopeJSON加密
 */

public class CreateCodeApply {

    private String applyData;
    private String custNum;
    private String timeStamp;

    public CreateCodeApply(String applyData, String custNum, String timeStamp) {
        this.applyData = applyData;
        this.custNum = custNum;
        this.timeStamp = timeStamp;
    }
}
