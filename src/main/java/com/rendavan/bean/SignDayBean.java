/*
 * Holds a code and a message carrying continuousSignCount as a string.
 */
package com.rendavan.bean;

public class SignDayBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public String continuousSignCount;
    }
}
