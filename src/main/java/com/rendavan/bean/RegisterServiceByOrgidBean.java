/*
 * Holds a paged response: code, message, curPage, serviceType and a list of ServiceInfoBean
 * entries.
 */
package com.rendavan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegisterServiceByOrgidBean {

    public String code;
    public String message;
    public String curPage;
    public String serviceType;
    /**
     * Starts as an empty ArrayList, so a bean created with new has a non-null list.
     */
    public List<ServiceInfoBean> serviceInfo = new ArrayList<>();

    /**
     * Serializable, so an entry can be put into an Intent or Bundle by Java serialisation. All its
     * fields are strings except isCollect.
     */
    public static class ServiceInfoBean implements Serializable {

        public String uuid;
        public String userid;
        public String loginname;
        public String idname;
        public String gradeCode;
        public String grade;
        public String level;
        public String servicelife;
        public String address;
        public String age;
        public String creditscore;
        public String item;
        public String photo;
        public String resumeUrl;
        public boolean isCollect;

    }
}
