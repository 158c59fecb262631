/*
 * Pairs a title string with an int image value, both set by the constructor.
 */
package com.rendavan.bean;

public class WaiterWorkingStandardBean {
    public String title;
    public int image;

    public WaiterWorkingStandardBean(String title, int image) {
        this.title = title;
        this.image = image;
    }

}
