package com.seltavex.iot.web_model.web_detail;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.seltavex.iot.web_model.base.BaseJsUtil;

/**
 * The device page's bridge (registered under the jsKey, "ZjeIot"): the page reads the device
 * snapshot and the scenes the device triggers, which the screen stores here before and after the
 * page loads, and hands control and rename requests to the screen's WebJsListener.
 */
public class WebJsUtil extends BaseJsUtil {
    private WebJsListener webJsListener;
    /**
     * The page reads an empty string until the screen stores a snapshot.
     */
    private String snapshot = "";
    /**
     * An empty JSON array by default, so the page can parse it before the screen sets the scenes.
     */
    private String sceneInfoJson = "[]";

    public WebJsUtil(Context mContext, WebView mWebView) {
        super(mContext, mWebView);
    }

    public void setWebJsListener(WebJsListener webJsListener) {
        this.webJsListener = webJsListener;
    }

    /**
     * May be called after the page has loaded; the page sees the new value on its next getSnapshot
     * call.
     */
    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void setSceneInfoJson(String sceneInfoJson) {
        this.sceneInfoJson = sceneInfoJson;
    }

    /**
     * The base settings are all the device page needs.
     */
    @Override
    public void initWebViewMore(WebView mWebView, WebSettings mWebSettings) {
    }

    /**
     * 设备快照（设备详情 JSON）
     */
    @JavascriptInterface
    public String getSnapshot() {
        return snapshot;
    }

    /**
     * 以该设备为条件的场景（JSON 数组）
     */
    @JavascriptInterface
    public String getSceneInfoJson() {
        return sceneInfoJson;
    }

    /**
     * 页面控制设备
     */
    @JavascriptInterface
    public void deviceControl(String json) {
        // Runs on the bridge thread; with no listener set, the request is dropped without a reply
        // to the page.
        if (webJsListener != null) {
            webJsListener.deviceControl(json);
        }
    }

    /**
     * 页面修改设备（节点）名称
     */
    @JavascriptInterface
    public void deviceNameChange(String json) {
        // Same as deviceControl: nothing happens until a listener is set.
        if (webJsListener != null) {
            webJsListener.deviceNameChange(json);
        }
    }
}
