/*
 * Holds a three-level region tree: the top region, its ChildrenBeanX children, and their
 * ChildrenBean children, which have no further list.
 */
package com.rendavan.bean;

import java.util.List;

public class RegionBean {

    public String regionCode;
    public String regionName;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {

        public String regionCode;
        public String regionName;
        public List<ChildrenBean> children;

        public static class ChildrenBean {

            public String regionCode;
            public String regionName;
        }
    }
}
