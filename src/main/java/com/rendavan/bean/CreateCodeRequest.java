/*
 * Request body for the second call. Five private strings are fixed by the constructor, and
 * toString is the only member that reads them back.
 */
package com.rendavan.bean;

/**
 * 第二个请求网口类SDT_CreateCodeRequest的加密
 */

public class CreateCodeRequest {

    private String bizSerialNum;//交易流水号
    private String checkData;//验证数据
    private String custNum;//客户号
    private String isPic;//是否需要生成图片
    private String timeStamp;//时间戳

    /**
     * Five String parameters; passing two in swapped order still compiles, so call sites must keep
     * this order.
     */
    public CreateCodeRequest(String bizSerialNum, String checkData, String custNum, String isPic, String timeStamp) {
        this.bizSerialNum = bizSerialNum;
        this.checkData = checkData;
        this.custNum = custNum;
        this.isPic = isPic;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order, each in single quotes; a null field prints
        // as null.
        return "CreateCodeRequest{" +
                "bizSerialNum='" + bizSerialNum + '\'' +
                ", checkData='" + checkData + '\'' +
                ", custNum='" + custNum + '\'' +
                ", isPic='" + isPic + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                '}';
    }
}
