/*
 * Wraps a nested evaluation response: an outer code, then MessageBeanX with its own code and a
 * list of MessageBean records. MessageBean is Parcelable, but its parcel form covers only the
 * values its constructor reads and writeToParcel writes. Those are the eight fields above the
 * constructor plus fiveLevel.
 */
package com.rendavan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JudgeBean {

    public String code;
    public MessageBeanX message;

    public static class MessageBeanX {

        public String code;
        public List<MessageBean> message;

        /**
         * Its only constructor reads from a Parcel; no no-argument constructor is declared.
         */
        public static class MessageBean implements Parcelable {

            public String sidname;
            public String status;
            public String orgname;
            public int recordid;
            public String evaluate1;
            public String evaluate2;
            public String level;
            public String evaluate3;

            /**
             * Reads three strings, an int, four strings and then the string list, the same
             * sequence writeToParcel writes. recordid uses readInt to match writeInt; reading it
             * any other way would misalign every later value. createStringArrayList returns null
             * if a null list was written.
             */
            protected MessageBean(Parcel in) {
                sidname = in.readString();
                status = in.readString();
                orgname = in.readString();
                recordid = in.readInt();
                evaluate1 = in.readString();
                evaluate2 = in.readString();
                level = in.readString();
                evaluate3 = in.readString();
                fiveLevel = in.createStringArrayList();
            }

            /**
             * Labels the output JudgeInfoBean and prints only the parcelled fields. A null string
             * prints as null inside the quotes.
             */
            @Override
            public String toString() {
                return "JudgeInfoBean{" +
                        "sidname='" + sidname + '\'' +
                        ", status='" + status + '\'' +
                        ", orgname='" + orgname + '\'' +
                        ", recordid=" + recordid +
                        ", evaluate1='" + evaluate1 + '\'' +
                        ", evaluate2='" + evaluate2 + '\'' +
                        ", level='" + level + '\'' +
                        ", evaluate3='" + evaluate3 + '\'' +
                        ", fiveLevel=" + fiveLevel +
                        '}';
            }

            /**
             * writeStringList stores the list length and then each element, which
             * createStringArrayList in the constructor reads back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(sidname);
                dest.writeString(status);
                dest.writeString(orgname);
                dest.writeInt(recordid);
                dest.writeString(evaluate1);
                dest.writeString(evaluate2);
                dest.writeString(level);
                dest.writeString(evaluate3);
                dest.writeStringList(fiveLevel);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android calls createFromParcel to rebuild one record. newArray returns an array of
             * nulls of the requested size.
             */
            public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
                @Override
                public MessageBean createFromParcel(Parcel in) {
                    return new MessageBean(in);
                }

                @Override
                public MessageBean[] newArray(int size) {
                    return new MessageBean[size];
                }
            };

            /**
             * These fields are neither written nor read by the parcel code, so a record rebuilt
             * through CREATOR has them null. fiveLevel is the one exception.
             */
            public String customerContractCode;
            public String serviceItem;
            public String serviceDate;
            public String judgeDate;
            public String serviceaddress;
            public String fraction;
            public List<String> fiveLevel;
            public String judgestatus;
            public String judgecontent;
        }
    }
}
