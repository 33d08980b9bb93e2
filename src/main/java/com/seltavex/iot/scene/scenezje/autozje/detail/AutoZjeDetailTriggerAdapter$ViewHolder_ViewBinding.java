/*
 * Wires the six views of a trigger row into AutoZjeDetailTriggerAdapter.ViewHolder for ButterKnife
 * and clears them again. The constructor fills the holder's fields from the row view by id. unbind
 * nulls those fields and drops the holder reference, so it can run only once per binding.
 */
package com.seltavex.iot.scene.scenezje.autozje.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.scene.R;

public class AutoZjeDetailTriggerAdapter$ViewHolder_ViewBinding<T extends AutoZjeDetailTriggerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AutoZjeDetailTriggerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the inflated layout or if the view has
    // a different class, so the row layout must keep all six ids with these widget types.
    target.autoImg = Utils.findRequiredViewAsType(source, R.id.auto_img, "field 'autoImg'", ImageView.class);
    target.autoNameText = Utils.findRequiredViewAsType(source, R.id.auto_name_text, "field 'autoNameText'", TextView.class);
    target.roomNameText = Utils.findRequiredViewAsType(source, R.id.room_name_text, "field 'roomNameText'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
    target.deviceDescText = Utils.findRequiredViewAsType(source, R.id.device_desc_text, "field 'deviceDescText'", TextView.class);
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.auto_layout, "field 'autoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoImg = null;
    target.autoNameText = null;
    target.roomNameText = null;
    target.view = null;
    target.deviceDescText = null;
    target.autoLayout = null;

    this.target = null;
  }
}
