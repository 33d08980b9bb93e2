/*
 * Binds the views of DynamicXinFengActivity to its annotated fields and routes clicks on the
 * switch image to onViewClicked; unbind reverses this. Every lookup is required, so a missing or
 * wrongly typed view fails in the constructor.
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

public class DynamicXinFengActivity_ViewBinding implements Unbinder {
  private DynamicXinFengActivity target;

  private View view2131297581;

  @UiThread
  public DynamicXinFengActivity_ViewBinding(DynamicXinFengActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicXinFengActivity_ViewBinding(final DynamicXinFengActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.windImg = Utils.findRequiredViewAsType(source, R.id.wind_img, "field 'windImg'", ImageView.class);
    target.powerStateText = Utils.findRequiredViewAsType(source, R.id.power_state_text, "field 'powerStateText'", TextView.class);
    // The switch image is first looked up as a plain View because it needs both the field and a
    // click listener. The reference is kept so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.xinfeng_status, "field 'xinfengStatus' and method 'onViewClicked'");
    target.xinfengStatus = Utils.castView(view, R.id.xinfeng_status, "field 'xinfengStatus'", ImageView.class);
    view2131297581 = view;
    // DebouncingOnClickListener ignores taps that arrive too close together, so a quick double tap
    // does not send two toggle requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lowText = Utils.findRequiredViewAsType(source, R.id.low_text, "field 'lowText'", TextView.class);
    target.normalText = Utils.findRequiredViewAsType(source, R.id.normal_text, "field 'normalText'", TextView.class);
    target.highText = Utils.findRequiredViewAsType(source, R.id.high_text, "field 'highText'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicXinFengActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.windImg = null;
    target.powerStateText = null;
    target.xinfengStatus = null;
    target.lowText = null;
    target.normalText = null;
    target.highText = null;
    target.seekBar = null;

    // Removes the listener so the view no longer refers back to the activity.
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
  }
}
