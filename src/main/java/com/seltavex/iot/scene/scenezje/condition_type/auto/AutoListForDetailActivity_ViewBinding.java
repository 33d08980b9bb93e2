/*
 * Connects AutoListForDetailActivity's seven view fields to the views found by id, and routes
 * clicks on the open_Ly and close_Ly rows to its onViewClicked. The two row views are also kept in
 * private fields, so unbind can remove their click listeners as well as null the activity's
 * fields.
 */
package com.seltavex.iot.scene.scenezje.condition_type.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class AutoListForDetailActivity_ViewBinding<T extends AutoListForDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the open_Ly row so unbind can detach its listener. view2131492935 does the same for
   * close_Ly.
   */
  private View view2131493038;

  private View view2131492935;

  @UiThread
  public AutoListForDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.chooseO = Utils.findRequiredViewAsType(source, R.id.choose_O, "field 'chooseO'", ImageView.class);
    View view;
    // The row is first found as a plain View, so the same reference can be cast for the field,
    // stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.open_Ly, "field 'openLy' and method 'onViewClicked'");
    target.openLy = Utils.castView(view, R.id.open_Ly, "field 'openLy'", LinearLayout.class);
    view2131493038 = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so one tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.chooseC = Utils.findRequiredViewAsType(source, R.id.choose_C, "field 'chooseC'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_Ly, "field 'closeLy' and method 'onViewClicked'");
    target.closeLy = Utils.castView(view, R.id.close_Ly, "field 'closeLy'", LinearLayout.class);
    view2131492935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because the target is only nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.open = null;
    target.chooseO = null;
    target.openLy = null;
    target.close = null;
    target.chooseC = null;
    target.closeLy = null;

    view2131493038.setOnClickListener(null);
    view2131493038 = null;
    view2131492935.setOnClickListener(null);
    view2131492935 = null;

    this.target = null;
  }
}
