/*
 * Connects NickChangeActivity's action bar and nickname input fields to views found by id in the
 * given root view, and clears them again in unbind.
 */
package com.seltavex.iot.acount.user.name;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.acount.R;
import com.seltavex.iot.common.view.ZActionBar;

public class NickChangeActivity_ViewBinding<T extends NickChangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NickChangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing or the view has another type.
    target.barNickChange = Utils.findRequiredViewAsType(source, R.id.bar_nick_change, "field 'barNickChange'", ZActionBar.class);
    target.etNickChange = Utils.findRequiredViewAsType(source, R.id.et_nick_change, "field 'etNickChange'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barNickChange = null;
    target.etNickChange = null;

    this.target = null;
  }
}
