/*
 * Groups three strings, pid, syscode and pkey, which the only constructor sets together.
 */
package com.rendavan.bean;

public class SetKey {
    public String pid, syscode, pkey;

    public SetKey(String pid, String syscode, String pkey) {
        this.pid = pid;
        this.syscode = syscode;
        this.pkey = pkey;
    }
}
