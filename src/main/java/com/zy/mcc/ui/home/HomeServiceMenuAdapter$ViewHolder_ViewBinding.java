/*
 * Binds a HomeServiceMenuAdapter.ViewHolder's menu icon and name fields to the views with those
 * ids in its item view, and clears them again on unbind.
 */
package com.zy.mcc.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class HomeServiceMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeServiceMenuAdapter.ViewHolder target;

  @UiThread
  public HomeServiceMenuAdapter$ViewHolder_ViewBinding(HomeServiceMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the id is absent from source or the view found is not an ImageView.
    target.ivMenuIcon = Utils.findRequiredViewAsType(source, R.id.iv_menu_icon, "field 'ivMenuIcon'", ImageView.class);
    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tvMenuName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceMenuAdapter.ViewHolder target = this.target;
    // A second unbind stops here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenuIcon = null;
    target.tvMenuName = null;
  }
}
