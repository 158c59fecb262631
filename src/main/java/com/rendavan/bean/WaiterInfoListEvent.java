/*
 * Event carrying an organisation's orgid and orgname, both set by the only constructor.
 */
package com.rendavan.bean;

public class WaiterInfoListEvent {

    public String orgid;
    public String orgname;

    public WaiterInfoListEvent(String orgid, String orgname) {

        this.orgid = orgid;
        this.orgname = orgname;
    }
}
