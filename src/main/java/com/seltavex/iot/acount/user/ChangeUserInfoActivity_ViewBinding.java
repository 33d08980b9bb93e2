/*
 * Connects ChangeUserInfoActivity's annotated fields to views in the inflated layout and routes
 * clicks on six of them to onViewClicked. The constructor finds each required view by id, casts it
 * to the field's type and keeps the clickable ones. unbind then detaches their listeners and
 * clears every field, and it may run only once.
 */
package com.seltavex.iot.acount.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.acount.R;
import com.seltavex.iot.common.view.LoopView;
import com.seltavex.iot.common.view.ZActionBar;

public class ChangeUserInfoActivity_ViewBinding<T extends ChangeUserInfoActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * These references are kept only so unbind can remove the listeners attached in the constructor.
   */
  private View nickNameView;
  private View sexView;
  private View birthdayView;
  private View heightView;
  private View viewView;
  private View finishView;

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw, naming the quoted field, when the id is missing from
    // source, so a layout without one of these views fails at bind time.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    view = Utils.findRequiredView(source, R.id.nick_Name, "field 'nickName' and method 'onViewClicked'");
    target.nickName = Utils.castView(view, R.id.nick_Name, "field 'nickName'", TextView.class);
    nickNameView = view;
    // The debouncing listener suppresses rapid repeated clicks and then forwards the clicked view
    // to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height, "field 'height' and method 'onViewClicked'");
    target.height = Utils.castView(view, R.id.height, "field 'height'", TextView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
    // R.id.view is stored as a plain View, so it needs no cast.
    target.view = view;
    viewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound without listeners, because the activity only shows, hides or
    // reads them.
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", LinearLayout.class);
    target.loopViewSex = Utils.findRequiredViewAsType(source, R.id.loopView_Sex, "field 'loopViewSex'", LoopView.class);
    target.loopViewHeight = Utils.findRequiredViewAsType(source, R.id.loopView_Height, "field 'loopViewHeight'", LoopView.class);
    target.loopViewLayout = Utils.findRequiredViewAsType(source, R.id.loopViewLayout, "field 'loopViewLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.nickName = null;
    target.sex = null;
    target.birthday = null;
    target.height = null;
    target.view = null;
    target.finish = null;
    target.finishLayout = null;
    target.loopViewSex = null;
    target.loopViewHeight = null;
    target.loopViewLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the click callbacks that captured target.
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    viewView.setOnClickListener(null);
    viewView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
