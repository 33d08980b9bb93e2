package com.zy.mcc.bean;

/**
 * Has no accessors, so the token cannot be read or set from outside.
 */
public class HaigeekInfo {
    // access_token	string	调用API时需携带Access Token。
    private String  accessToken;
}
