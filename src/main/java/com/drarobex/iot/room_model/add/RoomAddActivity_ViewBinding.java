/*
 * Connects RoomAddActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view in source and assigns it to the
 * target's field. It routes clicks on add_img and back_img to target.onClick. The two clickable
 * views are kept so unbind can detach their listeners.
 */
package com.drarobex.iot.room_model.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class RoomAddActivity_ViewBinding<T extends RoomAddActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add_img view so unbind can clear its click listener.
   */
  private View view2131492894;

  /**
   * Holds the back_img view, which has a click handler but no field on the target.
   */
  private View view2131492910;

  @UiThread
  public RoomAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.roomImg = Utils.findRequiredViewAsType(source, R.id.room_img, "field 'roomImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onClick'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    view2131492894 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roomNameEdit = Utils.findRequiredViewAsType(source, R.id.room_name_edit, "field 'roomNameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131492910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.roomImg = null;
    target.addImg = null;
    target.roomNameEdit = null;

    view2131492894.setOnClickListener(null);
    view2131492894 = null;
    view2131492910.setOnClickListener(null);
    view2131492910 = null;

    this.target = null;
  }
}
