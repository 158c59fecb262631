/*
 * Maps an appointment-list response: a status code, a message, and a list of appointment records.
 * Each record can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor share one fixed field order, which is the only thing tying a written parcel
 * to the object rebuilt from it.
 */
package com.rendavan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level response; code and message are plain strings and appointmentArray may be null if
 * nothing fills it.
 */
public class AppointmentListBean {

    public String code;
    public String message;
    public List<AppointmentArrayBean> appointmentArray;

    /**
     * One appointment. All 28 fields cross a Parcel: 3 ints followed by 25 strings.
     */
    public static class AppointmentArrayBean implements Parcelable{

        public String serviceType;
        public String createTime;
        public String serviceterm;
        public int appointId;
        public String orgid;
        public String age;
        public int neonate;
        public String grade;
        public String levelcode;
        public String sex;
        public String servicestarttime;
        public String leveldesc;
        public String itemcode;
        public String serviceitemcode;
        public String sexcode;
        public String orgname;
        public String agecode;
        public String appointstatus;
        public String itemdesc;
        public String userName;
        public String itemclasscode;
        public String servicetermcode;
        public String serviceendtime;
        public int addressId;
        public String preProduction;
        public String defaultAddrsss;
        public String contactName;
        public String contactPhone;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the wire format. The three ints go first, then the strings in this
            // exact sequence, and the Parcel constructor must read them back in the same order. If
            // one write moves or is dropped, every later read lands in the wrong field; for
            // example, swapping contactName and contactPhone here alone would give the rebuilt
            // bean each other's values. A new field must be added at the same position in both
            // methods.
            dest.writeInt(this.appointId);
            dest.writeInt(this.addressId);
            dest.writeInt(this.neonate);
            dest.writeString(this.preProduction);
            dest.writeString(this.serviceterm);
            dest.writeString(this.createTime);
            dest.writeString(this.serviceType);
            dest.writeString(this.userName);
            dest.writeString(this.defaultAddrsss);
            dest.writeString(this.contactName);
            dest.writeString(this.contactPhone);
            dest.writeString(this.itemcode);
            dest.writeString(this.itemdesc);
            dest.writeString(this.grade);
            dest.writeString(this.orgid);
            dest.writeString(this.appointstatus);
            dest.writeString(this.itemclasscode);
            dest.writeString(this.age);
            dest.writeString(this.sex);
            dest.writeString(this.servicestarttime);
            dest.writeString(this.serviceendtime);
            dest.writeString(this.leveldesc);
            dest.writeString(this.levelcode);
            dest.writeString(this.orgname);
            dest.writeString(this.serviceitemcode);
            dest.writeString(this.servicetermcode);
            dest.writeString(this.sexcode);
            dest.writeString(this.agecode);
        }

        /**
         * Empty constructor for building an instance field by field; the Parcel constructor below
         * is the other way in.
         */
        public AppointmentArrayBean() {

        }

        /**
         * Mirrors writeToParcel step for step: readInt three times, then readString twenty-five
         * times. Null strings written by writeString come back as null.
         */
        protected AppointmentArrayBean(Parcel in) {
            this.appointId = in.readInt();
            this.addressId = in.readInt();
            this.neonate = in.readInt();
            this.preProduction = in.readString();
            this.serviceterm = in.readString();
            this.createTime = in.readString();
            this.serviceType = in.readString();
            this.userName = in.readString();
            this.defaultAddrsss = in.readString();
            this.contactName = in.readString();
            this.contactPhone = in.readString();
            this.itemcode = in.readString();
            this.itemdesc = in.readString();
            this.grade = in.readString();
            this.orgid = in.readString();
            this.appointstatus = in.readString();
            this.itemclasscode = in.readString();
            this.age = in.readString();
            this.sex = in.readString();
            this.servicestarttime = in.readString();
            this.serviceendtime = in.readString();
            this.leveldesc = in.readString();
            this.levelcode = in.readString();
            this.orgname = in.readString();
            this.serviceitemcode = in.readString();
            this.servicetermcode = in.readString();
            this.sexcode = in.readString();
            this.agecode = in.readString();
        }

        /**
         * Android looks up a public static field named exactly CREATOR to rebuild Parcelable
         * objects. Renaming it or making it non-static stops unparcelling.
         */
        public static final Creator<AppointmentArrayBean> CREATOR = new Creator<AppointmentArrayBean>() {
            @Override
            public AppointmentArrayBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, so the read order lives in one
                // place.
                return new AppointmentArrayBean(source);
            }

            @Override
            public AppointmentArrayBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new AppointmentArrayBean[size];
            }
        };
    }
}
