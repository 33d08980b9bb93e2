/*
 * Connects ModBusConfigureActivity to its layout: the constructor finds each view by ID, casts it
 * to the field's type and stores it on the target, and wires the start, back and close views to
 * the target's onClick. The three clickable views are also kept here because unbind must detach
 * their listeners. Once unbind has run, all target fields are null and a second call throws.
 */
package com.drarobex.configure.modbus_configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.configure.R;

public class ModBusConfigureActivity_ViewBinding<T extends ModBusConfigureActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on this view; the same holds for the
     * next two fields.
     */
    private View view2131493099;
    private View view2131492894;
    private View view2131492926;

    @UiThread
    public ModBusConfigureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the ID is missing from the layout, naming the field and
        // method in the message, so a renamed ID fails here at binding time.
        view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onClick'");
        target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", Button.class);
        view2131493099 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so one tap does not run onClick twice; the clicked view is passed on so onClick
        // can branch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call for views that have no
        // click handler.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        view2131492894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.title_name_text, "field 'titleNameText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onClick'");
        target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
        view2131492926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks bindings as already cleared, so unbind can succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.startBtn = null;
        target.recycleView = null;
        target.contentLayout = null;
        target.backImg = null;
        target.titleNameText = null;
        target.rightText = null;
        target.rightImg = null;
        target.closeImg = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view2131493099.setOnClickListener(null);
        view2131493099 = null;
        view2131492894.setOnClickListener(null);
        view2131492894 = null;
        view2131492926.setOnClickListener(null);
        view2131492926 = null;

        this.target = null;
    }
}
