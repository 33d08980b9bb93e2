/*
 * Connects DynamicGateWayDetailActivity's three view fields to views found in the source view, and
 * routes taps on the device button to the activity's onClick through a debouncing listener. unbind
 * may run only once: it clears the fields and the button's listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.drarobex.iot.device_model.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class DynamicGateWayDetailActivity_ViewBinding<T extends DynamicGateWayDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener after the activity's deviceGetBtn field
     * has been set to null.
     */
    private View viewDeviceGetBtn;

    @UiThread
    public DynamicGateWayDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
        target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.device_get_btn, "field 'deviceGetBtn' and method 'onClick'");
        target.deviceGetBtn = Utils.castView(view, R.id.device_get_btn, "field 'deviceGetBtn'", Button.class);
        viewDeviceGetBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.detailImg = null;
        target.deviceGetBtn = null;

        viewDeviceGetBtn.setOnClickListener(null);
        viewDeviceGetBtn = null;

        this.target = null;
    }
}
