/*
 * Holds a code and a message whose browseInfo list carries offer entries.
 */
package com.rendavan.bean;

import java.util.ArrayList;
import java.util.List;

public class MyOfferBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {
        /**
         * Starts as an empty ArrayList, so a MessageBean created with new can be added to without
         * a null check.
         */
        public List<OfferListBean> browseInfo = new ArrayList<>();

        public static class OfferListBean {

            public String idnum;

            public String uuid;

            public String itemdesc;
            public String address;
            public String company;
            public String name;

            public String serviceitem;
            public String userid;
            /**
             * isCheck starts false and is the entry's only non-string field.
             */
            public boolean isCheck;

        }


    }
}
