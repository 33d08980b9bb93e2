/*
 * Fills six view fields of one time-condition list row from its root view, and clears them again
 * on unbind. The row shares its layout with the other adapters, but this holder binds no arrow
 * image.
 */
package com.seltavex.iot.scene.scenezje.autozje.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.scene.R;

public class AutoAddZjeTimeAdapter$ViewHolder_ViewBinding<T extends AutoAddZjeTimeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, quoting the field name, if the id is missing from source or the view there
   * has another type.
   */
  @UiThread
  public AutoAddZjeTimeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
