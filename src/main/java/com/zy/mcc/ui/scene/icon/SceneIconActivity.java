/*
 * Shows a four-column grid of scene icons fetched from the server and hands back the one the user
 * taps. getPictureList fills the adapter. The adapter's click listener posts an
 * EventSceneIconToScene carrying the tapped picture URL on the default EventBus and then closes
 * this screen, so whatever wants the choice must be registered on that bus before this screen
 * opens. An empty result shows the empty layout in place of the grid.
 */
package com.zy.mcc.ui.scene.icon;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventSceneIconToScene;
import com.zy.mcc.bean.SelectPictureInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SceneIconActivity extends BaseActivity {

    ZActionBar bar;

    RecyclerView recycleView;

    LinearLayout layoutEmpty;

    private SceneIconAdapter sceneIconAdapterSh;

    /**
     * Every picture received so far; successCallBack appends the server data here and then
     * refreshes the adapter with the whole list.
     */
    private final List<SelectPictureInfo> list = new ArrayList<>();

    @Override
    protected int getLayout() {
       return R.layout.activity_scene_icon;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; the request is made directly from this activity.
        return null;
    }

    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        recycleView = (RecyclerView) findViewById(R.id.recycle_View);
        layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);

        // The left bar action only finishes the screen, so backing out posts no event and the
        // caller keeps its current icon.
        bar.setTitleName("场景图标");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        sceneIconAdapterSh = new SceneIconAdapter(mActivity);

        recycleView.setLayoutManager(new GridLayoutManager(mActivity,4));//网格布局管理器，4列
        recycleView.setAdapter(sceneIconAdapterSh);

        // Tapping an icon posts its URL as the selection and then finishes, returning to the
        // screen that opened this one.
        sceneIconAdapterSh.setListener(new SceneIconAdapter.SceneIconListener() {
            @Override
            public void OnItemOnClick(String pictureUrl) {
                EventBus.getDefault().post(new EventSceneIconToScene(pictureUrl));
                finish();
            }
        });

    }

    @Override
    protected void initEventAndData() {
        getPictureList();
    }

    private void getPictureList() {
        // params is inherited shared state; clearing it first keeps keys from an earlier request
        // out of this one.
        params.clear();
        params.put("pictureType", "1");//1.     场景图标
        // The request runs on the IO scheduler and results arrive on the main thread, which the
        // view changes in the callbacks need.
        addSubscribe(HttpUtils.mService.selectPictureListSh(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SelectPictureInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<List<SelectPictureInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // A non-empty list swaps the empty layout for the grid; for
                                // example, 12 pictures fill three rows of four.
                                if (listBaseInfo.getData().size() > 0 ) {
                                    sceneIconAdapterSh.addRefreshData(listBaseInfo.getData());
                                    layoutEmpty.setVisibility(View.GONE);
                                    recycleView.setVisibility(View.VISIBLE);

                                    list.addAll(listBaseInfo.getData());
                                    sceneIconAdapterSh.addRefreshData(list);
                                } else {
                                    layoutEmpty.setVisibility(View.VISIBLE);
                                    recycleView.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void refreshToken() {
                                // When the code check asks for a token refresh, the same request
                                // is issued again from the start, clearing and rebuilding params.
                                getPictureList();
                            }
                        });
                    }

                    @Override
                    public void error(int errCode, String msg) {
                        // A failure only shows the server message as a short toast, and the views
                        // keep whatever state they had.
                        ToastUtils.showShort(msg);
                    }
                }));
    }


}
