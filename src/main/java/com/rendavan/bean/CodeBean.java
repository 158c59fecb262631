/*
 * Holds only the top-level code string, for responses where nothing else is read.
 */
package com.rendavan.bean;

/**
 * 状态码的解析
 */

public class CodeBean {

    public String code;

}
