/*
 * Maps the response describing one appointment's assigned person. It holds a status code and a
 * message object with identity, inspection, insurance and hiring strings, three string lists, and
 * a nested employer address.
 */
package com.rendavan.bean;

import java.util.List;

public class AppointmentServiceInfoBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public String waiterName;
        public String idcard;
        public String nowAddress;
        public String inspectStatus;
        public String gradeCode;
        public String inspectDate;
        public int waiterid;
        public String recollection;
        public String code;
        public String insurancePayDate;
        public String hiredate;
        public Address employerAddress;
        public List<String> experience;
        public List<String> serviceItem;
        public List<String> certificate;

        /**
         * addressId is a String here, while AppointmentListBean stores addressId as an int, so a
         * value moving between them needs conversion.
         */
        public static class Address {

            public String addressId;
            public String contactPhone;
            public String contactName;
            public String defaultAddress;
        }
    }
}
