/*
 * Response with no fields of its own; toString reports only the inherited sn and errNo.
 */
package com.galdarix.uhome.config.json.resp;

import com.galdarix.uhome.usdk.base.json.BasicResp;

public class SmartLinkConfigStopResp extends BasicResp {
    @Override
    public String toString() {
        return "SmartLinkConfigStopResp{" +
                "sn=" + getSn() +
                ", errNo=" + getErrNo() +
                '}';
    }
}
