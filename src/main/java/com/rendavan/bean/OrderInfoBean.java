/*
 * Holds a code, a list of organisations and a list of service items. Each item owns a levelarray
 * of levels.
 */
package com.rendavan.bean;

import java.util.List;

public class OrderInfoBean {

    public String code;
    public List<OrgListBean> orglist;
    public List<ItemListBean> itemlist;



    public static class OrgListBean {

        public String orgid;
        public String orgname;
        public String creditscore;
    }

    public static class ItemListBean {

        public String itemcode;
        public String itemname;
        public String itemclasscode;
        /**
         * Plain boolean, false when an item is constructed.
         */
        public boolean isCheck;

        public List<LevelArrayBean> levelarray;

        public static class LevelArrayBean {

            public String levelcode;
            public String levelname;
            public String serviceItemCode;
            /**
             * Each level has its own isCheck, separate from the parent item's flag.
             * serviceItemCode is a string this code does not link to the parent itemcode.
             */
            public boolean isCheck;
        }
    }
}
