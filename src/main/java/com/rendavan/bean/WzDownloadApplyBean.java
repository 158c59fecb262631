/*
 * Data holder with an int code plus a message object carrying two strings.
 */
package com.rendavan.bean;

public class WzDownloadApplyBean {

    public int code;
    public MessageBean message;

    public static class MessageBean {

        public String businessSerialNumber;
        public String randomNumber;
    }
}
