/*
 * Lists the family members of the current item, fetched from the server, in two modes shared with
 * MemberAdapter. In normal mode a tap picks a member: its id and name are posted on the event bus
 * and the screen closes. In edit mode a tap opens the member detail screen filled in for update,
 * and the add button opens it for create. Events from the detail screen trigger a reload, and the
 * list held here is what row positions index into.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventMemberDetailToMember;
import com.seltavex.iot.common.beaninfo.EventMemberToDynamicComfortable;
import com.seltavex.iot.common.beaninfo.EventMemberdetailToMemberForDelete;
import com.seltavex.iot.common.beaninfo.UserFamiyMemberInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.recycle_View)
    RecyclerView recycleView;
    @BindView(R.id.add_Member)
    LinearLayout addMember;
    private MemberAdapter adapter;
    /**
     * Id of the member the caller already chose, read from the intent; it decides which row starts
     * checked.
     */
    private String userId = "";
    private List<UserFamiyMemberInfo> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.member_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so detail-screen events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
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


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMemberDetailToMember event) {
        // After a save in the detail screen the list is reloaded and the screen drops back to
        // normal mode, resetting both the button label and the adapter.
        getData();
        edit.setText("编辑");
        adapter.setMode(0);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMemberdetailToMemberForDelete event) {
        getData();
    }



    private MemberAdapter.MemberListener memberListener = new MemberAdapter.MemberListener() {
        @Override
        public void OnitemViewClickListener(int position, int mode) {
            // mode is the value the adapter held when the row was bound: 0 selects, any other
            // value opens the editor.
            if (mode == 0) {
                notifyActivity(position);
            } else {
                // Member fields are passed as alternating key and value extras, with mode "update"
                // telling the detail screen to edit the member with this id.
                IntentUtil.startnofinishwithbundle(mActivity, MemberdetailActivity.class,
                        "mode", "update", "name", list.get(position).getUserName(),
                        "age", list.get(position).getUserAge(), "height", list.get(position).getUserHeight(),
                        "weight", list.get(position).getUserWeight(), "id", list.get(position).getId(), "sex", list.get(position).getUserSex());
            }

        }
    };

    private void notifyActivity(int position) {
        // The position indexes this activity's list, so it relies on the adapter rows following
        // the same order as list.
        EventBus.getDefault().post(new EventMemberToDynamicComfortable(list.get(position).getId(), list.get(position).getUserName()));
        finish();
    }

    @Override
    protected void initEventAndData() {
        getData();
    }

    private void getData() {
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        addSubscribe(HttpUtils.mService.getUserFamilyMemberList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserFamiyMemberInfo>>>(mActivity,customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<UserFamiyMemberInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Cleared and refilled in place, so the same list object serves
                                // the row lookups in the listener.
                                list.clear();
                                list.addAll(listBaseInfo.getData());
                                // With userId null every member is unchecked; otherwise only the
                                // member whose id equals userId is set checked and the rest are
                                // left as received. Example: userId "7" with ids "3" and "7" sets
                                // the second row checked.
                                for (int j = 0; j < list.size(); j++) {
                                    if (userId == null) {
                                        list.get(j).setChoose(false);
                                    } else if (userId.equals(list.get(j).getId())) {
                                        list.get(j).setChoose(true);
                                    }
                                }
                                adapter.addRefreshData(list);
                            }

                            @Override
                            public void refreshToken() {
                                // On a token refresh the same fetch runs again.
                                getData();
                            }
                        });
                    }

                    @Override
                    public void error(int i, String s) {

                    }
                }));
    }


    @OnClick({R.id.back, R.id.edit, R.id.add_Member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                // The mode is read back from the button label: "编辑" (edit) switches to edit mode
                // and shows "保存" (save), while any other label returns to normal mode.
                if ("编辑".equals(edit.getText().toString().trim())) {
                    edit.setText("保存");
                    adapter.setMode(1);
                } else {
                    edit.setText("编辑");
                    adapter.setMode(0);
                }
                break;
            case R.id.add_Member:
                IntentUtil.startnofinishwithbundle(mActivity, MemberdetailActivity.class, "mode", "create");
                break;
        }
    }
}
