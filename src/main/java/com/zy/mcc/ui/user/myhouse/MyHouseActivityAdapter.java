/*
 * Adapts house records to clickable rows for the house list, on top of the shared
 * BaseRecyclerAdapter. The base class inflates getItemLayout and asks onCreateViewHolder for a
 * holder, whose views ButterKnife binds. onBindViewHolder fills the name and customer number,
 * hides the right arrow and makes the whole row open HouseInfoActivity. The row's record goes
 * along as the serializable "data" extra that screen reads back.
 */
package com.zy.mcc.ui.user.myhouse;

import android.content.Context;
import android.content.Intent;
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

public class MyHouseActivityAdapter extends BaseRecyclerAdapter<UserItemInfoSh, MyHouseActivityAdapter.ViewHolder> {

    /**
     * Set through setMyHouseActivityListener; the row click does not call it.
     */
    private MyHouseActivityAdapter.MyHouseActivityListener myHouseActivityListener;
    /**
     * Written only by changeChoose; binding does not read it.
     */
    private int         choose                      = 0;

    public MyHouseActivityAdapter(Context context) {
        super(context);
    }

    public interface MyHouseActivityListener {
        void changeHouse(int id);
    }

    public void setMyHouseActivityListener(MyHouseActivityAdapter.MyHouseActivityListener myHouseActivityListener) {
        this.myHouseActivityListener = myHouseActivityListener;
    }

    private void changeChoose(int choose) {
        this.choose = choose;
    }

    @Override
    protected MyHouseActivityAdapter.ViewHolder onCreateViewHolder(View itemView) {
        return new MyHouseActivityAdapter.ViewHolder(itemView);
    }

    @Override
    protected int getItemLayout() {
        // The same row layout as HouseInfoActivityAdapter, so both holders bind identical ids.
        return R.layout.activity_my_house_item;
    }

    @Override
    protected void onBindViewHolder(final MyHouseActivityAdapter.ViewHolder holder, final UserItemInfoSh data, final int pos) {

        holder.sltvHouseDescSh.setText(data.getItemName());
        // The list screen drops records whose customer number is null, so this label normally has
        // a value.
        holder.sltvHouseNumberSh.setText("客户号：" + data.getCustomerNumber());

        // Hidden on every bind, so a recycled row never shows the arrow.
        holder.ivRight.setVisibility(View.GONE);

        // A row opens the house's information screen.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is final so the listener captures the record of this bind; a rebind
                // installs a new listener for the new record. mContext is the context given to the
                // constructor.
                mContext.startActivity(new Intent(mContext, HouseInfoActivity.class).putExtra("data", data));
            }
        });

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
            // ButterKnife.bind finds the matching _ViewBinding class, which fills the annotated
            // fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
