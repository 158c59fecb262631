package com.rendavan.bean;

public class SweepCodeApplyDataReturn {

    public String bizSerialNum;//业务流水号
    public String errorCode;//错误码
    public String errorDesc;//错误描述
    public String randomNumber;//终端随机数
    /**
     * success is a primitive boolean, so it reads false when never set.
     */
    public boolean success;//是否成功
    public String timeStamp;//时间戳
}
