/*
 * Wraps PopupWindow so subclasses supply only a layout id and fill in its views. Either
 * constructor inflates the layout and applies size, focus, outside touch and a transparent
 * background. It then hands the inflated root to initContentView. Showing goes through
 * showPopView, whose offset variants toggle the popup rather than always opening it.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopView extends PopupWindow {

	public View mView;
	public Context mContext;

	public BasePopView(Context context, int resLayout){
		super(context);
		this.mContext = context;
		// initContentView runs from here, inside the superclass constructor, so a subclass's own
		// field initializers have not yet run when it is called.
		initPopView(resLayout);
	}
	
	public BasePopView(Context context, int resLayout, int width, int height) {
		super(context);
		this.mContext = context;
		initPopView(resLayout, width, height);
	}

	public void initPopView(int resLayout, int width, int height) {
		mView = LayoutInflater.from(mContext).inflate(resLayout, null, false);
		this.setContentView(mView);

		this.setWidth(width);
		this.setHeight(height);
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		// Colour 0 is fully transparent ARGB, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);

		initContentView(mView);
	}
	
	public  void initPopView(int resLayout) {
		// Without explicit sizes the popup spans the parent's width and wraps its content's
		// height.
		initPopView(resLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public abstract void initContentView(View mView);
	
	public void showPopView(View v) {
		this.showAsDropDown(v, 0, 0);
	};
	public void showPopView(View v, int xoff, int yoff) {
		showPopView(v, xoff, yoff, Gravity.BOTTOM);
	};

	/**
	 * If the popup is already showing, this closes it instead, so one tap handler can both open
	 * and close it.
	 */
	public void showPopView(View v, int xOff, int yOff, int gravity) {
		if (isShowing())
			dismiss();
		else
			this.showAsDropDown(v, xOff, yOff, gravity);
	}
}
