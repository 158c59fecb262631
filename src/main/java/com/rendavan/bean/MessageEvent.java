/*
 * Event object built by one of three constructors. Each constructor sets only its own fields; the
 * rest keep their defaults of false, null or 0.
 */
package com.rendavan.bean;

public class MessageEvent {
    public boolean success;
    public String title;
    public String body;
    public int type;

    /**
     * Static and not final, so it is one class-wide value that starts at 0 and is not assigned in
     * this class.
     */
    public static  int PIC;

    public MessageEvent(boolean success) {
        this.success = success;
    }

    public MessageEvent(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public MessageEvent(int type, String body) {
        this.type = type;
        this.body = body;
    }
}
