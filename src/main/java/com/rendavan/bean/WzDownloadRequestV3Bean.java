/*
 * Flat data holder of eight public string fields, with no constructor and no logic.
 */
package com.rendavan.bean;

public class WzDownloadRequestV3Bean {
    public String idname;
    public String idcardAuthData;
    public String yxq;
    public String validFrom;
    public String validEnd;
    public String idnum;
    public String rzm;
    public String authCode;
}
