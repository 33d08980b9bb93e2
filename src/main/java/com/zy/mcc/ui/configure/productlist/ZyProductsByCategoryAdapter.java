/*
 * Binds product beans to grid cells and reports taps to a single listener. Each cell loads the
 * product picture with Glide and shows the product name. A click on the cell's root passes ten
 * product fields to onProductSelect, which ZyProductListActivity implements to start setup. The
 * item list and context come from BaseRecyclerAdapter.
 */
package com.zy.mcc.ui.configure.productlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.zy.mcc.R;
import com.zy.mcc.bean.ListProductBySecondCategroyCodeSh;

public class ZyProductsByCategoryAdapter extends BaseRecyclerAdapter<ListProductBySecondCategroyCodeSh, ZyProductsByCategoryAdapter.ViewHolder> {
    public ZyProductsByCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ListProductBySecondCategroyCodeSh bean, int position) {
        // The same drawable is used while loading and when loading fails, so a broken picture URL
        // shows that image.
        Glide.with(mContext).load(mList.get(position).getProductPic()).
                placeholder(R.drawable.img_load_error_100x100px).
                error(R.drawable.img_load_error_100x100px).
                into(holder.productImg);
        holder.productName.setText(mList.get(position).getProductName());
        // A new listener is set on every bind. It reads the item at the position captured at bind
        // time when the click happens.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnProductSelectedListener has been called.
                if (onProductSelectedListener != null) {
                    onProductSelectedListener.onProductSelect(mList.get(position).getProductSn(),mList.get(position).getProductType(),mList.get(position).getShortModel(),mList.get(position).getNetworkConfigPic(),mList.get(position).getExtPlatform(),mList.get(position).getExtBindType(),mList.get(position).getExtLinkType(),mList.get(position).getProductBrand(),mList.get(position).getProductName(),mList.get(position).getProductVersion());
                }
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.zy_products_item;
    }

    /**
     * Only one listener is held, and setting another replaces it.
     */
    private OnProductSelectedListener onProductSelectedListener;

    public interface OnProductSelectedListener{
        /**
         * Arguments are positional, so their order must match the call in onBindViewHolder.
         */
        void onProductSelect(String productSn,String productType,String shortModel,String networkConfigPic,String extPlatform,String extBindType,String extLinkType,String productBrand,String productName,String productVersion);
    }

    public void setOnProductSelectedListener(OnProductSelectedListener onProductSelectedListener) {
        this.onProductSelectedListener = onProductSelectedListener;
    }


    /**
     * ButterKnife.bind fills the three view fields from itemView, so the ids in the annotations
     * must exist in the item layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_img)
        ImageView productImg;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
