/*
 * Drives a pairing screen for sub-devices: the start button asks the server, through getJoin with
 * the stored itemId, to begin pairing, and on a validated reply swaps the start button for a list
 * panel with a close icon. Device names then arrive as EventMainToModBus events on the main
 * thread. Each name is appended to deviceNames, and the whole list is handed to the adapter again.
 * The close icon empties the list and restores the start button. The EventBus registration made in
 * initView is undone in onDestroy, so events reach the activity only while it exists.
 */
package com.drarobex.configure.modbus_configure;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarobex.configure.EventMainToModBus;
import com.drarobex.configure.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModBusConfigureActivity extends BaseActivity {


    @BindView(R.id.start_btn)
    Button startBtn;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_name_text)
    TextView titleNameText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.recycle_View)
    RecyclerView recycleView;
    @BindView(R.id.close_img)
    ImageView closeImg;

    /**
     * Accumulates every name received since the last close, in arrival order and with duplicates
     * kept; it is the list the adapter is refreshed with.
     */
    private List<String> deviceNames;
    /**
     * Read from shared preferences once in initEventAndData and sent as the only request parameter
     * when pairing starts.
     */
    private String itemId;
    private ModBusConfigureAdapter modBusConfigureAdapter;



    @Override
    protected int getLayout() {
        return R.layout.modbus_configure_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the pairing request is issued directly through addSubscribe.
        return null;
    }

    @Override
    protected void initView() {
        // 注册事件
        EventBus.getDefault().register(this);
        deviceNames = new ArrayList<>();
        titleNameText.setText("配网");
        modBusConfigureAdapter = new ModBusConfigureAdapter(mActivity);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(modBusConfigureAdapter);
    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
    }

    /**
     * 收到新设备名称后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMainToModBus event) {
        // Appends rather than replaces, so two events with the same name give two rows; the full
        // list, not just the new name, goes to the adapter.
        deviceNames.add(event.getDeviceName());
        modBusConfigureAdapter.addRefreshData(deviceNames);
    }

    @OnClick({R.id.start_btn, R.id.back_img, R.id.close_img})
    protected void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_btn) {
            // 开启配网
            bindZjySubDevice();
        } else if (id == R.id.back_img) {
            // 返回
            finish();
        } else if (id == R.id.close_img) {
            // 关闭
            deviceNames.clear();
            // Passes the now empty list so the adapter shows no rows before the panel is hidden
            // and the start button returns.
            modBusConfigureAdapter.addRefreshData(deviceNames);
            startBtn.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            closeImg.setVisibility(View.GONE);
        }

    }

    /**
     * @desc 配网的时候绑定设备
     */
    private void bindZjySubDevice() {
        // params is a map inherited from the base class, cleared first so keys from an earlier
        // request are not sent again.
        params.clear();
        params.put("itemId", itemId);
        // The request runs on an io thread and its result is observed on the main thread, since
        // the success path changes view visibility.
        addSubscribe(HttpUtils.mService.getJoin(HttpUtils.getRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, null) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        // Only when validateCode reports success does the screen switch from the
                        // start button to the device list panel.
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showShort("开始配网成功");
                                contentLayout.setVisibility(View.VISIBLE);
                                closeImg.setVisibility(View.VISIBLE);
                                startBtn.setVisibility(View.GONE);
                            }

                            @Override
                            public void refreshToken() {

                            }
                        });
                    }

                    @Override
                    public void error(int errosCode, String errorMsg) {

                    }


                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消事件注册
        EventBus.getDefault().unregister(this);
    }
}
