/*
 * Holds an outer code and a MessageBean that has its own code and errorMessage plus seventeen
 * waiter profile strings.
 */
package com.rendavan.bean;

public class WaiterInfoBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        /**
         * A field distinct from WaiterInfoBean.code; reading one does not give the other.
         */
        public String code;
        public String errorMessage;
        public String waiterName;
        public String phone;
        public String grade;
        public String hiredate;
        public String inspectStatus;
        public String inspectDate;
        public String picture;
        public String qiyename;
        public String waiterid;
        public String industry;
        public String serviceItem;
        public String serviceLevel;
        public String idcard;
        public String resume;
        public String nowAddress;
        public String insurancePayDate;
        public String certGrade;
    }
}
