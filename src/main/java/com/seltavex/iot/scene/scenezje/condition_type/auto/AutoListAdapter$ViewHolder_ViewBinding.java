/*
 * Connects the two views of an automation list row to AutoListAdapter.ViewHolder for ButterKnife
 * and releases them in unbind, which may run only once.
 */
package com.seltavex.iot.scene.scenezje.condition_type.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.scene.R;

public class AutoListAdapter$ViewHolder_ViewBinding<T extends AutoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AutoListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This assigns the holder's own itemView field, which hides RecyclerView.ViewHolder.itemView;
    // the row root in the inherited field is left alone here and in unbind.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_View, "field 'itemView'", ItemView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.view = null;

    this.target = null;
  }
}
