/*
 * Loads the users a house is shared with into a local list, which an inner adapter displays. After
 * each successful cancel it reloads the whole list from the server. houseId comes from the intent
 * in initView and is sent with both requests through the shared params map, which is cleared
 * before each use. Responses go through validateCode, whose refreshToken callback repeats the same
 * request.
 */
package com.zy.mcc.ui.user.myhouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.ShareUserInfoSh;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分享管理：列出房屋（"houseId"）共享给的用户，可逐个取消分享。
 */
public class ShareManageActivity extends BaseActivity {

    ZActionBar bar;
    RecyclerView recyclerView;
    LinearLayout llEmpty;

    private String houseId;
    /**
     * Refilled on each load and handed to the adapter; its size decides whether the empty view or
     * the list is shown.
     */
    private final List<ShareUserInfoSh> list = new ArrayList<>();
    private ShareUserAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_share_manage;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        llEmpty = (LinearLayout) findViewById(R.id.ll_Empty);
        houseId = getIntent().getStringExtra("houseId");
        bar.setTitleName("分享管理");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ShareUserAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEventAndData() {
        // The loading dialog is started here only for the first load; reloads after a cancel do
        // not start it at this point.
        customDialog.start();
        initData();
    }

    private void initData() {
        params.clear();
        params.put("houseId", houseId);
        addSubscribe(HttpUtils.mService.listShareUsersSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<ShareUserInfoSh>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<ShareUserInfoSh>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Cleared first so a reload never keeps rows from the previous
                                // response. A null data field leaves the list empty, which shows
                                // the empty view.
                                list.clear();
                                if (listBaseInfo.getData() != null) {
                                    list.addAll(listBaseInfo.getData());
                                }
                                adapter.addRefreshData(list);
                                // Example: zero users make llEmpty VISIBLE and the RecyclerView
                                // GONE; one or more users reverse both.
                                llEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                                recyclerView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                            }

                            @Override
                            public void refreshToken() {
                                initData();
                            }
                        });
                    }

                    // A failed load leaves the previous list and its visibility as they were.
                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }

    /**
     * 取消对该用户的分享，成功后重新加载列表
     */
    private void cancelShare(final String userId) {
        // Cleared so nothing from the last load is sent; houseId is put back next to the userId.
        params.clear();
        params.put("houseId", houseId);
        params.put("userId", userId);
        addSubscribe(HttpUtils.mService.cancelShareHouseSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showShort("已取消分享");
                                // Reloads from the server instead of removing the row locally, so
                                // the list shows what the server now holds.
                                initData();
                            }

                            @Override
                            public void refreshToken() {
                                // Retries with the same userId captured by the final parameter.
                                cancelShare(userId);
                            }
                        });
                    }

                    // A failed cancel keeps the row and shows nothing from here.
                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }

    /**
     * Non-static so its rows can call the activity's cancelShare. mActivity is read when the
     * adapter is built in initView.
     */
    private class ShareUserAdapter extends BaseRecyclerAdapter<ShareUserInfoSh, ShareUserAdapter.ViewHolder> {

        ShareUserAdapter() {
            super(mActivity);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.activity_share_manage_item;
        }

        @Override
        protected ViewHolder onCreateViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, final ShareUserInfoSh entry, int position) {
            holder.tvName.setText(entry.getMemberNick());
            holder.tvMobile.setText(entry.getMemberMobile());
            // The listener is set again on each bind, so a recycled row cancels sharing for the
            // entry it now shows.
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no confirm step; one tap sends the cancel request at once.
                    cancelShare(entry.getUserId());
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvMobile;
            TextView tvCancel;

            /**
             * The views are looked up by id in the row layout, so these ids must exist in it.
             */
            ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_Name);
                tvMobile = (TextView) itemView.findViewById(R.id.tv_Mobile);
                tvCancel = (TextView) itemView.findViewById(R.id.tv_Cancel);
            }
        }
    }
}
