/*
 * Connects ConditionTypeActivity's action bar and five option tiles to their views for
 * ButterKnife. The constructor looks up each view by id in the content view and assigns it to the
 * activity's field. unbind nulls those fields and the stored activity so the views can be
 * released.
 */
package com.seltavex.iot.scene.scenezje.condition_type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class ConditionTypeActivity_ViewBinding<T extends ConditionTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConditionTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view is not of the named class, so a
    // layout change shows up as soon as the activity binds.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.auto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'auto'", ItemView.class);
    target.manual = Utils.findRequiredViewAsType(source, R.id.manual, "field 'manual'", ItemView.class);
    target.timePoint = Utils.findRequiredViewAsType(source, R.id.time_point, "field 'timePoint'", ItemView.class);
    target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", ItemView.class);
    target.timeSolt = Utils.findRequiredViewAsType(source, R.id.time_solt, "field 'timeSolt'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.auto = null;
    target.manual = null;
    target.timePoint = null;
    target.device = null;
    target.timeSolt = null;

    this.target = null;
  }
}
