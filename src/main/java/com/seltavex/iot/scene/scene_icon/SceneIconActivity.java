/*
 * A picture-picker screen that loads a list of scene pictures from the server and shows them in a
 * four-column grid. A tap on a picture hands its URL and id back over EventBus, then the screen
 * closes. The lifecycle runs in a set order: initView wires the toolbar and adapter, then
 * initEventAndData triggers getData. getData fills the shared `list`, and OnItemOnClick later
 * reads from the same `list`.
 */
package com.seltavex.iot.scene.scene_icon;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventSceneIconToAddScene;
import com.seltavex.iot.common.beaninfo.SceneIconInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.R2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SceneIconActivity extends BaseActivity implements SceneIconAdapter.SceneIconListener {
    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.recycle_View)
    RecyclerView recycleView;
    /**
     * Holds the pictures last loaded from the server. OnItemOnClick treats its indexes as adapter
     * positions, so it must stay in step with the data given to the adapter.
     */
    private List<SceneIconInfo> list = new ArrayList<>();
    private SceneIconAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.scene_icon_activity;
    }

    @Override
    protected void initView() {
        initBar();
        // Four items per row. For example, nine pictures fill two full rows and leave one picture
        // alone on the third.
        recycleView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        adapter = new SceneIconAdapter(mActivity, this);
        recycleView.setAdapter(adapter);
    }

    private void initBar() {
        bar.setTitleName("场景图片选择");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        getData();
    }

    private void getData() {
        // `params` is reused between requests, so it is cleared first. Otherwise keys from an
        // earlier call would be sent again.
        params.clear();
        params.put("pictureType", "1");
        Subscription subscribe = HttpUtils.mService.selectPictureList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SceneIconInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<SceneIconInfo>> listBaseInfo) {
                        // validateCode decides how the response is handled. A good result reaches
                        // successCallBack; an expired token reaches refreshToken.
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Clearing before addAll makes each load replace the grid contents
                                // instead of appending to them.
                                list.clear();
                                list.addAll(listBaseInfo.getData());
                                adapter.addRefreshData(list);
                            }

                            @Override
                            public void refreshToken() {
                                // Runs the whole request again. This is safe because getData
                                // rebuilds `params` from scratch each time.
                                getData();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String ex) {

                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void OnItemOnClick(int position) {
        // The position indexes `list`. For example, tapping the third cell sends `list.get(2)`'s
        // picture URL and id.
        EventBus.getDefault().post(new EventSceneIconToAddScene(list.get(position).getPictureUrl(), list.get(position).getId()));
        // Closes the picker once the choice is posted, which returns the user to the previous
        // screen.
        finish();
    }
}
