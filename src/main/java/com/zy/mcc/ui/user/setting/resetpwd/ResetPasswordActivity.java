/*
 * Password-reset screen for the logged-in user. It shows the mobile number stored under mobile and
 * lets the user request a verification code, which starts a 60-second countdown on the code label.
 * It then submits the mobile number, new password and code together. Once the server accepts the
 * reset, it requests a remote logout through LoginBusiness. On success, or on failure code 10011,
 * it clears local state, stops push and sockets and opens the login screen. The annotated view
 * fields are filled by ResetPasswordActivity_ViewBinding. Text watchers dim the submit button to
 * 0.3 alpha while needed inputs are empty.
 */
package com.zy.mcc.ui.user.setting.resetpwd;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.socket.mqtt.MqttRecvClient;
import com.seltavex.iot.common.socket.netty.netty.NettyClient;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.receiver.JPushManager;
import com.zy.mcc.ui.login.login.ZyLoginActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * The annotated fields are not private, so ResetPasswordActivity_ViewBinding in the same
     * package can assign and clear them.
     */
    @BindView(R.id.reset_bar)
    ZActionBar resetBar;
    @BindView(R.id.mobile_edit)
    TextView mobileEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_text)
    TextView codeText;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.pwd_delete_img)
    ImageView pwdDeleteImg;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * The field is set from preferences in initView. The click handlers read the text shown in
     * mobileEdit instead of this field.
     */
    private String mobile = "";

    /**
     * The timer runs for 60 000 ms in 1000 ms ticks and is started by getCodeSuccess. When it
     * finishes, the code label reads 重新获取, turns white and becomes clickable again.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59 400 ms left shows "59S" and 999 ms shows "0S".
            codeText.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            codeText.setText("重新获取");
            codeText.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            codeText.setEnabled(true);
        }
    };

    @Override
    protected void initView() {
        resetBar.setTitleName("密码修改");
        resetBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        // "".equals also copes with a null result. An empty value shows a toast and leaves the
        // field blank, and the screen stays open.
        mobile = SharedPreferencesUtils.getInstance().getStringParam("mobile");
        if ("".equals(mobile)) {
            ToastUtils.showLong("未获取到当前登录手机号，请重新登录！");
        } else {
            mobileEdit.setText(mobile);
        }

        // This watcher reacts on every change to the code. It gives full alpha only when both the
        // code and the password are non-empty.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (codeEdit.getText().length() > 0 && pwdEdit.getText().length() > 0) {
                        submitBtn.setAlpha(1);
                    } else {
                        // Alpha only changes how the button looks; the button stays clickable, and
                        // onViewClicked checks the fields again.
                        submitBtn.setAlpha((float) 0.3);
                    }
                } else {
                    submitBtn.setAlpha((float) 0.3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This watcher runs after each password change and also requires non-empty mobile and code
        // text for full alpha. The clear icon is visible only while the password has text.
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (mobileEdit.getText().length() > 0 && codeEdit.getText().length() > 0) {
                        submitBtn.setAlpha(1);
                    } else {
                        submitBtn.setAlpha((float) 0.3);
                    }
                    pwdDeleteImg.setVisibility(View.VISIBLE);
                } else {
                    submitBtn.setAlpha((float) 0.3);
                    pwdDeleteImg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The request sends mobile with verifyCodeType 2. When validateCode accepts the reply,
     * getCodeSuccess starts the countdown. A token refresh sends the request again with the same
     * mobile.
     */
    public void getCode(String mobile) {
        customDialog.start();
        // params is one map for the whole activity and is also used by resetPwd, so it is emptied
        // before each request.
        params.clear();
        params.put("mobile", mobile);
        params.put("verifyCodeType", "2");

        HttpUtils.mService.getCodeSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                getCodeSuccess();
                            }

                            @Override
                            public void refreshToken() {
                                getCode(mobile);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });
    }

    /**
     * When validateCode accepts the reply, the remote session is ended before the local sign-out.
     * A token refresh repeats the call with the same mobile, password and code.
     */
    public void resetPwd(String mobile, String pwd, String code) {
        params.clear();
        params.put("mobile", mobile);
        params.put("password", pwd);
        params.put("verifyCode", code);

        HttpUtils.mService.resetPwdSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                LoginBusiness.logout(new ILogoutCallback() {
                                    @Override
                                    public void onLogoutSuccess() {
                                        logout();
                                    }

                                    @Override
                                    public void onLogoutFailed(int code, String error) {
                                        // Failure code 10011 is handled like success and signs out
                                        // locally. Any other code keeps the user on this screen
                                        // with a failure toast.
                                        if (10011 == code) {
                                            logout();
                                        } else {
                                            ToastUtils.showLong("退出登录失败！");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void refreshToken() {
                                resetPwd(mobile, pwd, code);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });
    }

    /**
     * This is the same local sign-out as SettingActivity.logout, preceded by a success toast. It
     * closes the Netty client when isNetty is 0 and the MQTT client when it is 1.
     */
    private void logout() {
        ToastUtils.showLong("修改密码成功，请重新登录！");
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

    /**
     * Disabling the label blocks new code requests until countDownTimer.onFinish enables it again
     * 60 seconds later.
     */
    public void getCodeSuccess() {
        ToastUtils.showShort("发送成功");
        countDownTimer.start();
        codeText.setEnabled(false);
    }

    public void resetPwdSuccess(String password) {
        ToastUtils.showShort("重置密码成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would otherwise keep writing to codeText after the
        // screen is destroyed.
        countDownTimer.cancel();
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * ResetPasswordActivity_ViewBinding routes clicks from all three ids to this method.
     */
    @OnClick({R.id.code_text, R.id.pwd_delete_img, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_text:
                // The number is taken, trimmed, from mobileEdit's displayed text.
                if (!"".equals(mobileEdit.getText().toString().trim())) {
                    getCode(mobileEdit.getText().toString().trim());
                } else {
                    ToastUtils.showLong("未获取到当前登录手机号，请重新登录！");
                }
                break;
            case R.id.pwd_delete_img:
                pwdEdit.setText("");
                break;
            case R.id.submit_btn:
                // The fields are checked in order: mobile, code, password. The first empty one
                // gets its toast and nothing is sent. Trimming means a password of only spaces
                // counts as empty, and surrounding spaces are removed before sending.
                if ("".equals(mobileEdit.getText().toString().trim())) {
                    ToastUtils.showLong("未获取到当前登录手机号，请重新登录！");
                } else if ("".equals(codeEdit.getText().toString().trim())) {
                    ToastUtils.showLong("请输入验证码！");
                } else if ("".equals(pwdEdit.getText().toString().trim())) {
                    ToastUtils.showLong("请输入密码！");
                } else {
                    // The arguments follow resetPwd's order of mobile, password, code.
                    resetPwd(mobileEdit.getText().toString().trim(), pwdEdit.getText().toString().trim(),
                            codeEdit.getText().toString().trim());
                }
                break;
        }
    }
}
