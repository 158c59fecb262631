package com.rendavan.toolss;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Md5Check.getMD5String, the password hash of login, registration and reset. */
public class Md5CheckTest {

    @Test
    public void givesTheLowerCaseHexDigestOfTheUtf8Text() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Check.getMD5String("123456"));
        assertEquals("d9db95480ef952011babb70894c192ae", Md5Check.getMD5String("家政服务"));
    }
}
