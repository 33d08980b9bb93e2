/*
 * Links the fields of a MyHouseActivityAdapter row holder to views in the inflated row. The
 * constructor looks up each view by id and casts it through ButterKnife's Utils, so a missing id
 * or wrong type fails at once. unbind drops every reference and may run only once.
 */
package com.zy.mcc.ui.user.myhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class MyHouseActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHouseActivityAdapter.ViewHolder target;

  @UiThread
  public MyHouseActivityAdapter$ViewHolder_ViewBinding(MyHouseActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name so a failure message says which holder field could not be
    // bound.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_Status, "field 'ivStatus'", ImageView.class);
    target.sltvHouseDescSh = Utils.findRequiredViewAsType(source, R.id.sltv_House_Desc_Sh, "field 'sltvHouseDescSh'", TextView.class);
    target.sltvHouseNumberSh = Utils.findRequiredViewAsType(source, R.id.sltv_House_Number_Sh, "field 'sltvHouseNumberSh'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_Right, "field 'ivRight'", ImageView.class);
    target.ivChooseStatus = Utils.findRequiredViewAsType(source, R.id.iv_Choose_Status, "field 'ivChooseStatus'", ImageView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHouseActivityAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target null and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields so this binding stops keeping the holder reachable.
    this.target = null;

    // Nulls each view bound in the constructor, letting the row's views be collected.
    target.ivStatus = null;
    target.sltvHouseDescSh = null;
    target.sltvHouseNumberSh = null;
    target.ivRight = null;
    target.ivChooseStatus = null;
    target.view = null;
  }
}
