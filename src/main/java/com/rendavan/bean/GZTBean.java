/*
 * Flat record that mixes int counts with string fields, plus debtinfo, a list of debt entries each
 * holding platform and money strings.
 */
package com.rendavan.bean;

import java.util.List;

public class GZTBean {

    /**
     * The int counts default to 0 when unset, so a missing count reads like a real zero.
     */
    public int creditapplynum;
    public String drugsmiler;
    public int registplatformnum;
    public int creditoverduenum;
    public int creditexcusenum;
    public String escapee;
    public String drug;
    public int creditowenum;
    public String criminal;
    public String previncident;
    public int creditrejectnum;
    public List<DebtinfoBean> debtinfo;

    public static class DebtinfoBean {

        public String debtPlatform;
        public String debtMoney;
    }
}
