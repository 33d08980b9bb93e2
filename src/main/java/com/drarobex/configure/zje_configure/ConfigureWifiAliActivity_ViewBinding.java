/*
 * Looks up the action bar, image, network name, layout, password field and next button of a
 * ConfigureWifiAliActivity layout and assigns them to the activity's fields. Clicks on the next
 * button go to onViewClicked. unbind clears all six fields and the listener, and works only once
 * for each binding.
 */
package com.drarobex.configure.zje_configure;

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

import com.drarobex.configure.R;
import com.seltavex.iot.common.view.ZActionBar;

public class ConfigureWifiAliActivity_ViewBinding<T extends ConfigureWifiAliActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the next button separately so that unbind can remove its listener after target.next has
   * been set to null.
   */
  private View nextView;

  @UiThread
  public ConfigureWifiAliActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when its id is missing from source or the view has
    // another type. The quoted text names the field in that error.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_Name, "field 'wifiName'", TextView.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    target.wifiPassword = Utils.findRequiredViewAsType(source, R.id.wifi_Password, "field 'wifiPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    // Debounced, so rapid repeated taps on next reach onViewClicked once rather than opening the
    // scanner several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once bindings are cleared, target is null, so a repeated unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.imageView2 = null;
    target.wifiName = null;
    target.linearLayout4 = null;
    target.wifiPassword = null;
    target.next = null;

    // The listener is detached before the reference is dropped, so a later click can no longer
    // reach the activity.
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
