/*
 * Connects ResetPasswordActivity's annotated fields to views found in a layout, and sends clicks
 * on code_text, pwd_delete_img and submit_btn to onViewClicked. The constructor finds each view,
 * checks its type and keeps the three clickable views so unbind can later remove their listeners.
 * unbind nulls every field and can succeed only once.
 */
package com.zy.mcc.ui.user.setting.resetpwd;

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

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View codeTextClickView;
  private View pwdDeleteImgClickView;
  private View submitBtnClickView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type. The quoted text names the field in that message.
    target.resetBar = Utils.findRequiredViewAsType(source, R.id.reset_bar, "field 'resetBar'", ZActionBar.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_text, "field 'codeText' and method 'onViewClicked'");
    target.codeText = Utils.castView(view, R.id.code_text, "field 'codeText'", TextView.class);
    codeTextClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_delete_img, "field 'pwdDeleteImg' and method 'onViewClicked'");
    target.pwdDeleteImg = Utils.castView(view, R.id.pwd_delete_img, "field 'pwdDeleteImg'", ImageView.class);
    pwdDeleteImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetBar = null;
    target.mobileEdit = null;
    target.codeEdit = null;
    target.codeText = null;
    target.pwdEdit = null;
    target.pwdDeleteImg = null;
    target.submitBtn = null;

    // Removing the listeners drops their references to the activity, which the kept views would
    // otherwise hold.
    codeTextClickView.setOnClickListener(null);
    codeTextClickView = null;
    pwdDeleteImgClickView.setOnClickListener(null);
    pwdDeleteImgClickView = null;
    submitBtnClickView.setOnClickListener(null);
    submitBtnClickView = null;
  }
}
