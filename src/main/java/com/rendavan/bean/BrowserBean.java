/*
 * Maps a browse-history response. The message holds browseInfo, a list of records each made of
 * string fields plus two booleans, isCollect and isCheck.
 */
package com.rendavan.bean;

import java.util.List;

public class BrowserBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public List<BrowserInfoBean> browseInfo;

        /**
         * Nearly the same fields as CollectionBean.CollectInfoBean, but a distinct type, so values
         * must be copied field by field to convert between them.
         */
        public static class BrowserInfoBean {

            public String serviceItemCode;
            public String uuid;
            public String address;
            public String itemCode;
            public String userid;
            public String orgname;
            public String loginname;
            public String storeId;
            public String creditscore;
            public String hotline;
            public String idname;
            /**
             * Primitive boolean, so a record that never sets it reads false.
             */
            public boolean isCollect;
            /**
             * lat and lng are strings and must be parsed, for example with Double.parseDouble,
             * before use as coordinates; a null or non-numeric value throws there.
             */
            public String lat;
            public String nowAddress;
            public String levelDesc;
            public boolean isCheck;
            public String photo;
            public String grade;
            public String browseid;
            public String creditscoreAunt;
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
            public String browsename;
            public String storeappearance;
            public String browseurl;
            public String uuidCollect;
        }
    }
}
