/*
 * Serializable holder of three lists of DynamicComfortPictureItemSh (activity, feel and clothes),
 * each set and read independently. The setters assign the caller's list, and the getters return
 * that same list or null.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 健康评估
 */
public class DynamicComfortPictureSh implements Serializable {
    private List<DynamicComfortPictureItemSh> activity;
    private List<DynamicComfortPictureItemSh> feel;
    private List<DynamicComfortPictureItemSh> clothes;

    public List<DynamicComfortPictureItemSh> getActivity() {
        return activity;
    }

    public void setActivity(List<DynamicComfortPictureItemSh> activity) {
        this.activity = activity;
    }

    public List<DynamicComfortPictureItemSh> getFeel() {
        return feel;
    }

    public void setFeel(List<DynamicComfortPictureItemSh> feel) {
        this.feel = feel;
    }

    public List<DynamicComfortPictureItemSh> getClothes() {
        return clothes;
    }

    public void setClothes(List<DynamicComfortPictureItemSh> clothes) {
        this.clothes = clothes;
    }

    /**
     * Each list is printed through List.toString, so the output grows with the number of items and
     * shows null for an unset list.
     */
    @Override
    public String toString() {
        return "DynamicComfortPictureSh{" +
                "activity=" + activity +
                ", feel=" + feel +
                ", clothes=" + clothes +
                '}';
    }
}
