/*
 * Holds a code and a message whose signInfo list entries each carry uuid, typeid, userid, signdate
 * and action strings.
 */
package com.rendavan.bean;

import java.util.List;

public class SignUpBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {
        public List<SignInfoListBean> signInfo;

        public static class SignInfoListBean {

            public String uuid;
            public String typeid;
            public String userid;
            public String signdate;
            public String action;
        }
    }
}
