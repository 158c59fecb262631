/*
 * Plain data holder with a code, a message and a list of per-contract entries whose scores are all
 * kept as strings.
 */
package com.rendavan.bean;

import java.util.List;

public class WaiterPJBean {

    public String code;
    public String message;
    public List<RevisitInfoBean> revisitInfo;

    public static class RevisitInfoBean {

        public String customerContractCode;
        public String etiquette;
        public String health;
        public String keeping;
        public String serviceScore;
        public String skill;
    }
}
