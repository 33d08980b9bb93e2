/*
 * Connects ZjeManualActivity to its layout. The constructor looks up each bound view in source,
 * stores it on the activity, and routes clicks on the add-scene row to onViewClicked. unbind
 * reverses this by nulling the fields and removing the click listener, and it may be called only
 * once.
 */
package com.seltavex.iot.scene.scenezje.manualzje;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class ZjeManualActivity_ViewBinding<T extends ZjeManualActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the add-scene row so that unbind can still detach its listener after the activity's
   * field has been cleared.
   */
  private View view2131492893;

  @UiThread
  public ZjeManualActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.addAuto = Utils.findRequiredViewAsType(source, R.id.add_auto, "field 'addAuto'", TextView.class);
    // Looked up as a plain View first because the same view both fills addZjeScene and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.add_zje_scene, "field 'addZjeScene' and method 'onViewClicked'");
    target.addZjeScene = Utils.castView(view, R.id.add_zje_scene, "field 'addZjeScene'", LinearLayout.class);
    view2131492893 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // run again, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.firstScene = Utils.findRequiredViewAsType(source, R.id.first_Scene, "field 'firstScene'", TextView.class);
    target.zjeSceneFirstPage = Utils.findRequiredViewAsType(source, R.id.zje_scene_firstPage, "field 'zjeSceneFirstPage'", RecyclerView.class);
    target.zjeSceneAll = Utils.findRequiredViewAsType(source, R.id.zje_scene_all, "field 'zjeSceneAll'", TextView.class);
    target.sceneAll = Utils.findRequiredViewAsType(source, R.id.scene_All, "field 'sceneAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.addAuto = null;
    target.addZjeScene = null;
    target.firstScene = null;
    target.zjeSceneFirstPage = null;
    target.zjeSceneAll = null;
    target.sceneAll = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    view2131492893.setOnClickListener(null);
    view2131492893 = null;

    this.target = null;
  }
}
