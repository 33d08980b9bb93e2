/*
 * Subclass of DeviceAttribute that is built from a name and value, either given directly or copied
 * from another attribute.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.control.base.model.DeviceAttribute;

public class uSDKDeviceAttribute extends DeviceAttribute {

    public uSDKDeviceAttribute(DeviceAttribute attr) {
        this(attr.getName(), attr.getValue());
    }

    public uSDKDeviceAttribute(String name, String value) {
        super(name, value);
    }
}
