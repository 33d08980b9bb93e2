/*
 * Home tab of the message screen: a paged list of MessageZjeInfo items shown by ZyMessageAdapter
 * and loaded through ZyMessagePresenter.getHomeMessage. The first page is requested in
 * initEventAndData, pull-to-refresh sets homePageIndex back to 1, and scrolling to the end raises
 * it before the next request. Results arrive in addRefreshHomeMessage, which switches between the
 * list and the empty layout, or in addLoadHomeMessage, which appends. Every request needs
 * "isLogin" true and a non-empty "itemId" from SharedPreferencesUtils. The community callbacks are
 * empty here.
 */
package com.zy.mcc.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltavex.iot.common.beaninfo.MessageZjeInfo;
import com.seltavex.iot.common.tools.BaseOnScrollListener;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseFragment;
import com.zy.mcc.bean.CommunityMessageInfo;

import java.util.List;

public class ZyHomeMessageFragment extends BaseFragment<ZyMessagePresenter> implements ZyMessageContract.View {

    @BindView(R.id.message_recycler_view)
    RecyclerView messageRecyclerView;
    @BindView(R.id.layout_no_msg)
    LinearLayout layoutNoMsg;
    @BindView(R.id.home_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ZyMessageAdapter messageAdapter;
    Unbinder unbinder;
    /**
     * itemId is read once in initEventAndData and then checked by both listeners.
     */
    private String itemId, extPlatform;

    @Override
    protected int getLayout() {

        return R.layout.fragment_home_message;
    }

    @Override
    protected ZyMessagePresenter getPresenter() {
        return new ZyMessagePresenter(mActivity, this);
    }

    @Override
    protected void initView(View view) {

        messageAdapter = new ZyMessageAdapter(mActivity);

        messageRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        messageRecyclerView.setAdapter(messageAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {

                    // No request is sent here, so the spinner must be stopped by hand; otherwise
                    // it would keep spinning.
                    if (itemId == null || itemId.isEmpty()) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // Setting the index to 1 before the request makes the reply a first page that
                    // refreshes the list.
                    mPresenter.homePageIndex = 1;
                    // This class always passes two empty strings to getHomeMessage.
                    mPresenter.getHomeMessage("", "");
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        messageRecyclerView.addOnScrollListener(new BaseOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Paging continues only while the adapter reports more data; a blocked load needs
                // no cleanup because no spinner is shown.
                if (messageAdapter.canLoadMore()) {
                    if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {

                        if (itemId == null || itemId.isEmpty())
                            return;
                        // The index advances before the request and is not lowered in this class
                        // if the request fails.
                        mPresenter.homePageIndex++;
                        mPresenter.getHomeMessage("", "");
                    }
                }
            }
        });
        // The empty layout stays in place until a refresh returns at least one item.
        messageRecyclerView.setVisibility(View.GONE);
        layoutNoMsg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEventAndData() {

        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {

            // Without an item id no first request is made, and the empty layout from initView
            // remains.
            if (itemId == null || itemId.isEmpty())
                return;
            mPresenter.getHomeMessage("", "");
        }
    }

    @Override
    public void showData(Object bean) {

    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showError(String msg) {

        // The bound views are null after unbind in onDestroyView, so an error arriving later only
        // stops the spinner when the view still exists.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void addRefreshHomeMessage(List<MessageZjeInfo> data) {

        // data must be non-null; the list size alone decides whether the list or the empty layout
        // is shown.
        int dataSize = data.size();
        if (dataSize > 0) {
            layoutNoMsg.setVisibility(View.GONE);
            messageRecyclerView.setVisibility(View.VISIBLE);

            messageAdapter.addRefreshData(data);
        } else {
            messageRecyclerView.setVisibility(View.GONE);
            layoutNoMsg.setVisibility(View.VISIBLE);
        }
        // The spinner is stopped for both empty and non-empty results.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addLoadHomeMessage(List<MessageZjeInfo> data) {

        // Appended pages leave visibility unchanged, so a list that was empty stays hidden.
        messageAdapter.addLoadMoreData(data);
    }

    @Override
    public void addRefreshCommunityMessage(CommunityMessageInfo data) {

    }

    @Override
    public void addLoadCommunityMessage(CommunityMessageInfo data) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null) {
            // unbinder is set only when a view was inflated; onDestroyView calls it without
            // checking.
            unbinder = ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields after the base class has torn down the view.
        unbinder.unbind();
    }
}
