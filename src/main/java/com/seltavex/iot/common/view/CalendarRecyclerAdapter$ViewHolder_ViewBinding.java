/*
 * Fills the holder's three view fields from a row view by id, and clears them again on unbind.
 */
package com.seltavex.iot.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.R;

public class CalendarRecyclerAdapter$ViewHolder_ViewBinding<T extends CalendarRecyclerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CalendarRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type inside source, otherwise it throws.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.day = null;
    target.dot = null;
    target.view = null;

    this.target = null;
  }
}
