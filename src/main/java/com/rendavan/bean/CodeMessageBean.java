/*
 * Flat response of two strings, a status code and a text message.
 */
package com.rendavan.bean;

public class CodeMessageBean {

    public String code;
    public String message;

}
