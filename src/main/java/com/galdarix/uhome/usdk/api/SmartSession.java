/*
 * Wraps one SmartDevice client built from seven string settings through the nested Builder, since
 * the constructor is private. Item changes, authentication and connection are forwarded to the
 * client. Each failure reported through ErrorOnlyCallback is translated by
 * uSDKErrorConst.getErrorConst and handed to the caller's IuSDKCallback, if one was given.
 * setCallback works the other way, adapting a DeviceChannel into the client's DeviceOperations so
 * that the channel answers requests coming from the client. The adapter is stored in
 * callbackAdapter and installed on the client together, so both are replaced or cleared at once.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.smart.device.DataPair;
import com.galdarix.uhome.smart.device.DeviceResult;
import com.galdarix.uhome.smart.device.DeviceStatus;
import com.galdarix.uhome.smart.device.SmartDevice;
import com.galdarix.uhome.smart.device.WriteResponse;
import com.galdarix.uhome.smart.device.command.DeviceOperations;
import com.galdarix.uhome.usdk.api.interfaces.DeviceChannel;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

import java.util.List;

/**
 *  session wrapping a smart client
 */

public class SmartSession {

    /**
     * Created once in the constructor and never replaced; every operation goes through it.
     */
    private SmartDevice client;
    /**
     * Holds whatever setCallback or setCallbackAdapter last installed on the client; null when
     * none is installed.
     */
    private DeviceOperations callbackAdapter;

    private SmartSession(String accessKey, String accessSecret, String clientId,
                         String productKey, String deviceKey, String host, String port) {

        // Builder fields that were never set reach SmartDevice as null.
        this.client = new SmartDevice(accessKey, accessSecret, clientId, productKey, deviceKey, host, port);
    }

    /**
     *  add items to the smart client
     *
     * @param pairs to config/sub devices
     */
    public void addDevices(List<DeviceEntry> pairs, final IuSDKCallback resultCallback) {
        // The entries are converted with CipherUtils.toSmartPairs before sending. Only errors come
        // back, and a null resultCallback drops them.
        this.client.addItems(CipherUtils.toSmartPairs(pairs),
                new ErrorOnlyCallback() {
                    @Override
                    public void onError(ErrorConst ec) {
                        if (resultCallback != null) {
                            resultCallback.onCallback(uSDKErrorConst.getErrorConst(ec));
                        }
                    }
                }
        );
    }

    /**
     *  remove items from the smart client
     *
     * @param pairs to config/sub devices
     */
    public void removeDevices(List<DeviceEntry> pairs, final IuSDKCallback resultCallback) {
        this.client.removeItems(CipherUtils.toSmartPairs(pairs),
                new ErrorOnlyCallback() {
                    @Override
                    public void onError(ErrorConst ec) {
                        if (resultCallback != null) {
                            resultCallback.onCallback(uSDKErrorConst.getErrorConst(ec));
                        }
                    }
                }
        );
    }

