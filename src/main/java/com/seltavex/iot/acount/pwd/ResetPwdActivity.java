/*
 * Lets the user request a verification code for a mobile number and then set a new password with
 * that code. Clicks on the code text and the submit button pass the field contents to
 * ResetPwdPresenter. Its success callbacks either start a 60-second countdown or close the screen.
 * Text watchers on the three inputs recolor the submit button and show or hide delete icons. The
 * countdown is cancelled when the screen is destroyed.
 */
package com.seltavex.iot.acount.pwd;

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

import com.seltavex.iot.acount.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter> implements ResetPwdContract.View {

    @BindView(R.id.action_bar)
    ZActionBar actionBar;
    @BindView(R.id.number_img)
    ImageView numberImg;
    @BindView(R.id.mobile_edit)
    EditText mobileEdit;
    @BindView(R.id.code_text)
    TextView codeText;
    @BindView(R.id.code_img)
    ImageView codeImg;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_delete_img)
    ImageView codeDeleteImg;
    @BindView(R.id.pwd_img)
    ImageView pwdImg;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.pwd_delete_img)
    ImageView pwdDeleteImg;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Counts 60 seconds in 1-second ticks after a code is sent. Each tick shows the whole seconds
     * left in grey: 42,500 ms remaining becomes 42500 / 1000 = 42, shown as "42S". On finish the
     * text turns back to the request-again label in blue.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeText.setText(millisUntilFinished / 1000 + "S");
            codeText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
        }

        @Override
        public void onFinish() {
            codeText.setText("重新获取");
            codeText.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
        }
    };

    @Override
    protected ResetPwdPresenter getPresenter() {
        // The presenter gets this activity, this view and the loading dialog that BaseActivity
        // provides.
        return new ResetPwdPresenter(mActivity, this, customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.reset_pwd_activity;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        actionBar.setTitleName("找回密码");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        // The submit button turns blue only when mobile, code and password all hold text, and grey
        // otherwise. Only the background changes, so a click still reaches resetPwd even with
        // empty fields.
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher acts in onTextChanged, while the other two use afterTextChanged. A
                // non-empty mobile also turns the code text blue, but during a countdown the next
                // tick sets it grey again.
                if (s.length() > 0) {
                    if (codeEdit.getText().length() > 0 && pwdEdit.getText().length() > 0) {
                        submitBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_oval_blue_ef));
                    } else {
                        submitBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_oval_hui_c4));
                    }
                    codeText.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
                } else {
                    submitBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_oval_hui_c4));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The code delete icon is visible only while the code field has text.
                if (editable.length() > 0) {
                    codeDeleteImg.setVisibility(View.VISIBLE);
                    if (mobileEdit.getText().length() > 0 && pwdEdit.getText().length() > 0) {
                        submitBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_oval_blue_ef));
                    } else {
                        submitBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_oval_hui_c4));
                    }
                } else {
                    submitBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_oval_hui_c4));
                    codeDeleteImg.setVisibility(View.GONE);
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
            public void afterTextChanged(Editable editable) {
                // Same rule as the code watcher, applied to the password delete icon.
                if (editable.length() > 0) {
                    if (mobileEdit.getText().length() > 0 && codeEdit.getText().length() > 0) {
                        submitBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_oval_blue_ef));
                    } else {
                        submitBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_oval_hui_c4));
                    }
                    pwdDeleteImg.setVisibility(View.VISIBLE);
                } else {
                    submitBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_oval_hui_c4));
                    pwdDeleteImg.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick(R.id.back_img)
    protected void back() {
        finish();
    }

    @OnClick(R.id.code_text)
    protected void getCode() {
        // The mobile text is passed as typed, with no check in this class.
        mPresenter.getCode(mobileEdit.getText().toString());
    }

    @OnClick(R.id.submit_btn)
    protected void resetPwd() {
        // Argument order follows the contract: mobile, then new password, then code.
        mPresenter.resetPwd(mobileEdit.getText().toString(), pwdEdit.getText().toString(), codeEdit.getText().toString());
    }

    @OnClick({R.id.code_delete_img, R.id.pwd_delete_img})
    protected void delete(View view) {
        // Both delete icons share this handler, and the view id picks which field to clear.
        // Clearing fires that field's watcher, which hides the icon again.
        switch (view.getId()) {
            case R.id.code_delete_img:
                codeEdit.setText("");
                break;
            case R.id.pwd_delete_img:
                pwdEdit.setText("");
                break;
        }
    }

    @Override
    public void showData(Object object) {

    }

    @Override
    public void getCodeSuccess(String msg) {
        // The countdown starts only after the presenter reports that the code was sent.
        ToastUtils.showShort(msg);
        countDownTimer.start();
    }

    @Override
    public void resetPwdSuccess(String msg) {
        // Closes the screen after showing the success message.
        ToastUtils.showShort(msg);
        finish();
    }

    /**
     * Errors, empty data and loading states cause no change on this screen.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void showLoad() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no tick or finish call updates the views after the screen is
        // destroyed.
        countDownTimer.cancel();
    }
}
