/*
 * A ViewFlipper that cycles through a list of views supplied by the caller, sliding each one in
 * and out with the marquee animations. Once flipping runs, it switches views every 5000 ms.
 * setViews replaces the current children and first detaches each view from any former parent.
 */
package com.zy.mcc.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.zy.mcc.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    private Context mContext;

    private final boolean isSetAnimDuration = false;
    private final int interval = 5000;
    private final int animDuration = 500;
    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        setFlipInterval(interval);
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out));

    }

    /**
     * 设置循环滚动的View数组
     */
    public void setViews(List<View> views) {
        // A null or empty list returns early and keeps the views already shown.
        if (null == views || views.size() == 0) return;
        
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            ViewGroup vp = (ViewGroup) views.get(i).getParent();
            // A view that still has a parent cannot be added again, so its old parent is emptied
            // first; this also removes that parent's other children.
            if (vp != null) vp.removeAllViews();
            addView(views.get(i));
        }
    }

    private UPMarqueeView.OnItemClickListener onItemClickListener;

    /**
     * 点击事件监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnItemClickListener(UPMarqueeView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
