/*
 * Maps contract details: a code, a message, and a list of contracts. Each contract holds string
 * fields for contact, address, payment and service data, plus a list of expense lines.
 */
package com.rendavan.bean;

import java.util.List;

public class ContractDetailBean {

    public String code;
    public String message;
    public List<ConstractDetailJsonArrayBean> constractDetailJsonArray;

    public static class ConstractDetailJsonArrayBean {

        public String constractid;
        public String contractstatus;
        public String customerContractCode;
        public String contactname;
        public String evaluateStatus;
        public String recordid;
        public String contactphone;
        public String serviceaddress;
        public String serviceid;
        public String paytime;
        public String serviceName;
        public String grade;
        public String serviceDate;
        public String payway;
        public String paynumber;
        public String serviceItem;
        public List<ExpenseList> expenseList;

        /**
         * Inner, not static, class: every ExpenseList needs an enclosing
         * ConstractDetailJsonArrayBean, and code outside it must write outer.new ExpenseList().
         */
        public class ExpenseList {
            //费用名
            public String expensename;
            //金钱
            public String expenseprice;
        }
    }
}
