/*
 * Pairs an integer sub device type with a ControlDevice list that exists only from initSubDevices
 * until the next setSubDeviceType. Calls must go setSubDeviceType, then initSubDevices, then
 * addSubDevice; adds made while the list is null are silently dropped.
 */
package com.galdarix.uhome.control.base.model;

import com.galdarix.uhome.control.base.device.ControlDevice;

import java.util.ArrayList;

/**
 * Holds a sub device type and the sub devices collected for it.
 */
public class SubDeviceInfo {
    private int subDeviceType;
    private ArrayList<ControlDevice> subDevices;

    public void setSubDeviceType(int type) {
        this.subDeviceType = type;
        // Changing the type discards the devices collected for the old type.
        this.subDevices = null;
    }

    public int getSubDeviceType() {
        return subDeviceType;
    }

    public void initSubDevices() {
        this.subDevices = new ArrayList<>();
    }

    public ArrayList<ControlDevice> getSubDevices() {
        // Returns a shallow copy or null, and null means initSubDevices has not run since the last
        // type change.
        ArrayList<ControlDevice> devices = subDevices;
        if (devices == null) {
            return null;
        }
        return new ArrayList<>(devices);
    }

    public void addSubDevice(ControlDevice subDevice) {
        ArrayList<ControlDevice> devices = subDevices;
        if (devices == null) {
            return;
        }
        devices.add(subDevice);
    }

    @Override
    public String toString() {
        return "SubDeviceInfo{" + subDeviceType + "}";
    }

}
