/*
 * Connects HealthDeviceGuideActivity's bound view fields to the views of its inflated layout, and
 * later releases them. The constructor looks up each view by id in source and stores it in the
 * matching field of target; unbind sets each of those fields, and then the stored target, to null.
 * The fields are usable only between construction and unbind.
 */
package com.drarobex.configure.ble_configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.configure.R;

/**
 * Generic over T so a subclass of the activity can use these bindings; the activity's fields are
 * package-private, which lets this same-package class assign them.
 */
public class HealthDeviceGuideActivity_ViewBinding<T extends HealthDeviceGuideActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public HealthDeviceGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing view or a wrong type fails at once
    // with an exception naming that field, instead of leaving a null field to fail later.
    target.ivBackHeader = Utils.findRequiredViewAsType(source, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.addHeader = Utils.findRequiredViewAsType(source, R.id.add_header, "field 'addHeader'", RelativeLayout.class);
    target.tvAddWay = Utils.findRequiredViewAsType(source, R.id.tv_add_way, "field 'tvAddWay'", TextView.class);
    target.tvAddStep1 = Utils.findRequiredViewAsType(source, R.id.tv_add_step1, "field 'tvAddStep1'", TextView.class);
    target.imageAddStep1 = Utils.findRequiredViewAsType(source, R.id.image_add_step1, "field 'imageAddStep1'", ImageView.class);
    target.tvAddStep2 = Utils.findRequiredViewAsType(source, R.id.tv_add_step2, "field 'tvAddStep2'", TextView.class);
    target.imageAddStep2 = Utils.findRequiredViewAsType(source, R.id.image_add_step2, "field 'imageAddStep2'", ImageView.class);
    target.tvAddStep3 = Utils.findRequiredViewAsType(source, R.id.tv_add_step3, "field 'tvAddStep3'", TextView.class);
    // viewDivider is declared as a plain View, so it needs no type check and uses
    // findRequiredView.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvMeasureWay = Utils.findRequiredViewAsType(source, R.id.tv_measure_way, "field 'tvMeasureWay'", TextView.class);
    target.tvMeasureStep1 = Utils.findRequiredViewAsType(source, R.id.tv_measure_step1, "field 'tvMeasureStep1'", TextView.class);
    target.imageMeasureStep1 = Utils.findRequiredViewAsType(source, R.id.image_measure_step1, "field 'imageMeasureStep1'", ImageView.class);
    target.tvMeasureStep2 = Utils.findRequiredViewAsType(source, R.id.tv_measure_step2, "field 'tvMeasureStep2'", TextView.class);
    target.imageMeasureStep2Pic1 = Utils.findRequiredViewAsType(source, R.id.image_measure_step2_pic1, "field 'imageMeasureStep2Pic1'", ImageView.class);
    target.imageMeasureStep2Pic2 = Utils.findRequiredViewAsType(source, R.id.image_measure_step2_pic2, "field 'imageMeasureStep2Pic2'", ImageView.class);
    target.imageMeasureStep2 = Utils.findRequiredViewAsType(source, R.id.image_measure_step2, "field 'imageMeasureStep2'", RelativeLayout.class);
    target.tvMeasureStep3 = Utils.findRequiredViewAsType(source, R.id.tv_measure_step3, "field 'tvMeasureStep3'", TextView.class);
    target.imageMeasureStep3 = Utils.findRequiredViewAsType(source, R.id.image_measure_step3, "field 'imageMeasureStep3'", ImageView.class);
    target.addSubRoot = Utils.findRequiredViewAsType(source, R.id.add_sub_root, "field 'addSubRoot'", RelativeLayout.class);
    // The view under this id must be an ObservableScrollView; any other view type fails the type
    // check here.
    target.svMainContent = Utils.findRequiredViewAsType(source, R.id.sv_main_content, "field 'svMainContent'", ObservableScrollView.class);
    target.clHeaderContent = Utils.findRequiredViewAsType(source, R.id.cl_header_content, "field 'clHeaderContent'", RelativeLayout.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", Button.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", Button.class);
    target.addRoot = Utils.findRequiredViewAsType(source, R.id.add_root, "field 'addRoot'", RelativeLayout.class);
    target.headerDeviceName = Utils.findRequiredViewAsType(source, R.id.header_device_name, "field 'headerDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy of target so the fields can be cleared before the stored reference is
    // dropped.
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.ivBackHeader = null;
    target.ivBack = null;
    target.deviceName = null;
    target.addHeader = null;
    target.tvAddWay = null;
    target.tvAddStep1 = null;
    target.imageAddStep1 = null;
    target.tvAddStep2 = null;
    target.imageAddStep2 = null;
    target.tvAddStep3 = null;
    target.viewDivider = null;
    target.tvMeasureWay = null;
    target.tvMeasureStep1 = null;
    target.imageMeasureStep1 = null;
    target.tvMeasureStep2 = null;
    target.imageMeasureStep2Pic1 = null;
    target.imageMeasureStep2Pic2 = null;
    target.imageMeasureStep2 = null;
    target.tvMeasureStep3 = null;
    target.imageMeasureStep3 = null;
    target.addSubRoot = null;
    target.svMainContent = null;
    target.clHeaderContent = null;
    target.buy = null;
    target.add = null;
    target.addRoot = null;
    target.headerDeviceName = null;

    // Cleared last; this null value is what the check above tests on a repeat call.
    this.target = null;
  }
}
