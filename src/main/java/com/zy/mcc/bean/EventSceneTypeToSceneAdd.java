package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 新建情景时选中的类型：1 手动，2 自动
 */
public class EventSceneTypeToSceneAdd implements Serializable {
    /**
     * Defaults to 0 until set, which is neither of the two documented values.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
