/*
 * Binds the activity's view field to the RelativeLayout with id R.id.view. By default it looks the
 * layout up under the window's decor view, and unbind clears the field again; a second unbind
 * throws IllegalStateException.
 */
package com.zy.mcc.ui.remind.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class AddDrugReminderActivity_ViewBinding implements Unbinder {
    private AddDrugReminderActivity target;

    @UiThread
    public AddDrugReminderActivity_ViewBinding(AddDrugReminderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDrugReminderActivity_ViewBinding(AddDrugReminderActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDrugReminderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
    }
}
