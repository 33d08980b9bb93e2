/*
 * Butter Knife binding for the new-scene screen. The constructor looks up each view by id in the
 * given root view and writes it into the matching field of the activity. unbind clears those same
 * fields and drops the activity reference, so the pair must stay in step with the @BindView fields
 * declared on the activity.
 */
package com.seltavex.iot.scene.scenezy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class ZySceneAddActivity_ViewBinding<T extends ZySceneAddActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  @UiThread
  public ZySceneAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.ivSceneIcon = Utils.findRequiredViewAsType(source, R.id.iv_scene_icon, "field 'ivSceneIcon'", ImageView.class);
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'etSceneName'", EditText.class);
    target.ivTriggerType = Utils.findRequiredViewAsType(source, R.id.iv_trigger_type, "field 'ivTriggerType'", ImageView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.ivTimeTrigger = Utils.findRequiredViewAsType(source, R.id.iv_time_trigger, "field 'ivTimeTrigger'", ImageView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.ivDeviceTrigger = Utils.findRequiredViewAsType(source, R.id.iv_device_trigger, "field 'ivDeviceTrigger'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    target.ivAddAction = Utils.findRequiredViewAsType(source, R.id.iv_add_action, "field 'ivAddAction'", ImageView.class);
    target.rvZjeAction = Utils.findRequiredViewAsType(source, R.id.rv_zje_action, "field 'rvZjeAction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field writes use one reference.
    T target = this.target;
    // Calling unbind a second time fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views be collected while the activity itself may still be
    // referenced.
    target.actionBar = null;
    target.ivSceneIcon = null;
    target.etSceneName = null;
    target.ivTriggerType = null;
    target.ivTime = null;
    target.ivTimeTrigger = null;
    target.ivDevice = null;
    target.ivDeviceTrigger = null;
    target.ivHand = null;
    target.ivAddAction = null;
    target.rvZjeAction = null;

    // Cleared last, so a repeat call is caught by the check above.
    this.target = null;
  }
}
