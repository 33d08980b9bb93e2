/*
 * Builds a list row by inflating a layout with a text label and a right-side arrow image into this
 * LinearLayout. Every constructor calls init, which inflates the layout, caches the child views,
 * and forwards clicks on the inner view to the listener stored by setOnClickListener. The setters
 * then change the label text, its color and the arrow's visibility.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavex.iot.common.R;

public class ItemView extends LinearLayout{
    private Context mContext;
    private View view;
    private TextView desc;
    private ImageView go_Right;
    private OnClickListener mListener;
    public ItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Does not call super, so no listener is attached to this layout itself. The listener is only
     * stored and later invoked from the inner view's click handler, and a new call replaces the
     * previous one.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mListener = l;
    }

    public ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * false sets the arrow to GONE, which also frees its space in the layout. true makes it
     * visible again.
     */
    public void setRightImageVisiable(boolean visiable){
        if(!visiable){
            go_Right.setVisibility(GONE);
        }else {
            go_Right.setVisibility(VISIBLE);
        }
    }

    /**
     * resId is a color resource id, not a color value; it is resolved through the stored context.
     */
    public void setTextColor(int resId){
        desc.setTextColor(ContextCompat.getColor(mContext,resId));
    }

    private void init(Context context){
        this.mContext = context;
        // Passing this as the parent attaches the inflated children to this layout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(R.layout.item_zje_view,this);
        view = findViewById(R.id.view);
        desc = (TextView) findViewById(R.id.desc);
        go_Right = (ImageView) findViewById(R.id.go_Right);

        // If no listener was set before the inner view is clicked, mListener is null and the click
        // is ignored.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The listener receives the inner view, not this ItemView, as the clicked
                    // view.
                    mListener.onClick(view);
                }
            }
        });
    }

    public void setText(String text){
        desc.setText(text);
    }
}
