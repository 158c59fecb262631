/*
 * Holds a list of title entries, each a value and content pair. The no-argument constructor leaves
 * both fields null.
 */
package com.rendavan.bean;

import java.util.List;

public class InformationTitleBean {


    public List<TitleBean> title;

    public static class TitleBean {

        public TitleBean(String value, String content) {
            this.value = value;
            this.content = content;
        }

        public TitleBean()
        {

        }

        public String value;
        public String content;
    }
}
