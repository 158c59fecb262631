/*
 * Holds one row of an organisation list shown by a multi-type list adapter. The type field picks
 * the row layout through getItemType, and compareTo orders rows by the letter field so a list can
 * be sorted by that key.
 */
package com.rendavan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 组织信息
 */
public class AddressBean implements MultiItemEntity, Comparable<AddressBean>{
    /**
     * Row kinds expected in type; a layout must be registered for each value the adapter meets.
     */
    public final static int HEAD = 1, LOCATION = 2, TEXT = 3;
    public int type;

    //标题
    public String name;
    //code
    public String code;
    //地址
    public String url;
    //标题拼音
    public String letter;
    //判断是否是选中的
    public int isSuccess;

    @Override
    public int getItemType() {
        return type;
    }

    public AddressBean(int type) {
        this.type = type;
    }

    public AddressBean(int type, String name,String letter,String code,String url) {
        this.name = name;
        this.code = code;
        this.type = type;
        this.letter = letter;
        this.url = url;
    }

    /**
     * 按拼音排序
     */
    @Override
    public int compareTo(AddressBean o) {
        // Uses plain String order, so uppercase sorts before lowercase. Both beans need a non-null
        // letter or this throws NullPointerException.
        return this.letter.compareTo(o.letter);
    }

}
