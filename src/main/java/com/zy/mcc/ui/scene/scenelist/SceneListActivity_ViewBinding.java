/*
 * Binds SceneListActivity's annotated views under a source view and sends clicks on the add button
 * and the back bar to onViewClicked with the clicked view. The activity tells the two apart by id.
 * The one-argument constructor binds against the window's decor view. Every lookup is required, so
 * a layout without one of these ids fails at bind time, naming the field. unbind clears every
 * field and both listeners, and may run only once.
 */
package com.zy.mcc.ui.scene.scenelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class SceneListActivity_ViewBinding implements Unbinder {
  private SceneListActivity target;

  /**
   * The two click targets are kept so that unbind can remove their listeners.
   */
  private View view2131296394;

  private View view2131296373;

  @UiThread
  public SceneListActivity_ViewBinding(SceneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneListActivity_ViewBinding(final SceneListActivity target, View source) {
    this.target = target;

    View view;
    target.rgScene = Utils.findRequiredViewAsType(source, R.id.rg_scene, "field 'rgScene'", RadioGroup.class);
    target.rbManual = Utils.findRequiredViewAsType(source, R.id.rb_manual, "field 'rbManual'", RadioButton.class);
    target.rbAuto = Utils.findRequiredViewAsType(source, R.id.rb_auto, "field 'rbAuto'", RadioButton.class);
    target.vpScene = Utils.findRequiredViewAsType(source, R.id.vp_scene, "field 'vpScene'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_add_scene, "field 'btAddScene' and method 'onViewClicked'");
    target.btAddScene = Utils.castView(view, R.id.bt_add_scene, "field 'btAddScene'", TextView.class);
    view2131296394 = view;
    // Both listeners forward the clicked view rather than a fixed id, because onViewClicked
    // switches on its getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    // divider is bound as a plain View with no cast, matching its declared type.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneListActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgScene = null;
    target.rbManual = null;
    target.rbAuto = null;
    target.vpScene = null;
    target.btAddScene = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.divider = null;

    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
