/*
 * Maps a response carrying three option lists, for baby age, service date and sex, each entry
 * being a pair of desc and key strings.
 */
package com.rendavan.bean;

import java.util.List;

public class BabyMessBean {

    public String code;
    public String message;
    public List<BabyAgeArrayBean> babyAgeArray;
    public List<ServiceDateArrayBean> serviceDateArray;
    public List<SexArrayBean> sexArray;

    /**
     * The three entry types have identical fields but are separate classes, so a list of one
     * cannot be assigned to a field of another.
     */
    public static class BabyAgeArrayBean {

        public String desc;
        public String key;
    }

    public static class ServiceDateArrayBean {

        public String desc;
        public String key;
    }

    public static class SexArrayBean {

        public String desc;
        public String key;
    }
}
