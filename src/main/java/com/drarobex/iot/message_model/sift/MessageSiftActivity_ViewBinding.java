/*
 * Connects the category screen's views to its fields and its click handler. The constructor looks
 * up the action bar and eight click targets, four check boxes and four rows, in the given root
 * view. It stores each target both in the activity field and in a private field here, and gives
 * each a listener that forwards the clicked view to the activity's onClick. unbind undoes this: it
 * nulls the activity fields, removes each listener, drops the private references, and may run only
 * once.
 */
package com.drarobex.iot.message_model.sift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.message_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class MessageSiftActivity_ViewBinding<T extends MessageSiftActivity> implements Unbinder {
    protected T target;

    /**
     * These references let unbind detach the listeners after the activity's own fields have
     * already been nulled.
     */
    private View notifyCheckBoxView;
    private View notifyLayoutView;
    private View alarmCheckBoxView;
    private View alarmLayoutView;
    private View runCheckBoxView;
    private View runLayoutView;
    private View allCheckBoxView;
    private View allLayoutView;

    @UiThread
    public MessageSiftActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
        // view is reused for every lookup. Each block finds the required view (failing if the id
        // is missing), casts it to the field's type, keeps a reference and attaches a listener.
        View view;
        // The message names both the field and the onClick method, so a missing id reports
        // everything that depended on it.
        view = Utils.findRequiredView(source, R.id.message_notify_check_box, "field 'messageNotifyCheckBox' and method 'onClick'");
        target.messageNotifyCheckBox = Utils.castView(view, R.id.message_notify_check_box, "field 'messageNotifyCheckBox'", CheckBox.class);
        notifyCheckBoxView = view;
        // ButterKnife's debouncing listener lets one click through and ignores further clicks on
        // debounced views until the main thread runs a posted reset, so a fast double tap calls
        // onClick once and posts only one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClick can branch on its id.
                target.onClick(p0);
            }
        });
        // The row uses the same pattern as its box; onClick treats both ids alike.
        view = Utils.findRequiredView(source, R.id.message_notify_layout, "field 'messageNotifyLayout' and method 'onClick'");
        target.messageNotifyLayout = Utils.castView(view, R.id.message_notify_layout, "field 'messageNotifyLayout'", RelativeLayout.class);
        notifyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The alarm box and row follow the same steps and share onClick's "2" branch.
        view = Utils.findRequiredView(source, R.id.message_alarm_check_box, "field 'messageAlarmCheckBox' and method 'onClick'");
        target.messageAlarmCheckBox = Utils.castView(view, R.id.message_alarm_check_box, "field 'messageAlarmCheckBox'", CheckBox.class);
        alarmCheckBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_alarm_layout, "field 'messageAlarmLayout' and method 'onClick'");
        target.messageAlarmLayout = Utils.castView(view, R.id.message_alarm_layout, "field 'messageAlarmLayout'", RelativeLayout.class);
        alarmLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The run box and row share onClick's "3" branch.
        view = Utils.findRequiredView(source, R.id.message_run_check_box, "field 'messageRunCheckBox' and method 'onClick'");
        target.messageRunCheckBox = Utils.castView(view, R.id.message_run_check_box, "field 'messageRunCheckBox'", CheckBox.class);
        runCheckBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_run_layout, "field 'messageRunLayout' and method 'onClick'");
        target.messageRunLayout = Utils.castView(view, R.id.message_run_layout, "field 'messageRunLayout'", RelativeLayout.class);
        runLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The all-messages box and row share onClick's "0" branch. The lookups are independent, so
        // their order does not change behavior.
        view = Utils.findRequiredView(source, R.id.message_all_check_box, "field 'messageAllCheckBox' and method 'onClick'");
        target.messageAllCheckBox = Utils.castView(view, R.id.message_all_check_box, "field 'messageAllCheckBox'", CheckBox.class);
        allCheckBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_all_layout, "field 'messageAllLayout' and method 'onClick'");
        target.messageAllLayout = Utils.castView(view, R.id.message_all_layout, "field 'messageAllLayout'", RelativeLayout.class);
        allLayoutView = view;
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
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity must not touch these views, since its fields are null.
        target.actionBar = null;
        target.messageNotifyCheckBox = null;
        target.messageNotifyLayout = null;
        target.messageAlarmCheckBox = null;
        target.messageAlarmLayout = null;
        target.messageRunCheckBox = null;
        target.messageRunLayout = null;
        target.messageAllCheckBox = null;
        target.messageAllLayout = null;
        // Listeners are removed through the private references because the target fields were
        // nulled just above.
        notifyCheckBoxView.setOnClickListener(null);
        notifyCheckBoxView = null;
        notifyLayoutView.setOnClickListener(null);
        notifyLayoutView = null;
        alarmCheckBoxView.setOnClickListener(null);
        alarmCheckBoxView = null;
        alarmLayoutView.setOnClickListener(null);
        alarmLayoutView = null;
        runCheckBoxView.setOnClickListener(null);
        runCheckBoxView = null;
        runLayoutView.setOnClickListener(null);
        runLayoutView = null;
        allCheckBoxView.setOnClickListener(null);
        allCheckBoxView = null;
        allLayoutView.setOnClickListener(null);
        allLayoutView = null;


        // Clearing target releases the activity and arms the check at the top of unbind.
        this.target = null;
    }
}
