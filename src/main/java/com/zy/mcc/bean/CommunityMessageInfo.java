/*
 * Wraps the notice list; with no setter, msgs stays null unless deserialization fills it.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 小区公告列表
 */
public class CommunityMessageInfo implements Serializable {
    private List<MessageItem> msgs;

    public List<MessageItem> getMsgs() {
        return msgs;
    }
}
