package com.rendavan.bean;

public class SweepCodeRequestReturn {

    public String authResult;//认证结果
    public String authResultRetainData;//认证结果保留数据
    public String bizSerialNum;//业务流水号
    public String errorCode;//错误码
    public String errorDesc;//错误描述
    /**
     * success is a primitive boolean, so it reads false when never set.
     */
    public boolean success;//是否成功
    public String timeStamp;//时间戳
}
