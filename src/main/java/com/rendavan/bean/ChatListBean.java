/*
 * Models one chat row for a multi-type list adapter. The row kind is fixed at construction and
 * returned by getItemType, while the public fields hold the text, avatar, send state and progress
 * flag the row displays.
 */
package com.rendavan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatListBean implements MultiItemEntity {
    /**
     * Row kinds accepted as itemType; each needs a layout registered in the adapter.
     */
    public final static int FROM_USER_MSG = 0, TO_USER_MSG = 1, FROM_USER_MSG_LIST = 2, BUTTON_LIST = 3;

    /**
     * Private with no setter, so a row's kind is set once by a constructor and cannot change
     * afterwards.
     */
    private int itemType;
    //消息内容
    public String content;
    //是否发送成功
    public boolean isSuccess;
    //标记符，退回了再修改的一个位移
    public long sign;
    //是否显示进度圈
    public boolean isProgress = true;
    //头像
    public String head;

    @Override
    public int getItemType() {
        return itemType;
    }


    public ChatListBean(int type) {
        this.itemType = type;
    }

    public ChatListBean(int type, String content) {
        this.itemType = type;
        this.content = content;
    }

    public ChatListBean(int type, String content, long sign) {
        this.itemType = type;
        this.content = content;
        this.sign = sign;
    }


}
