/*
 * Holds the uploaded image's address; it stays null unless deserialization fills it.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 上传图片的结果
 */
public class ImageSubmitInfoSh implements Serializable {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
