/*
 * Connects WifiConfigureActivity's view fields to the views in its layout and sends taps on the
 * skip and next buttons to the activity's onViewClicked. The constructor finds each required view
 * by id, and unbind clears those fields and removes the two click listeners. Both steps work on
 * the same target, which unbind drops, so the object can be unbound only once.
 */
package com.zy.mcc.ui.configure.haier_configure;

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

public class WifiConfigureActivity_ViewBinding implements Unbinder {
  private WifiConfigureActivity target;

  private View viewSkip;

  private View viewNext;

  @UiThread
  public WifiConfigureActivity_ViewBinding(WifiConfigureActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiConfigureActivity_ViewBinding(final WifiConfigureActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw at bind time if an id is missing from the layout or the view
    // has a different type, so layout and fields must agree.
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_Name, "field 'wifiName'", TextView.class);
    target.wifiPassword = Utils.findRequiredViewAsType(source, R.id.wifi_Password, "field 'wifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
    // Holds the view itself because unbind clears target.skip but must still remove this listener.
    viewSkip = view;
    // The debouncing listener ignores a repeat tap that comes before the main thread has handled
    // the previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiConfigureActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiName = null;
    target.wifiPassword = null;
    target.skip = null;
    target.next = null;
    target.bar = null;
    target.imageView2 = null;
    target.linearLayout4 = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous classes.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
