/*
 * Loads the current item's manual scenes from the server into a swipe-refresh list, runs a scene
 * when its row is tapped, and reloads when the bus reports a scene change. Both requests reuse the
 * base class's shared params map, clearing it first. Both follow the same path: the call runs on
 * the IO thread, the result arrives on the main thread, and validateCode then calls
 * successCallBack or refreshToken. Here refreshToken repeats the same request.
 */
package com.zy.mcc.ui.scene.scenelist.manual;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseFragment;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventToRefreshSceneList;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.ui.scene.edit.update.SceneUpdateActivity;
import com.zy.mcc.ui.scene.scene_actions.ManualOrAutoActionAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des: 手动场景列表 (sceneType "0" and "1"); a tap runs the scene, a long press opens it for editing.
 **/
public class ManualListFragment extends BaseFragment {

    private RecyclerView rvManualScene;
    private LinearLayout layoutEmpty;
    private SwipeRefreshLayout srlManualList;
    private ManualOrAutoActionAdapter mAdapter;
    /**
     * Set once in initEventAndData and kept for every later request, so a change of current item
     * while the fragment lives is not picked up.
     */
    private String itemId;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_manual_list;
    }

    @Override
    protected void initView(View view) {
        rvManualScene = (RecyclerView) view.findViewById(R.id.rv_manual_scene);
        layoutEmpty = (LinearLayout) view.findViewById(R.id.layout_empty);
        srlManualList = (SwipeRefreshLayout) view.findViewById(R.id.srl_manual_list);
        rvManualScene.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ManualOrAutoActionAdapter(mActivity);
        rvManualScene.setAdapter(mAdapter);
        // A tap runs the scene. The adapter drops taps on rows marked used before they reach this
        // lambda.
        mAdapter.setOnItemClickListener(information -> executeScene(information.getId()));
        mAdapter.setOnItemLongClickListener(information -> {
            Intent intent = new Intent(mActivity, SceneUpdateActivity.class);
            // The whole SceneInformation goes along as an extra, and the edit screen has to read
            // it under this exact key.
            intent.putExtra("sceneIfo", information);
            startActivity(intent);
        });
        // Registered here and unregistered in onDestroy, so scene changes made on other screens
        // reload this list while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        getManualList();
        srlManualList.setOnRefreshListener(this::getManualList);
    }

    private void getManualList() {
        // Clearing is needed because executeScene fills the same map. Without it, a stale sceneId
        // would be sent with the list request.
        params.clear();
        List<String> sceneType = new ArrayList<>();
        sceneType.add("0");
        sceneType.add("1");
        // Only types "0" and "1" are requested, sent together as one list value.
        params.put("sceneType", sceneType);
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.getSceneList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SceneInformation>>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<List<SceneInformation>> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The list is only updated while mView is set, so a response that
                                // arrives late does not touch the views.
                                if (mView != null) {
                                    showManualList(baseInfo.getData());
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the whole load. The list shows its earlier contents
                                // until the repeat completes.
                                getManualList();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String errStr) {
                        if (mView != null) {
                            // The refresh spinner is stopped on failure too; otherwise a
                            // pull-to-refresh would keep spinning.
                            srlManualList.setRefreshing(false);
                            ToastUtils.showShort(errStr);
                        }
                    }
                }));
    }

    private void showManualList(List<SceneInformation> list) {
        // The spinner stops first, whatever the result turns out to be.
        srlManualList.setRefreshing(false);
        if (list != null && list.size() > 0) {
            layoutEmpty.setVisibility(View.GONE);
            rvManualScene.setVisibility(View.VISIBLE);
            // The full server list is handed to the adapter on each successful load.
            mAdapter.addRefreshData(list);
        } else {
            // A null or empty list shows the empty layout. The adapter keeps whatever rows it had,
            // but they are hidden with the RecyclerView set to GONE.
            layoutEmpty.setVisibility(View.VISIBLE);
            rvManualScene.setVisibility(View.GONE);
        }
    }

    private void executeScene(String sceneId) {
        // Clearing drops the sceneType list left by the last load before the run request is built.
        params.clear();
        params.put("itemId", itemId);
        params.put("sceneId", sceneId);
        addSubscribe(HttpUtils.mService.executeScene(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showShort("场景执行成功");
                            }

                            @Override
                            public void refreshToken() {
                                // Retries with the same scene id captured from the original call.
                                executeScene(sceneId);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String errStr) {
                        // The server's errStr is not shown here, unlike in the list load; only a
                        // fixed failure text appears.
                        ToastUtils.showShort("场景执行失败");
                    }
                }));
    }

    /**
     * A manual scene added, changed or deleted (any type but "3") reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventToRefreshSceneList event) {
        // A null type also reloads, because equals is called on the literal.
        if (!"3".equals(event.getType())) {
            getManualList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
