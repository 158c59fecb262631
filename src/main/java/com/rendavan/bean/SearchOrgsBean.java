/*
 * Holds a city name, a list of HyflBean entries and a list of OrgBean records. Both lists start
 * empty rather than null.
 */
package com.rendavan.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchOrgsBean {

    public String cityName;
    public List<HyflBean> hyfl = new ArrayList<>();
    public List<OrgBean> orgBeanList = new ArrayList<>();

    public static class HyflBean {

        public String curPage;
        public String value;
        public String content;
    }
}
