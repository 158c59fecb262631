/*
 * Maps a credit report in nested layers. The message holds creditReport, which has a score string,
 * a substract summary and a body. The body has three sections, society, resume and lawsuit, and
 * each of the four parts holds a description plus a list of content rows.
 */
package com.rendavan.bean;

import java.util.List;

public class CreditReportBean {

    public String code;
    public MessageBean message;

    public static class MessageBean {

        public CreditReportInfoBean creditReport;

        /**
         * score is a String; parse it before comparing numerically.
         */
        public static class CreditReportInfoBean {

            public String score;
            public SubstractBean substract;
            public BodyBean body;

            public static class SubstractBean {

                public String description;
                public List<ContentBean> content;

                /**
                 * Four classes share the name ContentBean, one per section; outside their section
                 * refer to them qualified, for example SubstractBean.ContentBean, to pick the
                 * right one.
                 */
                public static class ContentBean {

                    public String result;
                    public String subject;
                    public String estimate;
                    /**
                     * Declaring any constructor removes Java's implicit no-arg one, so this empty
                     * constructor keeps new ContentBean() available.
                     */
                    public ContentBean() {
                    }
                    public ContentBean(String result, String subject, String estimate) {
                        this.result = result;
                        this.subject = subject;
                        this.estimate = estimate;
                    }
                }
            }

            public static class BodyBean {

                public SocietyBean society;
                public ResumeBean resume;
                public LawsuitBean lawsuit;

                public static class SocietyBean {

                    public String description;
                    public List<ContentBean> content;

                    /**
                     * Has an estimate1 field that SubstractBean.ContentBean lacks.
                     */
                    public static class ContentBean {

                        public String result;
                        public String subject;
                        public String estimate;
                        public String estimate1;
                        public ContentBean() {
                        }
                        /**
                         * Sets only result and subject; estimate and estimate1 stay null unless
                         * assigned directly.
                         */
                        public ContentBean(String result, String subject) {
                            this.result = result;
                            this.subject = subject;
                        }
                    }
                }

                public static class ResumeBean {

                    public String description;
                    public List<ContentBean> content;

                    public static class ContentBean {

                        public String result;
                        public String subject;
                        public String estimate;
                        public String estimate1;
                        public ContentBean() {
                        }
                        /**
                         * The only section constructor that sets all four fields.
                         */
                        public ContentBean(String result, String subject,String estimate
                                ,String estimate1) {
                            this.result = result;
                            this.subject = subject;
                            this.estimate = estimate;
                            this.estimate1 = estimate1;
                        }
                    }
                }

                public static class LawsuitBean {

                    public String description;
                    public List<ContentBean> content;

                    public static class ContentBean {

                        public String result;
                        public String subject;
                        public String estimate;
                        public String estimate1;
                        public ContentBean() {
                        }
                        /**
                         * Like the society one, this leaves estimate and estimate1 null.
                         */
                        public ContentBean(String result, String subject) {
                            this.result = result;
                            this.subject = subject;
                        }
                    }
                }
            }
        }
    }
}
