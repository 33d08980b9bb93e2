/*
 * A popup that shows a vertical list of UserItemInfoSh entries in a RecyclerView driven by a
 * HomeItemAdapter. A tap on an entry goes from the adapter's ItemClick to this popup's
 * PopClickListener. New data reaches the adapter through addRefreshData.
 */
package com.zy.mcc.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zy.mcc.R;
import com.zy.mcc.bean.UserItemInfoSh;
import com.zy.mcc.ui.home.HomeItemAdapter;

import java.util.List;

public class HomeItemPopView extends BasePopView {

    private RecyclerView rvItem;
    private HomeItemAdapter homeItemAdapter;
    private PopClickListener popClickListener;

    /**
     * Returns null until initContentView has created the adapter.
     */
    public HomeItemAdapter getHomeItemAdapter() {
        return homeItemAdapter;
    }

    public void setPopClickListener(PopClickListener mPopClickListener) {
        this.popClickListener = mPopClickListener;
    }

    public interface PopClickListener {
        void itemClick(UserItemInfoSh userItemInfoSh);
    }

    public HomeItemPopView(Context context, int layoutResID) {
        super(context, layoutResID);
    }

    @Override
    public void initContentView(View contentView) {
        rvItem = contentView.findViewById(R.id.rv_item);
        homeItemAdapter = new HomeItemAdapter(mContext);
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        homeItemAdapter.setItemClick(new HomeItemAdapter.ItemClick() {
            @Override
            public void itemClick(UserItemInfoSh userItemInfoSh) {
                // The listener must already be set through setPopClickListener, as it is called
                // without a null check.
                popClickListener.itemClick(userItemInfoSh);
            }
        });
        rvItem.setAdapter(homeItemAdapter);
    }

    /**
     * Passes the list to the adapter unchanged, so it needs initContentView to have run first.
     */
    public void addRefreshData(List<UserItemInfoSh> data) {
        homeItemAdapter.addRefreshData(data);
    }

}
