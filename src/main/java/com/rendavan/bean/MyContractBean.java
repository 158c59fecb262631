/*
 * Holds a code, a plain string message and a list of contract entries whose fields, dates and ids
 * included, are all strings.
 */
package com.rendavan.bean;

import java.util.List;

public class MyContractBean {

    public String code;
    public String message;
    public List<ConstractJsonArrayBean> constractJsonArray;

    public static class ConstractJsonArrayBean {

        public String constractStatus;
        /**
         * customerContractCode and fullCustomerContractCode are separate fields; nothing here
         * derives one from the other.
         */
        public String customerContractCode;
        public String evaluateStatus;
        public String serviceName;
        public String fullCustomerContractCode;
        public String serviceDate;//合同开始时间
        public String serviceItem;//服务项目名称
        public String recordid;
        public String constractid;
        public String serviceid;
    }
}
