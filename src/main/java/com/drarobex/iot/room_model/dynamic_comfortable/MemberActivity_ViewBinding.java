/*
 * Binds the member screen's back button, edit label, member list and add button from the layout.
 * The three clickable views each get a debouncing listener that forwards to the single
 * onViewClicked, which tells them apart by view id. Each clickable view is also kept in its own
 * field so unbind can detach its listener before clearing everything.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131492909;

  /**
   * Holds the edit label for the same purpose.
   */
  private View view2131493063;

  /**
   * Holds the add-member view for the same purpose.
   */
  private View view2131492891;

  @UiThread
  public MemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131492909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131493063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click binding, so it is only looked up and cast.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_Member, "field 'addMember' and method 'onViewClicked'");
    target.addMember = Utils.castView(view, R.id.add_Member, "field 'addMember'", LinearLayout.class);
    view2131492891 = view;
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
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.edit = null;
    target.recycleView = null;
    target.addMember = null;

    view2131492909.setOnClickListener(null);
    view2131492909 = null;
    view2131493063.setOnClickListener(null);
    view2131493063 = null;
    view2131492891.setOnClickListener(null);
    view2131492891 = null;

    this.target = null;
  }
}
