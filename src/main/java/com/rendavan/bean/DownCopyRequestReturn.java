/*
 * Reply to the download request: success, error text, serial number, app name, customer number,
 * time stamp, auth result, plus nested retain data.
 */
package com.rendavan.bean;

public class DownCopyRequestReturn {

    public String errorDesc;
    public String businessSerialNumber;
    public String appName;
    public boolean success;
    public String timeStamp;
    public AuthResultRetainDataBean authResultRetainData;
    public String authResult;
    public String customNumber;

    /**
     * Five strings, result plus the ctid index, status, name and info.
     */
    public static class AuthResultRetainDataBean {

        public String result;
        public String ctidIndex;
        public String ctidStatus;
        public String ctidName;
        public String ctidInfo;
    }
}
