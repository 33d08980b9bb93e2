/*
 * Connects a ViewHolder's two child views to their views in an item layout by id, and clears them
 * again. The constructor fails if either view is missing or has the wrong type. unbind() nulls
 * both fields, and a second call throws.
 */
package com.zy.mcc.ui.remind.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class ConditionTimeAdapterSh$ViewHolder_ViewBinding implements Unbinder {
  private ConditionTimeAdapterSh.ViewHolder target;

  @UiThread
  public ConditionTimeAdapterSh$ViewHolder_ViewBinding(ConditionTimeAdapterSh.ViewHolder target,
      View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.ivTimeSelect = Utils.findRequiredViewAsType(source, R.id.iv_time_select, "field 'ivTimeSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionTimeAdapterSh.ViewHolder target = this.target;
    // Nulling target first means any later unbind() call finds it gone and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.ivTimeSelect = null;
  }
}
