/*
 * Fills the seven view fields of one scene-task list row from the row's root view, and clears them
 * again on unbind. No click listeners are set here; the adapter attaches them to the whole row
 * each time it binds data.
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

public class AutoAddZjeSceneTaskAdapter$ViewHolder_ViewBinding<T extends AutoAddZjeSceneTaskAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each id must be present in source with the listed type, or binding throws with the quoted
   * field name; the field named view is looked up as a TextView.
   */
  @UiThread
  public AutoAddZjeSceneTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.autoImg = Utils.findRequiredViewAsType(source, R.id.auto_img, "field 'autoImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.autoNameText = Utils.findRequiredViewAsType(source, R.id.auto_name_text, "field 'autoNameText'", TextView.class);
    target.roomNameText = Utils.findRequiredViewAsType(source, R.id.room_name_text, "field 'roomNameText'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
    target.deviceDescText = Utils.findRequiredViewAsType(source, R.id.device_desc_text, "field 'deviceDescText'", TextView.class);
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.auto_layout, "field 'autoLayout'", LinearLayout.class);
  }

  /**
   * A second call throws, since the first one sets target to null after clearing the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoImg = null;
    target.rightImg = null;
    target.autoNameText = null;
    target.roomNameText = null;
    target.view = null;
    target.deviceDescText = null;
    target.autoLayout = null;

    this.target = null;
  }
}
