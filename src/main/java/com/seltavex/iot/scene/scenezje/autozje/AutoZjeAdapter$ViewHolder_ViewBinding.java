/*
 * Connects the six view fields of an AutoZjeAdapter row holder to the views in its row layout. The
 * holder's constructor runs this through ButterKnife.bind. unbind nulls each field again.
 */
package com.seltavex.iot.scene.scenezje.autozje;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.scene.R;

public class AutoZjeAdapter$ViewHolder_ViewBinding<T extends AutoZjeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AutoZjeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the row layout lacks this id or the view has
    // another type, rather than leaving the field null.
    target.autoImg = Utils.findRequiredViewAsType(source, R.id.auto_img, "field 'autoImg'", ImageView.class);
    target.autoNameText = Utils.findRequiredViewAsType(source, R.id.auto_name_text, "field 'autoNameText'", TextView.class);
    target.autoActionText = Utils.findRequiredViewAsType(source, R.id.auto_action_text, "field 'autoActionText'", TextView.class);
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.auto_layout, "field 'autoLayout'", LinearLayout.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'moreImg'", ImageView.class);
    target.autoStateText = Utils.findRequiredViewAsType(source, R.id.auto_state_text, "field 'autoStateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Like the other bindings, unbind may run only once. Repeating it throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoImg = null;
    target.autoNameText = null;
    target.autoActionText = null;
    target.autoLayout = null;
    target.moreImg = null;
    target.autoStateText = null;

    // Dropping `target` is what makes a repeated unbind detectable.
    this.target = null;
  }
}
