/*
 * Request body of ten identity-card strings, each set once by the constructor and kept private.
 */
package com.rendavan.bean;

/**
 * 第一个请求网口类SDT_EnvelopeJSON加密
 */

public class EncryptEnvelope {

    private String cSRQ;//出生日期
    private String dN;//后台证书
    private String gMSFZHM;//身份证号码
    private String mZDM;//民族代码
    private String qFJG;//签发机关
    private String xBDM;//性别代码
    private String xM;//姓名
    private String yXQJZRQ;//有效期截止日期
    private String yXQQSRQ;//有效期起始日期
    private String zZ;//住址


    /**
     * Ten String parameters matching field order; swapped arguments still compile, so callers must
     * keep this order exactly.
     */
    public EncryptEnvelope(String cSRQ, String dN, String gMSFZHM, String mZDM, String qFJG, String xBDM, String xM, String yXQJZRQ, String yXQQSRQ, String zZ) {
        this.cSRQ = cSRQ;
        this.dN = dN;
        this.gMSFZHM = gMSFZHM;
        this.mZDM = mZDM;
        this.qFJG = qFJG;
        this.xBDM = xBDM;
        this.xM = xM;
        this.yXQJZRQ = yXQJZRQ;
        this.yXQQSRQ = yXQQSRQ;
        this.zZ = zZ;
    }
}
