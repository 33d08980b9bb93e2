/*
 * A popup menu with three tappable rows: scan QR, add device and add scene. Each row forwards its
 * tap to one shared PopClickListener, and the caller can show or hide each row on its own. The row
 * views are looked up in initContentView. Both the visibility setters and the click forwarding
 * therefore need that method to have run first, and the click forwarding also needs a listener to
 * be set.
 */
package com.zy.mcc.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zy.mcc.R;

public class HomeAddPopView extends BasePopView {

    /**
     * Must be set before any row is tapped, because each click handler calls it without a null
     * check.
     */
    private PopClickListener mPopClickListener;

    private LinearLayout qrLayout;
    private LinearLayout addDeviceLayout;
    private LinearLayout addSceneLayout;

    public void setmPopClickListener(PopClickListener popClickListener) {
        this.mPopClickListener = popClickListener;
    }

    public interface PopClickListener {
        void qrClick();
        void addDeviceClick();
        void addSceneClick();
    }

    public HomeAddPopView(Context context, int layoutResID) {
        // Both width and height are wrap content, so the popup is sized to whichever rows are
        // visible.
        super(context, layoutResID, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initContentView(View contentView) {
        // These ids must exist in the layout passed to the constructor, or the lookups return null
        // and the setOnClickListener calls below throw.
        qrLayout = contentView.findViewById(R.id.layout_qr);
        addDeviceLayout = contentView.findViewById(R.id.layout_add_device);
        addSceneLayout = contentView.findViewById(R.id.layout_add_scene);
        qrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopClickListener.qrClick();
            }
        });
        addDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopClickListener.addDeviceClick();
            }
        });
        addSceneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopClickListener.addSceneClick();
            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden row takes no space and the popup shrinks around
     * the remaining rows.
     */
    public void setAddDeviceLayoutVisiable(boolean bol) {
        if (bol) {
            addDeviceLayout.setVisibility(View.VISIBLE);
        } else {
            addDeviceLayout.setVisibility(View.GONE);
        }
    }

    public void setAddSceneLayoutVisiable(boolean bol) {
        if (bol) {
            addSceneLayout.setVisibility(View.VISIBLE);
        } else {
            addSceneLayout.setVisibility(View.GONE);
        }
    }

    public void setQrLayoutVisiable(boolean bol) {
        if (bol) {
            qrLayout.setVisibility(View.VISIBLE);
        } else {
            qrLayout.setVisibility(View.GONE);
        }
    }

}
