/*
 * Holds a code and a message whose userInfo list carries UserInfoBean entries. isCollect is the
 * only non-string field in an entry.
 */
package com.rendavan.bean;

import java.util.List;

public class UserListBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {
        public List<UserInfoBean> userInfo;

        public static class UserInfoBean {
            /**
             * Defaults to false.
             */
            public boolean isCollect;

            public String uuid;
            public String userid;
            public String storeId;
            public String serviceItemCode;
            public String loginname;
            public String grade;
            public String creditscore;
            /**
             * levelCode and levelDesc, like itemCode and itemDesc, are separate strings; nothing
             * here keeps either pair in step.
             */
            public String levelCode;
            public String hiredate;
            public String birthday;
            public String itemCode;
            public String itemDesc;
            public String levelDesc;
            public String nowAddress;
            public String idname;
            public String photo;
            public String orgid;
            public String orgname;
        }
    }
}
