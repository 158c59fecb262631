/*
 * Same shape as Code2Bean, but the nested message also carries text.
 */
package com.rendavan.bean;

/**
 * 服务确认
 */

public class Code2MessBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public String code;
        public String message;
    }
}
