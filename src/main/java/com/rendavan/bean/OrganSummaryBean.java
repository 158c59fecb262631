/*
 * Holds a code, one MessageBean of organisation details and an ArrayList of ItemListBean.
 * ItemListBean is Parcelable, but its parcel form carries only itemcode and itemname. levelarray
 * is neither written nor read, so an item rebuilt from a parcel has a null levelarray. MessageBean
 * and LevelArrayBean are plain string and boolean holders with no parcel support.
 */
package com.rendavan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrganSummaryBean {

    public String code;
    public MessageBean message;
    public ArrayList<ItemListBean> itemlist;


    public static class MessageBean {

        public String orgid;
        public String orgname;
        public String uuid;
        public String businessName;
        public String businessTel;
        public String license;
        public String city;
        public String address;
        public String hotline;
        public String buisnessPic;
        public String storeAppearance;
        public String regservicenums;
        public String trainPic;
        public String serviceItem;
    }

    public static class ItemListBean implements Parcelable {

        public String itemcode;
        public String itemname;
        public List<LevelArrayBean>  levelarray;

        /**
         * Reads itemcode and then itemname, the same order writeToParcel writes them.
         */
        protected ItemListBean(Parcel in) {
            itemcode = in.readString();
            itemname = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itemcode);
            dest.writeString(itemname);
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createFromParcel rebuilds one item. newArray returns an array of nulls of the requested
         * size.
         */
        public static final Creator<ItemListBean> CREATOR = new Creator<ItemListBean>() {
            @Override
            public ItemListBean createFromParcel(Parcel in) {
                return new ItemListBean(in);
            }

            @Override
            public ItemListBean[] newArray(int size) {
                return new ItemListBean[size];
            }
        };

        /**
         * Not Parcelable. Its isCheck starts false.
         */
        public static class LevelArrayBean {
            public String levelcode;
            public String levelname;
            public boolean isCheck;

        }
    }
}
