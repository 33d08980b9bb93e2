/*
 * Fills the activity's action bar and recycler view fields from the given root view, and unbind
 * clears them again. Utils.findRequiredViewAsType fails at once if a view with that id is missing
 * or has a different type, so a layout change shows up when binding rather than later.
 */
package com.drarobex.iot.message_model.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.message_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class MessageNoRemindActivity_ViewBinding<T extends MessageNoRemindActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MessageNoRemindActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
        target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recycler_view, "field 'msgRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran; a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.msgRecyclerView = null;

        // Dropping the reference lets the activity be collected and arms the check above.
        this.target = null;
    }
}
