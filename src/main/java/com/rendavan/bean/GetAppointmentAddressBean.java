/*
 * Maps a list of saved addresses: a code, a message, and regionArray entries of string fields.
 * Event carries one such entry in its mRegionArrayBean field.
 */
package com.rendavan.bean;

import java.io.Serializable;
import java.util.List;

public class GetAppointmentAddressBean {

    public String code;
    public String message;
    public List<RegionArrayBean> regionArray;

    /**
     * Implements Serializable so an entry can be passed through Java serialization. Every field is
     * a String, so the whole record serializes as is.
     */
    public static class RegionArrayBean implements Serializable {

        public String recordId;                 //地址ID
        public String originType;               //原始 N->新增 D->删除 S->修改 C->默认 U->非默认
        public String regionName;               //地址标签,如:家里、学校、收货地址1
        public String contactName;              //联系人姓名
        public String contactPhone;             //手机号码
        public String cityName;                 //城市名称
        public String address;                  //详细地址
        public String defaultFlag;              //默认地址标记(D:默认，U:非默认)
        public String provinceName;             //省名称
        public String provinceCode;             //省code
        public String cityCode;                 //城市code
        public String regionCode;               //区code

    }
}
