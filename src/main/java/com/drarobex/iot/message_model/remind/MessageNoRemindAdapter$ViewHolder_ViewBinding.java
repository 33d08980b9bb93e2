/*
 * Fills a row holder's device name text and toggle image from the row view, and unbind clears
 * them. Each lookup fails at once if the id is missing from the row layout or has another view
 * type, so the holder never holds a null view after construction.
 */
package com.drarobex.iot.message_model.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.message_model.R;

public class MessageNoRemindAdapter$ViewHolder_ViewBinding<T extends MessageNoRemindAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MessageNoRemindAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.device_name_text, "field 'deviceNameText'", TextView.class);
        target.noRemindImg = Utils.findRequiredViewAsType(source, R.id.no_remind_img, "field 'noRemindImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deviceNameText = null;
        target.noRemindImg = null;

        // Clearing target arms the check above and releases the holder.
        this.target = null;
    }
}
