/*
 * Connects the action picker's view fields and click handling to its layout. The two-argument
 * constructor finds each required view in the given root and stores it in the activity's
 * package-visible fields. Clicks on the back, manual and auto views go to onViewClicked. unbind
 * reverses all of this and may run only once.
 */
package com.zy.mcc.ui.scene.edit.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class ActionTypeChoseActivity_ViewBinding implements Unbinder {
  private ActionTypeChoseActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after it has
   * cleared the activity's fields.
   */
  private View barBackView;

  private View layoutManualView;

  private View layoutAutoView;

  @UiThread
  public ActionTypeChoseActivity_ViewBinding(ActionTypeChoseActivity target) {
    // The window's decor view is the top of the activity's view tree, so every layout id can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionTypeChoseActivity_ViewBinding(final ActionTypeChoseActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is missing or the view
    // has another class.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    barBackView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    target.layoutActionCommon = Utils.findRequiredViewAsType(source, R.id.layout_action_common, "field 'layoutActionCommon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_manual, "field 'layoutManual' and method 'onViewClicked'");
    target.layoutManual = Utils.castView(view, R.id.layout_manual, "field 'layoutManual'", LinearLayout.class);
    layoutManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auto, "field 'layoutAuto' and method 'onViewClicked'");
    target.layoutAuto = Utils.castView(view, R.id.layout_auto, "field 'layoutAuto'", LinearLayout.class);
    layoutAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionTypeChoseActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.layoutActionCommon = null;
    target.layoutManual = null;
    target.layoutAuto = null;
    target.rvDevice = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    layoutManualView.setOnClickListener(null);
    layoutManualView = null;
    layoutAutoView.setOnClickListener(null);
    layoutAutoView = null;
  }
}
