/*
 * Holds a code and a message whose noticeList entries each carry title, pubdate, recordid and url,
 * all as strings.
 */
package com.rendavan.bean;

import java.util.List;

public class NotifyBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {
        public List<NoticeListBean> noticeList;

        public static class NoticeListBean {

            public String title;
            public String pubdate;
            public String recordid;
            public String url;
        }
    }
}
