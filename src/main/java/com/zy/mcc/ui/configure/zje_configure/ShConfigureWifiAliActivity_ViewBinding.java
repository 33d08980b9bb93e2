/*
 * ButterKnife view binding for ShConfigureWifiAliActivity: it fills the activity's annotated view
 * fields from the layout, routes clicks on the next button to onViewClicked, and clears all of
 * that again in unbind.
 */
package com.zy.mcc.ui.configure.zje_configure;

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

public class ShConfigureWifiAliActivity_ViewBinding implements Unbinder {
  private ShConfigureWifiAliActivity target;

  private View view7f0902d3;

  @UiThread
  public ShConfigureWifiAliActivity_ViewBinding(ShConfigureWifiAliActivity target) {
    // Binding against the window's decor view lets ids anywhere in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShConfigureWifiAliActivity_ViewBinding(final ShConfigureWifiAliActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_Name, "field 'wifiName'", TextView.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    target.wifiPassword = Utils.findRequiredViewAsType(source, R.id.wifi_Password, "field 'wifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    // The view is kept so unbind can remove the listener it installs.
    view7f0902d3 = view;
    // The debouncing listener drops a click that comes too soon after another, so one tap cannot
    // start the scanner twice.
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
    ShConfigureWifiAliActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.imageView2 = null;
    target.wifiName = null;
    target.linearLayout4 = null;
    target.wifiPassword = null;
    target.next = null;

    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
  }
}
