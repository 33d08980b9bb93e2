/*
 * Holds a category's key and name as two serializable strings. Neither is checked, so either can
 * be null until set.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 产品类目。
 */
public class ListProductCategory implements Serializable {
    private String catKey;//类目编号
    private String catName;//类目名称

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
