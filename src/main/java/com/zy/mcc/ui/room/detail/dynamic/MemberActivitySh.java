/*
 * Shows the family members of the current item in a list and lets the user either pick one or open
 * one for editing. initView wires the views and registers with EventBus, and initEventAndData then
 * loads the list. getData posts the stored itemId and refills the shared list, marking the member
 * whose id matches the userId extra as chosen. The adapter's mode decides what a row tap does: in
 * mode 0 the tapped member's id and name are posted as an event and the screen closes; in mode 1
 * MemberdetailActivitySh opens with that member's fields. Events sent back from that detail screen
 * trigger a reload.
 */
package com.zy.mcc.ui.room.detail.dynamic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventMemberDetailToMember;
import com.seltavex.iot.common.beaninfo.EventMemberToDynamicComfortable;
import com.seltavex.iot.common.beaninfo.EventMemberdetailToMemberForDelete;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.UserFamiyMemberInfoSh;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberActivitySh extends BaseActivity implements View.OnClickListener {

    LinearLayout back;
    TextView edit;
    RecyclerView recycleView;
    private MemberAdapter adapter;
    private String userId = "";
    /**
     * Backing data for row taps; getData replaces its contents in place, so a position handed back
     * by the adapter indexes into the last loaded result.
     */
    private final List<UserFamiyMemberInfoSh> list = new ArrayList<>();
    /**
     * Routes row taps by the adapter's current mode. Mode 0 selects and returns; any other value
     * opens the detail screen in update mode, passing the tapped member's name, age, height,
     * weight, id and sex as extras.
     */
    private final MemberAdapter.MemberListener memberListener = new MemberAdapter.MemberListener() {
        @Override
        public void OnitemViewClickListener(int pos, int mode) {
            if (mode == 0) {
                notifyActivity(pos);
            } else {
                IntentUtil.startnofinishwithbundle(mActivity, MemberdetailActivitySh.class,
                        "mode", "update",
                        "name", list.get(pos).getUserName(),
                        "age", list.get(pos).getUserAge(),
                        "height", list.get(pos).getUserHeight(),
                        "weight", list.get(pos).getUserWeight(),
                        "id", list.get(pos).getId(),
                        "sex", list.get(pos).getUserSex());
            }
        }
    };
    LinearLayout addMember;

    @Override
    protected void initView() {
        back = findViewById(R.id.goback);
        edit = findViewById(R.id.edit);
        edit.setOnClickListener(this);
        back.setOnClickListener(this);
        recycleView = findViewById(R.id.recycle_View);
        addMember =findViewById(R.id.add_Member);
        addMember.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the two event handlers below only fire
        // while this screen exists.
        EventBus.getDefault().register(this);
        // Null when the caller passes no userId extra; getData treats that case by clearing every
        // member's choose flag.
        userId = getIntent().getStringExtra("userId");
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MemberAdapter(mActivity);
        recycleView.setAdapter(adapter);
        adapter.setListener(memberListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sent by the detail screen after a create or update succeeds. Besides reloading, it leaves
     * edit mode by restoring the edit label and adapter mode 0.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMemberDetailToMember eventMemberDetailToMember) {
        getData();
        edit.setText("编辑");
        adapter.setMode(0);
    }

    /**
     * Sent after a delete. Only the list is reloaded, so the screen stays in whichever mode it was
     * in.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMemberdetailToMemberForDelete eventMemberdetailToMemberForDelete) {
        getData();
    }

    /**
     * Hands the tapped member's id and name to any subscriber of EventMemberToDynamicComfortable,
     * then closes this screen.
     */
    private void notifyActivity(int pos) {
        EventBus.getDefault().post(new EventMemberToDynamicComfortable(list.get(pos).getId(), list.get(pos).getUserName()));
        finish();
    }

    @Override
    protected void initEventAndData() {
        getData();
    }


    private void getData() {
        // params is reused across requests, so it is emptied first to keep keys from an earlier
        // call out of this body.
        params.clear();
        String itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.getUserFamilyMemberListSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserFamiyMemberInfoSh>>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<List<UserFamiyMemberInfoSh>> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // With userId "m2" and members m1, m2 and m3, only m2 gets
                                // setChoose(true), and m1 and m3 keep the choose value they
                                // arrived with. With a null userId, every member is set to false.
                                list.clear();
                                list.addAll(baseInfo.getData());
                                for (int i = 0; i < list.size(); i++) {
                                    if (userId == null) {
                                        list.get(i).setChoose(false);
                                    } else {
                                        if (userId.equals(list.get(i).getId())) {
                                            list.get(i).setChoose(true);
                                        }
                                    }
                                }
                                adapter.addRefreshData(list);
                            }

                            @Override
                            public void refreshToken() {
                                // When validateCode asks for a token refresh, the whole request is
                                // issued again.
                                getData();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.goback) {
            finish();
        } else if (viewId == R.id.edit) {
            // The button's own label holds the mode. The edit label switches to the save label and
            // adapter mode 1; any other label switches back to the edit label and mode 0.
            if ("编辑".equals(edit.getText().toString().trim())) {
                edit.setText("保存");
                adapter.setMode(1);
            } else {
                edit.setText("编辑");
                adapter.setMode(0);
            }
        } else if (viewId == R.id.add_Member) {
            // open the page for adding a member
            IntentUtil.startnofinishwithbundle(mActivity, MemberdetailActivitySh.class,
                    "mode", "create");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
