/*
 * Settings screen that opens the about page, password reset and privacy agreement, and signs the
 * user out. There are two sign-out paths. The tv_Logout view calls logout at once. The ll_logout
 * row first asks for confirmation in a StandardDialog, then requests a remote logout through
 * LoginBusiness and clears local state without waiting for the reply. Both paths wipe stored
 * preferences, close every activity, stop push, close whichever socket transport CommonSdk.isNetty
 * selects and open ZyLoginActivity.
 */
package com.zy.mcc.ui.user.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.socket.mqtt.MqttRecvClient;
import com.seltavex.iot.common.socket.netty.netty.NettyClient;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.receiver.JPushManager;
import com.zy.mcc.tools.IntentUtils;
import com.zy.mcc.ui.login.login.ZyLoginActivity;
import com.zy.mcc.ui.login.register.AgreementActivity;
import com.zy.mcc.ui.user.setting.resetpwd.ResetPasswordActivity;

/**
 * The activity is the click listener for the about, tv_Logout and reset-password views. The
 * sign-out row and the privacy row use their own lambdas instead.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    ZActionBar bar;
    LinearLayout llAbout;
    TextView tvLogout;
    LinearLayout llLogout;
    LinearLayout llResetPwd;
    LinearLayout llPrivacyPolicy;

    @Override
    protected void initView() {
        bar = findViewById(R.id.bar);
        llAbout = findViewById(R.id.ll_About);
        llAbout.setOnClickListener(this);
        tvLogout = findViewById(R.id.tv_Logout);
        tvLogout.setOnClickListener(this);

        llResetPwd = findViewById(R.id.ll_Reset_Pwd);

        llLogout = findViewById(R.id.ll_logout);
        llPrivacyPolicy = findViewById(R.id.ll_privacy_policy);

        llResetPwd.setOnClickListener(this);
        initBar();
        // The activity is kept in a local so the anonymous ILogoutCallback and the delayed Handler
        // task call this activity's logout.
        SettingActivity activity = this;

        llLogout.setOnClickListener(v -> {
            // Pressing cancel only dismisses the dialog; no sign-out step runs on that path.
            StandardDialog standardDialog = new StandardDialog.Builder(mActivity,
                    "", "您确定要将此账号注销吗？", "取消", "确定", 0)
                    .setCancelButton((dialog, which) -> dialog.dismiss())
                    .setPositiveButton((dialog, which) -> {
                        // The local sign-out below runs at once; logout() called again from the
                        // callback or the Handler 2000 ms later finds the screen finished and
                        // does nothing.
                        try {
                            LoginBusiness.logout(new ILogoutCallback() {
                                @Override
                                public void onLogoutSuccess() {
                                    activity.logout();
                                }

                                @Override
                                public void onLogoutFailed(int i, String s) {

                                }
                            });
                        } catch (Exception e) {
                            // If LoginBusiness.logout throws, no remote logout is made. The
                            // no-argument Handler binds to the looper of the clicking thread, so
                            // the retry runs on the UI thread.
                            Handler handler = new Handler();
                            handler.postDelayed(() -> activity.logout(), 2000);
                        }
                        // This runs right after the logout request is made, without waiting for
                        // its callback, so a failed or unanswered remote logout still signs out.
                        SharedPreferencesUtils.getInstance().clearAll();
                        AppManagerUtils.getAppManager().finishAllActivity();
                        JPushManager.getInstance().stopJpush();
                        // An isNetty value of 0 disconnects the Netty client and 1 stops the MQTT
                        // client; any other value leaves both connections open.
                        if (CommonSdk.isNetty() == 0) {
                            NettyClient.getInstance().disconnect();
                        } else if (CommonSdk.isNetty() == 1) {
                            MqttRecvClient.getInstance().stop();
                        }
                        IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    }).create();
            standardDialog.show();
        });

        llPrivacyPolicy.setOnClickListener(v -> IntentUtil.startnofinish(mActivity, AgreementActivity.class));
    }

    private void initBar() {
        bar.setTitleName("系统设置");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    /**
     * Local sign-out: wipes every stored preference, closes all activities, stops push, closes the
     * active socket transport and then opens the login screen. A finished screen has signed out
     * already.
     */
    final void logout() {
        if (isFinishing()) {
            return;
        }
        SharedPreferencesUtils.getInstance().clearAll();
        AppManagerUtils.getAppManager().finishAllActivity();
        JPushManager.getInstance().stopJpush();
        if (CommonSdk.isNetty() == 0) {
            NettyClient.getInstance().disconnect();
        } else if (CommonSdk.isNetty() == 1) {
            MqttRecvClient.getInstance().stop();
        }
        IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Handlers are chosen by view id. tv_Logout signs out at once, with no dialog and no remote
     * LoginBusiness logout, unlike the ll_logout row. The about page opens through IntentUtils and
     * the reset screen through IntentUtil.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_About:
                IntentUtils.startnofinish(mActivity, AboutActivity.class);
                break;
            case R.id.tv_Logout:
                logout();
                break;
            case R.id.ll_Reset_Pwd:
                IntentUtil.startnofinish(mActivity, ResetPasswordActivity.class);
                break;
            default:
                break;
        }
    }
}
