/*
 * Finds the row's ItemView and LinearLayout by id in the source view and assigns them to the
 * holder's fields. A missing id or a wrong view type makes findRequiredViewAsType fail, naming the
 * field.
 */
package com.seltavex.iot.scene.scenezje.condition_type.manual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.scene.R;

public class ManualListAdapter$ViewHolder_ViewBinding<T extends ManualListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManualListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_View, "field 'itemView'", ItemView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, calling unbind a second time throws here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.view = null;

    this.target = null;
  }
}
