/*
 * Groups three lists of DynamicComfortPictureItem, for activity, feel and clothes. Each list is
 * set and read on its own, and its reference is stored as given.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

public class DynamicComfortPicture implements Serializable {
    private List<DynamicComfortPictureItem> activity;//活动
    /**
     * Any of the three lists may be null if never set, so callers that iterate them must check
     * first.
     */
    private List<DynamicComfortPictureItem> feel;
    private List<DynamicComfortPictureItem> clothes;

    public List<DynamicComfortPictureItem> getActivity() {
        return activity;
    }

    public void setActivity(List<DynamicComfortPictureItem> activity) {
        this.activity = activity;
    }

    public List<DynamicComfortPictureItem> getFeel() {
        return feel;
    }

    public void setFeel(List<DynamicComfortPictureItem> feel) {
        this.feel = feel;
    }

    public List<DynamicComfortPictureItem> getClothes() {
        return clothes;
    }

    public void setClothes(List<DynamicComfortPictureItem> clothes) {
        this.clothes = clothes;
    }

    /**
     * Each list prints through its own toString, so a null list shows as null.
     */
    @Override
    public String toString() {
        return "DynamicComfortPicture{" +
                "activity=" + activity +
                ", feel=" + feel +
                ", clothes=" + clothes +
                '}';
    }
}
