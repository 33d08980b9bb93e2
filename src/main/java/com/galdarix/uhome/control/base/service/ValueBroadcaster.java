/*
 * Keeps one static long value and calls onValueChanged on every registered observer when it
 * changes. An observer added after a non-zero value has been set gets that value at once.
 */
package com.galdarix.uhome.control.base.service;

import java.util.ArrayList;

public abstract class ValueBroadcaster {

    /**
     * 0 means no value has been set yet.
     */
    private static long value = 0L;

    private static ArrayList<ValueBroadcaster> observers = new ArrayList<>();

    public static void setValue(long value) {
        // Setting the same value again triggers no callbacks.
        if (value == ValueBroadcaster.value) {
            return;
        }

        ValueBroadcaster.value = value;

        // Observers are called in the order they were added; one added twice is called twice.
        for (ValueBroadcaster observer: observers) {
            observer.onValueChanged(value);
        }
    }

    public static void addObserver(ValueBroadcaster observer) {
        if (observer == null) {
            return;
        }

        observers.add(observer);

        // if a value is already set, pass it to the new observer immediately
        if (value != 0) {
            observer.onValueChanged(value);
        }
    }

    public abstract void onValueChanged(long newValue);
}
