package com.zy.mcc.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zy.mcc.R;

/**
 * The main screen: the home, devices and user tabs.
 */
@Route(path = "/zy/MainActivity")
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_device, R.id.rb_user};

    private final Fragment[] fragments = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.rg_main);
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.rb_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length && i < fragments.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragments[i]).commit();
            }
        }
    }
}
