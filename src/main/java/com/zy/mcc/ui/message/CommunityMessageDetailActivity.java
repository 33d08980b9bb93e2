/*
 * Shows one community notice in a WebView. initView switches between the page and an empty
 * placeholder depending on network availability, then configures the WebView and makes the action
 * bar's left button close the screen. It then loads the "url" intent extra with the stored room
 * code appended, sending the headers built by setHeader. No presenter is used; every input comes
 * from the launching intent or SharedPreferencesUtils.
 */
package com.zy.mcc.ui.message;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.tools.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class CommunityMessageDetailActivity extends BaseActivity {

    /**
     * Stored as a field, but only used inside initView.
     */
    private WebSettings mWebSettings;

    @Override
    protected int getLayout() {
        return R.layout.activity_community_message_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {

        ZActionBar actionBar = (ZActionBar) findViewById(R.id.title_message);
        WebView webView = (WebView) findViewById(R.id.wv_message_content);
        RelativeLayout emptyLayout = (RelativeLayout) findViewById(R.id.empty);
        // 判断是否无网络
        if (NetworkUtil.isNetworkAvailable(mActivity)) {
            webView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // This is null if the launcher passed no "url" extra; ZyCommunityMessageAdapter starts
        // this screen only with a non-empty link.
        String url = getIntent().getStringExtra("url");

        // 获取到WebView设置
        mWebSettings = webView.getSettings();
        // 允许使用DomStorage
        mWebSettings.setDomStorageEnabled(true);
        // 加载JavaScript脚本
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSavePassword(false);                                  // 关闭密码保存提醒功能
        mWebSettings.setAllowFileAccess(false);                               // 不允许访问文件
        mWebSettings.setAllowFileAccessFromFileURLs(false);                  // 不允许文件URL中的JS访问其他文件URL的内容
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);         // 允许JS自动打开窗口
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);             // 不允许文件URL中的JS访问任意来源的内容
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);                // 不使用缓存
        // setMixedContentMode exists only from API 21, so older devices keep their platform
        // default.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 设置标题
        actionBar.setTitleName("公告详情");
        // The left action ends the activity, just as the back key does.
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                CommunityMessageDetailActivity.this.finish();
            }
        });

        // The room code is joined with "&", so the url must already carry a query string: a url
        // ending in "?id=7" becomes "...?id=7&room_code=A101". The headers from setHeader apply to
        // this load request.
        webView.loadUrl(url + "&room_code=" + SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode"), setHeader());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Builds three headers from stored preferences: "Authorization" as "Bearer " plus the token,
     * "lnglat" as latitude and longitude joined by "|" (for example "31.2|121.4"), and "uid" as
     * the user id.
     */
    private Map<String, String> setHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringParam("token"));
        headers.put("lnglat", SharedPreferencesUtils.getInstance().getStringParam("latitude") + "|" + SharedPreferencesUtils.getInstance().getStringParam("longitude"));
        headers.put("uid", SharedPreferencesUtils.getInstance().getStringParam("userID"));
        return headers;
    }
}
