/*
 * Maps a city list: each entry holds a code, a name and a url string.
 */
package com.rendavan.bean;

import java.util.List;

public class CityBean {

    public List<CitysBean> citys;

    public static class CitysBean {
        //城市code
        public String cityCode;
        //城市名
        public String cityName;
        //城市
        public String cityUrl;
    }
}
