/*
 * Fills the date row holder's text and check box fields from the row view and nulls them again on
 * unbind. findRequiredViewAsType throws if either id is missing from the row layout or has another
 * view type.
 */
package com.seltavex.iot.scene.scenezje.condition_type.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.scene.R;

public class AutoAddZjeDateTimeAdapter$ViewHolder_ViewBinding<T extends AutoAddZjeDateTimeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AutoAddZjeDateTimeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.dateCheckBox = Utils.findRequiredViewAsType(source, R.id.date_check_box, "field 'dateCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateText = null;
    target.dateCheckBox = null;

    this.target = null;
  }
}
