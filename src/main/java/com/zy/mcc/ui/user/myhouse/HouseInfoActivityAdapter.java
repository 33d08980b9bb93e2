/*
 * Adapts house records to rows for the house-info screen on top of the shared BaseRecyclerAdapter.
 * The base class inflates getItemLayout and asks onCreateViewHolder for a holder. Each holder
 * binds its views through ButterKnife, and onBindViewHolder fills the name and customer-number
 * text. Unlike the house-list adapter, rows here set no click handler and leave the arrow icon
 * alone.
 */
package com.zy.mcc.ui.user.myhouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.zy.mcc.R;
import com.zy.mcc.bean.UserItemInfoSh;

public class HouseInfoActivityAdapter extends BaseRecyclerAdapter<UserItemInfoSh, HouseInfoActivityAdapter.ViewHolder> {

    /**
     * Kept through setMyHouseActivityListener; onBindViewHolder never calls it.
     */
    private HouseInfoActivityAdapter.MyHouseActivityListener myHouseActivityListener;
    /**
     * Row index field written only by changeChoose; binding does not read it.
     */
    private int choose = 0;

    public HouseInfoActivityAdapter(Context context) {
        super(context);
    }

    public interface MyHouseActivityListener {
        void changeHouse(int id);
    }

    public void setMyHouseActivityListener(HouseInfoActivityAdapter.MyHouseActivityListener myHouseActivityListener) {
        this.myHouseActivityListener = myHouseActivityListener;
    }

    private void changeChoose(int choose) {
        this.choose = choose;
    }

    @Override
    protected HouseInfoActivityAdapter.ViewHolder onCreateViewHolder(View itemView) {
        return new HouseInfoActivityAdapter.ViewHolder(itemView);
    }

    @Override
    protected int getItemLayout() {
        // Shares its row layout with MyHouseActivityAdapter, which is why both holders bind the
        // same ids.
        return R.layout.activity_my_house_item;
    }

    @Override
    protected void onBindViewHolder(final HouseInfoActivityAdapter.ViewHolder holder, final UserItemInfoSh data, final int pos) {

        holder.sltvHouseDescSh.setText(data.getItemName());
        // Concatenation shows the text "null" when the customer number is absent.
        holder.sltvHouseNumberSh.setText("客户号：" + data.getCustomerNumber());

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_Status)
        ImageView ivStatus;
        @BindView(R.id.sltv_House_Desc_Sh)
        TextView sltvHouseDescSh;
        @BindView(R.id.sltv_House_Number_Sh)
        TextView sltvHouseNumberSh;
        @BindView(R.id.iv_Right)
        ImageView ivRight;
        @BindView(R.id.iv_Choose_Status)
        ImageView ivChooseStatus;
        @BindView(R.id.view)
        LinearLayout view;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind resolves the matching _ViewBinding class, which fills the annotated
            // fields below from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
