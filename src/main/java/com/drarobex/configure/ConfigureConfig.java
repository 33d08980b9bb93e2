package com.drarobex.configure;

import android.app.Activity;

import com.seltavex.iot.common.tools.AppManagerUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;
import java.util.Stack;

/**
 * Process-wide singleton holding two separate activity stacks: one for the device-configuration
 * flow and one for general use.
 */
public class ConfigureConfig {

    /**
     * Two minutes in milliseconds: 2 * 60 * 1000 = 120000.
     */
    public static final int DEVICE_CONFIG_TIMEOUT = 2 * 60 * 1000;
    private static ConfigureConfig configureManage;
    private Stack<Activity> activityStack;
    private Stack<Activity> activityConfigActivity;

    private ConfigureConfig() {

    }

    /**
     * The group the gateway guides search on (probe to port 8888, answers on 9999): the system
     * property gateway.multicast.host, 224.0.0.1 by default; runs and tests point it at 127.0.0.1.
     */
    public static InetAddress gatewayAddress() throws UnknownHostException {
        return InetAddress.getByName(System.getProperty("gateway.multicast.host", "224.0.0.1"));
    }

    /**
     * A socket on the port that joins and leaves the search group; a unicast address (a run on
     * this machine) is sent to and read from without a group.
     */
    public static MulticastSocket gatewaySocket(int port) throws IOException {
        return new MulticastSocket(port) {
            @Override
            public void joinGroup(InetAddress group) throws IOException {
                if (group.isMulticastAddress()) {
                    super.joinGroup(group);
                }
            }

            @Override
            public void leaveGroup(InetAddress group) throws IOException {
                if (group.isMulticastAddress()) {
                    super.leaveGroup(group);
                }
            }
        };
    }

    public static ConfigureConfig getInstance() {
        if (configureManage == null) {
            // Double-checked creation locks on AppManagerUtils.class rather than this class, so it
            // shares that lock with any other code synchronizing on it.
            synchronized (AppManagerUtils.class) {
                if (configureManage == null) {
                    configureManage = new ConfigureConfig();
                }
            }
        }
        return configureManage;
    }

    public void addActivity_Device_Config(Activity activity) {
        if (activityConfigActivity == null) {
            activityConfigActivity = new Stack<Activity>();
        }
        for (int i = activityConfigActivity.size() - 1; i >= 0; i--) {
            Activity old = activityConfigActivity.get(i);
            if (old == null || old.isFinishing()) {
                activityConfigActivity.remove(i);
            }
        }
        activityConfigActivity.add(activity);
    }

    public void finishAllActivity_Device_Config() {
        // Throws NullPointerException if no activity was ever registered, because the stack is
        // only created by addActivity_Device_Config.
        int size = activityConfigActivity.size();
        for (int i = 0; i < size; i++) {
            if (null != activityConfigActivity.get(i)) {
                Activity activity = activityConfigActivity.get(i);
                // Skips activities that are already finishing so finish is not requested twice;
                // the stack is cleared once all entries are handled.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        activityConfigActivity.clear();
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // activityStack is created lazily in addActivity, so calling this first throws
            // NullPointerException.
            activityStack.remove(activity);
        }
    }
}
