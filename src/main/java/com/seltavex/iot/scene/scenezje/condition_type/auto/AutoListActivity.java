/*
 * Lists the user's automations fetched from the server and opens AutoListDetailActivity for the
 * one tapped. initView builds the RecyclerView with an AutoListAdapter that receives the already
 * chosen automation IDs from the Intent. initEventAndData starts the request, and the response
 * fills both this activity's list and the adapter. A tap reaches submitDataFromAdapter through
 * listListener, which reads the entry at that position from list.
 */
package com.seltavex.iot.scene.scenezje.condition_type.auto;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoListActivity extends BaseActivity {

    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.recycle_View)
    RecyclerView recycleView;
    /**
     * Holds the entries in server order; positions reported by the adapter index into this list,
     * so it must be replaced together with the adapter's data.
     */
    private List<ZjeSceneInfo> list = new ArrayList<ZjeSceneInfo>();
    private AutoListAdapter adapter;
    private List<String> list_Auto_Id=new ArrayList<String>();

    @Override
    protected int getLayout() {
        return R.layout.auto_list_zje_activity;
    }

    @Override
    protected void initView() {
        initBar();
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(AutoListActivity.this);
        // Replaces the empty default with the Intent extra; AutoListAdapter keeps this same
        // reference to decide which rows are disabled.
        list_Auto_Id=getIntent().getStringArrayListExtra("autoList");
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter=new AutoListAdapter(mActivity,list_Auto_Id);
        adapter.setListener(listListener);
        recycleView.setAdapter(adapter);

    }

    private void initBar() {
        bar.setTitleName("自动化列表");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        getData();


    }

    private void getData() {
        customDialog.start();
        List<String> autoTypes = new ArrayList<String>();
        autoTypes.add("1");
        autoTypes.add("2");
        // params is inherited shared state, so it is cleared first to keep keys from an earlier
        // request out of this body.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("autoTypes", autoTypes);
        // The request runs on an io thread and its result is handled on the main thread, where
        // touching the adapter is allowed.
        addSubscribe(HttpUtils.mService.getZjeUserScene(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<ZjeSceneInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<ZjeSceneInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The list is cleared before refilling, so a repeated load
                                // replaces earlier entries instead of appending to them.
                                list.clear();
                                list.addAll(listBaseInfo.getData());
                                adapter.addRefreshData(list);
                            }

                            @Override
                            public void refreshToken() {
                                // When validateCode asks for a token refresh, the whole request is
                                // issued again, which restarts the dialog and rebuilds params.
                                getData();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String errorMsg) {

                    }
                })

        );

    }


    private AutoListAdapter.AutoListListener listListener = new AutoListAdapter.AutoListListener() {
        @Override
        public void submit(int position) {
            submitDataFromAdapter(position);
        }
    };

    private void submitDataFromAdapter(int position) {
        // Sends the id, name and picture of the tapped entry as Intent extras; the id is turned
        // into text by string concatenation.
        IntentUtil.startnofinishwithbundle(mActivity, AutoListDetailActivity.class,"sceneId",""+list.get(position).getExtSceneId(),"sceneName",list.get(position).getSceneName(),"scenePic",list.get(position).getScenePic());

    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
