/*
 * Pairs an itemId with its itemName as two serializable strings. Nothing checks that either is
 * set, so both may be null.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 用户的一个家庭（项目）。
 */
public class ItemInfo implements Serializable {
    private String itemId;
    private String itemName;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
