/*
 * Holds a code and a message whose noticeList carries entries with url, title, pubdate, faceimg
 * and an int newsid.
 */
package com.rendavan.bean;

import java.util.ArrayList;
import java.util.List;

public class NewsBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {
        /**
         * Initialised to an empty list, so a MessageBean made with new never starts with a null
         * noticeList.
         */
        public List<NoticeListBean> noticeList = new ArrayList<>();

        public static class NoticeListBean {

            public String url;
            public String title;
            public String pubdate;
            public String faceimg;
            public int newsid;

            /**
             * Sets the four strings only, so newsid stays 0.
             */
            public NoticeListBean(String url, String title, String pubdate, String faceimg) {
                this.url = url;
                this.title = title;
                this.pubdate = pubdate;
                this.faceimg = faceimg;
            }
        }
    }
}
