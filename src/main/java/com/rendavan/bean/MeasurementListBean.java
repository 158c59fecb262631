/*
 * Holds a code and a list of questions. Each question has four option strings, a select value,
 * content, an id and a nested list of ListBean.
 */
package com.rendavan.bean;

import java.util.List;

public class MeasurementListBean {

    public String code;
    public List<MessageBean> message;

    public static class MessageBean {

        public int questionnub;
        public String optionA;
        public String optionB;
        public String optionC;
        public String optionD;
        public String select;
        public String quescontent;
        public String questionid;
        public List<ListBean> list;
    }

    /**
     * ListBean is declared directly in MeasurementListBean, not inside MessageBean, although
     * MessageBean.list holds it. Its only constructor needs id, text and selectID.
     */
    public static class ListBean {
        public ListBean(String id, String text, int selectID) {
            this.id = id;
            this.text = text;
            this.selectID = selectID;
        }

        public String id;
        public String text;
        public int selectID;
    }
}
