/*
 * Reply with an int code, unlike most String codes here, plus message and two uri strings.
 */
package com.rendavan.bean;

public class DownloadCopyBean {

    public int code;
    public String message;
    public String wzuri;
    public String idxuri;

    @Override
    public String toString() {
        return "DownloadCopyBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", wzuri='" + wzuri + '\'' +
                ", idxuri='" + idxuri + '\'' +
                '}';
    }
}
