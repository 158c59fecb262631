/*
 * Holds a code and a list of entries, each pairing orgid with orgname.
 */
package com.rendavan.bean;

import java.util.List;

public class OrgidBean {

    public String code;
    public List<MessageBean> message;

    public static class MessageBean {

        public String orgid;
        public String orgname;
    }
}
