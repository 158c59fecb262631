package com.rendavan.toolss;

/**
 * Values handed from one step of a registration or verification flow to the next.
 */
public class ProcessValues {

    /** the face photo, JPEG in Base64 (NO_WRAP) */
    public static String pic;
    /** the identity copy data sent with a waiter registration, Base64 */
    public static String idCopy;
    /** the verification data from genVerification, Base64 */
    public static String verifycation;
    public static String idName;
    public static String idNum;
}
