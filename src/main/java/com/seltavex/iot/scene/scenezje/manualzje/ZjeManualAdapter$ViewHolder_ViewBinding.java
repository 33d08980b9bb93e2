/*
 * Looks up the four views of a ZjeManualAdapter row by resource id and stores them in the holder's
 * fields, then releases them again in unbind. The constructor does every lookup at once. Each id
 * must therefore exist in the row layout with the stated widget type, or construction fails there
 * rather than when the field is first used. unbind clears each field and the stored target, so it
 * can run only once.
 */
package com.seltavex.iot.scene.scenezje.manualzje;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.scene.R;

public class ZjeManualAdapter$ViewHolder_ViewBinding<T extends ZjeManualAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ZjeManualAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.sceneName = Utils.findRequiredViewAsType(source, R.id.scene_Name, "field 'sceneName'", TextView.class);
        target.sceneIcon = Utils.findRequiredViewAsType(source, R.id.scene_Icon, "field 'sceneIcon'", ImageView.class);
        target.changeSceneStatus = Utils.findRequiredViewAsType(source, R.id.change_Scene_Status, "field 'changeSceneStatus'", ImageView.class);
        target.btExecute = Utils.findRequiredViewAsType(source, R.id.bt_execute, "field 'btExecute'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sceneName = null;
        target.sceneIcon = null;
        target.changeSceneStatus = null;
        target.btExecute = null;

        this.target = null;
    }
}
