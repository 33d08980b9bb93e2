/*
 * Abstract PopupWindow base that inflates a layout and makes the window focusable, touchable and
 * dismissible by outside touches. It hands the inflated view to the subclass through
 * initContentView. The default size is full width by content height.
 */
package com.zy.mcc.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopView extends PopupWindow {

    public final Context mContext;
    public View mView;

    /**
     * initPopView, and so the abstract initContentView, runs inside this constructor before
     * subclass field initialisers, so subclasses must not rely on their own fields there.
     */
    public BasePopView(Context context,int resId) {
        super(context);
        this.mContext = context;
        initPopView(resId);
    }

    public BasePopView(Context context,int resId,int width,int height) {
        super(context);
        this.mContext = context;
        initPopView(resId,width,height);
    }

    public abstract void initContentView(View view);

    public void initPopView(int resId,int width,int height){
        mView = LayoutInflater.from(mContext).inflate(resId,null,false);
        setContentView(mView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A transparent drawable keeps the window looking bare while still giving PopupWindow a
        // background to handle outside touches.
        setBackgroundDrawable(new ColorDrawable(0));
        initContentView(mView);
    }

    public void initPopView(int resId){
        initPopView(resId, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public  void  showPopView(View anchor){
        showAsDropDown(anchor,0,0);
    }

    public  void  showPopView(View anchor,int xoff,int yoff){
        showPopView(anchor,xoff,yoff, Gravity.BOTTOM);
    }

    /**
     * Acts as a toggle: a call while the window is showing dismisses it instead of showing it
     * again; the single-anchor overload skips this check.
     */
    public  void  showPopView(View anchor,int xoff,int yoff,int gravity){
        if (isShowing()){
            dismiss();
        }else {
            showAsDropDown(anchor,xoff,yoff,gravity);
        }
    }
}
