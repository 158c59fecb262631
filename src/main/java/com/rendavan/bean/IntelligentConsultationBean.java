/*
 * Plain holder of nine public String fields with capitalised names. No constructor or logic is
 * declared, so every field starts null.
 */
package com.rendavan.bean;

public class IntelligentConsultationBean {

    public String AccountType;
    public String Code;
    public String Dialog;
    public String Institution;
    public String Kind;
    public String Number;
    public String OutputText;
    public String Password;
    public String Username;
}
