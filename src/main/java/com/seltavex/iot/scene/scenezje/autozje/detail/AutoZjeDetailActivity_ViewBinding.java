/*
 * Binds the views of AutoZjeDetailActivity with ButterKnife: the constructor looks up each view by
 * id in the source view, casts it and stores it in the matching field of the target, and attaches
 * click handlers to seven of those views. unbind reverses this by nulling every target field,
 * removing those click handlers and dropping the target. The binding must be constructed after the
 * layout holding all these ids exists, and unbind may run only once.
 */
package com.seltavex.iot.scene.scenezje.autozje.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class AutoZjeDetailActivity_ViewBinding<T extends AutoZjeDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These seven view fields keep the clickable views so that unbind can remove their listeners
   * even after the target's own fields have been nulled.
   */
  private View autoNameImgView;

  private View triggerLayoutView;

  private View timerSelectLayoutView;

  private View sceneTaskLayoutView;

  private View openBtnView;

  private View openDeleteView;

  private View deleteBtnView;

  /**
   * Each findRequiredView and findRequiredViewAsType call throws if the id is missing from source
   * or the view has another type, and the quoted text names the field in that error. A broken
   * layout therefore fails here, at binding time, instead of later through a null field.
   */
  @UiThread
  public AutoZjeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable reused by every clickable view, which needs both the field assignment and
    // a stored reference.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.recyclerViewTrigger = Utils.findRequiredViewAsType(source, R.id.recycler_view_trigger, "field 'recyclerViewTrigger'", RecyclerView.class);
    target.recyclerViewTimer = Utils.findRequiredViewAsType(source, R.id.recycler_view_timer, "field 'recyclerViewTimer'", RecyclerView.class);
    target.recyclerViewSceneTask = Utils.findRequiredViewAsType(source, R.id.recycler_view_scene_task, "field 'recyclerViewSceneTask'", RecyclerView.class);
    target.autoNameEdit = Utils.findRequiredViewAsType(source, R.id.auto_name_edit, "field 'autoNameEdit'", EditText.class);
    // The lookup text names both the field and the handler, so an error message shows which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.auto_name_img, "field 'autoNameImg' and method 'onClick'");
    target.autoNameImg = Utils.castView(view, R.id.auto_name_img, "field 'autoNameImg'", ImageView.class);
    autoNameImgView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once; the tapped view is passed along so the target can
    // tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.triggerImg = Utils.findRequiredViewAsType(source, R.id.trigger_img, "field 'triggerImg'", ImageView.class);
    // The trigger, timer, scene task, open and delete views follow the same pattern: store the
    // field, keep the view, and route taps to target.onClick.
    view = Utils.findRequiredView(source, R.id.trigger_layout, "field 'triggerLayout' and method 'onClick'");
    target.triggerLayout = Utils.castView(view, R.id.trigger_layout, "field 'triggerLayout'", RelativeLayout.class);
    triggerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timerImg = Utils.findRequiredViewAsType(source, R.id.timer_img, "field 'timerImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.timer_select_layout, "field 'timerSelectLayout' and method 'onClick'");
    target.timerSelectLayout = Utils.castView(view, R.id.timer_select_layout, "field 'timerSelectLayout'", RelativeLayout.class);
    timerSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_task_layout, "field 'sceneTaskLayout' and method 'onClick'");
    target.sceneTaskLayout = Utils.castView(view, R.id.scene_task_layout, "field 'sceneTaskLayout'", RelativeLayout.class);
    sceneTaskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view and the other views without handlers are only looked up and cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.open_btn, "field 'openBtn' and method 'onClick'");
    target.openBtn = Utils.castView(view, R.id.open_btn, "field 'openBtn'", ToggleButton.class);
    openBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the others, taps on openDelete go to onViewClicked, which takes no arguments, so the
    // tapped view is not passed.
    view = Utils.findRequiredView(source, R.id.open_delete, "field 'openDelete' and method 'onViewClicked'");
    target.openDelete = Utils.castView(view, R.id.open_delete, "field 'openDelete'", TextView.class);
    openDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // timeLayout is bound last but needs nothing from the earlier lookups; the order of these
    // calls does not matter.
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping its views after unbinding.
    target.actionBar = null;
    target.timeText = null;
    target.recyclerViewTrigger = null;
    target.recyclerViewTimer = null;
    target.recyclerViewSceneTask = null;
    target.autoNameEdit = null;
    target.autoNameImg = null;
    target.triggerImg = null;
    target.triggerLayout = null;
    target.timerImg = null;
    target.timerSelectLayout = null;
    target.sceneTaskLayout = null;
    target.scrollView = null;
    target.openBtn = null;
    target.openDelete = null;
    target.deleteBtn = null;
    target.timeLayout = null;

    // Each anonymous listener holds the target, so it is removed from its view and the stored view
    // reference is dropped.
    autoNameImgView.setOnClickListener(null);
    autoNameImgView = null;
    triggerLayoutView.setOnClickListener(null);
    triggerLayoutView = null;
    timerSelectLayoutView.setOnClickListener(null);
    timerSelectLayoutView = null;
    sceneTaskLayoutView.setOnClickListener(null);
    sceneTaskLayoutView = null;
    openBtnView.setOnClickListener(null);
    openBtnView = null;
    openDeleteView.setOnClickListener(null);
    openDeleteView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    // Cleared last, after the fields and listeners, so the null check at the top can detect a
    // repeated call.
    this.target = null;
  }
}
