/*
 * Response with a code and a message of six strings for id, organisation and validity.
 */
package com.rendavan.bean;

public class FourItemsInfoBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public String idname;
        public String idnum;
        public String orgname;
        public String orgid;
        public String validFrom;
        public String validEnd;
    }
}
