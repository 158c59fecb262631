/*
 * Holds one string, authApplyRetainData, which starts empty instead of null.
 */
package com.rendavan.bean;

public class EncryptEnvelopeReturn {

    public String authApplyRetainData = "";

}
