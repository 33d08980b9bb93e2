/*
 * Hosts the automation scene list, with pull-to-refresh and an empty view, and drives it through
 * AutoListPresenter. Every load path (first display, a pull, a finished switch request and two
 * EventBus refresh events) calls getAutoList with "3". Each result reaches showAutoList or
 * showError, and both of these stop the refresh spinner. Switch taps become enableScene calls, and
 * row taps open SceneUpdateActivity with the chosen scene.
 */
package com.zy.mcc.ui.scene.scenelist.auto;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseFragment;
import com.zy.mcc.bean.EventToRefreshAuto;
import com.zy.mcc.bean.EventToRefreshSceneList;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.ui.scene.edit.update.SceneUpdateActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * des: 自动化场景列表
 **/
public class AutoListFragment extends BaseFragment<AutoListPresenter> implements AutoListContact.View {

    @BindView(R.id.rv_auto_scene)
    RecyclerView rvAutoScene;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.srl_auto_list)
    SwipeRefreshLayout srlAutoList;

    private AutoListAdapter mAutoListAdapter;
    /**
     * Holds the last requested enable value, "1" for on and "0" for off, in the form enableScene
     * expects.
     */
    private String mEnable;

    @Override
    protected AutoListPresenter getPresenter() {
        return new AutoListPresenter(mActivity, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_auto_list;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvAutoScene.setLayoutManager(linearLayoutManager);
        mAutoListAdapter = new AutoListAdapter(mActivity);
        rvAutoScene.setAdapter(mAutoListAdapter);

        //开关状态切换
        mAutoListAdapter.setOnSwitchChangeListener((isOpen,sceneInformation) ->{
            if (isOpen){
                mEnable = "1";
            }else {
                mEnable = "0";
            }
            mPresenter.enableScene(sceneInformation.getId(),mEnable);
        });

        // Registered here and unregistered in onDestroy, so the refresh events below reach this
        // fragment only between those two points.
        EventBus.getDefault().register(this);

        //短按
        mAutoListAdapter.setOnShortClickListener(sceneInformation -> {
            Intent intent = new Intent(mActivity, SceneUpdateActivity.class);
            // The scene travels as an Intent extra under this exact key, so the receiving screen
            // must read the same spelling.
            intent.putExtra("sceneIfo",sceneInformation);
            startActivity(intent);
        });

    }

    @Override
    protected void initEventAndData() {
        mPresenter.getAutoList("3");
        srlAutoList.setOnRefreshListener(() ->{
            mPresenter.getAutoList("3");
        });
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showAutoList(List<SceneInformation> list) {
        // Stops the spinner first so that it ends on every outcome, including an empty or null
        // list.
        srlAutoList.setRefreshing(false);
        if (list != null){
            if (list.size() > 0){
                layoutEmpty.setVisibility(View.GONE);

                if (list.size() > 0){
                    rvAutoScene.setVisibility(View.VISIBLE);
                }else {
                    rvAutoScene.setVisibility(View.GONE);
                }

                // The adapter gets data only when the list is non-empty; for null or empty lists
                // it keeps its previous rows but is hidden behind the empty layout.
                mAutoListAdapter.addRefreshData(list);

            }else {
                layoutEmpty.setVisibility(View.VISIBLE);
                rvAutoScene.setVisibility(View.GONE);
            }
        }else {
            layoutEmpty.setVisibility(View.VISIBLE);
            rvAutoScene.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoad() {

    }

    @Override
    public void showError(String errorMessage) {
        srlAutoList.setRefreshing(false);
        // The presenter passes an empty message when the server reply fails its code check, so in
        // that case only the spinner stops and no toast shows.
        if (!errorMessage.isEmpty()){
            Toast.makeText(mActivity,errorMessage,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNoData(String noDataMessage) {

    }

    @Override
    public void showEnableResult() {
        // Reloading after a switch request is what redraws the switch icons, since the adapter
        // sets them only from fetched data.
        mPresenter.getAutoList("3");
    }

    /******************************************订阅事件***********************************************************/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventToRefreshSceneList event) {
        // Only list-refresh events of type "3" trigger a reload here; other types are ignored.
        if ("3".equals(event.getType())){
            mPresenter.getAutoList("3");
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventToRefreshAuto event) {
        mPresenter.getAutoList("3");
    }

    /******************************************复写**************************************************************/
    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
