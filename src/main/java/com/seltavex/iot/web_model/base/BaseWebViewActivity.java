/*
 * Activity reachable through an ARouter path that inflates a layout holding an action bar and a
 * linear layout, both bound by Butter Knife. Its setup methods and presenter hook are empty, so
 * the screen shows only the static layout.
 */
package com.seltavex.iot.web_model.base;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.web_model.R;
import com.seltavex.iot.web_model.R2;

/**
 * Registers this screen with ARouter so it can be opened by this path string rather than by class.
 */
@Route(path = "/web/BaseWebViewActivity")
public class BaseWebViewActivity extends BaseActivity {
    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    @BindView(R2.id.main_layout)
    LinearLayout mainLayout;

    @Override
    protected int getLayout() {
        return R.layout.base_web_activity;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }
}
