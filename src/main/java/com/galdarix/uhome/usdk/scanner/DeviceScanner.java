/*
 * Exposes the search manager's configurable-device discovery through a singleton. The constructor
 * registers one config listener that wraps each reported record in a new ConfigurableDevice and
 * forwards it to the current IDeviceScannerListener; while no listener is set, events are logged
 * and dropped. Start and stop pass straight to the search manager, relaying onError results to the
 * caller as uSDK error codes, and they flip an atomic scanning flag first. Devices found so far
 * can be fetched as a freshly converted list.
 */
package com.galdarix.uhome.usdk.scanner;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.Converter;
import com.galdarix.uhome.search.api.ConfigurableDeviceInfo;
import com.galdarix.uhome.search.api.ConfigurableDeviceListener;
import com.galdarix.uhome.search.api.SearchManager;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceScanner {
    private static class SingletonHolder {
        /**
         * Holder idiom: class initialization creates the instance on the first getSingleInstance
         * call and guarantees it happens once.
         */
        private static DeviceScanner instance = new DeviceScanner();
    }
    private DeviceScanner() {
        // scannerManager is already assigned here even though it is declared further down, because
        // field initializers run before the constructor body.
        scannerManager.addConfigListener(new ConfigurableDeviceListener() {
            @Override
            public void onConfigurableDevice(ConfigurableDeviceInfo deviceInfo) {
                // listener is read when each event arrives, so setListener can be called before or
                // after the scan starts.
                if(listener != null) {
                    ConfigurableDevice did = new ConfigurableDevice(deviceInfo);
                    listener.onDeviceAdd(did);
                }
                else {
                    uSDKLogger.w("listener is null,so give up");
                }
            }

            @Override
            public void onConfigurableDeviceStatus(ConfigurableDeviceInfo deviceInfo, int status) {
                // Every status callback is reported as a removal; the status value is not
                // inspected.
                if(listener != null) {
                    ConfigurableDevice did = new ConfigurableDevice(deviceInfo);
                    listener.onDeviceRemove(did);
                }
                else {
                    uSDKLogger.w("listener is null,so give up");
                }
            }
        });
    }

    public static DeviceScanner getSingleInstance() {
        return SingletonHolder.instance;
    }
    
    /**
     * Replaces any earlier listener; passing null makes later events be logged and discarded.
     */
    public void setListener(IDeviceScannerListener listener) {
    	this.listener = listener;
    }
    
    public ArrayList<ConfigurableDevice> getConfigurableDevices(){
    	// New wrappers are built on every call from the manager's current list, so repeated calls
    	// return distinct objects.
    	return CollectionUtil.convertList(SearchManager.getInstance().getConfigDevices(), new Converter<ConfigurableDeviceInfo, ConfigurableDevice>() {
			@Override
			public ConfigurableDevice convert(ConfigurableDeviceInfo obj) {
				return new ConfigurableDevice(obj);
			}
		});
	}

	public void startScanConfigurableDevice(final IuSDKCallback resultCallback) {
        // The flag is set before the request is made, so isScanning reports true even if starting
        // later fails through onError.
        isScanning.compareAndSet(false, true);
        scannerManager.startConfigScan(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst ec) {
                if (null != resultCallback) {
                    resultCallback.onCallback(uSDKErrorConst.getErrorConst(ec));
                }
            }
        });
	}

    public void stopScanConfigurableDevice(final IuSDKCallback resultCallback){
        // Cleared before the stop request, mirroring startScanConfigurableDevice.
        isScanning.compareAndSet(true, false);
        scannerManager.stopConfigScan(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst ec) {
                if (null != resultCallback) {
                    resultCallback.onCallback(uSDKErrorConst.getErrorConst(ec));
                }
            }
        });
	}
    
    private IDeviceScannerListener listener;
    private AtomicBoolean isScanning = new AtomicBoolean();
    private SearchManager scannerManager = SearchManager.getInstance();

    public boolean isScanning() {
        return isScanning.get();
    }
}
