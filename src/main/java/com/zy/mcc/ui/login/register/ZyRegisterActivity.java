/*
 * Drives a phone-number registration screen. initView looks up the widgets, routes six clickable
 * views to onClick, and attaches text watchers and a checkbox listener that raise the register
 * button to 1.0 alpha or dim it to 0.3 depending on whether the mobile, code and password fields
 * hold text. The alpha is only a visual hint, because onClick re-checks every field before calling
 * the presenter. Tapping the code label asks ZyRegisterPresenter for a verification code, and
 * getCodeSuccess then starts a 60-second countdown. A successful registration returns the mobile
 * number to the caller and closes the screen.
 */
package com.zy.mcc.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;

public class ZyRegisterActivity extends BaseActivity <ZyRegisterPresenter> implements ZyRegisterContract.View, View.OnClickListener {
    private ZActionBar resetBar;
    private EditText mobileEdit;
    /**
     * When clicked, this icon clears mobileEdit, not codeEdit. The mobile watcher shows it while
     * mobileEdit has text and hides it when that field is empty.
     */
    private ImageView codeDeleteImg;
    private EditText codeEdit;
    /**
     * Tapping this label requests a verification code. The countdown reuses it to show the
     * remaining seconds and keeps it disabled until the timer finishes.
     */
    private TextView codeText;
    private EditText pwdEdit;
    private ImageView pwdDeleteImg;
    private Button registerBtn;
    private EditText ownerIdEdit;
    private ImageView ownerDeleteImg;
    /**
     * Registration is refused in onClick unless this agreement box is checked, and unchecking it
     * always dims the register button.
     */
    private CheckBox cbRegister;
    private TextView protocolRegister;
    /**
     * 60s倒计时功能
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division turns the remaining milliseconds into whole seconds, so 59400 ms is
            // shown as 59S.
            codeText.setText((l / 1000) + "S");
            codeText.setTextColor(ContextCompat.getColor(mActivity,R.color.hui_c4));
            // Disabling the label blocks repeated code requests while the countdown runs.
            codeText.setEnabled(false);
        }

        @Override
        public void onFinish() {
            codeText.setText("重新获取");
            codeText.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
            // Re-enabling the label lets the user ask for a new code once the 60 seconds are up.
            codeText.setEnabled(true);
        }
    };

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected ZyRegisterPresenter getPresenter() {
        // The same customDialog is shared across layers. The presenter hands it to each
        // ZJYSubscriber, while this activity starts it before registering and stops it in
        // showError and registerSuccess.
        return new ZyRegisterPresenter(mActivity,this,customDialog);
    }

    @Override
    protected void initView() {
        resetBar = findViewById(R.id.reset_bar);
        mobileEdit = findViewById(R.id.mobile_edit);
        codeDeleteImg = findViewById(R.id.code_delete_img);
        codeEdit = findViewById(R.id.code_edit);
        codeText = findViewById(R.id.code_text);
        pwdEdit = findViewById(R.id.pwd_edit);
        pwdDeleteImg = findViewById(R.id.pwd_delete_img);   //密码输入框右边删除按钮
        ownerIdEdit = findViewById(R.id.owner_id_edit);
        ownerDeleteImg = findViewById(R.id.owner_delete_img);
        cbRegister = findViewById(R.id.cb_register);
        protocolRegister = findViewById(R.id.protocol_register);   //用户协议
        registerBtn = findViewById(R.id.register_btn);

        // All six views share one listener, and onClick tells them apart by view id.
        codeDeleteImg.setOnClickListener(this);
        codeText.setOnClickListener(this);
        pwdDeleteImg.setOnClickListener(this);
        ownerDeleteImg.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        protocolRegister.setOnClickListener(this);

        resetBar.setTitleName("注册");
        // The back action finishes the screen without setting a result, so the caller does not
        // receive the mobile extra.
        resetBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        //手机号输入框监听器
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code label is only faded, not disabled, when the number is empty; onClick
                // still rejects the tap in that case.
                if(s.length() > 0){
                    codeText.setAlpha(1.0f);
                }else {
                    codeText.setAlpha(0.3f);
                }
                // The same three-field check is repeated in the password and code watchers, so the
                // alpha follows whichever field changed last. The owner id is not part of the
                // check.
                if(codeEdit.getText().length() > 0 && pwdEdit.getText().length() > 0 && mobileEdit.getText().length() > 0){
                    registerBtn.setAlpha(1.0f); //注册按钮透明度
                }else {
                    registerBtn.setAlpha(0.3f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Toggles the icon that clears the mobile field.
                if (editable.length() > 0) {
                    codeDeleteImg.setVisibility(View.VISIBLE);
                } else {
                    codeDeleteImg.setVisibility(View.GONE);
                }
            }
        });

        //密码输入框代码
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    pwdDeleteImg.setVisibility(View.VISIBLE);
                } else {
                    pwdDeleteImg.setVisibility(View.GONE);
                }
                // The check runs in afterTextChanged, so the new password text is already
                // included.
                if(mobileEdit.getText().length() > 0 && pwdEdit.getText().length() > 0 && codeEdit.getText().length() > 0){
                    registerBtn.setAlpha(1.0f); //注册按钮透明度
                }else {
                    registerBtn.setAlpha(0.3f);
                }
            }
        });

        //验证码输入框代码
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(mobileEdit.getText().length() > 0 && pwdEdit.getText().length() > 0 && codeEdit.getText().length() > 0){
                    registerBtn.setAlpha(1.0f); //注册按钮透明度
                }else {
                    registerBtn.setAlpha(0.3f);
                }
            }
        });

        //业主id输入框监听器代码
        ownerIdEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The alpha is re-evaluated only while the owner id has text. Clearing the owner
                // id leaves the alpha as it was, because registration accepts an empty owner id.
                if(editable.length() > 0) {
                    if(codeEdit.getText().length() > 0 && pwdEdit.getText().length() > 0 && mobileEdit.getText().length() > 0){
                        registerBtn.setAlpha(1.0f); //注册按钮透明度
                    }else {
                        registerBtn.setAlpha(0.3f);
                    }
                    ownerDeleteImg.setVisibility(View.VISIBLE);
                }else {
                    ownerDeleteImg.setVisibility(View.GONE);
                }
            }
        });

        cbRegister.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box re-runs the field check, while unchecking it always dims the
                // button. For example, with all three fields filled but the box unchecked, the
                // alpha is 0.3.
                if (isChecked) {
                    if(codeEdit.getText().length() > 0 && pwdEdit.getText().length() > 0 && mobileEdit.getText().length() > 0){
                        registerBtn.setAlpha(1.0f); //注册按钮透明度
                    }else {
                        registerBtn.setAlpha(0.3f);
                    }
                } else {
                    registerBtn.setAlpha(0.3f);
                }
            }
        });
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showError(String error) {
        // Only stops the progress dialog; the error text is not shown here, and the presenter
        // sometimes passes an empty string.
        customDialog.stop();
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showNoData(String message) {

    }

    @Override
    public void registerSuccess(String message) {
        customDialog.stop();
        ToastUtils.showShort(message);
        Intent intent = new Intent();
        intent.putExtra("mobile", mobileEdit.getText().toString());
        // Result code 10 with the extra "mobile" lets the screen that started this activity read
        // the registered number in its result callback.
        setResult(10, intent);
        finish();
    }

    @Override
    public void getCodeSuccess(String message) {
        ToastUtils.showShort(message);
        // From here the countdown disables codeText for 60 seconds.
        countDownTimer.start();
        // This raises the button alpha whatever the fields currently hold; the next watcher event
        // recomputes it.
        registerBtn.setAlpha(1.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further onTick or onFinish calls that would touch views after
        // destruction.
        countDownTimer.cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.sh_register_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.code_delete_img) {  //手机号码清空输入框
            // This id belongs to the icon beside the mobile field, so it clears the phone number.
            mobileEdit.setText("");
        }else if(id == R.id.pwd_delete_img) {  //设置密码清空输入框
            pwdEdit.setText("");
        }else if(id == R.id.owner_delete_img) {  //设置业主id清空输入框
            ownerIdEdit.setText("");
        }else if(id == R.id.register_btn) {    //立即注册按钮
            String mobile = mobileEdit.getText().toString();
            String code = codeEdit.getText().toString();
            String pwd = pwdEdit.getText().toString();
            String ownerId = ownerIdEdit.getText().toString();
            // The checks run in order: mobile, code, password, then the agreement. The first
            // failure shows a toast and returns, so with an empty code and an empty password only
            // the code prompt appears.
            if(mobile.length() <= 0) {
                ToastUtils.showShort("请输入手机号码");
                return;
            }
            if(code.length() <= 0) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            if(pwd.length() <= 0) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            if(!cbRegister.isChecked()){    //未勾选同意协议
                Toast.makeText(mActivity,"请先同意小冶管家协议",Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog stays up until the presenter reports back through registerSuccess or
            // showError.
            customDialog.start();
            // ownerId may be empty here; the presenter then leaves customerNumber out of the
            // request.
            mPresenter.register(mobile,code,pwd,ownerId);
        } else if (id == R.id.code_text) {    //获取验证码按钮
            // Only the presence of text is checked, not its format.
            if(mobileEdit.getText() != null && mobileEdit.getText().toString().length() > 0) {
                mPresenter.getCode(mobileEdit.getText().toString());
            }else {
                ToastUtils.showShort("请输入手机号码");
            }
        }else if(id == R.id.protocol_register) { //用户协议
            IntentUtil.startnofinish(mActivity, AgreementActivity.class);
        }
    }
}
