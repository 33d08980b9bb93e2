/*
 * Wires the add-automation screen's views into fields of its activity, and sends clicks on four of
 * them to the activity's single onClick handler. The constructor finds each view by id under the
 * given root, casts it to the field's type and stores it on the target. It also keeps the four
 * clickable views in its own fields. unbind undoes this: it clears the target's view fields,
 * detaches the four listeners and drops the target. Only one unbind can follow each constructor
 * call.
 */
package com.seltavex.iot.scene.scenezje.autozje.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class AutoAddZjeActivity_ViewBinding<T extends AutoAddZjeActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it stays set from the constructor until unbind,
   * which uses its null state as the already-unbound signal.
   */
  protected T target;

  /**
   * Held so unbind can still reach this view to remove its click listener after the target's own
   * field has been nulled.
   */
  private View autoNameImgView;

  private View triggerLayoutView;

  private View timerSelectLayoutView;

  private View sceneTaskLayoutView;

  /**
   * Must run on the UI thread, after the layout holding these ids is in source. Each lookup throws
   * an exception quoting its description string if the id is absent or the view has another type.
   * So a layout change that drops or retypes any of these ids fails when binding runs, not at
   * first use.
   */
  @UiThread
  public AutoAddZjeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.autoNameEdit = Utils.findRequiredViewAsType(source, R.id.auto_name_edit, "field 'autoNameEdit'", EditText.class);
    View view;
    // The lookup is split into findRequiredView and castView so the untyped view can be kept for
    // listener removal while the target gets the typed one.
    view = Utils.findRequiredView(source, R.id.auto_name_img, "field 'autoNameImg' and method 'onClick'");
    target.autoNameImg = Utils.castView(view, R.id.auto_name_img, "field 'autoNameImg'", ImageView.class);
    autoNameImgView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onClick once; onClick must tell the four views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.triggerImg = Utils.findRequiredViewAsType(source, R.id.trigger_img, "field 'triggerImg'", ImageView.class);
    // Same three steps as the name image: find, cast into the target field, keep a reference, then
    // attach a listener that calls the same onClick.
    view = Utils.findRequiredView(source, R.id.trigger_layout, "field 'triggerLayout' and method 'onClick'");
    target.triggerLayout = Utils.castView(view, R.id.trigger_layout, "field 'triggerLayout'", RelativeLayout.class);
    triggerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewTrigger = Utils.findRequiredViewAsType(source, R.id.recycler_view_trigger, "field 'recyclerViewTrigger'", RecyclerView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.timerImg = Utils.findRequiredViewAsType(source, R.id.timer_img, "field 'timerImg'", ImageView.class);
    // The timer row follows the same pattern; timeText and timerImg above it are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.timer_select_layout, "field 'timerSelectLayout' and method 'onClick'");
    target.timerSelectLayout = Utils.castView(view, R.id.timer_select_layout, "field 'timerSelectLayout'", RelativeLayout.class);
    timerSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewTimer = Utils.findRequiredViewAsType(source, R.id.recycler_view_timer, "field 'recyclerViewTimer'", RecyclerView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    // The scene-task row is the last of the four clickable views; the remaining lookups only fill
    // fields.
    view = Utils.findRequiredView(source, R.id.scene_task_layout, "field 'sceneTaskLayout' and method 'onClick'");
    target.sceneTaskLayout = Utils.castView(view, R.id.scene_task_layout, "field 'sceneTaskLayout'", RelativeLayout.class);
    sceneTaskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewSceneTask = Utils.findRequiredViewAsType(source, R.id.recycler_view_scene_task, "field 'recyclerViewSceneTask'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.autoNameEdit = null;
    target.autoNameImg = null;
    target.triggerImg = null;
    target.triggerLayout = null;
    target.recyclerViewTrigger = null;
    target.timeText = null;
    target.timerImg = null;
    target.timerSelectLayout = null;
    target.recyclerViewTimer = null;
    target.timeLayout = null;
    target.sceneTaskLayout = null;
    target.recyclerViewSceneTask = null;
    target.scrollView = null;

    // Each listener is removed from the saved view because the anonymous listener holds the
    // target, so the view would otherwise still reach the activity.
    autoNameImgView.setOnClickListener(null);
    autoNameImgView = null;
    triggerLayoutView.setOnClickListener(null);
    triggerLayoutView = null;
    timerSelectLayoutView.setOnClickListener(null);
    timerSelectLayoutView = null;
    sceneTaskLayoutView.setOnClickListener(null);
    sceneTaskLayoutView = null;

    // Target is cleared last so that the null check at the top rejects any later call.
    this.target = null;
  }
}