    public void authenticate(String uid, String clientId, final IuSDKCallback resultCallback) {
        // uid and clientId go to the client's sendText; as with the other operations, only
        // failures reach resultCallback.
        this.client.sendText(uid, clientId, new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst ec) {
                if (resultCallback != null) {
                    resultCallback.onCallback(uSDKErrorConst.getErrorConst(ec));
                }
            }
        });

    }

    /**
     *  connect with the default timeout of 15
     */

    public void connect(final IuSDKCallback callback) {
        // The timeout is in seconds and passes unchanged to connectWithTimeout.
        this.connectWithTimeout(15, callback);
    }


    public void connectWithTimeout(int timeoutSec, final IuSDKCallback resultCallback) {
        // timeoutSec goes straight to sendCode without any range check here.
        this.client.sendCode(timeoutSec, new ErrorOnlyCallback() {
            @Override public void onError(ErrorConst ec) {
                if (resultCallback != null) {
                    resultCallback.onCallback(uSDKErrorConst.getErrorConst(ec));
                }
            }
        });
    }

    public String getUid() {
        return this.client.getDevId();
    }

    public String getAccessToken() {
        return this.client.getUplusId();
    }

    public String getClientId() {
        return this.client.getSwVersion();
    }
    public String getProductKey() {
        return this.client.getHwVersion();
    }
    public String getDeviceKey() {
        return this.client.getSwType();
    }
    public String getHost() {
        return this.client.getHwType();
    }
    public String getPort() {
        return this.client.getKey();
    }

    public SmartDevice getClient() {
        return this.client;
    }

    public DeviceOperations getCallbackAdapter() {
        return callbackAdapter;
    }

    protected void setCallbackAdapter(DeviceOperations  callbackAdapter) {
        // Stores and installs the adapter in one step so the field and the client agree; null
        // clears the client's operations.
        this.callbackAdapter = callbackAdapter;
        if(callbackAdapter == null) {
            this.client.setOperations((DeviceOperations) null);
        } else {
            this.client.setOperations(callbackAdapter);
        }
    }
    
    // adapts the channel to the client's operations interface
    public void setCallback(final DeviceChannel channel) {
        // A null channel clears both the stored adapter and the client's operations, detaching any
        // earlier channel.
        if(channel == null) {
            this.callbackAdapter = null;
            this.client.setOperations((DeviceOperations) null);
        } else {
            // Each query method forwards to the channel and returns null when the channel answers
            // null, otherwise it unwraps the result object. The other three methods forward with
            // no return value. Mapping: getDeviceStatus to queryStatus, getDeviceInfo to
            // queryDevice, queryDevices to sendCommand, sendBytes to sendData, sendCommand to
            // setMode, setDeviceValue to setConfig.
            this.callbackAdapter = new DeviceOperations() {

                @Override
                public DeviceStatus getDeviceStatus(String deviceid, int productid, String securitydata) {
                    StatusResult statusResult = channel.queryStatus(deviceid, productid, securitydata);

                    if (statusResult == null) {
                        return null;
                    }
                    return statusResult.getStatus();
                }

                @Override
                public WriteResponse getDeviceInfo(String deviceid, int productid, String securitydata, String mcuversion) {

                    SmartResponse smartResponse = channel.queryDevice(deviceid, productid, securitydata, mcuversion);

                    if (smartResponse == null) {
                        return null;
                    }
                    return smartResponse.getResponse();
                }

                @Override
                public DeviceResult queryDevices(String deviceid, int productid, String securitydata, List<DataPair> pairsList) {

                    // The client's pairs are converted with CipherUtils.fromSmartPairs before they
                    // reach the channel.
                    SmartOpResponse response = channel.sendCommand(deviceid, productid, securitydata,
                            CipherUtils.fromSmartPairs(pairsList));

                    if (response == null) {
                        return null;
                    }
                    return response.getResponse();
                }

                @Override
                public void sendBytes(String deviceid, String action, byte[] bytes) {

                    channel.sendData(deviceid, action, bytes);
                }

                @Override
                public void sendCommand(String deviceid, int event, int identifier) {

                    channel.setMode(deviceid, event, identifier);
                }

                @Override
                public void setDeviceValue(String deviceid, int productid, int identifier) {
                    channel.setConfig(deviceid, productid, identifier);
                }
            };

            // The field is assigned before installing, so getCallbackAdapter returns the same
            // object the client uses.
            this.client.setOperations(callbackAdapter);
        }
    }

    //builds the session with all the configs
    public static class Builder {

        /**
         * Each setter returns this for chaining, and a field left unset is passed on as null. Each
         * build call creates a new session with its own client.
         */
        private String  accessKey;
        private String  accessSecret;
        private String  clientId;
        private String  productKey;
        private String  deviceKey;
        private String  host;
        private String  port;

        public Builder withAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder withAccessSecret(String accessSecret) {
            this.accessSecret = accessSecret;
            return this;
        }

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withProductKey(String productKey) {
            this.productKey = productKey;
            return this;
        }

        public Builder withDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
            return this;
        }

        public Builder withHost(String host) {
            this.host = host;
            return this;
        }

        public Builder withPort(String port) {
            this.port = port;
            return this;
        }

        public SmartSession build() {
            // The arguments are positional and must follow the private constructor's order, since
            // swapping two here would silently swap those settings.
            return new SmartSession(
                    accessKey, accessSecret, clientId,
                    productKey, deviceKey,
                    host, port
            );
        }
    }

}
