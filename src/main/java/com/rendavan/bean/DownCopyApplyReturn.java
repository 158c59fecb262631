/*
 * Reply to the download apply call. toString prints all seven fields for display.
 */
package com.rendavan.bean;

public class DownCopyApplyReturn {

    public String errorDesc;
    public String appName;
    public boolean success;
    public String timeStamp;
    public String businessSerialNumber;
    public String randomNumber;
    public String customerNumber;

    @Override
    public String toString() {
        // The boolean success is printed unquoted and the strings in single quotes; null strings
        // print as null.
        return "DownCopyApplyReturn{" +
                "errorDesc='" + errorDesc + '\'' +
                ", appName='" + appName + '\'' +
                ", success=" + success +
                ", timeStamp='" + timeStamp + '\'' +
                ", businessSerialNumber='" + businessSerialNumber + '\'' +
                ", randomNumber='" + randomNumber + '\'' +
                ", customerNumber='" + customerNumber + '\'' +
                '}';
    }
}
