/*
 * Connects the gateway guide activity's annotated fields to views found under a given root view
 * and routes taps on next_Step to onViewClicked; unbind undoes both.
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

public class ConfigureGuideZjeGatewayActivity_ViewBinding<T extends ConfigureGuideZjeGatewayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View view2131493027;

  @UiThread
  public ConfigureGuideZjeGatewayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_Step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_Step, "field 'nextStep'", TextView.class);
    view2131493027 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails here rather than later.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.deviceDescription = Utils.findRequiredViewAsType(source, R.id.device_Description, "field 'deviceDescription'", SimpleDraweeView.class);
    target.cbIsComplete = Utils.findRequiredViewAsType(source, R.id.cb_is_complete, "field 'cbIsComplete'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nextStep = null;
    target.bar = null;
    target.deviceDescription = null;
    target.cbIsComplete = null;

    view2131493027.setOnClickListener(null);
    view2131493027 = null;

    this.target = null;
  }
}
