/*
 * Wires the camera detail screen's views into a CameraDetailActivity. The constructor looks up
 * each required view by id and stores it in the target's field. For interactive views it also
 * installs listeners that forward to the target's onClick, onLongClick or onTouchClick. Views that
 * receive listeners are kept in private fields so unbind can detach those listeners later. unbind
 * runs once after the constructor: it clears the target's fields, removes every listener it
 * installed and drops the target, and a second call throws.
 */
package com.drarobex.iot.device_model.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class CameraDetailActivity_ViewBinding<T extends CameraDetailActivity> implements Unbinder {
  /**
   * Cleared by unbind, and a null value here is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds a view that received a listener and is kept only so unbind can
   * remove that listener again; views bound without a listener, such as the title text, surface
   * view, surface layout and action layout, get no such field.
   */
  private View backImgRef;

  private View rotateImgRef;

  private View audioImgRef;

  private View playerImgRef;

  private View fullScreenImgRef;

  private View controlUpImgRef;

  private View controlLeftImgRef;

  private View controlDownImgRef;

  private View controlRightImgRef;

  private View controlLayoutRef;

  private View talkLayoutRef;

  private View audioImg2Ref;

  private View backImg2Ref;

  /**
   * Must run on the UI thread. A missing id, or a view of a different class, makes the lookup
   * throw with the quoted description naming the field and methods, so the layout has to contain
   * all seventeen ids.
   */
  @UiThread
  public CameraDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The shared local view is reused for each view that needs both a field and a listener, and it
    // is copied into the matching reference field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgRef = view;
    // Plain taps go through ButterKnife's debouncing listener, which drops a click that follows
    // too closely on an earlier one, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is attached to the title text or surface view, so no reference is kept and
    // unbind only clears the target field.
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.title_name_text, "field 'titleNameText'", TextView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.rotate_img, "field 'rotateImg' and method 'onClick'");
    target.rotateImg = Utils.castView(view, R.id.rotate_img, "field 'rotateImg'", ImageView.class);
    rotateImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_img, "field 'audioImg' and method 'onClick'");
    target.audioImg = Utils.castView(view, R.id.audio_img, "field 'audioImg'", ImageView.class);
    audioImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_img, "field 'playerImg' and method 'onClick'");
    target.playerImg = Utils.castView(view, R.id.player_img, "field 'playerImg'", ImageView.class);
    playerImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen_img, "field 'fullScreenImg' and method 'onClick'");
    target.fullScreenImg = Utils.castView(view, R.id.full_screen_img, "field 'fullScreenImg'", ImageView.class);
    fullScreenImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.surfaceLayout = Utils.findRequiredViewAsType(source, R.id.surface_layout, "field 'surfaceLayout'", RelativeLayout.class);
    // The four direction arrows and the talk area each get a long-click and a touch listener, both
    // routed to the target without debouncing. Android calls the touch listener first; if
    // onTouchClick returns true for the press, the view's own touch handling is skipped and the
    // long-click listener does not fire.
    view = Utils.findRequiredView(source, R.id.control_up_img, "field 'controlUpImg', method 'onLongClick', and method 'onTouchClick'");
    target.controlUpImg = Utils.castView(view, R.id.control_up_img, "field 'controlUpImg'", ImageView.class);
    controlUpImgRef = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The returned boolean tells the platform whether the long press was consumed; false lets
        // the view's normal handling go on.
        return target.onLongClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Every touch event on the arrow, from press to release, is passed to the target, so
        // press-and-hold behaviour is decided there.
        return target.onTouchClick(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_left_img, "field 'controlLeftImg', method 'onLongClick', and method 'onTouchClick'");
    target.controlLeftImg = Utils.castView(view, R.id.control_left_img, "field 'controlLeftImg'", ImageView.class);
    controlLeftImgRef = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchClick(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_down_img, "field 'controlDownImg', method 'onLongClick', and method 'onTouchClick'");
    target.controlDownImg = Utils.castView(view, R.id.control_down_img, "field 'controlDownImg'", ImageView.class);
    controlDownImgRef = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchClick(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_right_img, "field 'controlRightImg', method 'onLongClick', and method 'onTouchClick'");
    target.controlRightImg = Utils.castView(view, R.id.control_right_img, "field 'controlRightImg'", ImageView.class);
    controlRightImgRef = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchClick(v, event);
      }
    });
    // The control layout takes plain debounced taps, while the talk layout below takes long
    // presses and raw touches like the arrows.
    view = Utils.findRequiredView(source, R.id.control_layout, "field 'controlLayout' and method 'onClick'");
    target.controlLayout = Utils.castView(view, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
    controlLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_layout, "field 'talkLayout', method 'onLongClick', and method 'onTouchClick'");
    target.talkLayout = Utils.castView(view, R.id.talk_layout, "field 'talkLayout'", RelativeLayout.class);
    talkLayoutRef = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchClick(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_img_2, "field 'audioImg2' and method 'onClick'");
    target.audioImg2 = Utils.castView(view, R.id.audio_img_2, "field 'audioImg2'", ImageView.class);
    audioImg2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img_2, "field 'backImg2' and method 'onClick'");
    target.backImg2 = Utils.castView(view, R.id.back_img_2, "field 'backImg2'", ImageView.class);
    backImg2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super. Target fields are nulled first, then each
   * stored view loses exactly the listeners the constructor set on it, so the views stop holding
   * references back to the target through those listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImg = null;
    target.titleNameText = null;
    target.surfaceView = null;
    target.rotateImg = null;
    target.audioImg = null;
    target.playerImg = null;
    target.fullScreenImg = null;
    target.surfaceLayout = null;
    target.controlUpImg = null;
    target.controlLeftImg = null;
    target.controlDownImg = null;
    target.controlRightImg = null;
    target.controlLayout = null;
    target.talkLayout = null;
    target.audioImg2 = null;
    target.actionLayout = null;
    target.backImg2 = null;

    backImgRef.setOnClickListener(null);
    backImgRef = null;
    rotateImgRef.setOnClickListener(null);
    rotateImgRef = null;
    audioImgRef.setOnClickListener(null);
    audioImgRef = null;
    playerImgRef.setOnClickListener(null);
    playerImgRef = null;
    fullScreenImgRef.setOnClickListener(null);
    fullScreenImgRef = null;
    // Views that got both a long-click and a touch listener have both removed; clearing only one
    // would leave the other still calling into the target.
    controlUpImgRef.setOnLongClickListener(null);
    controlUpImgRef.setOnTouchListener(null);
    controlUpImgRef = null;
    controlLeftImgRef.setOnLongClickListener(null);
    controlLeftImgRef.setOnTouchListener(null);
    controlLeftImgRef = null;
    controlDownImgRef.setOnLongClickListener(null);
    controlDownImgRef.setOnTouchListener(null);
    controlDownImgRef = null;
    controlRightImgRef.setOnLongClickListener(null);
    controlRightImgRef.setOnTouchListener(null);
    controlRightImgRef = null;
    controlLayoutRef.setOnClickListener(null);
    controlLayoutRef = null;
    talkLayoutRef.setOnLongClickListener(null);
    talkLayoutRef.setOnTouchListener(null);
    talkLayoutRef = null;
    audioImg2Ref.setOnClickListener(null);
    audioImg2Ref = null;
    backImg2Ref.setOnClickListener(null);
    backImg2Ref = null;

    // Clearing target last means any later unbind call fails at the guard above rather than on a
    // null view reference.
    this.target = null;
  }
}
