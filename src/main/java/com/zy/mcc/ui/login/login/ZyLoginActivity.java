/*
 * Login screen that collects a phone number and password and hands them to ZyLoginPresenter. Two
 * TextWatchers keep each field's clear icon and the login button's alpha in step with the text;
 * the button is only dimmed and stays clickable, so onClick checks for empty fields again. A login
 * tap is throttled, shows customDialog and calls mPresenter.login. loginSuccess then opens
 * MainActivity and finishes, while showError shows a toast and stops the dialog. Registration is
 * started with request code 10 so the returned mobile can be filled in, and both the close icon
 * and Back go to MainActivity rather than just closing.
 */
package com.zy.mcc.ui.login.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.ToastUtils;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.ui.login.pwd.ZyResetPwdActivity;
import com.zy.mcc.ui.login.register.ZyRegisterActivity;
import com.zy.mcc.ui.main.MainActivity;

import java.util.Calendar;

/**
 * 登录
 */
@Route(path = "/accountSh/ZyLoginActivity")
public class ZyLoginActivity extends BaseActivity<ZyLoginPresenter> implements ZyLoginContract.View, View.OnClickListener {

    /**
     * 重复点击间隔时间
     */
    public static final int MIN_CLICK_DELAY_TIME = 3000;

    private TextView forgetPwdText;
    private Button loginBtn;
    private TextView registerBtn;
    private EditText mobileEdit;
    private EditText pwdEdit;
    private ImageView closeImg;
    private ImageView imageView, numberDeleteImg, pwdDeleteImg;
    /**
     * Zero lets the first tap through, since any current time minus zero exceeds the delay.
     */
    private long lastClickTime = 0;//防重复点击时间

    @Override
    protected int getLayout() {
        return R.layout.sh_login_activity;
    }

    @Override
    protected ZyLoginPresenter getPresenter() {
        // The presenter gets the same customDialog that onClick starts and showError stops.
        return new ZyLoginPresenter(mActivity, this, customDialog);
    }

    @Override
    protected void initEventAndData() {
        //内容延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //清除内容区域的内边距
        getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
    }

    @Override
    public void showData(Object o) {
    }

    @Override
    public void showLoad() {
    }

    @Override
    public void showNoData(String data) {
    }

    @Override
    public void showError(String errorInfo) {
        ToastUtils.showShort(errorInfo);
        // Checking isShowing keeps stop from running when the dialog is not up.
        if (customDialog.isShowing()) {
            customDialog.stop();
        }
    }


    @Override
    protected void initView() {
        forgetPwdText = findViewById(R.id.forget_pwd_text);
        loginBtn = findViewById(R.id.login_btn);
        registerBtn = findViewById(R.id.register_btn);
        mobileEdit = findViewById(R.id.mobile_edit);
        pwdEdit = findViewById(R.id.pwd_edit);
        closeImg = findViewById(R.id.close_img);
        imageView = findViewById(R.id.imageView);
        numberDeleteImg = findViewById(R.id.number_delete_img);
        pwdDeleteImg = findViewById(R.id.pwd_delete_img);

        closeImg.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        numberDeleteImg.setOnClickListener(this);
        pwdDeleteImg.setOnClickListener(this);

        // Setting the status bar color needs API 21, hence the version guard; the layout flags
        // match those in initEventAndData.
        if (Build.VERSION.SDK_INT >= 21) {
            //内容延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is fully opaque only when both fields have text; for example, phone
                // "138" with an empty password gives 0.3.
                if (s.length() > 0) {
                    //设置显示
                    numberDeleteImg.setVisibility(View.VISIBLE);

                    if (pwdEdit.getText().length() > 0)
                        loginBtn.setAlpha((float) 1);
                    else {
                        loginBtn.setAlpha((float) 0.3);
                    }
                } else {
                    loginBtn.setAlpha((float) 0.3);
                    numberDeleteImg.setVisibility(View.GONE);
                }
            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher, so whichever field changes last sets the same alpha.
                if (s.length() > 0) {

                    if (mobileEdit.getText().length() > 0)
                        loginBtn.setAlpha((float) 1);
                    else
                        loginBtn.setAlpha((float) 0.3);

                    pwdDeleteImg.setVisibility(View.VISIBLE);
                } else {
                    loginBtn.setAlpha((float) 0.3);
                    pwdDeleteImg.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void loginSuccess(String data) {
        // The data string is not used; success always leads to MainActivity.
        IntentUtil.startnofinish(this, MainActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        //退出时开启主页
        IntentUtil.startnofinish(mActivity, MainActivity.class);
        // Replaces the default back handling, since super.onBackPressed is never called.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // Matches the request code used when starting ZyRegisterActivity.
                case 10:
                    //注册成功 回填账号
                    String value = data.getStringExtra("mobile");
                    // setText fires the phone TextWatcher, so the clear icon and the button alpha
                    // update as well.
                    mobileEdit.setText(value);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One Intent is built up front and used only by the register and reset-password branches.
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.number_delete_img) {
            mobileEdit.setText("");//清除手机号码文本框
        } else if (id == R.id.pwd_delete_img) {
            pwdEdit.setText("");//清除密码文本框
        } else if (id == R.id.close_img) {
            // Close shares the back behaviour, so it also opens MainActivity.
            onBackPressed();
        } else if (id == R.id.login_btn) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // Taps within MIN_CLICK_DELAY_TIME of the last accepted one are ignored: with
            // lastClickTime at 10000, a tap at 12000 (a gap of 2000) does nothing, while one at
            // 13001 (a gap of 3001) goes ahead. The time is recorded before the empty-field
            // checks, so a rejected empty submit also starts the 3-second window.
            if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTimeMillis;
                String phone = mobileEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();

                if (phone.length() <= 0) {
                    ToastUtils.showShort("请填写手机号");
                    return;
                }

                if (pwd.length() <= 0) {
                    ToastUtils.showShort("请填写密码");
                    return;
                }
                // The dialog is made cancelable so the user can dismiss it while the request is
                // pending; showError stops it on failure.
                customDialog.start();
                customDialog.setCancelable(true);
                customDialog.setCanceledOnTouchOutside(true);
                mPresenter.login(phone, pwd);
            }
        } else if (id == R.id.register_btn) {
            intent.setClass(this, ZyRegisterActivity.class);
            // Request code 10 brings the registered mobile back through onActivityResult.
            startActivityForResult(intent, 10);
        } else if (id == R.id.forget_pwd_text) {
            intent.setClass(this, ZyResetPwdActivity.class);
            startActivity(intent);
        }
    }
}
