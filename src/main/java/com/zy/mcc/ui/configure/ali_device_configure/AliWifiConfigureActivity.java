/*
 * Collects the Wi-Fi password for a device that joins the network. It shows the current SSID and
 * dims the next button until a password is typed. On next it requires a password of at least eight
 * characters, then opens AliWifiDeviceConfigureActivity with the SSID, the password and the
 * product fields read from the intent. ButterKnife binds the annotated views through the matching
 * binding class.
 */
package com.zy.mcc.ui.configure.ali_device_configure;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarobex.configure.ConfigureConfig;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.tools.WifiUtils;

public class AliWifiConfigureActivity extends BaseActivity {

    /**
     * wifiName1 holds the SSID text; the wifiName field is the view that shows it.
     */
    private String wifiName1, wifiPwd;

    private String shortModel, model, device_Type,extPlatform,networkConfigPic,productBrand;

    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.wifi_Name)
    TextView wifiName;
    @BindView(R.id.wifi_Password)
    EditText wifiPassword;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ali_wifi_configure;
    }

    @Override
    protected void initView() {
        // Joins the configure-flow list, so a later success can finish this screen too.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        getIntent();
        bar.setTitleName("网络配置");
        bar.setLeftBgResource(() -> {
            AliWifiConfigureActivity.this.finish();
        });
        // The SSID may be null or empty when none is available. It is shown and forwarded
        // unchanged.
        wifiName1 = WifiUtils.getWifiName(mActivity);
        wifiName.setText(wifiName1);
        shortModel = getIntent().getStringExtra("shortModel");
        model = getIntent().getStringExtra("model");
        device_Type = getIntent().getStringExtra("device_Type");
        extPlatform = getIntent().getStringExtra("extPlatform");
        productBrand = getIntent().getStringExtra("productBrand");
        networkConfigPic = getIntent().getStringExtra("networkConfigPic");
        wifiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's alpha changes and it stays clickable, so the checks in
                // onViewClicked still run for an empty password.
                if (s.length() > 0) {
                    next.setAlpha(1.0f);
                } else {
                    next.setAlpha(0.3f);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }


    @OnClick(R.id.next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                wifiPwd = wifiPassword.getText().toString();
                // Empty and short passwords get different toasts. A 7-character password stops at
                // the length check; an 8-character one goes on to the next screen.
                if (wifiPwd.isEmpty()) {
                    Toast.makeText(mActivity, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (wifiPwd.length() < 8) {
                    Toast.makeText(mActivity, "密码格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // SSID, password and product fields are passed to the next screen as key/value
                    // pairs.
                    IntentUtil.startnofinishwithbundle(mActivity, AliWifiDeviceConfigureActivity.class,
                            "wifiName", wifiName1,
                            "wifiPwd", wifiPwd,
                            "model", model,
                            "device_Type", device_Type,
                            "extPlatform", extPlatform,
                            "networkConfigPic", networkConfigPic,
                            "shortModel", shortModel);
                }
                break;
            default:
                break;
        }
    }
}
