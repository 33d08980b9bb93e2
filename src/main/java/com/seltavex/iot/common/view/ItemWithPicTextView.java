/*
 * Builds a list row with a leading picture, a description label, a second content text and a
 * right-side arrow, all inflated into this LinearLayout. Every constructor calls init, which
 * inflates the layout and caches the child views. The setters update those cached views, resolving
 * resource ids through the context stored in init. Unlike ItemView, this class installs no click
 * forwarding.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavex.iot.common.R;

public class ItemWithPicTextView extends LinearLayout {
    private Context mContext;
    private View view;
    private TextView desc;
    private ImageView go_Right;
    private ImageView item_Pic;
    private TextView content;
    public ItemWithPicTextView(Context context) {
        super(context);
        init(context);
    }

    public ItemWithPicTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemWithPicTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This four-argument LinearLayout constructor exists only from API 21, which is why the
     * annotation is needed.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ItemWithPicTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * false sets the arrow to GONE, so it takes no space; true shows it again.
     */
    public void setRightImageVisiable(boolean visiable){
        if(!visiable){
            go_Right.setVisibility(GONE);
        }else {
            go_Right.setVisibility(VISIBLE);
        }
    }

    /**
     * resId must be a drawable resource id.
     */
    public void setItemImage(int resId){
       item_Pic.setImageDrawable(ContextCompat.getDrawable(mContext,resId));
    }

    /**
     * Colors only the description label; resId is a color resource id.
     */
    public void setTextColor(int resId){
        desc.setTextColor(ContextCompat.getColor(mContext,resId));
    }

    private void init(Context context){
        this.mContext = context;
        // Inflating with this as parent attaches the children here, so the lookups below find
        // them.
        LayoutInflater.from(mContext).inflate(R.layout.item_pic_text_zje_view,this);
        view = findViewById(R.id.view);
        desc = (TextView) findViewById(R.id.desc);
        go_Right = (ImageView) findViewById(R.id.go_Right);
        item_Pic = (ImageView) findViewById(R.id.item_Pic);
        content = (TextView) findViewById(R.id.content);
    }

    public void setDescText(String text){
        desc.setText(text);
    }

    /**
     * Sets the second text view, which is separate from the description set by setDescText.
     */
    public void setContentText(String text){
        content.setText(text);
    }

    /**
     * Colors the content text only, leaving the description unchanged; resId is a color resource
     * id.
     */
    public void setContentColor(int resId){
        content.setTextColor(ContextCompat.getColor(mContext,resId));
    }
}
