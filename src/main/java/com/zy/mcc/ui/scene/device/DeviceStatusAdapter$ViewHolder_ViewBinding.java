/*
 * Binds the single text view of a status row to the view holder's field, and clears it again in
 * unbind. The lookup fails with a message naming the field if the layout has no matching TextView.
 * A second unbind call throws instead of clearing twice.
 */
package com.zy.mcc.ui.scene.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class DeviceStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DeviceStatusAdapter.ViewHolder target;

    @UiThread
    public DeviceStatusAdapter$ViewHolder_ViewBinding(DeviceStatusAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceStatusAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionName = null;
    }
}
