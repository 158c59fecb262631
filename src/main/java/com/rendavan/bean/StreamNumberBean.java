/*
 * Holds a code and a message with streamNumber and randomData strings.
 */
package com.rendavan.bean;

public class StreamNumberBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public String streamNumber;
        public String randomData;
    }
}
