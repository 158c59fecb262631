/*
 * Maps a response whose message object carries a second code of its own.
 */
package com.rendavan.bean;

/**
 * 通用
 */

public class Code2Bean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public String code;
    }
}
