/*
 * Connects ResetPwdActivity's view fields and click handlers to its layout, and unbind undoes
 * both. The constructor looks up each view by id in source, checks its type and stores it in the
 * activity field. For clickable views it also keeps the view, so unbind can remove the listener
 * later. Each listener wraps the activity method in a DebouncingOnClickListener.
 */
package com.seltavex.iot.acount.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.acount.R;
import com.seltavex.iot.common.view.ZActionBar;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  protected T target;

  private View codeTextClick;
  private View codeDeleteClick;
  private View pwdDeleteClick;
  private View submitClick;
  private View backClick;

  @UiThread
  public ResetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.numberImg = Utils.findRequiredViewAsType(source, R.id.number_img, "field 'numberImg'", ImageView.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", EditText.class);
    // Views that have both a field and a click handler are looked up once and cast. They are then
    // kept in a listener field for unbind.
    view = Utils.findRequiredView(source, R.id.code_text, "field 'codeText' and method 'getCode'");
    target.codeText = Utils.castView(view, R.id.code_text, "field 'codeText'", TextView.class);
    codeTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'codeImg'", ImageView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_delete_img, "field 'codeDeleteImg' and method 'delete'");
    target.codeDeleteImg = Utils.castView(view, R.id.code_delete_img, "field 'codeDeleteImg'", ImageView.class);
    codeDeleteClick = view;
    // Both delete icons call delete with the clicked view, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    target.pwdImg = Utils.findRequiredViewAsType(source, R.id.pwd_img, "field 'pwdImg'", ImageView.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_delete_img, "field 'pwdDeleteImg' and method 'delete'");
    target.pwdDeleteImg = Utils.castView(view, R.id.pwd_delete_img, "field 'pwdDeleteImg'", ImageView.class);
    pwdDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'resetPwd'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPwd();
      }
    });
    // The back image has only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'back'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionBar = null;
    target.numberImg = null;
    target.mobileEdit = null;
    target.codeText = null;
    target.codeImg = null;
    target.codeEdit = null;
    target.codeDeleteImg = null;
    target.pwdImg = null;
    target.pwdEdit = null;
    target.pwdDeleteImg = null;
    target.submitBtn = null;

    // Listeners are removed so these views no longer hold the activity through the anonymous
    // listener classes.
    codeTextClick.setOnClickListener(null);
    codeTextClick = null;
    codeDeleteClick.setOnClickListener(null);
    codeDeleteClick = null;
    pwdDeleteClick.setOnClickListener(null);
    pwdDeleteClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    backClick.setOnClickListener(null);
    backClick = null;

    this.target = null;
  }
}
