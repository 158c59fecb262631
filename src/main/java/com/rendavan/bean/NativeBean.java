/*
 * Holds nationInfo, a list of entries each pairing recordid with desc. The no-argument constructor
 * leaves both fields null.
 */
package com.rendavan.bean;

import java.util.List;

public class NativeBean {


    public List<nativeItemBean> nationInfo;

    public static class nativeItemBean {

        public nativeItemBean(String recordid, String desc) {
            this.recordid = recordid;
            this.desc = desc;
        }

        public nativeItemBean() {
        }

        public String recordid;
        public String desc;
    }
}
