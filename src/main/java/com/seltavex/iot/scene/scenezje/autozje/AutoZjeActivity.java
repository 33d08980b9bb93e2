/*
 * A screen listing the user's automations for the current item, fetched from the server. The
 * constructor arguments passed to the request are the stored itemId and the auto types "1" and
 * "2". Entries whose autoType is "0" are dropped before they reach AutoZjeAdapter. Tapping a row
 * opens AutoZjeDetailActivity with that row's bean. The add button opens AutoAddZjeActivity. The
 * list is fetched again whenever an EventAddZjeAutoToAutoList arrives on EventBus, so registration
 * in initView must be matched by the unregister in onDestroy.
 */
package com.seltavex.iot.scene.scenezje.autozje;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventAddZjeAutoToAutoList;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.R2;
import com.seltavex.iot.scene.scenezje.autozje.add.AutoAddZjeActivity;
import com.seltavex.iot.scene.scenezje.autozje.detail.AutoZjeDetailActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/scene/AutoZjeActivity")
public class AutoZjeActivity extends BaseActivity {
    @BindView(R2.id.add_auto)
    TextView addAuto;
    @BindView(R2.id.add_auto_layout)
    LinearLayout addAutoLayout;
    @BindView(R2.id.recycle_View)
    RecyclerView recycleView;
    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    /**
     * Read from SharedPreferences in initEventAndData and sent with every fetch.
     */
    private String itemId;
    private List<ZjeSceneInfo> sceneInfos;
    private AutoZjeAdapter autoAdapter;

    @Override
    protected int getLayout() {
        return R.layout.auto_zje_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Registers for onEventMainThread. It stays registered until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        actionBar.setTitleName("自动化列表");
        // The list the adapter is refreshed with. It is rebuilt on every successful fetch.
        sceneInfos = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        autoAdapter = new AutoZjeAdapter(mActivity);
        recycleView.setAdapter(autoAdapter);
        // Each tapped row's ZjeSceneInfo travels to the detail screen as an intent extra under the
        // key "zjeSceneInfo".
        autoAdapter.setAutoClick(new AutoZjeAdapter.AutoClick() {
            @Override
            public void onClick(ZjeSceneInfo bean) {
                Intent intent = new Intent();
                intent.setClass(mActivity, AutoZjeDetailActivity.class);
                intent.putExtra("zjeSceneInfo", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // itemId must be loaded before getZjyAuto runs, because the request body includes it.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        getZjyAuto();
    }

    private void getZjyAuto() {
        // Each fetch asks for auto types "1" and "2". They are sent as a list under "autoTypes".
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        // `params` is shared, so it is cleared before each request to drop stale keys.
        params.clear();
        params.put("itemId", itemId);
        params.put("autoTypes", list);
        Subscription subscribe = HttpUtils.mService.getZjeUserScene(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<ZjeSceneInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<ZjeSceneInfo>> listBaseInfo) {
                        // The progress dialog is stopped in both the success path and the error
                        // path, so it never stays on screen after a reply.
                        customDialog.stop();
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                sceneInfos.clear();
                                sceneInfos.addAll(listBaseInfo.getData());
                                // Removal goes through the iterator, so the list can shrink during
                                // the loop without a ConcurrentModificationException. Example:
                                // autoTypes ["1","0","2"] leave ["1","2"].
                                for (Iterator<ZjeSceneInfo> it = sceneInfos.listIterator(); it.hasNext(); ) {
                                    ZjeSceneInfo note = it.next();
                                    //去掉autoType为0的条目
                                    if ("0".equals(note.getAutoType())) {
                                        it.remove();
                                    }
                                }
                                autoAdapter.addRefreshData(sceneInfos);
                            }

                            @Override
                            public void refreshToken() {
                                // On a token refresh the full request is sent again, including
                                // re-reading nothing but the stored itemId field.
                                getZjyAuto();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String ex) {
                        customDialog.stop();
                    }
                });
        addSubscribe(subscribe);
    }

    @OnClick({R2.id.add_auto_layout, R2.id.back_img})
    protected void onClick(View view) {
        int id = view.getId();
        // A single handler serves both bound clicks and dispatches on the view id.
        if (id == R.id.add_auto_layout) {
            IntentUtil.startnofinish(mActivity, AutoAddZjeActivity.class);
        } else if (id == R.id.back_img) {
            finish();
        }
    }

    /**
     * Runs on the main thread, so getZjyAuto and the adapter refresh it triggers happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventAddZjeAutoToAutoList e) {
        getZjyAuto();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
