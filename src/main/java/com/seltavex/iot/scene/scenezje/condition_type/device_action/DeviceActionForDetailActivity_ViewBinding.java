/*
 * Binds the views of DeviceActionForDetailActivity with ButterKnife. The constructor finds each
 * view by id, casts it into the target's field, and sends taps on the four buttons (more, less,
 * cancel and confirm) to target.onViewClicked with the tapped view. unbind nulls the fields,
 * removes those four listeners and drops the target, and it may run only once.
 */
package com.seltavex.iot.scene.scenezje.condition_type.device_action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class DeviceActionForDetailActivity_ViewBinding<T extends DeviceActionForDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to reject a second call.
   */
  protected T target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners after the
   * target fields are cleared.
   */
  private View moreView;

  private View lessView;

  private View buttonCancelView;

  private View buttonSureView;

  /**
   * Every lookup throws if its id is missing from source or has the wrong type, naming the field
   * in the message, so a layout without these ids fails at binding time.
   */
  @UiThread
  public DeviceActionForDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables clicks, and it
    // passes the tapped view so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The less, cancel and confirm buttons use the same handler as more; the target tells them
    // apart only by view id.
    view = Utils.findRequiredView(source, R.id.less, "field 'less' and method 'onViewClicked'");
    target.less = Utils.castView(view, R.id.less, "field 'less'", TextView.class);
    lessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sure, "field 'buttonSure' and method 'onViewClicked'");
    target.buttonSure = Utils.castView(view, R.id.button_sure, "field 'buttonSure'", Button.class);
    buttonSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no handlers and are only looked up and cast.
    target.judgeLy = Utils.findRequiredViewAsType(source, R.id.judge_ly, "field 'judgeLy'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.curryValue = Utils.findRequiredViewAsType(source, R.id.curry_value, "field 'curryValue'", TextView.class);
    target.minValue1 = Utils.findRequiredViewAsType(source, R.id.min_value1, "field 'minValue1'", TextView.class);
    target.maxValue1 = Utils.findRequiredViewAsType(source, R.id.max_value1, "field 'maxValue1'", TextView.class);
    target.maxMin = Utils.findRequiredViewAsType(source, R.id.max_min, "field 'maxMin'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.stick = Utils.findRequiredViewAsType(source, R.id.stick, "field 'stick'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails if unbind already ran, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the activity's hold on its views.
    target.more = null;
    target.less = null;
    target.buttonCancel = null;
    target.buttonSure = null;
    target.judgeLy = null;
    target.title = null;
    target.curryValue = null;
    target.minValue1 = null;
    target.maxValue1 = null;
    target.maxMin = null;
    target.seekBar = null;
    target.recycleView = null;
    target.stick = null;
    target.bar = null;

    // Removing the listeners breaks the link from each view back to the target held by its
    // anonymous handler.
    moreView.setOnClickListener(null);
    moreView = null;
    lessView.setOnClickListener(null);
    lessView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonSureView.setOnClickListener(null);
    buttonSureView = null;

    // Done last, so a repeated call is caught by the check at the top.
    this.target = null;
  }
}
