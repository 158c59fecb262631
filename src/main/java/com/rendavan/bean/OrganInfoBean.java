/*
 * Holds a code and a list of entries, each with orgid, orgname, status and regdate, all strings.
 */
package com.rendavan.bean;

import java.util.List;

public class OrganInfoBean {

    public String code;
    public List<MessageBean> message;

    public static class MessageBean {

        public String orgid;
        public String orgname;
        public String status;
        public String regdate;
    }
}
