/*
 * Holds a list of job entries, each a recordid and desc pair. An entry is built with the
 * two-argument constructor, or empty and then filled field by field.
 */
package com.rendavan.bean;

import java.util.List;

public class JobBean {

    public List<jobItemBean> professionalInfo;

    public static class jobItemBean {

        public jobItemBean(String recordid, String desc) {
            this.recordid = recordid;
            this.desc = desc;
        }

        public jobItemBean() {
        }

        public String recordid;
        public String desc;
    }
}
