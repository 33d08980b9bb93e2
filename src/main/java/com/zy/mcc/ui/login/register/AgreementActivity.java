/*
 * Shows an agreement page in a WebView, with a back action in the title bar that closes the
 * screen. Views come from Butter Knife @BindView fields. There is no presenter, so getPresenter
 * returns null.
 */
package com.zy.mcc.ui.login.register;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.web_view)
    WebView wvWebView;

    @Override
    protected void initView() {
        bar.setTitleName("协议详情");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        // JavaScript, DOM storage and script-opened windows are allowed for the page. File access,
        // file-URL access and password saving are turned off, and every load bypasses the cache.
        WebSettings settings = wvWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.getUserAgentString();
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, hence the version check; on those versions,
        // HTTP content inside the HTTPS page is blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Loads a fixed HTTPS address each time the view is initialised.
        wvWebView.loadUrl("https://app.example/iot-home-privacy.html");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }
}
