/*
 * Community tab of the message screen: a paged notice list fed by ZyMessagePresenter.
 * initEventAndData requests the first page, pull-to-refresh sets communityPageIndex back to 1, and
 * scrolling to the end raises it by one before requesting again. The presenter answers through
 * addRefreshCommunityMessage or addLoadCommunityMessage; the refresh callback switches between the
 * list and the empty layout. showError only stops the spinner. A request is sent only when
 * "isLogin" is true and "itemId" is non-empty; views are bound in onCreateView and unbound in
 * onDestroyView.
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
import com.zy.mcc.bean.MessageItem;

import java.util.List;

public class ZyCommunityMessageFragment extends BaseFragment<ZyMessagePresenter> implements ZyMessageContract.View {

    @BindView(R.id.rv_community_message)
    RecyclerView rvCommunityMessage;
    @BindView(R.id.layout_no_msg)
    LinearLayout layoutNoMsg;
    @BindView(R.id.community_refresh_layout)
    SwipeRefreshLayout communityRefreshLayout;

    private ZyCommunityMessageAdapter messageAdapter;
    Unbinder unbinder;
    /**
     * itemId is read once in initEventAndData. Both listeners then use it as a guard without
     * reading the preference again.
     */
    private String itemId, extPlatform;

    @Override
    protected int getLayout() {

        return R.layout.fragment_community_message;
    }

    @Override
    protected ZyMessagePresenter getPresenter() {
        return new ZyMessagePresenter(mActivity, this);
    }

    @Override
    protected void initView(View view) {

        messageAdapter = new ZyCommunityMessageAdapter(mActivity);

        rvCommunityMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        rvCommunityMessage.setAdapter(messageAdapter);
        // When the user is not logged in or there is no item id, the spinner is stopped here,
        // because no request is sent and no callback will stop it.
        communityRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {
                    if (itemId == null || itemId.isEmpty()) {
                        communityRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // The page index is reset before the call so the presenter fetches page 1 and
                    // the result comes back through the refresh callback.
                    mPresenter.communityPageIndex = 1;
                    mPresenter.getCommunityMessage();
                } else {
                    communityRefreshLayout.setRefreshing(false);
                }
            }
        });
        rvCommunityMessage.addOnScrollListener(new BaseOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The adapter's canLoadMore decides whether another page is wanted. No spinner is
                // involved, so a blocked load simply returns.
                if (messageAdapter.canLoadMore()) {
                    if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {
                        if (itemId == null || itemId.isEmpty())
                            return;
                        // The index is raised before the request. Nothing in this class lowers it
                        // if the request fails.
                        mPresenter.communityPageIndex++;
                        mPresenter.getCommunityMessage();
                    }
                }
            }
        });
        // The empty layout is the starting state until a refresh delivers at least one item.
        rvCommunityMessage.setVisibility(View.GONE);
        layoutNoMsg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEventAndData() {

        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {
            // Without an item id nothing is requested, and the empty layout set in initView stays
            // visible.
            if (itemId == null || itemId.isEmpty())
                return;
            mPresenter.getCommunityMessage();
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

        // unbind in onDestroyView sets the bound views to null, so this guard covers an error that
        // arrives after the view is gone.
        if (communityRefreshLayout != null) {
            communityRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void addRefreshHomeMessage(List<MessageZjeInfo> data) {

    }

    @Override
    public void addLoadHomeMessage(List<MessageZjeInfo> data) {

    }

    @Override
    public void addRefreshCommunityMessage(CommunityMessageInfo data) {

        // Despite the name, this holds the list itself. data must be non-null, but a null or empty
        // msgs list shows the empty layout.
        List<MessageItem> dataSize = data.getMsgs();
        if (dataSize != null && dataSize.size() > 0) {
            layoutNoMsg.setVisibility(View.GONE);
            rvCommunityMessage.setVisibility(View.VISIBLE);

            // Items go to the adapter only when the list is non-empty; the spinner is stopped on
            // both branches.
            messageAdapter.addRefreshData(dataSize);
        } else {
            rvCommunityMessage.setVisibility(View.GONE);
            layoutNoMsg.setVisibility(View.VISIBLE);
        }
        communityRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addLoadCommunityMessage(CommunityMessageInfo data) {

        // Load-more pages go straight to the adapter without changing visibility and without a
        // null check on getMsgs.
        messageAdapter.addLoadMoreData(data.getMsgs());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the view; binding runs only when a view exists. onDestroyView
        // relies on unbinder having been set here.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null) {
            unbinder = ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the @BindView fields to null; callbacks after this point must not touch
        // them.
        unbinder.unbind();
    }
}
