/*
 * A message tagged with one of six int type constants. Its payload is either a general object or
 * an address record, depending on which constructor built it, and the field the chosen constructor
 * leaves unset stays null.
 */
package com.rendavan.bean;

/**
 * 发送的event消息
 */

public class Event {
    public final static int QUIT = 1;//通知上一个界面关闭
    public final static int MAIN_REFRESH = 2;//刷新首页
    public final static int ADDRESS = 3;//联系信息获取到了
    public final static int ADDRESS_D = 4;//推送给上一个页面默认地址
    public final static int ADDRESS_U = 5;//修改一个地址通知所有页面
    public final static int FACE = 6;
    public Object object;
    /**
     * Set only by the three-argument constructor; the other constructors leave it null.
     */
    public GetAppointmentAddressBean.RegionArrayBean mRegionArrayBean;

    public int type;

    public Event(int type) {
        this.type = type;
    }

    public Event(int type, Object obj) {
        this.type = type;
        this.object = obj;
    }

    public Event(int type, GetAppointmentAddressBean.RegionArrayBean mRegionArrayBean) {
        this.type = type;
        this.mRegionArrayBean = mRegionArrayBean;
    }
}
