/*
 * Declares an empty class with no members or behaviour.
 */
package com.rendavan.adapter;

public class HotAdapter  {
}
