/*
 * Reply to the apply call: success flag, error code and text, serial and random number.
 */
package com.rendavan.bean;

/**
 * 第一个网口返回SDT_EventRandomReturn解密
 */

public class CreateCodeApplyReturn {

    public String errorDesc;
    public String timeStamp;
    public String bizSerialNum;
    public String randomNumber;
    public String errorCode;
    public boolean success;
}
