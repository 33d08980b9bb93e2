/*
 * Connects the shuncom guide activity to its layout. The constructor looks up bar,
 * deviceDescription and nextStep in the source view and sends clicks on nextStep to onViewClicked.
 * unbind undoes this once.
 */
package com.drarobex.configure.shuncom_configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarobex.configure.R;
import com.seltavex.iot.common.view.ZActionBar;

public class ConfigureGuideShuncomSubDeviceActivity_ViewBinding<T extends ConfigureGuideShuncomSubDeviceActivity> implements Unbinder {
  protected T target;

  private View nextStepView;

  @UiThread
  public ConfigureGuideShuncomSubDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.deviceDescription = Utils.findRequiredViewAsType(source, R.id.device_Description, "field 'deviceDescription'", SimpleDraweeView.class);
    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.next_Step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_Step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.deviceDescription = null;
    target.nextStep = null;

    // Removing the listener stops the view from holding the activity through the anonymous class
    // that captured target.
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}
