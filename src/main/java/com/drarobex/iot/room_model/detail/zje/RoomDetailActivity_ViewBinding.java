/*
 * Binds RoomDetailActivity's view_pager and guidance_layout to its fields and sends clicks on the
 * guidance layout to guidanceClick. On unbind it nulls those fields and removes the listener.
 */
package com.drarobex.iot.room_model.detail.zje;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;

public class RoomDetailActivity_ViewBinding<T extends RoomDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the guidance layout's click listener.
   */
  private View view2131493092;

  @UiThread
  public RoomDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.guidance_layout, "field 'guidanceLayout' and method 'guidanceClick'");
    target.guidanceLayout = Utils.castView(view, R.id.guidance_layout, "field 'guidanceLayout'", RelativeLayout.class);
    view2131493092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guidanceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.guidanceLayout = null;

    view2131493092.setOnClickListener(null);
    view2131493092 = null;

    this.target = null;
  }
}
