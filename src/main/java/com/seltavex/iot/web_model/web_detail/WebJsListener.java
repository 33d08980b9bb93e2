package com.seltavex.iot.web_model.web_detail;

import com.seltavex.iot.web_model.base.BaseJsListener;

/**
 * What the device page asks of the app through WebJsUtil: control the device with a JSON command,
 * or rename one of its nodes (JSON of the node names).
 */
public interface WebJsListener extends BaseJsListener {
    /**
     * Called on the WebView's JavaScript bridge thread, not the main thread.
     */
    void deviceControl(String json);

    void deviceNameChange(String json);
}
