/*
 * Pager adapter that builds one zoomable photo view per URL in the list and loads each image with
 * Glide. Tapping a page closes the hosting activity. Pages are added to and removed from the
 * container directly, and each page view also serves as its own key object.
 */
package com.seltavex.iot.common.view.zjyphotoview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.R;

import java.util.List;

public class ZjyPhotoViewAdapter extends PagerAdapter {
    public static final String TAG = "ZjyPhotoViewAdapter";
    private List<String> imageUrls;
    private Context mContext;

    public ZjyPhotoViewAdapter(List<String> imageUrls, Context mContext) {
        this.imageUrls = imageUrls;
        this.mContext = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = imageUrls.get(position);
        ZjyPhotoView zjyPhotoView = new ZjyPhotoView(mContext);
        Glide.with(mContext).load(path).into(zjyPhotoView);
        container.addView(zjyPhotoView);
        container.setBackgroundColor(ContextCompat.getColor(mContext,R.color.black));
        // The tap handler casts the stored context to Activity, so the constructor must receive an
        // activity context.
        zjyPhotoView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ((Activity)mContext).finish();
            }
        });
        return zjyPhotoView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged instead of
        // keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
