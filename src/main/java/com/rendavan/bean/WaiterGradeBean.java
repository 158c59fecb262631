/*
 * Holds a code and a gradeInfo list. Each entry's only constructor takes desc, leaving status null
 * and isCheck false.
 */
package com.rendavan.bean;

import java.util.List;

public class WaiterGradeBean {

    public String code;
    public List<GradeInfoBean> gradeInfo;

    public static class GradeInfoBean {

        public String desc;
        public String status;
        public boolean isCheck;


        public GradeInfoBean(String desc) {
            this.desc = desc;
        }
    }

}
