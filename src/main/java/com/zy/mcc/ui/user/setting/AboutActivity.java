/*
 * Static about screen: its left action closes it, and initEventAndData fills the version label
 * with 版本号： followed by whatever AppManagerUtils.getAppVersion returns for this activity.
 */
package com.zy.mcc.ui.user.setting;

import android.widget.TextView;

import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;

public class AboutActivity extends BaseActivity{

    ZActionBar bar;
    TextView tvVersion;

    @Override
    protected void initView() {
        bar = findViewById(R.id.bar);
        tvVersion = findViewById(R.id.tv_Version);
        initBar();
    }

    private void initBar(){
        bar.setTitleName("关于我们");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        tvVersion.setText("版本号："+AppManagerUtils.getAppVersion(mActivity));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
