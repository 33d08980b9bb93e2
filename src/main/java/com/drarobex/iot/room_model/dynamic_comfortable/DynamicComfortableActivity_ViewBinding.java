/*
 * Connects the activity's fields to views in source and routes clicks on bind_Member, submit and
 * feel_Ly to onViewClicked; unbind undoes all of this. The constructor looks up each view by id
 * and fails if the view is missing or has the wrong type. It keeps the three clickable views so
 * unbind can later remove their listeners. unbind may run once: it nulls every bound field and the
 * target, and a second call throws.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class DynamicComfortableActivity_ViewBinding<T extends DynamicComfortableActivity> implements Unbinder {
    /**
     * Set to null by unbind and then used as the marker that bindings are already cleared.
     */
    protected T target;

    /**
     * The three clickable views, kept only so unbind can detach their listeners.
     */
    private View view2131492918;
    private View view2131493324;
    private View view2131493075;

    @UiThread
    public DynamicComfortableActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
        target.memberName = Utils.findRequiredViewAsType(source, R.id.member_Name, "field 'memberName'", TextView.class);
        // Uses findRequiredView and then castView, because the raw view is needed both for the
        // cast field and for the listener.
        view = Utils.findRequiredView(source, R.id.bind_Member, "field 'bindMember' and method 'onViewClicked'");
        target.bindMember = Utils.castView(view, R.id.bind_Member, "field 'bindMember'", LinearLayout.class);
        view2131492918 = view;
        // The debouncing listener guards against repeated clicks in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same method, which tells the views apart by id.
                target.onViewClicked(v);
            }
        });
        target.recycleViewClothes = Utils.findRequiredViewAsType(source, R.id
                .recycle_View_Clothes, "field 'recycleViewClothes'", RecyclerView.class);
        target.clothesLy = Utils.findRequiredViewAsType(source, R.id.clothes_Ly, "field 'clothesLy'", LinearLayout.class);
        target.recycleViewActivity = Utils.findRequiredViewAsType(source, R.id
                .recycle_View_Activity, "field 'recycleViewActivity'", RecyclerView.class);
        target.activityLy = Utils.findRequiredViewAsType(source, R.id.activity_Ly, "field 'activityLy'", LinearLayout.class);
        target.intelligenceLy = Utils.findRequiredViewAsType(source, R.id.intelligence_Ly, "field 'intelligenceLy'", LinearLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.choosed = Utils.findRequiredViewAsType(source, R.id.choosed, "field 'choosed'", ImageView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.recycleViewEvaluate = Utils.findRequiredViewAsType(source, R.id
                .recycle_View_Evaluate, "field 'recycleViewEvaluate'", RecyclerView.class);
        target.evaluateLy = Utils.findRequiredViewAsType(source, R.id.evaluate_Ly, "field 'evaluateLy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
        view2131493324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feel_Ly, "field 'feelLy' and method 'onViewClicked'");
        target.feelLy = Utils.castView(view, R.id.feel_Ly, "field 'feelLy'", LinearLayout.class);
        view2131493075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of dereferencing cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulls every bound field so the activity holds no view references after unbind.
        target.bar = null;
        target.memberName = null;
        target.bindMember = null;
        target.recycleViewClothes = null;
        target.clothesLy = null;
        target.recycleViewActivity = null;
        target.activityLy = null;
        target.intelligenceLy = null;
        target.icon = null;
        target.choosed = null;
        target.desc = null;
        target.recycleViewEvaluate = null;
        target.evaluateLy = null;
        target.submit = null;
        target.feelLy = null;

        // Removes each listener so the views no longer call back into target.
        view2131492918.setOnClickListener(null);
        view2131492918 = null;
        view2131493324.setOnClickListener(null);
        view2131493324 = null;
        view2131493075.setOnClickListener(null);
        view2131493075 = null;

        this.target = null;
    }
}
