/*
 * Fills a list of product categories from BaseRecyclerAdapter, one row per category, showing its
 * name. A tap on a row opens DeviceListByCatActivity with the category key under "catKey" and the
 * fixed "extPlatform" value "ZJEIOT", leaving this screen open.
 */
package com.drarobex.configure;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.ListProductCategory;
import com.seltavex.iot.common.tools.IntentUtil;

/**
 * 类目列表：点击某一类目进入该类目下的设备列表（ZJEIOT 平台）
 */
public class CatAdapter extends BaseRecyclerAdapter<ListProductCategory, CatAdapter.ViewHolder> {

    public CatAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_list_by_cat_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final ListProductCategory category, int position) {
        // The row shows only the category name; the key is read when the row is tapped.
        holder.catName.setText(category.getCatName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity, so the adapter must be made with an Activity
                // context; the category used is the one captured at bind time.
                IntentUtil.startnofinishwithbundle((Activity) mContext, DeviceListByCatActivity.class, "catKey", category.getCatKey(), "extPlatform", "ZJEIOT");
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView catName;

        ViewHolder(View view) {
            super(view);
            // The name view is looked up once per holder and reused on each bind.
            catName = view.findViewById(R.id.cat_Name);
        }
    }
}
