package com.galdarix.uhome.usdk.base.service;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds what the whole SDK shares: the application context, the app's id and key, the client id,
 * the user's token and the account access token. Observers of a key hear each change of its value.
 */
public class ContextProvider {

    /**
     * Values whose changes can be observed.
     */
    public enum Key {
        TOKEN
    }

    /**
     * Hears the changes of one key's value.
     */
    public static abstract class ValueObserver<T> {
        private final Key key;

        public ValueObserver(Key key) {
            this.key = key;
        }

        public abstract void onValueChanged(String saveKey, T newValue);
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is made lazily and
     * only once, with no lock.
     */
    private static class InstanceHolder {
        private static final ContextProvider INSTANCE = new ContextProvider();
    }

    public static ContextProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Copy-on-write: setToken walks a snapshot, so an observer may add or remove observers from
     * onValueChanged without breaking the loop.
     */
    private final CopyOnWriteArrayList<ValueObserver> observers = new CopyOnWriteArrayList<>();

    private volatile Context context;
    private volatile String appId;
    private volatile String appKey;
    private volatile String clientId;
    private volatile String token;
    private volatile String accessToken;
    private volatile String userId;

    private ContextProvider() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Observers of TOKEN are told only when the value really changes.
     */
    @SuppressWarnings("unchecked")
    public void setToken(String token) {
        // The new value is stored even when it equals the old one; only the notification is
        // skipped. TextUtils.equals counts two nulls as equal, so null to null is no change, but
        // null to a value is.
        String old = this.token;
        this.token = token;
        if (TextUtils.equals(old, token)) {
            return;
        }
        uSDKLogger.d("token changed");
        // Observers run on the caller's thread, in the order they were added.
        for (ValueObserver observer : observers) {
            if (observer.key == Key.TOKEN) {
                observer.onValueChanged(Key.TOKEN.name(), token);
            }
        }
    }

    /**
     * The session of the signed-in user is its token.
     */
    public String getSessionId() {
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void addObserver(ValueObserver observer) {
        // A null observer is ignored, and one already present (by equals) is not added twice.
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    public void removeObserver(ValueObserver observer) {
        observers.remove(observer);
    }
}
