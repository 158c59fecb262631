/*
 * Holds a code and a message with newsInfoList. Each entry has title, url and pubdate strings and
 * an int newsInfoid that defaults to 0.
 */
package com.rendavan.bean;

import java.util.List;

public class NewsInfoBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {
        public List<NewsInfoListBean> newsInfoList;

        public static class NewsInfoListBean {

            public String title;
            public String url;
            public String pubdate;
            public int  newsInfoid;

        }
    }
}
