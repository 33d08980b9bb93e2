/*
 * Attaches the product cell's image, name and root layout to a ViewHolder's fields, and detaches
 * them again later. The constructor looks up each view by id in the cell and assigns it to the
 * holder. unbind clears the target reference and all three fields.
 */
package com.zy.mcc.ui.configure.productlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class ZyProductsByCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZyProductsByCategoryAdapter.ViewHolder target;

  @UiThread
  public ZyProductsByCategoryAdapter$ViewHolder_ViewBinding(ZyProductsByCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or not of the given class, naming the
    // field in its message.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZyProductsByCategoryAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.rlRoot = null;
  }
}
