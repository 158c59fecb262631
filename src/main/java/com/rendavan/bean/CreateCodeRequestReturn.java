/*
 * Reply to the second call: success, error fields, code content, image stream string and int
 * width.
 */
package com.rendavan.bean;

/**
 * 第二个请求网口返回类SDT_CreateCodeRequestReturn的解密
 */

public class CreateCodeRequestReturn {

    public int width;
    public String codeContent;
    public String imgStream;
    public String errorDesc;
    public String timeStamp;
    public boolean success;
    public String errorCode;
}
