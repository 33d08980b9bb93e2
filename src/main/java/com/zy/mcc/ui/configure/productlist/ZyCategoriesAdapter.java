/*
 * Shows product categories as a list of rows, marking one row as selected and reporting its
 * category key when tapped. The chosen position is kept in selectedPosition. On a tap it is
 * updated, all rows are redrawn so only that row keeps the selected state, and then the optional
 * listener gets the catKey.
 */
package com.zy.mcc.ui.configure.productlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.ListProductCategory;
import com.zy.mcc.R;

/**
 * Category list on the left of the product screen: the tapped category is marked and reported
 * through OnCategorySelectedListener.
 */
public class ZyCategoriesAdapter extends BaseRecyclerAdapter<ListProductCategory, ZyCategoriesAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first row looks selected before any tap; nothing in this class resets it
     * when the data is replaced.
     */
    private int selectedPosition = 0;
    private OnCategorySelectedListener onCategorySelectedListener;

    public ZyCategoriesAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final ListProductCategory category, final int position) {
        holder.categoryName.setText(category.getCatName());
        // Setting the selected state on the text lets its styling mark the current category; every
        // other row is set to not selected.
        holder.categoryName.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; notifyDataSetChanged rebinds every row,
                // so the old row loses its mark.
                selectedPosition = position;
                notifyDataSetChanged();
                // With no listener set, a tap only moves the mark.
                if (onCategorySelectedListener != null) {
                    onCategorySelectedListener.onCategorySelect(category.getCatKey());
                }
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.zy_categories_item;
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener onCategorySelectedListener) {
        this.onCategorySelectedListener = onCategorySelectedListener;
    }

    public interface OnCategorySelectedListener {
        void onCategorySelect(String catKey);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;

        ViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.category_name);
        }
    }
}
