/*
 * A fragment shell typed to ZyMessagePresenter that returns 0 as its layout id, no presenter, and
 * leaves view setup and data loading empty.
 */
package com.drarobex.iot.message_model.zy;

import com.seltavex.iot.common.base.BaseFragment;

public class ZyMessageFragment extends BaseFragment<ZyMessagePresenter> implements ZyMessageContract{

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected ZyMessagePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(android.view.View view) {

    }

    @Override
    protected void initEventAndData() {

    }
}
