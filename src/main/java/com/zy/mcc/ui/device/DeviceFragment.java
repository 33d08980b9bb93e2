/*
 * Shows the device categories of the current house as a two-column grid with pull-to-refresh, fed
 * by DeviceListPresenter. Loading starts from initEventAndData and from setUserVisibleHint when
 * the stored "isLogin" flag is true, and also from the refresh gesture. Each of these paths goes
 * through getData, which either asks the presenter for categories or empties the grid when no
 * house id is stored. The presenter answers through showCate or showError, and both stop the
 * refresh spinner.
 */
package com.zy.mcc.ui.device;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.VerticalSwipeRefreshLayout;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseFragment;
import com.zy.mcc.bean.DeviceFirstCategoryCountSh;
import com.zy.mcc.ui.configure.room_chose.RoomChoseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceFragment extends BaseFragment<DeviceListPresenter> implements DeviceListContract.View {

    Unbinder unbinder;
    @BindView(R.id.rv_Device)
    RecyclerView rvDevice;
    @BindView(R.id.swipe_refresh_layout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;


    /**
     * Created in initView; getData and showCate replace its contents through addRefreshData, so
     * initView must have run before any load reaches them.
     */
    private DeviceFragmentAdapter listFragmentAdapter;

    public static Fragment getFragment() {
        return new DeviceFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_device;
    }

    @Override
    protected DeviceListPresenter getPresenter() {
        return new DeviceListPresenter(mActivity, this);
    }

    @Override
    protected void initView(View view) {
        listFragmentAdapter = new DeviceFragmentAdapter(mActivity);
        // Two columns, so each row holds two category tiles.
        rvDevice.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvDevice.setAdapter(listFragmentAdapter);

        // A pull gesture reloads through the same path as the first display; the spinner is
        // switched off in showCate, in showError or in the no-house branch of getData.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getData();//重新获取数据
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Only a logged-in user triggers a load when the fragment is set up.
        if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {
            getData();
        }
    }

    /**
     * With a stored "itemId" the presenter fetches the categories asynchronously. Otherwise the
     * user is told no house is bound, the spinner stops and the grid is emptied, so tiles from an
     * earlier house do not stay on screen.
     */
    private void getData() {

        if (!"".equals(SharedPreferencesUtils.getInstance().getStringParam("itemId"))) {
            mPresenter.getCate();
        } else {
            ToastUtils.showLong("当前无绑定房屋！");
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
            listFragmentAdapter.addRefreshData(new ArrayList<>());

        }


    }

    /**
     * Reloads each time the fragment is marked visible to a logged-in user, so counts changed on
     * other screens show up when the user returns.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {
            getData();
        }
    }

    @Override
    public void showData(Object data) {


    }

    /**
     * A failure leaves the grid as it was and only stops the spinner.
     */
    @Override
    public void showError(String msg) {
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoData(String msg) {
    }

    @Override
    public void showLoad() {
    }

    @Override
    public void showCate(List<DeviceFirstCategoryCountSh> list) {

        // A null list clears the grid and shows a toast instead of keeping stale tiles.
        if (list == null) {
            ToastUtils.showLong("暂无数据！");

            list = new ArrayList<>();
            list.clear();

            listFragmentAdapter.addRefreshData(list);

        } else {

            // Holds the code "10" entry so it can be appended after the loop; if several entries
            // carry that code, all are removed and only the last one seen is added back.
            DeviceFirstCategoryCountSh irDevice = null;

            // drop category "19"; move category "10" to the end of the list
            for (Iterator<DeviceFirstCategoryCountSh> iterator = list.iterator(); iterator.hasNext(); ) {
                // Removal goes through the iterator, because removing from the list directly while
                // iterating it would throw ConcurrentModificationException.
                DeviceFirstCategoryCountSh next = iterator.next();
                if ("19".equals(next.getCategoryFirstCode())) {
                    iterator.remove();
                } else if ("10".equals(next.getCategoryFirstCode())) {
                    iterator.remove();
                    irDevice = next;
                }

            }
            // For example, codes [10, 3, 19, 5] become [3, 5, 10].
            if (irDevice != null)
                list.add(irDevice);
            listFragmentAdapter.addRefreshData(list);

        }
        // This runs after both branches, so the spinner stops whether or not data arrived.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

    }


    @OnClick(R.id.add_device)
    public void onViewClicked() {
        IntentUtil.startnofinish(mActivity, RoomChoseActivity.class);
    }
}
