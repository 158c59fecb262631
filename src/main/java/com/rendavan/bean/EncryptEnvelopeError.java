/*
 * Error reply holding an int code and message, url and data strings.
 */
package com.rendavan.bean;

public class EncryptEnvelopeError {

    public int code;
    public String message;
    public String url;
    public String data;
}
