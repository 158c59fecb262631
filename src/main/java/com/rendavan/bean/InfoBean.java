/*
 * Response wrapper that pairs a result code with a message carrying only an accountStatus string.
 */
package com.rendavan.bean;

public class InfoBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public String accountStatus;
    }
}
