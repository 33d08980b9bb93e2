/*
 * Connects RoomsAdapter.ViewHolder to its row layout. The constructor finds the required view with
 * id gateway_name in the row and stores it as a TextView in deviceNameText. unbind clears that
 * field and drops the holder reference.
 */
package com.zy.mcc.ui.configure.room_chose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class RoomsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RoomsAdapter.ViewHolder target;

    @UiThread
    public RoomsAdapter$ViewHolder_ViewBinding(RoomsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.gateway_name, "field 'deviceNameText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomsAdapter.ViewHolder target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceNameText = null;
    }
}
