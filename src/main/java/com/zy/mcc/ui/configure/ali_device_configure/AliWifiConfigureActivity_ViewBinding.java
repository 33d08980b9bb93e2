/*
 * Binds AliWifiConfigureActivity's annotated view fields to views found in its window. It wires
 * the next button to onViewClicked through a debouncing listener, and unbind undoes all of it.
 */
package com.zy.mcc.ui.configure.ali_device_configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;

public class AliWifiConfigureActivity_ViewBinding implements Unbinder {
  private AliWifiConfigureActivity target;

  private View view2131296979;

  @UiThread
  public AliWifiConfigureActivity_ViewBinding(AliWifiConfigureActivity target) {
    // The activity's decor view is the root that the view lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliWifiConfigureActivity_ViewBinding(final AliWifiConfigureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws, and the message names the
    // field.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_Name, "field 'wifiName'", TextView.class);
    target.wifiPassword = Utils.findRequiredViewAsType(source, R.id.wifi_Password, "field 'wifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    // The button is kept so that unbind can remove its click listener.
    view2131296979 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so onViewClicked is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliWifiConfigureActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.wifiName = null;
    target.wifiPassword = null;
    target.next = null;
    target.imageView2 = null;
    target.linearLayout4 = null;

    // Removing the listener drops its reference to the activity.
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
  }
}
