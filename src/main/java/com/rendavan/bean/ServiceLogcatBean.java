/*
 * Holds a code, a message, a dataType and four day fields, all strings.
 */
package com.rendavan.bean;

public class ServiceLogcatBean {

    public String code;
    public String message;
    public String dataType;
    public String babyFirstDay;
    public String babySecondDay;
    public String puerperantFirstDay;
    public String puerperantSecondDay;
}
