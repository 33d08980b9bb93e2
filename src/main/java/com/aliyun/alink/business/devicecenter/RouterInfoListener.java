package com.aliyun.alink.business.devicecenter;

/**
 * Receives the router check's result under its own name.
 */
public interface RouterInfoListener<T> extends ResultCallback<T> {
    void onRouterInfo(boolean isFetched, T data);

    /**
     * Sends the generic callback to onRouterInfo, so implementers write only that method.
     */
    @Override
    default void onResult(boolean succeeded, T data) {
        onRouterInfo(succeeded, data);
    }
}
