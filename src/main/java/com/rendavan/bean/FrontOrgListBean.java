/*
 * Page of organisation entries; orglist starts as an empty list instead of null.
 */
package com.rendavan.bean;

import java.util.ArrayList;
import java.util.List;

public class FrontOrgListBean {

    public String code;
    public String curPage;
    public String cityname;
    public List<OrgBean> orglist = new ArrayList<>();
}
