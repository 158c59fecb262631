/*
 * Data holder wrapping one nested info object whose six fields, appid through timestamp, are all
 * strings.
 */
package com.rendavan.bean;

public class WxPayBean {

    public InfoBean info;

    public static class InfoBean {

        public String appid;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
