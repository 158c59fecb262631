/*
 * Holds a code, a message and a contractInfo list whose entries hold nine strings, including
 * times, names, an address and a status.
 */
package com.rendavan.bean;

import java.util.List;

public class WaiterHZBean {

    public String code;
    public String message;
    public List<ContractInfoBean> contractInfo;

    public static class ContractInfoBean {

        public String createTime;
        public String staffName;
        public String serviceItemName;
        public String detailAddress;
        public String serviceDate;
        public String customerName;
        public String serviceTime;
        public String customerContractCode;
        public String contractStatus;
    }
}
