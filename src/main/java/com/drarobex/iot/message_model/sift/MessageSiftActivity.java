/*
 * Lets the user pick one of four message categories, identified by the type strings "0" to "3".
 * initEventAndData reads the current type from the launching intent's "type" extra and checks the
 * matching box. Tapping a box or its row posts an EventMsgType with the chosen type on the default
 * EventBus and closes the screen, so the choice reaches subscribers elsewhere rather than coming
 * back as an activity result. The screen has no presenter.
 */
package com.drarobex.iot.message_model.sift;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarobex.iot.message_model.R;
import com.drarobex.iot.message_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.EventMsgType;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/message/MessageSiftActivity")
public class MessageSiftActivity extends BaseActivity {
    @BindView(R2.id.action_bar)
    ZActionBar actionBar;

    @BindView(R2.id.message_all_check_box)
    CheckBox messageAllCheckBox;

    @BindView(R2.id.message_all_layout)
    RelativeLayout messageAllLayout;

    @BindView(R2.id.message_notify_check_box)
    CheckBox messageNotifyCheckBox;

    @BindView(R2.id.message_notify_layout)
    RelativeLayout messageNotifyLayout;

    @BindView(R2.id.message_alarm_check_box)
    CheckBox messageAlarmCheckBox;

    @BindView(R2.id.message_alarm_layout)
    RelativeLayout messageAlarmLayout;

    @BindView(R2.id.message_run_check_box)
    CheckBox messageRunCheckBox;

    @BindView(R2.id.message_run_layout)
    RelativeLayout messageRunLayout;

    /**
     * Only initEventAndData uses it; the local EventMsgType in onClick has the same name but is a
     * separate variable.
     */
    private String type;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_sift_activity;
    }

    @Override
    protected void initView() {
        actionBar.setTitleName("筛选消息分类");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // A missing or unknown value, such as "5", leaves all four boxes unchecked.
        type = getIntent().getExtras().getString("type");
        if ("0".equals(type)) {
            messageAllCheckBox.setChecked(true);
        } else if ("1".equals(type)) {
            messageNotifyCheckBox.setChecked(true);
        } else if ("2".equals(type)) {
            messageAlarmCheckBox.setChecked(true);
        } else if ("3".equals(type)) {
            messageRunCheckBox.setChecked(true);
        }
    }

    /**
     * Each category has two click targets, its box and its row, and both lead to the same branch
     * below.
     */
    @OnClick({R2.id.message_all_check_box, R2.id.message_all_layout,
            R2.id.message_notify_check_box, R2.id.message_notify_layout,
            R2.id.message_alarm_check_box, R2.id.message_alarm_layout,
            R2.id.message_run_check_box, R2.id.message_run_layout})
    protected void onClick(View view) {
        // A new event object is made for each click, so no posted event is changed afterwards.
        EventMsgType type = new EventMsgType();
        // R.id values are not constants in a library module, so no switch here
        int id = view.getId();
        // Example: tapping message_alarm_layout sets type "2", checks only the alarm box, posts
        // the event and finishes. A CheckBox has already toggled itself before its click listener
        // runs, so setting all four boxes restores exactly one checked box.
        if (id == R.id.message_all_check_box || id == R.id.message_all_layout) {
            type.setType("0");
            messageAllCheckBox.setChecked(true);
            messageNotifyCheckBox.setChecked(false);
            messageAlarmCheckBox.setChecked(false);
            messageRunCheckBox.setChecked(false);
            // The event is posted before finish, so the choice is sent out even as the screen
            // closes.
            EventBus.getDefault().post(type);
            finish();
        } else if (id == R.id.message_notify_check_box || id == R.id.message_notify_layout) {
            type.setType("1");
            messageAllCheckBox.setChecked(false);
            messageNotifyCheckBox.setChecked(true);
            messageAlarmCheckBox.setChecked(false);
            messageRunCheckBox.setChecked(false);
            EventBus.getDefault().post(type);
            finish();
        } else if (id == R.id.message_alarm_check_box || id == R.id.message_alarm_layout) {
            type.setType("2");
            messageAllCheckBox.setChecked(false);
            messageNotifyCheckBox.setChecked(false);
            messageAlarmCheckBox.setChecked(true);
            messageRunCheckBox.setChecked(false);
            EventBus.getDefault().post(type);
            finish();
        } else if (id == R.id.message_run_check_box || id == R.id.message_run_layout) {
            type.setType("3");
            messageAllCheckBox.setChecked(false);
            messageNotifyCheckBox.setChecked(false);
            messageAlarmCheckBox.setChecked(false);
            messageRunCheckBox.setChecked(true);
            EventBus.getDefault().post(type);
            finish();
        }
    }


}
