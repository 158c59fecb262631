/*
 * Holds a response code, a message and a single orgApplicationPicUrl string.
 */
package com.rendavan.bean;

public class OrgApplicationPicBean {

    public String code;
    public String message;
    public String orgApplicationPicUrl;
}
