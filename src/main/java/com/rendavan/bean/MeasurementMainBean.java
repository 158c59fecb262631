/*
 * Holds a code and a list of entries made of three strings: quesflagid, questname and faceurl.
 */
package com.rendavan.bean;

import java.util.List;

public class MeasurementMainBean {

    public String code;
    public List<MessageBean> message;

    public static class MessageBean {

        public String quesflagid;
        public String questname;
        public String faceurl;

    }
}
