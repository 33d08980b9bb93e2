/*
 * Wraps the service returned by CloudControlService.getInstance() in a client object. create
 * builds and configures that service; callers then connect, stop or delete it, register devices
 * and read the connection state. Devices made by createDevice are stored in the service by id, and
 * getDevice reads them back from there. connect, stop and delete return at once if the service
 * reference is null. bindDevice, close, and the listener and state methods forward straight to the
 * service.
 */
package com.galdarix.uhome.control.cloud.api;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.cloud.service.CloudControlService;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;

/**
 * <p>Title: CloudClient</p> <br/>
 * <p>Description: 简单对象.依赖CloudService,包含很多接口.</p>.
 */
public class CloudClient {

    private CloudControlService service;
    
    /**
     * Private, so create is the only way to build a client. The service is fetched first, given
     * the context through initProfile, and then given the access id, token and base id through
     * create2, in that order.
     */
    private CloudClient(Context ctx, String accessId, String accessToken, 
            int baseId) {
        this.service = CloudControlService.getInstance();
        //init profile
        this.service.initProfile(ctx);
        //init settings
        this.service.create2(accessId, accessToken, baseId);
            
    }
    
    /**
     * The new device keeps a reference to this client for its later calls. It is registered with
     * the service under deviceId, which is how getDevice finds it later.
     */
    public CloudDevice createDevice(String deviceId, String uplusId) {
        CloudDevice device = new CloudDevice(this, deviceId, uplusId);
        this.service.registerDevice(deviceId, device);
        return device;
    }
    
    public static CloudClient create(Context ctx, String accessId, String accessToken, 
            int baseId) {
        return new CloudClient(ctx, accessId, accessToken, baseId);
    }
    
    /**
     * When isReleased is true the callback is never called, so a caller waiting on it gets neither
     * success nor error; stop and delete below behave the same way.
     */
    public void connect(ErrorOnlyCallback callback) {
        if (isReleased()) {
            return;
        }
        
        this.service.startService(callback);
    }
    
    public void stop(ErrorOnlyCallback callback) {
        if (isReleased()) {
            return;
        }
   
        this.service.stopService(callback);
    }
    public void delete(ErrorOnlyCallback callback) {
        if (isReleased()) {
            return;
        }
        
        this.service.deleteService(callback);
    }
    
    public void bindDevice(String userInfo, String json, int baseId, String actionId, ICallback<String> callback) {
        service.bindDevice(userInfo, json, baseId, actionId, callback);
    }
    
    public void close() {
        service.close();
    }

    protected CloudControlService getService() {
        return service;
    }
    
    /**
     * Only a null service counts as released.
     */
    private boolean isReleased() {
        if (service == null)
            return true;
        return false;
    }

    public void setSessionListener(CloudSessionListener sessionListener) {
        service.setEventListener(sessionListener);
    }
    
    /**
     * Returns null for a null or empty id, for an id the service does not know, and for a
     * registered device that is not a CloudDevice. For example, getDevice("") returns null without
     * calling the service.
     */
    public CloudDevice getDevice(String deviceId) {
        ControlDevice device = TextUtils.isEmpty(deviceId) ? null : service.getDevice(deviceId);
        return device != null && (device instanceof CloudDevice) ? (CloudDevice)device : null;
    }
    public ConnectState getConnectState() {
        return service.getConnectState();
    }
    
    public long getConnectTime() {
        return service.getNativeId();
    }
}
