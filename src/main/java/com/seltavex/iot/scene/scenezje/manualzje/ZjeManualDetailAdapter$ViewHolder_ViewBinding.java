/*
 * Looks up six views of a ZjeManualDetailAdapter row by resource id and assigns them to the
 * holder's fields: an icon, three texts and two LinearLayouts. Each lookup requires the id to be
 * present in the inflated row with the stated type, so a layout lacking one makes the constructor
 * fail. unbind clears the fields and the target, after which a second unbind throws
 * IllegalStateException.
 */
package com.seltavex.iot.scene.scenezje.manualzje;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.scene.R;

public class ZjeManualDetailAdapter$ViewHolder_ViewBinding<T extends ZjeManualDetailAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ZjeManualDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_Icon, "field 'deviceIcon'", ImageView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
        target.deviceRoom = Utils.findRequiredViewAsType(source, R.id.device_Room, "field 'deviceRoom'", TextView.class);
        target.deviceDesc = Utils.findRequiredViewAsType(source, R.id.device_Desc, "field 'deviceDesc'", TextView.class);
        target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", LinearLayout.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deviceIcon = null;
        target.deviceName = null;
        target.deviceRoom = null;
        target.deviceDesc = null;
        target.device = null;
        target.view = null;

        // Clearing target drops the reference to the holder and arms the null check at the top of
        // unbind.
        this.target = null;
    }
}
