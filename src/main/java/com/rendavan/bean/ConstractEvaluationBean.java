package com.rendavan.bean;

import java.util.List;

/**
 * Maps a list of revisit ratings, each with five int scores and a remark.
 */
public class ConstractEvaluationBean {

    public String code;
    public String message;
    public List<RevisitArrayBean> revisitArray;

    public static class RevisitArrayBean {

        public int serviceAttitude;
        public int serviceSkill;
        public int punctuality;
        public int civilizationEtiquette;
        public String remark;
        /**
         * Ints default to 0, so an unset score cannot be told apart from a real zero.
         */
        public int healthHabit;
    }
}
