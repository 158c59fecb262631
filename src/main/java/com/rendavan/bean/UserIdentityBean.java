/*
 * Holds a code, a message and employerInfo, whose IdentityBean keeps all its values as strings.
 * nation and professional each have a separate Desc field, and nothing here keeps each pair in
 * step.
 */
package com.rendavan.bean;

public class UserIdentityBean {

    public String code;
    public String message;
    public IdentityBean employerInfo;



    public static class IdentityBean {

        public String authResult;
        public String nation;
        public String picture;
        public String address;
        public String professional;
        public String sex;
        public String idnum;
        public String idname;
        public String nationDesc;
        public String professionalDesc;

    }
}
