/*
 * Shows a list of manual scenes fetched from the server so the user can pick one as a scene task.
 * initView builds the adapter with the ids from the "manualList" intent extra, which the adapter
 * uses to grey out scenes already picked. initEventAndData then requests scenes for the stored
 * itemId and fills both the list field and the adapter. Tapping a selectable row posts a type 3
 * SceneTaskDeviceActionInfo on EventBus and then calls finishZjeSceneActivity.
 */
package com.seltavex.iot.scene.scenezje.condition_type.manual;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManualListActivity extends BaseActivity{
    @BindView(R.id.recycle_View)
    RecyclerView recycleView;
    @BindView(R.id.bar)
    ZActionBar bar;

    /**
     * Holds the scenes from the last fetch; positions passed back by the adapter index into this
     * list, so it must match the data handed to addRefreshData.
     */
    private List<ZjeSceneInfo> list  = new ArrayList<>();
    /**
     * Replaced in initView by the intent extra; the adapter keeps this same reference and checks
     * each row's scene id against it.
     */
    private List<String> list_Manual_Id = new ArrayList<>();
    private ManualListAdapter adapter ;

    @Override
    protected int getLayout() {
        return R.layout.manual_list_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        initBar();
        // Registers this screen with the app manager, whose finishZjeSceneActivity is called after
        // a pick.
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(this);
        // Read before the adapter is built, because the adapter stores this list when it is
        // constructed.
        list_Manual_Id = getIntent().getStringArrayListExtra("manualList");

        //-----  设置recycleview  ---------------------------------------
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ManualListAdapter(mActivity,list_Manual_Id);
        // Set before the adapter is attached; each enabled row calls submit with its bind
        // position.
        adapter.setListener(listListener);
        recycleView.setAdapter(adapter);
    }

    private void initBar(){
        bar.setTitleName("场景列表");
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

    //  获取数据
    private void getData(){

        // The dialog is also handed to ZJYSubscriber below.
        customDialog.start();
        List<String> autoTypes = new ArrayList<>();
        // Only auto type "0" is requested, sent as a one-element list.
        autoTypes.add("0");

        // params is a request map shared with the base class, so it is cleared first to keep keys
        // from earlier requests out of this body.
        params.clear();
        String itemid = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        params.put("itemId", itemid);
        params.put("autoTypes",autoTypes);

        Observable<BaseInfo<List<ZjeSceneInfo>>> observable = HttpUtils.mService.getZjeUserScene(HttpUtils.getRequestBody(params));
        // The call runs on the IO scheduler and delivers on the main thread so the adapter can be
        // updated directly; addSubscribe hands the subscription to the base activity.
        addSubscribe(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<ZjeSceneInfo>>>(mActivity,customDialog) {

                    @Override
                    public void error(int errorCode, String errorType) {
                    }

                    @Override
                    public void successful(final BaseInfo<List<ZjeSceneInfo>> listBaseInfo) {
                        //公共方法, 判断返回的token失效没
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Clearing before addAll makes a repeated fetch replace the rows
                                // instead of appending duplicates.
                                list.clear();
                                list.addAll(listBaseInfo.getData());
                                adapter.addRefreshData(list);
                            }

                            @Override
                            public void refreshToken() {
                                getData();
                            }
                        });
                    }
                }));
    }

    // adapter中传值 submit代表选中的
    private void submitDataFromAdapter(int i){
        SceneTaskDeviceActionInfo info = new SceneTaskDeviceActionInfo();
        info.setType(3);
        // Appending "" turns the id into a String whatever its declared type.
        info.setSceneId(list.get(i).getExtSceneId() + "");
        info.setScene_Name(list.get(i).getSceneName());
        // The description prefixes the name with "执行场景：" ("Execute scene:"), so a scene named Home
        // gives "执行场景：Home".
        info.setScene_Desc("执行场景："+list.get(i).getSceneName());
        info.setScene_Pic(list.get(i).getScenePic());

        EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(info));
        // Called only after the event is posted, so the screen closes once the selection has been
        // sent.
        ActivityManagerUtils.getAppManager().finishZjeSceneActivity();
    }

    /**
     * Routes row taps from the adapter to submitDataFromAdapter, passing the row position
     * unchanged.
     */
    private ManualListAdapter.ManualListListener listListener = new ManualListAdapter.ManualListListener() {
        @Override
        public void submit(int i) {
            submitDataFromAdapter(i);
        }
    };
}
