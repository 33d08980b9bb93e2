/*
 * A bare activity that shows the activity_zymessage layout, supplies no presenter and leaves both
 * view setup and event or data loading empty.
 */
package com.drarobex.iot.message_model.zy;

import com.drarobex.iot.message_model.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;

public class ZyMessageActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_zymessage;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEventAndData() {

    }
}
