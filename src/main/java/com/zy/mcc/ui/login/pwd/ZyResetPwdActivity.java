/*
 * Screen for resetting a password by phone: the user types a mobile number, asks for a
 * verification code, enters that code and a new password, then submits. Clicks go through onClick
 * to ZyResetPwdPresenter, which calls back getCodeSuccess or resetPwdSuccess. The first starts a
 * 60-second countdown on the code label and disables it; the second shows a toast and closes the
 * screen. Three text watchers share one rule: the submit button is at full opacity only when all
 * three fields are non-empty, and is dimmed to 0.3 otherwise.
 */
package com.zy.mcc.ui.login.pwd;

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

import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;

public class ZyResetPwdActivity extends BaseActivity<ZyResetPwdPresenter> implements ZyResetPwdContract.View, View.OnClickListener {
    private ZActionBar actionBar;
    private EditText mobileEdit;
    private TextView codeText;
    private EditText codeEdit;
    private ImageView codeDeleteImg;
    private EditText pwdEdit;
    private ImageView pwdDeleteImg;
    private Button submitBtn;
    /**
     * Runs for 60000 ms and ticks every 1000 ms. getCodeSuccess starts it and onDestroy cancels
     * it, so it stops ticking once the screen is gone.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds; for example,
            // 59400 ms shows as "59S".
            codeText.setText(millisUntilFinished / 1000 + "S");
            codeText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
        }

        @Override
        public void onFinish() {
            codeText.setText("重新获取");
            codeText.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            // Re-enables the label that getCodeSuccess disabled, so the user can request a new
            // code.
            codeText.setEnabled(true);
        }
    };

    @Override
    protected ZyResetPwdPresenter getPresenter() {
        // The inherited customDialog is handed on to the presenter, which uses it only for the
        // reset request's subscriber.
        return new ZyResetPwdPresenter(mActivity, this, customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.sh_reset_pwd_activity;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.reset_bar);
        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
        codeText = (TextView) findViewById(R.id.code_text);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        codeDeleteImg = (ImageView) findViewById(R.id.code_delete_img);
        pwdEdit = (EditText) findViewById(R.id.pwd_edit);
        pwdDeleteImg = (ImageView) findViewById(R.id.pwd_delete_img);
        submitBtn = (Button) findViewById(R.id.submit_btn);
        // All four clickable views share this activity as listener; onClick tells them apart by
        // view id.
        codeText.setOnClickListener(this);
        codeDeleteImg.setOnClickListener(this);
        pwdDeleteImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        actionBar.setTitleName("重置密码");
        // The title bar's left action closes the screen without sending anything.
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty number shows codeDeleteImg, which onClick uses to clear the mobile
                // field, and brightens the code label. Submit is brightened only if the code and
                // password fields are also filled.
                if (s.length() > 0) {
                    codeDeleteImg.setVisibility(View.VISIBLE);
                    if (codeEdit.getText().length() > 0 && pwdEdit.getText().length() > 0) {
                        submitBtn.setAlpha(1.0f);
                    } else {
                        submitBtn.setAlpha(0.3f);
                    }
                    codeText.setAlpha(1.0f);
                } else {
                    // Emptying the number dims both the code label and submit. This only changes
                    // opacity; the label's enabled state is left to the countdown.
                    codeText.setAlpha(0.3f);
                    submitBtn.setAlpha(0.3f);
                    codeDeleteImg.setVisibility(View.GONE);
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the other two watchers, this one reacts in onTextChanged, but it applies
                // the same all-three-filled rule. This field has no clear icon.
                if (s.length() > 0) {
                    if (mobileEdit.getText().length() > 0 && pwdEdit.getText().length() > 0) {
                        submitBtn.setAlpha(1.0f);
                    } else {
                        submitBtn.setAlpha(0.3f);
                    }
                } else {
                    submitBtn.setAlpha(0.3f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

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
                // The password watcher shows or hides pwdDeleteImg with the field's content and
                // applies the same rule for submit.
                if (s.length() > 0) {
                    if (mobileEdit.getText().length() > 0 && codeEdit.getText().length() > 0) {
                        submitBtn.setAlpha(1.0f);
                    } else {
                        submitBtn.setAlpha(0.3f);
                    }
                    pwdDeleteImg.setVisibility(View.VISIBLE);
                } else {
                    submitBtn.setAlpha(0.3f);
                    pwdDeleteImg.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void getCodeSuccess(String message) {
        ToastUtils.showShort("发送成功");
        // Disabling the label blocks repeat requests until the countdown's onFinish re-enables it.
        // The message argument is ignored in favour of a fixed toast.
        countDownTimer.start();
        codeText.setEnabled(false);
    }

    @Override
    public void resetPwdSuccess(String message) {
        ToastUtils.showShort("重置密码成功");
        // Closing the screen after a successful reset returns to whichever screen opened it.
        finish();
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showNoData(String str) {

    }

    @Override
    public void showError(String str) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks don't run after the activity is destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.code_delete_img) {
            // code_delete_img clears the mobile field, not the code field. The mobile watcher then
            // hides the icon and dims the label and submit.
            mobileEdit.setText("");
        } else if (id == R.id.pwd_delete_img) {
            pwdEdit.setText("");
        } else if (id == R.id.submit_btn) {
            // Field values are passed exactly as typed, with no local checks, in the order mobile,
            // password, code that resetPwd expects.
            mPresenter.resetPwd(mobileEdit.getText().toString(), pwdEdit.getText().toString(), codeEdit.getText().toString());
        } else if (id == R.id.code_text) {
            // Requests a code for whatever number is in the field right now.
            mPresenter.getCode(mobileEdit.getText().toString());
        }
    }
}
