/*
 * Binds the activity's view fields to views found under a source view, sends clicks on four of
 * them to the activity's onViewClicked, and undoes both in unbind. The constructor does every
 * lookup and listener setup at once, so the layout must hold each listed id with the stated view
 * type. unbind then releases fields and listeners and may run only once, since a second call
 * throws. The four view fields of this class exist so that unbind can detach the click listeners
 * it attached.
 */
package com.zy.mcc.ui.device.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.view.CircleSeekControl;

public class DynamicYongQiXinFengActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private DynamicYongQiXinFengActivity target;

  /**
   * This field and the three below hold the only views given click listeners, so unbind can reach
   * them after the activity's fields are nulled.
   */
  private View viewXinfengStatus;

  private View viewWindSwitch;

  private View viewLlManual;

  private View viewLlAuto;

  @UiThread
  public DynamicYongQiXinFengActivity_ViewBinding(DynamicYongQiXinFengActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicYongQiXinFengActivity_ViewBinding(final DynamicYongQiXinFengActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the
    // description string names the field or method in that error.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    // This view is both stored in a field and given a listener, so it is fetched untyped first,
    // then cast, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.xinfeng_status, "field 'xinfengStatus' and method 'onViewClicked'");
    target.xinfengStatus = Utils.castView(view, R.id.xinfeng_status, "field 'xinfengStatus'", ImageView.class);
    viewXinfengStatus = view;
    // The debouncing listener suppresses repeated clicks in quick succession; all four listeners
    // call the same activity handler, which must tell the views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lowText = Utils.findRequiredViewAsType(source, R.id.low_text, "field 'lowText'", TextView.class);
    target.normalText = Utils.findRequiredViewAsType(source, R.id.normal_text, "field 'normalText'", TextView.class);
    target.highText = Utils.findRequiredViewAsType(source, R.id.high_text, "field 'highText'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.cscXinfeng = Utils.findRequiredViewAsType(source, R.id.csc_xinfeng, "field 'cscXinfeng'", CircleSeekControl.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wind_switch, "field 'windSwitch' and method 'onViewClicked'");
    target.windSwitch = Utils.castView(view, R.id.wind_switch, "field 'windSwitch'", ImageView.class);
    viewWindSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.closeText = Utils.findRequiredViewAsType(source, R.id.close_text, "field 'closeText'", TextView.class);
    target.tvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tvPm25'", TextView.class);
    target.tvPollution = Utils.findRequiredViewAsType(source, R.id.tv_pollution, "field 'tvPollution'", TextView.class);
    target.tvCo2 = Utils.findRequiredViewAsType(source, R.id.tv_co2, "field 'tvCo2'", TextView.class);
    target.ivManual = Utils.findRequiredViewAsType(source, R.id.iv_manual, "field 'ivManual'", ImageView.class);
    target.ivAuto = Utils.findRequiredViewAsType(source, R.id.iv_auto, "field 'ivAuto'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // ll_manual and ll_auto have no field on the activity; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.ll_manual, "method 'onViewClicked'");
    viewLlManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto, "method 'onViewClicked'");
    viewLlAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicYongQiXinFengActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the views after unbinding.
    target.bar = null;
    target.xinfengStatus = null;
    target.lowText = null;
    target.normalText = null;
    target.highText = null;
    target.seekBar = null;
    target.cscXinfeng = null;
    target.tvTemp = null;
    target.windSwitch = null;
    target.closeText = null;
    target.tvPm25 = null;
    target.tvPollution = null;
    target.tvCo2 = null;
    target.ivManual = null;
    target.ivAuto = null;
    target.view = null;

    // Listeners are detached before the held views are released, because each listener closure
    // keeps a reference to the activity.
    viewXinfengStatus.setOnClickListener(null);
    viewXinfengStatus = null;
    viewWindSwitch.setOnClickListener(null);
    viewWindSwitch = null;
    viewLlManual.setOnClickListener(null);
    viewLlManual = null;
    viewLlAuto.setOnClickListener(null);
    viewLlAuto = null;
  }
}
