/*
 * Holds one recorded face image URL, read-only, with no setter.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 用户录入的人脸
 */
public class UserFaceSh implements Serializable {
    private String face_url;

    public String getFace_url() {
        return face_url;
    }
}
