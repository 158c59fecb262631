/*
 * Flat organisation record. lng and lat are doubles that default to 0.0, and isCollect defaults to
 * false.
 */
package com.rendavan.bean;

public class OrgBean {

    public String uuid;
    public String orgid;
    public String orgname;
    public double lng;
    public double lat;
    public String storeappearance;
    public String serviceitem;
    public String creditscore;
    public String address;
    public String hotline;
    public String total;
    public String industry;
    public boolean isCollect;
}
