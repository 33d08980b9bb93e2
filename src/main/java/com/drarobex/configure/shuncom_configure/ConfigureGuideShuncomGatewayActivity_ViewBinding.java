/*
 * Binds ConfigureGuideShuncomGatewayActivity's action bar, image, next-step text and checkbox to
 * their layout views. A click on the next-step view is forwarded to onViewClicked. Only that view
 * is kept, because unbind must remove its listener before clearing the fields; a second unbind
 * throws.
 */
package com.drarobex.configure.shuncom_configure;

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

public class ConfigureGuideShuncomGatewayActivity_ViewBinding<T extends ConfigureGuideShuncomGatewayActivity> implements Unbinder {
  protected T target;

  private View view2131493027;

  @UiThread
  public ConfigureGuideShuncomGatewayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.deviceDescription = Utils.findRequiredViewAsType(source, R.id.device_Description, "field 'deviceDescription'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.next_Step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_Step, "field 'nextStep'", TextView.class);
    view2131493027 = view;
    // Clicks pass through a debouncing listener, and onViewClicked takes no argument because only
    // this one view is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cbIsComplete = Utils.findRequiredViewAsType(source, R.id.cb_is_complete, "field 'cbIsComplete'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.deviceDescription = null;
    target.nextStep = null;
    target.cbIsComplete = null;

    view2131493027.setOnClickListener(null);
    view2131493027 = null;

    this.target = null;
  }
}
