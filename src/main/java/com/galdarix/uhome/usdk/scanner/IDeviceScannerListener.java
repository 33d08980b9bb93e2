/*
 * Callback pair DeviceScanner uses to report a device found and a device status change.
 */
package com.galdarix.uhome.usdk.scanner;

public interface IDeviceScannerListener {
	void onDeviceAdd(ConfigurableDevice service);
	void onDeviceRemove(ConfigurableDevice service);
}
