/*
 * Shows a list of per-device push toggles. On start it reads a stored item id and asks the
 * presenter for the user's devices. When showDevice delivers them, it keeps a copy and calls
 * setData. setData joins the push-setting entries in infos with those devices by matching each
 * entry's uuid to a device's external id, copies the device name onto the entry and hands the
 * matches to the adapter. The getUser flag keeps that join from running before any device list has
 * arrived.
 */
package com.drarobex.iot.message_model.remind;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.drarobex.iot.message_model.R;
import com.drarobex.iot.message_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.beaninfo.MessageNoRemindInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.List;

public class MessageNoRemindActivity extends BaseActivity<MessageNoRemindPresenter> implements MessageNoRemindContract.View {

    @BindView(R2.id.action_bar)
    ZActionBar actionBar;

    @BindView(R2.id.msg_recycler_view)
    RecyclerView msgRecyclerView;

    private MessageNoRemindAdapter noRemindAdapter;

    /**
     * infos holds the push-setting entries and userDeviceInfos the latest device list; initView
     * creates both and later code only changes their contents.
     */
    private List<MessageNoRemindInfo> infos;
    private List<UserDeviceInfo> userDeviceInfos;

    private String itemId;

    /**
     * Set by showDevice; while false, setData does nothing.
     */
    private boolean getUser;

    @Override
    protected MessageNoRemindPresenter getPresenter() {
        return new MessageNoRemindPresenter(mActivity, this, customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.message_no_remind_activity;
    }

    @Override
    protected void initView() {
        actionBar.setTitleName("设备消息免扰");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        infos = new ArrayList<>();
        userDeviceInfos = new ArrayList<>();

        noRemindAdapter = new MessageNoRemindAdapter(mActivity);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        msgRecyclerView.setAdapter(noRemindAdapter);

        noRemindAdapter.setMessageClick(new MessageNoRemindAdapter.MessageClick() {
            @Override
            public void openClick(String uuid, String pushDisabled) {

            }

            @Override
            public void closeClick(String uuid, String pushDisabled) {

            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Read from shared preferences under the key "itemId" and passed unchanged to the
        // presenter's request.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        mPresenter.getDevice(itemId);
    }


    @Override
    public void showDevice(List<UserDeviceInfo> userDeviceInfos) {
        getUser = true;
        // Replacing the contents in place keeps the same list instance for setData, and a second
        // delivery does not pile on top of the first.
        this.userDeviceInfos.clear();
        this.userDeviceInfos.addAll(userDeviceInfos);
        setData();
    }

    private void setData() {
        if (getUser) {
            List<MessageNoRemindInfo> infoList = new ArrayList<>();
            // Nested scan over entries and devices. Example: entry uuids [A, B] and device
            // external ids [B, C] give infoList [B], named after device B; A is dropped. A null
            // uuid on an entry throws NullPointerException at equals.
            for (int i = 0; i < infos.size(); i++) {
                for (int j = 0; j < userDeviceInfos.size(); j++) {
                    if (infos.get(i).getUuid().equals(userDeviceInfos.get(j).getExtDevId())) {
                        // Changes the shared entry object, so the name stays on it in infos for
                        // later joins.
                        infos.get(i).setDeviceName(userDeviceInfos.get(j).getDeviceName());
                        infoList.add(infos.get(i));
                    }
                }
            }
            // Called even when nothing matched, so the adapter always receives the result of the
            // latest join.
            noRemindAdapter.addRefreshData(infoList);
        }

    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showData(Object object) {

    }

    @Override
    public void showNoData(String message) {

    }

    @Override
    public void showError(String message) {

    }
}
