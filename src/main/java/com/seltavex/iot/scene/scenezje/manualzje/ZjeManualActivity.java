/*
 * Shows the user's manual scenes in two lists, one for scenes with sceneType 0 and one for any
 * other type, and lets the user run a scene or move it between the lists. getAllZjeManual fetches
 * the scenes and splits them into ListAll and ListHome, which feed mAdapterAll and mAdapterHome;
 * the adapters call back through SceneListener with a row position and a list tag. The action
 * bar's right text doubles as the mode state: "编辑" means browsing and any other text means
 * editing, and back, the left action or adding a scene while editing opens a save prompt first.
 * Every request reuses the shared params map and re-sends itself when validateCode asks for a
 * token refresh.
 */
package com.seltavex.iot.scene.scenezje.manualzje;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventAddSceneToScene;
import com.seltavex.iot.common.beaninfo.EventSceneToHomeFragment;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.SignTools;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.scenezje.manualzje.addzjescene.AddZjeManualActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path= "/scene/ZjeManualActivity")
public class ZjeManualActivity extends BaseActivity implements ZjeManualAdapter.SceneListener {
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.add_auto)
    TextView addAuto;
    @BindView(R.id.add_zje_scene)
    LinearLayout addZjeScene;
    @BindView(R.id.first_Scene)
    TextView firstScene;
    @BindView(R.id.zje_scene_firstPage)
    RecyclerView zjeSceneFirstPage;
    @BindView(R.id.zje_scene_all)
    TextView zjeSceneAll;
    @BindView(R.id.scene_All)
    RecyclerView sceneAll;
    /**
     * Filled only by getAllZjeManual. changeSceneStatus indexes these lists by adapter position,
     * so they must stay in the order last passed to the adapters.
     */
    private List<ZjeSceneInfo>ListHome = new ArrayList<>();
    private List<ZjeSceneInfo>ListAll = new ArrayList<>();
    private ZjeManualAdapter mAdapterHome;
    private ZjeManualAdapter mAdapterAll;

    @Override
    protected int getLayout() {
        return R.layout.zje_manual_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so EventAddSceneToScene posts reload the
        // lists only while this screen exists.
        EventBus.getDefault().register(this);
        // The loading dialog is started before the first fetch in initEventAndData, and the list
        // request's subscriber is given the same dialog.
        customDialog.start();
        zjeSceneFirstPage.setLayoutManager(new LinearLayoutManager(mActivity));
        // The tag passed here comes back as the type argument of changeSceneStatus and decides
        // which list a position refers to.
        mAdapterHome = new ZjeManualAdapter(mActivity,this,"first");
        zjeSceneFirstPage.setAdapter(mAdapterHome);
        zjeSceneFirstPage.setNestedScrollingEnabled(false);
        sceneAll.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapterAll = new ZjeManualAdapter(mActivity,this,"all");
        sceneAll.setAdapter(mAdapterAll);
        sceneAll.setNestedScrollingEnabled(false);
        initBar();
    }
    
    @Override
    public void onBackPressed() {
        // Back leaves only in browse mode. While editing it opens the save prompt, whose save
        // button returns to browse mode without finishing, so a second back is needed to leave.
        if ("编辑".equals(bar.getRightText())) {
            finish();
        } else {
            showWeatherDialog_Activity();
        }
        
    }

    private void initBar() {
        bar.setTitleName("场景列表");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                if ("编辑".equals(bar.getRightText())) {
                    finish();
                } else {
                    showWeatherDialog_Activity();
                }
            }

        });
        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                // Toggles the mode. From "编辑" the text becomes "保存" and the rows' controls are
                // shown; any other text switches back to "编辑" and hides them.
                if ("编辑".equals(bar.getRightText())) {
                    bar.setRightText("保存");
                    changeItemShow();
                }else{
                    bar.setRightText("编辑");
                    changeItemHide();
                }

            }

            @Override
            public String setRText() {
                return "编辑";
            }

            @Override
            public int setRightImg() {
                return 0;

            }

            @Override
            public int setRightTextColor() {
                return 0;
            }
        });
    }


    /**
     * Shown when leaving or adding while editing. Its save button ends edit mode locally without
     * sending any request, and cancel keeps editing.
     */
    private void showWeatherDialog_Activity() {

        StandardDialog.Builder builder = new StandardDialog.Builder(mActivity, "", "请保存数据", "取消", "保存", 0);
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bar.setRightText("编辑");
                changeItemHide();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    
    /**
     * Called both by the bar toggle and by the save prompt, so both ways out of edit mode hide the
     * controls the same way.
     */
    private void changeItemHide() {
        mAdapterHome.controlStatus(false,1);
        mAdapterAll.controlStatus(false,1);
    }

    private void changeItemShow() {
        mAdapterHome.controlStatus(true,0);
        mAdapterAll.controlStatus(true,1);
    }



    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventAddSceneToScene eventAddSceneToScene){
        getAllZjeManual();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEventAndData() {
        getAllZjeManual();
    }

    private void getAllZjeManual(){
        // params is shared with the other requests, so it is cleared first to keep their keys out
        // of this body.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("appKey", CommonSdk.app_key);
        params.put("timestamp", SignTools.getTimeStamp());
        // The sign covers only the three params entries, because sign and autoTypes are added to
        // the JSON after it is computed.
        String sign = SignTools.getSign(params, CommonSdk.app_secret);
        JSONObject jsonObject = new JSONObject();
        JSONArray autoTypes = new JSONArray();
        // autoTypes holds a single 0 and is sent as a JSON array.
        autoTypes.add(0);
        for (String key : params.keySet()) {
            jsonObject.put(key,params.get(key));
        }
        jsonObject.put("sign",sign);
        jsonObject.put("autoTypes",autoTypes);

        addSubscribe(HttpUtils.mService.getZjeUserScene(HttpUtils.getSpecialRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<ZjeSceneInfo>>>(mActivity,customDialog){
                    @Override
                    public void successful(final BaseInfo<List<ZjeSceneInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Both lists are cleared before refilling, so a reload replaces
                                // them instead of appending. A scene with sceneType 0 goes to
                                // ListAll and any other value goes to ListHome; for example, types
                                // 0, 1, 0 give ListAll two scenes and ListHome one.
                                ListAll.clear();
                                ListHome.clear();
                                for (ZjeSceneInfo zjeSceneInfo:listBaseInfo.getData()){
                                    if(zjeSceneInfo.getSceneType()==0){
                                        ListAll.add(zjeSceneInfo);
                                    }else {
                                        ListHome.add(zjeSceneInfo);
                                    }
                                }
                                // Each section header is hidden when its list is empty.
                                if(ListHome.size()>0){
                                    firstScene.setVisibility(View.VISIBLE);
                                }else{
                                    firstScene.setVisibility(View.GONE);
                                }
                                if(ListAll.size()>0){
                                    zjeSceneAll.setVisibility(View.VISIBLE);
                                }else{
                                    zjeSceneAll.setVisibility(View.GONE);
                                }
                                mAdapterHome.addRefreshData(ListHome);
                                mAdapterAll.addRefreshData(ListAll);
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the whole request, which rebuilds params and the
                                // timestamp before signing again.
                                getAllZjeManual();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                })
        );
    }


    @OnClick(R.id.add_zje_scene)
    public void onViewClicked() {
        if ("编辑".equals(bar.getRightText())) {
            IntentUtil.startnofinish(mActivity, AddZjeManualActivity.class);
        } else {
            showWeatherDialog_Activity();
        }
    }

    @Override
    public void changeSceneStatus(int position, String type) {
        //刷新UI
        if("first".equals(type)){
            customDialog.start();
            setZjeSceneToHome(false,ListHome.get(position).getId());
        }else{
            customDialog.start();
            setZjeSceneToHome(true,ListAll.get(position).getId());
        }
    }

    @Override
    public void showWeatherDialog() {
        showWeatherDialog_Activity();
    }

    @Override
    public void executeManual(final String userSceneId) {
        // Unlike the list request, this one is neither signed nor built as JSON; it posts the
        // params map through getRequestBody.
        params.clear();
        params.put("itemId",SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("userSceneId", userSceneId);
        addSubscribe(HttpUtils.mService.executeZjeManual(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,customDialog){
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Success only shows a toast; the lists are not reloaded after a
                                // scene runs.
                                Toast.makeText(mActivity,"场景执行成功",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void refreshToken() {
                                executeManual(userSceneId);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        Toast.makeText(mActivity,"场景执行失败",Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * flag true sends sceneType "1" and false sends "0". On success the lists are reloaded and
     * EventSceneToHomeFragment is posted for other subscribers.
     */
    private void setZjeSceneToHome(final boolean flag,final String userSceneId){
        params.clear();
        params.put("itemId",SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("userSceneId", userSceneId+"");
        if(flag){
            params.put("sceneType", "1");
        }else{
            params.put("sceneType", "0");
        }

        addSubscribe(HttpUtils.mService.updateZjeManual(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,customDialog){
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                //重新请求接口数据。
                                getAllZjeManual();
                                EventBus.getDefault().post(new EventSceneToHomeFragment());
                            }

                            @Override
                            public void refreshToken() {
                                // Retries with the same flag and id, rebuilding params.
                                setZjeSceneToHome(flag,userSceneId);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }
}
