/*
 * Connects the Bluetooth guide activity to its layout. The constructor finds bar,
 * deviceDescription and nextStep in the source view and sends debounced clicks on nextStep to
 * onViewClicked. unbind clears those fields and the listener, and only the first call succeeds.
 */
package com.drarobex.configure.zje_configure;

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

public class ConfigureBLEDeviceActivity_ViewBinding<T extends ConfigureBLEDeviceActivity> implements Unbinder {
  protected T target;

  private View nextStepView;

  @UiThread
  public ConfigureBLEDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.deviceDescription = Utils.findRequiredViewAsType(source, R.id.device_Description, "field 'deviceDescription'", SimpleDraweeView.class);
    View view;
    // A missing next_Step view throws here, and the message names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.next_Step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_Step, "field 'nextStep'", TextView.class);
    nextStepView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.deviceDescription = null;
    target.nextStep = null;

    // Clearing the listener drops the view's reference to the activity held by the anonymous
    // class.
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}
