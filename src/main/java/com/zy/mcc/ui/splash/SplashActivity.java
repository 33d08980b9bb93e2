/*
 * Shows the splash layout and decides how to leave it. On a launch where the "user" preferences do
 * not yet hold FIRSTStart=false, a centred dialog loads a privacy page. Accepting stores both
 * flags, initialises the SDK and starts the two-second timer, while cancelling only closes the
 * activity. When isInitSDK is already true, the window goes full screen and the activity may
 * finish early, before any dialog or timer. The timer's end starts the splash animation, sets the
 * login return routes and opens MainActivity.
 */
package com.zy.mcc.ui.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavex.iot.acount.login.ZjeLoginAdapterImpl;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.App;
import com.zy.mcc.R;
import com.zy.mcc.tools.CheckPermissionUtils;
import com.zy.mcc.ui.main.MainActivity;

public class SplashActivity extends AppCompatActivity {

    private boolean isGuide;

    private ImageView iv_sp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Drops the theme's window background before the view is set, so only the splash layout
        // draws behind the content.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        iv_sp = findViewById(R.id.iv_sp);

        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        // isInitSDK is written true only by the accept button below, so on a first launch this
        // whole block is skipped and the dialog path always runs.
        boolean isInitSDK = sp.getBoolean("isInitSDK", false);

        if (isInitSDK){
            // IMMERSIVE_STICKY exists from API 19, which is why older versions just reset the
            // flags to 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Activity填充整个屏幕，不带系统状态栏和虚拟按键栏
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
            // If this activity is started while its task already exists, either the intent carries
            // BROUGHT_TO_FRONT or the new SplashActivity is not the task root. Both cases finish
            // and return, so the existing screens stay in place and no dialog or timer starts.
            if (!((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
                if (!this.isTaskRoot()) {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
        }

        SharedPreferences preFirst = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install shows the dialog.
        Boolean isFirst = preFirst.getBoolean("FIRSTStart", true);
        if(isFirst){
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View dialogView = View.inflate(this, R.layout.dialog_layout, null);
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();

            WebView web = dialogView.findViewById(R.id.dialong_web);
            TextView cancel = dialogView.findViewById(R.id.dialong_cancel);
            TextView sure = dialogView.findViewById(R.id.dialong_sure);

            web.loadUrl("https://home.vendor.example/iot-home-privacy.html");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is saved on cancel, so the dialog shows again on the next launch.
                    finish();
                    dialog.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // commit() writes synchronously, so both flags are stored before initSDK runs;
                    // the next launch then skips the dialog and goes through the early-finish
                    // check above.
                    preFirst.edit().putBoolean("FIRSTStart", false).commit();
                    preFirst.edit().putBoolean("isInitSDK",true).commit();
                    App.initSDK();
                    countDownTimer.start();
                }
            });
        }else {
            countDownTimer.start();
        }

    }


    /**
     * Calls onFinish once after 2000 ms, and the ticks every 1000 ms do nothing. As a field
     * initializer it already exists when onCreate calls start().
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(2000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }
        @Override
        public void onFinish() {
            // The cast requires the ImageView's drawable from the layout to be an
            // AnimationDrawable; any other drawable throws ClassCastException here.
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_sp.getDrawable();
            animationDrawable.start();
            //设置登录回调为mainActivity
            ZjeLoginAdapterImpl.getInstance().setPathLoginSuccess("/zy/MainActivity");
            ZjeLoginAdapterImpl.getInstance().setPathLoginBack("/zy/MainActivity");
            isGuide = SharedPreferencesUtils.getInstance().getBooleanParam("isGuide",true);
            IntentUtil.start(SplashActivity.this,MainActivity.class);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission results to the shared CheckPermissionUtils instance after the
        // default handling.
        CheckPermissionUtils.getInstance().permissionsResultOr(requestCode, permissions, grantResults);
    }
}
