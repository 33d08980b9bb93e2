/*
 * Lists the houses of the current user and offers a way to add one. On start it shows the loading
 * dialog and fetches the house list. Entries without a customer number are dropped, the rest are
 * put into a list the adapter shares, and the screen switches between the list and an empty-state
 * view. The screen registers with EventBus in initView and unregisters in onDestroy. In between,
 * each EventAddHouseToMyHouse event triggers a fresh fetch, as does a token refresh.
 */
package com.zy.mcc.ui.user.myhouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventAddHouseToMyHouse;
import com.zy.mcc.bean.UserItemInfoSh;
import com.zy.mcc.ui.user.myhouse.addhouse.AddHouseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyHouseActivity extends BaseActivity {

    ZActionBar bar;
    LinearLayout llEmpty;
    RecyclerView recyclerView;

    /**
     * Final and shared with the adapter through addRefreshData; the fetch clears and refills this
     * same instance.
     */
    private final List<UserItemInfoSh> list = new ArrayList<>();
    private MyHouseActivityAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_house;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar       = (ZActionBar) findViewById( R.id.bar );
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        llEmpty = (LinearLayout) findViewById(R.id.ll_Empty);
        initBar();

        // Registered here and unregistered in onDestroy, so add-house events are only handled
        // while the screen exists.
        EventBus.getDefault().register(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyHouseActivityAdapter( mActivity );
        recyclerView.setAdapter(adapter);

        // Hands over the still-empty list; rows appear only after the first fetch succeeds.
        adapter.addRefreshData(list);
    }
    private void initBar() {

        bar.setTitleName("我的房屋");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public String setRText() {
                return "添加房屋";
            }

            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }

            @Override
            public void performAction() {
                IntentUtil.startnofinish(mActivity , AddHouseActivity.class);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The dialog is started before the request and passed to the subscriber as customDialog.
        customDialog.start();
        initData();
    }


    private void initData() {
        // The list request sends an empty body; clearing drops keys left by any earlier request on
        // the shared map.
        params.clear();

        addSubscribe(HttpUtils.mService.getUserItemListSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemInfoSh>>>(mActivity,customDialog) {
                    @Override
                    public void successful(BaseInfo<List<UserItemInfoSh>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                list.clear();
                                // Filters the response list itself with the iterator, since
                                // removing while looping with a for-each would throw
                                // ConcurrentModificationException. Example: three houses, one
                                // lacking a customer number, leave two rows.
                                Iterator<UserItemInfoSh> iteratorBean = listBaseInfo.getData().iterator();
                                while (iteratorBean.hasNext()) {
                                    UserItemInfoSh user = iteratorBean.next();

                                    if(user.getCustomerNumber() == null){
                                        iteratorBean.remove();
                                    }
                                }
                                list.addAll(listBaseInfo.getData());
                                adapter.addRefreshData(list);
                                // Zero remaining houses, including all filtered out, shows llEmpty
                                // and hides the list; otherwise the reverse.
                                if (list.size() > 0){
                                    llEmpty.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }else{
                                    llEmpty.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }


                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the whole fetch, including clearing params.
                                initData();
                            }
                        });

                    }

                    // Errors leave the previous list and visibility as they were.
                    @Override
                    public void error(int code, String msg) {

                    }
                })

        );
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventAddHouseToMyHouse event) {
        // A house added on another screen triggers a full reload rather than a local insert.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
