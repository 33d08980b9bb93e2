/*
 * ButterKnife binding for one community notice row. The constructor looks up five required views
 * by id in the item view, checks each one's type, and assigns it to the matching holder field.
 * unbind clears those fields and the stored target, so it can succeed only once per binding.
 */
package com.zy.mcc.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class ZyCommunityMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZyCommunityMessageAdapter.ViewHolder target;

  @UiThread
  public ZyCommunityMessageAdapter$ViewHolder_ViewBinding(ZyCommunityMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the view is missing or has another type, findRequiredViewAsType throws, and its message
    // uses the "field 'noticeImage'" description.
    target.noticeImage = Utils.findRequiredViewAsType(source, R.id.notice_image, "field 'noticeImage'", TopRoundedImageView.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
    target.noticeType = Utils.findRequiredViewAsType(source, R.id.notice_type, "field 'noticeType'", TextView.class);
    target.noticeDate = Utils.findRequiredViewAsType(source, R.id.notice_date, "field 'noticeDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZyCommunityMessageAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeImage = null;
    target.noticeTitle = null;
    target.noticeContent = null;
    target.noticeType = null;
    target.noticeDate = null;
  }
}
