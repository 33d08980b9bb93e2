/*
 * Base for objects that are exposed to a page's JavaScript inside a WebView. The constructor
 * stores the context and WebView; initWebView then reads the settings, enables JavaScript and DOM
 * storage, registers this object under jsKey, turns off file access and password saving, and
 * finally hands both objects to the subclass hook.
 */
package com.seltavex.iot.web_model.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class BaseJsUtil {
    private Context mContext;
    private WebSettings mWebSettings;
    private WebView mWebView;
    /**
     * Name under which this object is visible to JavaScript; the constructor does not set it, so
     * setJsKey must run before initWebView.
     */
    private String jsKey;

    public Context getMContext(){
        return mContext;
    }

    public void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    public WebSettings getMWebSettings(){
        return mWebSettings;
    }

    public void setMWebSettings(WebSettings mWebSettings) {
        this.mWebSettings = mWebSettings;
    }

    public WebView getMWebView() {
        return mWebView;
    }

    public void setMWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }

    public String getJsKey() {
        return jsKey;
    }

    public void setJsKey(String jsKey) {
        this.jsKey = jsKey;
    }

    /**
     * Settings and the JS key are not filled in here; initWebView assigns the settings.
     */
    public BaseJsUtil(Context mContext, WebView mWebView) {
        this.mContext = mContext;
        this.mWebView = mWebView;
    }

    /**
     * webView 的初始化
     */
    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        mWebSettings = mWebView.getSettings();
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        // Registers this instance under jsKey, so methods the subclass exposes become callable
        // from the page through that name.
        mWebView.addJavascriptInterface(this, jsKey);//添加js监听
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        //设置不保存密码
        mWebSettings.setSavePassword(false);
        //设置是否允许访问文件数据。
        mWebSettings.setAllowFileAccess(false);
        //设置是否允许通过file url加载的Javascript读取本地文件
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        //允许JavaScript自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许通过file url加载的Javascript可以访问其他的源，包括http、https等源
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // The subclass hook runs after the base settings, so values it sets take precedence over
        // the ones above.
        initWebViewMore(mWebView, mWebSettings);
    }

    public abstract void initWebViewMore(WebView mWebView, WebSettings mWebSettings);
}
