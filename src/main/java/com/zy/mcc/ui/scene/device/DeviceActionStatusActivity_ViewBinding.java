/*
 * Connects the activity's annotated fields to views in its layout, and routes clicks on the back
 * bar and the confirm button to onViewClicked. The constructor looks up each view by id, failing
 * with a message naming the field if a view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners and clear every field.
 */
package com.zy.mcc.ui.scene.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class DeviceActionStatusActivity_ViewBinding implements Unbinder {
    private DeviceActionStatusActivity target;

    private View view2131296373;

    private View view2131296409;

    @UiThread
    public DeviceActionStatusActivity_ViewBinding(DeviceActionStatusActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceActionStatusActivity_ViewBinding(final DeviceActionStatusActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
        target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
        // Kept so unbind can remove the click listener from the back bar.
        view2131296373 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
        target.rvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.rv_device_status, "field 'rvDeviceStatus'", RecyclerView.class);
        target.maxMinTitle = Utils.findRequiredViewAsType(source, R.id.max_min_title, "field 'maxMinTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.rb_greater, "field 'tvMore'", RadioButton.class);
        target.tvLess = Utils.findRequiredViewAsType(source, R.id.rb_loewr, "field 'tvLess'", RadioButton.class);
        target.rgJudge = Utils.findRequiredViewAsType(source, R.id.rg_judge, "field 'rgJudge'", RadioGroup.class);
        target.tvCurrentValue = Utils.findRequiredViewAsType(source, R.id.tv_current_value, "field 'tvCurrentValue'", TextView.class);
        target.tvMinValue = Utils.findRequiredViewAsType(source, R.id.tv_min_value, "field 'tvMinValue'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.tvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_max_value, "field 'tvMaxValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        // Kept so unbind can remove the click listener from the confirm button.
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutMaxMin = Utils.findRequiredViewAsType(source, R.id.layout_max_min, "field 'layoutMaxMin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws. All fields are nulled and both
        // listeners detached, so the views stop referring to the activity.
        DeviceActionStatusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRight = null;
        target.rvDeviceStatus = null;
        target.maxMinTitle = null;
        target.tvMore = null;
        target.tvLess = null;
        target.rgJudge = null;
        target.tvCurrentValue = null;
        target.tvMinValue = null;
        target.seekBar = null;
        target.tvMaxValue = null;
        target.btnConfirm = null;
        target.layoutMaxMin = null;

        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
    }
}
