/*
 * Empty class with no fields or methods.
 */
package com.rendavan.bean;

public class TestBean {
}
