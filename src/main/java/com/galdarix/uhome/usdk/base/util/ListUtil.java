package com.galdarix.uhome.usdk.base.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * A copy of the list as an ArrayList; null gives an empty one.
     */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        // Always a new list, so changing it leaves the argument alone; the elements are shared.
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
