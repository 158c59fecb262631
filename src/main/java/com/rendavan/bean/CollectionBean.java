/*
 * Maps a collection response. The message holds collectInfo, a list of records made of string
 * fields plus two booleans. The collect name, url, id and time strings set these records apart
 * from BrowserBean's browse records.
 */
package com.rendavan.bean;

import java.util.List;

public class CollectionBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public List<CollectInfoBean> collectInfo;

        /**
         * Distinct from BrowserBean.MessageBean.BrowserInfoBean despite the shared fields;
         * converting between the two means copying field by field.
         */
        public static class CollectInfoBean {

            public String serviceItemCode;
            public String uuid;
            public String address;
            /**
             * itemCode and the later itemcode are two separate fields that differ only in case.
             * Each is matched to its own exact name and neither fills the other.
             */
            public String itemCode;
            public String userid;
            public String orgname;
            public String loginname;
            public String storeId;
            public String creditscore;
            public String creditscoreAunt;
            public String hotline;
            public String idname;
            /**
             * isCollect and isCheck are primitive booleans, so they read false when never set.
             */
            public boolean isCollect;
            public String lat;
            public String nowAddress;
            public String levelDesc;
            public boolean isCheck;
            public String photo;
            public String grade;
            public String itemcode;
            public String itemDesc;
            public String industry;
            public String orgid;
            public String levelCode;
            public String typeid;
            public String serviceitem;
            public String description;
            public String hiredate;
            public String lng;
            public String birthday;
            public String storeappearance;
            public String collectname;
            public String collecturl;
            public String collectid;
            public String collecttime;
        }
    }
}
