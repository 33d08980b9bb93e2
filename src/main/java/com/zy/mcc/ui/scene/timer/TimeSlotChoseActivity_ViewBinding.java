/*
 * Connects the activity's annotated view fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each required view under the given source and assigns it to the
 * target's field. Each of the four clickable views also gets a debouncing click listener that
 * forwards to onViewClicked, and is kept in a field so unbind can detach it. unbind clears the
 * target's fields and those listeners and may run only once.
 */
package com.zy.mcc.ui.scene.timer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class TimeSlotChoseActivity_ViewBinding implements Unbinder {
  private TimeSlotChoseActivity target;

  /**
   * Held only so unbind can remove the click listener; the next three fields serve the same
   * purpose.
   */
  private View barBackView;

  private View barRightView;

  private View layoutTimeSlotView;

  private View layoutRepeatView;

  @UiThread
  public TimeSlotChoseActivity_ViewBinding(TimeSlotChoseActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSlotChoseActivity_ViewBinding(final TimeSlotChoseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent, rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    barBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.bar_right, "field 'barRight'", TextView.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTimeSlot = Utils.findRequiredViewAsType(source, R.id.iv_time_slot, "field 'ivTimeSlot'", ImageView.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_slot, "field 'layoutTimeSlot' and method 'onViewClicked'");
    target.layoutTimeSlot = Utils.castView(view, R.id.layout_time_slot, "field 'layoutTimeSlot'", RelativeLayout.class);
    layoutTimeSlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRepeat = Utils.findRequiredViewAsType(source, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_repeat, "field 'layoutRepeat' and method 'onViewClicked'");
    target.layoutRepeat = Utils.castView(view, R.id.layout_repeat, "field 'layoutRepeat'", RelativeLayout.class);
    layoutRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSlotChoseActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.ivTimeSlot = null;
    target.tvTimeSlot = null;
    target.layoutTimeSlot = null;
    target.ivRepeat = null;
    target.tvRepeat = null;
    target.layoutRepeat = null;
    target.root = null;

    // Listeners are removed from the kept views rather than from the target's fields, because
    // those fields were set to null just above.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    layoutTimeSlotView.setOnClickListener(null);
    layoutTimeSlotView = null;
    layoutRepeatView.setOnClickListener(null);
    layoutRepeatView = null;
  }
}
