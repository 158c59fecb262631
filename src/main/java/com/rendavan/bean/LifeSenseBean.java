/*
 * Holds a code and a message whose lifeSenseList carries entries with url, title, pubdate, faceimg
 * and an int senseid.
 */
package com.rendavan.bean;

import java.util.List;

public class LifeSenseBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {
        public List<LifeSenseListBean> lifeSenseList;

        public static class LifeSenseListBean {

            public String url;
            public String title;
            public String pubdate;
            public String faceimg;
            public int  senseid;

            /**
             * Sets only the four strings, so senseid stays 0. This is the only constructor
             * declared.
             */
            public LifeSenseListBean(String url, String title, String pubdate, String faceimg) {
                this.url = url;
                this.title = title;
                this.pubdate = pubdate;
                this.faceimg = faceimg;
            }
        }
    }
}
