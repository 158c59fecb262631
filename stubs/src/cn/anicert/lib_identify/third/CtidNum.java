// Stand-in for the CTID identity SDK (cn.anicert.lib_identify.third): the number and valid date
// held in a downloaded ctidInfo.
package cn.anicert.lib_identify.third;

public class CtidNum {

    public String ctidNum;
    public String validDate;

    public CtidNum(String ctidNum, String validDate) {
        this.ctidNum = ctidNum;
        this.validDate = validDate;
    }
}
