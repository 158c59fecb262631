/*
 * Pairs each error code with the message shown for it. Code 1 asks the user to check the network
 * connection; code 3 reports a failure to parse the server's returned data.
 */
package com.rendavan.bean;

public class Values {
   public final static int ERROR_CONNECT = 1;
   public final static String ERROR_CONNECT_STR = "请检查网络连接";
   public final static  int  ERROR_PARSERESULT = 3;
   public final static String ERROR_PARSERESULT_STR = "解析服务器返回数据失败";
}
