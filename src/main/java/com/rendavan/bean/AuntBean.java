/*
 * Maps a profile response with five pieces. It holds a status code, an evaluate object of five
 * double ratings, regobj with the person's basic text fields, a list of experience entries, and a
 * list of certificate records. Every field of the nested types is a String apart from the ratings.
 */
package com.rendavan.bean;

import java.util.ArrayList;
import java.util.List;

public class AuntBean {

    public String code;//状态码
    public EvaluateBean evaluate;//评价
    public RegObjBean regobj;//基本信息
    public List<ExperienceListBean> experiencelist;//工作根据
    /**
     * Starts as an empty list, so code that reads certlist gets an empty list rather than null
     * unless something assigns null later. The other list, experiencelist, has no initializer and
     * is null until set.
     */
    public List<CertBean> certlist = new ArrayList<>();//图片

    /**
     * Ratings are doubles, so fractional scores such as 4.5 are kept; unset ratings read as 0.0.
     */
    public static class EvaluateBean {

        public double punctuality;
        public double health;
        public double attitude;
        public double serviceskill;
        public double civility;
    }

    /**
     * Every field is a String, including creditscore and birthday; callers must parse them before
     * numeric or date use.
     */
    public static class RegObjBean {

        public String hotline;
        public String orgaddress;
        public String loginname;
        public String nation;
        public String creditscore;
        public String birthday;
        public String recollection;
        public String residence;
        public String hiredate;
        public String itemcode;
        public String address;
        public String uuid;
        public String photo;
        public String sex;
        public String cityname;
        public String educatedegree;
        public String idnumber;
        public String item;
        public String levelname;
        public String marrystatus;
        public String name;
        public String politicalstatus;
        public String skill;
    }

    public static class ExperienceListBean {

        public String experience;
    }

    /**
     * One certificate record. The picture and all check and train times are kept as strings.
     */
    public static class CertBean {

        public String userid;
        public String checkTime;
        public String checkOperater;
        public String dataOrigin;
        public String trainProgram;
        public String recordid;
        public String remark;
        public String operater;
        public String trainTime;
        public String certificateType;
        public String certificateTime;
        public String updateTime;
        public String certificateName;
        public String checkStatus;
        public String certificatePic;
    }
}
