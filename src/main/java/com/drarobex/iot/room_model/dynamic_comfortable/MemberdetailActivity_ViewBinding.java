/*
 * Connects MemberdetailActivity's annotated fields to the views found under a source view, and
 * routes clicks on the delete view and both sex buttons to its onViewClicked. The constructor
 * looks up each view by id and fails when one is missing or has the wrong type. unbind nulls every
 * field and removes the three click listeners; after that, a second unbind throws.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class MemberdetailActivity_ViewBinding<T extends MemberdetailActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners. They
   * are set only in the constructor.
   */
  private View view2131493420;

  private View view2131493419;

  private View view2131492993;

  @UiThread
  public MemberdetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must contain every bound id.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", EditText.class);
    target.ageLy = Utils.findRequiredViewAsType(source, R.id.age_Ly, "field 'ageLy'", LinearLayout.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", EditText.class);
    target.heightLy = Utils.findRequiredViewAsType(source, R.id.height_Ly, "field 'heightLy'", LinearLayout.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", EditText.class);
    target.weightLy = Utils.findRequiredViewAsType(source, R.id.weight_Ly, "field 'weightLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view2131492993 = view;
    // Each listener passes the clicked view to onViewClicked, which tells the three views apart by
    // id. target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_Sex_Woman, "field 'userSexWoman' and method 'onViewClicked'");
    target.userSexWoman = Utils.castView(view, R.id.user_Sex_Woman, "field 'userSexWoman'", RadioButton.class);
    view2131493420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_Sex_Man, "field 'userSexMan' and method 'onViewClicked'");
    target.userSexMan = Utils.castView(view, R.id.user_Sex_Man, "field 'userSexMan'", RadioButton.class);
    view2131493419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_Sex, "field 'userSex'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes a repeated call throw
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.bar = null;
    target.age = null;
    target.ageLy = null;
    target.height = null;
    target.heightLy = null;
    target.weight = null;
    target.weightLy = null;
    target.delete = null;
    target.name = null;
    target.userSexWoman = null;
    target.userSexMan = null;
    target.userSex = null;

    // The listeners are removed before the view references are dropped, because each listener
    // holds target and would keep the activity reachable from its view.
    view2131493420.setOnClickListener(null);
    view2131493420 = null;
    view2131493419.setOnClickListener(null);
    view2131493419 = null;
    view2131492993.setOnClickListener(null);
    view2131492993 = null;

    this.target = null;
  }
}
