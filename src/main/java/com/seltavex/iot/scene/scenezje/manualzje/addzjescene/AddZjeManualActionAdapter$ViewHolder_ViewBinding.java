/*
 * Looks up eight views of an AddZjeManualActionAdapter row by resource id, stores them in the
 * holder and clears them again on unbind. Every lookup happens in the constructor, so any id
 * missing from the inflated layout makes construction fail. unbind works once; a second call finds
 * a null target and throws IllegalStateException.
 */
package com.seltavex.iot.scene.scenezje.manualzje.addzjescene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.scene.R;

public class AddZjeManualActionAdapter$ViewHolder_ViewBinding<T extends AddZjeManualActionAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AddZjeManualActionAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_Icon, "field 'deviceIcon'", ImageView.class);
        target.deviceRoom = Utils.findRequiredViewAsType(source, R.id.device_Room, "field 'deviceRoom'", TextView.class);
        // The divider is fetched without a type check because the holder declares it as a plain
        // View, so any view carrying this id is accepted.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
        target.deviceDesc = Utils.findRequiredViewAsType(source, R.id.device_Desc, "field 'deviceDesc'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", LinearLayout.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deviceIcon = null;
        target.deviceRoom = null;
        target.divider = null;
        target.deviceName = null;
        target.deviceDesc = null;
        target.rightImg = null;
        target.device = null;
        target.view = null;

        // Clearing target is what lets the null check above reject repeated calls.
        this.target = null;
    }
}
