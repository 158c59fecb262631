/*
 * Holds a code together with downloadUrl, version and download, all kept as strings.
 */
package com.rendavan.bean;

public class RegionCodeUrlBean {

    public String code;
    public String downloadUrl;
    public String version;
    public String download;
}
