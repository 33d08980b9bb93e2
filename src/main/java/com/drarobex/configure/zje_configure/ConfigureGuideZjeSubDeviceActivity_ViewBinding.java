/*
 * Binds the next-step text, action bar, image and completion checkbox of a
 * ConfigureGuideZjeSubDeviceActivity layout into the activity's fields, and sends clicks on the
 * next-step view to its onViewClicked method. unbind then clears those fields and the listener,
 * and works only once for each binding.
 */
package com.drarobex.configure.zje_configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarobex.configure.R;
import com.seltavex.iot.common.view.ZActionBar;

public class ConfigureGuideZjeSubDeviceActivity_ViewBinding<T extends ConfigureGuideZjeSubDeviceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.nextStep so that unbind can still detach the click listener after it
   * has nulled the target's field.
   */
  private View nextStepView;

  @UiThread
  public ConfigureGuideZjeSubDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names both
    // the field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.next_Step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_Step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.deviceDescription = Utils.findRequiredViewAsType(source, R.id.device_Description, "field 'deviceDescription'", SimpleDraweeView.class);
    target.cbIsComplete = Utils.findRequiredViewAsType(source, R.id.cb_is_complete, "field 'cbIsComplete'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nextStep = null;
    target.bar = null;
    target.deviceDescription = null;
    target.cbIsComplete = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}
