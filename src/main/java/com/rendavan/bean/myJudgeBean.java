/*
 * Data holder for a code, a message and a list of contract entries. Each entry keeps its dates,
 * customer and address details, rating fields and a remark, all as strings.
 */
package com.rendavan.bean;

import java.util.List;

public class myJudgeBean {

    public String code;
    public String message;
    public List<ContractListBean> constractlist;

    public static class ContractListBean {

        public String begindate;
        public String civilizationetiquette;
        public String constractcode;
        public String constractiid;
        public String createtime;
        public String customername;
        public String detailaddress;
        public String enddate;
        public String healthhabit;
        public String punctualitytrustworthy;
        public String remark;
        public String serviceattitude;
        public String serviceitem;
        public String serviceskill;
    }
}
