/*
 * Carries one status string set by the constructor, which is the only one declared.
 * setStatus_Content can replace it later, and a null is stored as given.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

public class EventApplicationToHomeFragment implements Serializable {
    public EventApplicationToHomeFragment(String status_Content) {
        this.status_Content = status_Content;
    }

    private String status_Content;

    public String getStatus_Content() {
        return status_Content;
    }

    public void setStatus_Content(String status_Content) {
        this.status_Content = status_Content;
    }
}
