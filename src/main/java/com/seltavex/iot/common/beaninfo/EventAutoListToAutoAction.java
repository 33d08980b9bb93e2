/*
 * Holds one entry made of an int position plus name, value, description, id and picture strings.
 * Each is set and read on its own.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

public class EventAutoListToAutoAction implements Serializable {

    /**
     * Primitive int that defaults to 0 when never set, which cannot be told apart from a real
     * first position; no range is checked.
     */
    private int pos;

    private String autoName;
    private String autoValue;
    /**
     * Stored exactly as given; nothing derives it from the other fields.
     */
    private String autoDecs;
    private String autoId;
    private String pic;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getAutoValue() {
        return autoValue;
    }

    public void setAutoValue(String autoValue) {
        this.autoValue = autoValue;
    }

    public String getAutoDecs() {
        return autoDecs;
    }

    public void setAutoDecs(String autoDecs) {
        this.autoDecs = autoDecs;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
