/*
 * Links RoomFragment's five views and its two click targets. The constructor finds each view by id
 * under the fragment's root and stores it in the fragment's field. It also wires the edit image
 * and the add text to the fragment's onClick. unbind nulls the fields and detaches both listeners,
 * and it may run only once.
 */
package com.drarobex.iot.room_model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomFragment_ViewBinding<T extends RoomFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners after the fragment's own fields are nulled.
   */
  private View roomEditImgView;
  private View roomAddTextView;

  @UiThread
  public RoomFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_recycler_view, "field 'roomRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.room_edit_img, "field 'roomEditImg' and method 'onClick'");
    target.roomEditImg = Utils.castView(view, R.id.room_edit_img, "field 'roomEditImg'", ImageView.class);
    roomEditImgView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled.
    // Both targets share the fragment's onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_add_text, "field 'roomAddText' and method 'onClick'");
    target.roomAddText = Utils.castView(view, R.id.room_add_text, "field 'roomAddText'", TextView.class);
    roomAddTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roomRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.roomEditImg = null;
    target.roomAddText = null;
    target.noDataLayout = null;

    // The listeners are cleared so these views no longer hold the fragment through the anonymous
    // listeners.
    roomEditImgView.setOnClickListener(null);
    roomEditImgView = null;
    roomAddTextView.setOnClickListener(null);
    roomAddTextView = null;

    this.target = null;
  }
}
