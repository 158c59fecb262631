/*
 * Holds one home page response: a code, a city name, two count strings and four lists of nested
 * records. InitOrgBean and ServiceItemBean implement Parcelable, so single entries can be put into
 * an Intent or Bundle and rebuilt on the other side. HyflItemBean and the outer class do not
 * implement it. Every value is a String, coordinates and counts included, so callers must convert
 * lng, lat, creditscore or orgnums themselves.
 */
package com.rendavan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomePageInfoBean {

    public String code;
    public String cityname;
    public String orgnums;
    public String regservicenums;
    public List<String> initservice;
    public List<InitOrgBean> initorg;
    public List<ServiceItemBean> serviceitem;
    public List<HyflItemBean> hyfl;



    /**
     * One organisation entry. Its only constructor reads from a Parcel, so no no-argument
     * constructor is declared.
     */
    public static class InitOrgBean implements Parcelable{

        public String orgid;
        public String orgname;
        public String lng;
        public String lat;
        public String storeappearance;
        public String serviceitem;
        public String creditscore;
        public String address;
        public String hotline;
        public String total;

        /**
         * Reads the ten strings in exactly the order writeToParcel writes them. A Parcel keeps no
         * field names, so moving one line in either method shifts every later value; for example,
         * lng would receive lat.
         */
        protected InitOrgBean(Parcel in) {
            orgid = in.readString();
            orgname = in.readString();
            lng = in.readString();
            lat = in.readString();
            storeappearance = in.readString();
            serviceitem = in.readString();
            creditscore = in.readString();
            address = in.readString();
            hotline = in.readString();
            total = in.readString();
        }

        /**
         * writeString accepts null and readString returns it, so null fields come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orgid);
            dest.writeString(orgname);
            dest.writeString(lng);
            dest.writeString(lat);
            dest.writeString(storeappearance);
            dest.writeString(serviceitem);
            dest.writeString(creditscore);
            dest.writeString(address);
            dest.writeString(hotline);
            dest.writeString(total);
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this static CREATOR to rebuild entries. newArray returns an array of the
         * requested size with every slot null.
         */
        public static final Creator<InitOrgBean> CREATOR = new Creator<InitOrgBean>() {
            @Override
            public InitOrgBean createFromParcel(Parcel in) {
                return new InitOrgBean(in);
            }

            @Override
            public InitOrgBean[] newArray(int size) {
                return new InitOrgBean[size];
            }
        };
    }

    /**
     * Besides the Parcel constructor, it has public constructors, so entries can also be built in
     * code.
     */
    public static class ServiceItemBean implements Parcelable{
        public ServiceItemBean(String itemCode, String itemDesc, String icon) {
            this.itemCode = itemCode;
            this.itemDesc = itemDesc;
            this.icon = icon;
        }

        public ServiceItemBean() {
        }

        public String itemCode;
        public String itemDesc;
        public String icon;

        /**
         * Must match writeToParcel's order: itemCode, itemDesc, icon.
         */
        protected ServiceItemBean(Parcel in) {
            itemCode = in.readString();
            itemDesc = in.readString();
            icon = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itemCode);
            dest.writeString(itemDesc);
            dest.writeString(icon);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ServiceItemBean> CREATOR = new Creator<ServiceItemBean>() {
            @Override
            public ServiceItemBean createFromParcel(Parcel in) {
                return new ServiceItemBean(in);
            }

            @Override
            public ServiceItemBean[] newArray(int size) {
                return new ServiceItemBean[size];
            }
        };


    }

    /**
     * Neither constructor sets externalurl, so it stays null until assigned directly.
     */
    public static class HyflItemBean {

        public HyflItemBean(String value, String content) {
            this.value = value;
            this.content = content;
        }

        public HyflItemBean() {

        }

        public String value;
        public String content;
        public String externalurl;


    }
}
