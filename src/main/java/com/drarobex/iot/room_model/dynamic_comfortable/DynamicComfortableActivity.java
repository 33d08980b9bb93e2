/*
 * Loads three 3-column grids of picture choices (activity, clothes and feel) from the server. It
 * lets the user pick one item in each grid and then submits those picks, together with the bound
 * family member, for a room. The values read from the intent set the mode, room, member and any
 * earlier chosen ids. initEventAndData shows the section for the mode and starts getData, and the
 * response marks the preset ids. The first feel item is taken out of the grid and shown alone in
 * feelLy with its own check mark, so picking it and picking a grid item cancel each other. Member
 * changes arrive through EventBus while the screen is registered, and a successful submit posts an
 * event and closes the screen.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DynamicComfortPicture;
import com.seltavex.iot.common.beaninfo.DynamicComfortPictureItem;
import com.seltavex.iot.common.beaninfo.EventDynamicComfortableToRoomDetailFragment;
import com.seltavex.iot.common.beaninfo.EventMemberDetailToDynamicComforableForDelete;
import com.seltavex.iot.common.beaninfo.EventMemberToDynamicComfortable;
import com.seltavex.iot.common.beaninfo.EventMemberdetailToDynamicComforableForNotify;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicComfortableActivity extends BaseActivity {


    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.member_Name)
    TextView memberName;
    @BindView(R2.id.bind_Member)
    LinearLayout bindMember;
    @BindView(R2.id.recycle_View_Clothes)
    RecyclerView recycleViewClothes;
    @BindView(R2.id.clothes_Ly)
    LinearLayout clothesLy;
    @BindView(R2.id.recycle_View_Activity)
    RecyclerView recycleViewActivity;
    @BindView(R2.id.activity_Ly)
    LinearLayout activityLy;
    @BindView(R2.id.intelligence_Ly)
    LinearLayout intelligenceLy;
    @BindView(R2.id.icon)
    ImageView icon;
    @BindView(R2.id.choosed)
    ImageView choosed;
    @BindView(R2.id.desc)
    TextView desc;
    @BindView(R2.id.recycle_View_Evaluate)
    RecyclerView recycleViewEvaluate;
    @BindView(R2.id.evaluate_Ly)
    LinearLayout evaluateLy;
    @BindView(R2.id.submit)
    LinearLayout submit;
    @BindView(R2.id.feel_Ly)
    LinearLayout feelLy;
    /**
     * mode 0：智能控制  1：评价控制    type：update 表示 编辑
     */
    private String mode = "", roomId = "", userId = "", type = "", id = "";
    /**
     * Ids of the chosen activity, clothes and feel items; null or empty means nothing is chosen
     * yet. They are seeded from the intent so the server response can re-mark an earlier choice.
     */
    private String activity_Id = "", clothes_Id = "", feel_Id = "";
    private String userName = "";

    /**
     * One adapter per grid. Each is refilled with addRefreshData from its list after every change,
     * because the lists are edited in place.
     */
    private DynamicComfortableAdapter adapter_Activity;
    private DynamicComfortableAdapter adapter_Feel;
    private DynamicComfortableAdapter adapter_Clothes;
    /**
     * Cleared and refilled on every getData response; list_Feel holds only the feel items after
     * the first.
     */
    private List<DynamicComfortPictureItem> list_Activity = new ArrayList<>();
    private List<DynamicComfortPictureItem> list_Feel = new ArrayList<>();
    private List<DynamicComfortPictureItem> list_Clothes = new ArrayList<>();
    /**
     * Lets a tap on feelLy set feel_Id. Until a response with at least one feel item arrives, it
     * stays the default-constructed item.
     */
    private DynamicComfortPictureItem info_Feel_First = new DynamicComfortPictureItem();//感受里面的第一个数据

    @Override
    protected int getLayout() {
        return R.layout.dynamic_comfortable_activity;
    }

    @Override
    protected void initView() {
        // Registered for the screen's whole life and unregistered in onDestroy, so member events
        // posted while it is open update the bound member.
        EventBus.getDefault().register(this);
        // getStringExtra returns null for an absent extra and overwrites the "" defaults, which is
        // why later checks test for both null and "".
        userId = getIntent().getStringExtra("userId");
        mode = getIntent().getStringExtra("mode");
        type = getIntent().getStringExtra("type");
        roomId = getIntent().getStringExtra("roomId");
        activity_Id = getIntent().getStringExtra("activity_Id");
        clothes_Id = getIntent().getStringExtra("clothes_Id");
        feel_Id = getIntent().getStringExtra("feel_Id");
        userName = getIntent().getStringExtra("userName");
        id = getIntent().getStringExtra("id");

        // Each grid lays its items out three per row.
        recycleViewActivity.setLayoutManager(new GridLayoutManager(mActivity, 3));
        adapter_Activity = new DynamicComfortableAdapter(mActivity);
        recycleViewActivity.setAdapter(adapter_Activity);

        recycleViewClothes.setLayoutManager(new GridLayoutManager(mActivity, 3));
        adapter_Clothes = new DynamicComfortableAdapter(mActivity);
        recycleViewClothes.setAdapter(adapter_Clothes);

        recycleViewEvaluate.setLayoutManager(new GridLayoutManager(mActivity, 3));
        adapter_Feel = new DynamicComfortableAdapter(mActivity);
        recycleViewEvaluate.setAdapter(adapter_Feel);
        // Runs after the extras are read, because it uses mode and userName.
        initBar();
    }

    private void initBar() {
        // Any mode other than "0", including null, gets the evaluation title.
        if ("0".equals(mode)) {
            bar.setTitleName("智能控制");
        } else {
            bar.setTitleName("评价控制");
        }

        // A null or empty name leaves the label blank.
        if (userName != null && !"".equals(userName)) {
            memberName.setText(userName);
        } else {
            memberName.setText("");
        }

        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMemberToDynamicComfortable info) {
        // Replaces both the bound id and the shown name with the ones from the event.
        userId = info.getUserId();
        memberName.setText(info.getUser_Name());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMemberdetailToDynamicComforableForNotify info) {
        // Only a rename of the member that is currently bound changes the label; events about
        // other members are ignored.
        if (info.getId() != null && !"".equals(info.getId())) {
            if (userId.equals(info.getId())) {
                userId = info.getId();
                memberName.setText(info.getName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMemberDetailToDynamicComforableForDelete info) {
        // Matches by the displayed (trimmed) name, not by id. Clearing userId makes submit ask for
        // a member again.
        if (memberName.getText().toString().trim().equals(info.getName())) {
            memberName.setText("");
            userId = "";
        }

    }


    @Override
    protected void initEventAndData() {
        // Mode "0" shows the intelligent section; every other value shows the evaluation section.
        // The response is delivered on the main thread, so it is handled only after the listeners
        // below have been set.
        if ("0".equals(mode)) {//智能控制
            intelligenceLy.setVisibility(View.VISIBLE);
            evaluateLy.setVisibility(View.GONE);
        } else {
            intelligenceLy.setVisibility(View.GONE);
            evaluateLy.setVisibility(View.VISIBLE);
        }
        getData();

        adapter_Clothes.setListener(new DynamicComfortableAdapter.DynamicComfortableListener() {
            @Override
            public void chooseItem(int pos) {//选择项
                // Single choice: the tapped position becomes the only marked item and its id is
                // stored. For example, tapping pos 2 in a 4-item list leaves only index 2 marked
                // and clothes_Id set to that item's id.
                for (int i = 0; i < list_Clothes.size(); i++) {
                    if (i == pos) {
                        clothes_Id = list_Clothes.get(i).getId();
                        list_Clothes.get(i).setChoose(true);
                    } else {
                        list_Clothes.get(i).setChoose(false);
                    }
                }
                adapter_Clothes.addRefreshData(list_Clothes);
            }
        });

        adapter_Activity.setListener(new DynamicComfortableAdapter.DynamicComfortableListener() {
            @Override
            public void chooseItem(int pos) {//选择项
                // The same single-choice pass as for clothes, storing activity_Id.
                for (int i = 0; i < list_Activity.size(); i++) {
                    if (i == pos) {
                        activity_Id = list_Activity.get(i).getId();
                        list_Activity.get(i).setChoose(true);
                    } else {
                        list_Activity.get(i).setChoose(false);
                    }
                }
                adapter_Activity.addRefreshData(list_Activity);
            }
        });

        adapter_Feel.setListener(new DynamicComfortableAdapter.DynamicComfortableListener() {
            @Override
            public void chooseItem(int pos) {//选择项
                // Picking a grid feel hides the check on the separate first-feel item, so only one
                // feel appears chosen.
                choosed.setVisibility(View.GONE);
                for (int i = 0; i < list_Feel.size(); i++) {
                    if (i == pos) {
                        feel_Id = list_Feel.get(i).getId();
                        list_Feel.get(i).setChoose(true);
                    } else {
                        list_Feel.get(i).setChoose(false);
                    }
                }
                adapter_Feel.addRefreshData(list_Feel);
            }
        });

    }


    /**
     * 获取界面数据
     */
    private void getData() {
        // Shows the loading dialog, which the subscriber also receives. params is cleared so
        // entries left by an earlier submit are not sent.
        customDialog.start();
        params.clear();

        // The request runs on the io scheduler and the result is handled on the main thread, where
        // the lists and views are changed.
        addSubscribe(HttpUtils.mService.getDynamicComfortPicture(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<DynamicComfortPicture>>(mActivity, customDialog) {
            @Override
            public void successful(final BaseInfo<DynamicComfortPicture> info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // Cleared before refilling, so a reload or token retry does not duplicate
                        // items.
                        list_Activity.clear();
                        list_Clothes.clear();
                        list_Feel.clear();

                        // The first feel item goes to icon and desc; items 1..size-1 go to the
                        // grid. For example, 5 feel items give one header item and a 4-item grid,
                        // and a single item leaves the grid empty.
                        if (info.getData().getFeel().size() > 0) {
                            Glide.with(mActivity).load(info.getData().getFeel().get(0).getUrl()).placeholder(R.drawable.ic_device_default)
                                    .error(R.drawable.ic_device_default).into(icon);
                            desc.setText(info.getData().getFeel().get(0).getName());

                            list_Feel.addAll(info.getData().getFeel().subList(1, info.getData().getFeel().size()));
                            info_Feel_First = info.getData().getFeel().get(0);
                        }

                        list_Clothes.addAll(info.getData().getClothes());
                        list_Activity.addAll(info.getData().getActivity());

                        // Restores a preset choice by id. If no item has that id, all items are
                        // unmarked; with no id, the items keep the choose state they arrived with.
                        if (activity_Id != null && !"".equals(activity_Id)) {
                            for (int i = 0; i < list_Activity.size(); i++) {
                                if (activity_Id.equals(list_Activity.get(i).getId())) {
                                    list_Activity.get(i).setChoose(true);
                                } else {
                                    list_Activity.get(i).setChoose(false);
                                }
                            }
                        }
                        if (clothes_Id != null && !"".equals(clothes_Id)) {
                            for (int i = 0; i < list_Clothes.size(); i++) {
                                if (clothes_Id.equals(list_Clothes.get(i).getId())) {
                                    list_Clothes.get(i).setChoose(true);
                                } else {
                                    list_Clothes.get(i).setChoose(false);
                                }
                            }
                        }
                        // If the preset feel is the first item, the feelLy check shows and every
                        // grid item is unmarked. Otherwise the check is hidden and the grid item
                        // with that id, if any, is marked.
                        if (feel_Id != null && !"".equals(feel_Id)) {
                            // get(0) is read only when the feel list is non-empty.
                            if (info.getData().getFeel().size() > 0 && feel_Id.equals(info.getData().getFeel().get(0).getId())) {
                                for (int i = 0; i < list_Feel.size(); i++) {
                                    list_Feel.get(i).setChoose(false);
                                }
                                choosed.setVisibility(View.VISIBLE);

                            } else {
                                choosed.setVisibility(View.GONE);
                                for (int i = 0; i < list_Feel.size(); i++) {
                                    if (feel_Id.equals(list_Feel.get(i).getId())) {
                                        list_Feel.get(i).setChoose(true);
                                    } else {
                                        list_Feel.get(i).setChoose(false);
                                    }
                                }
                            }

                        }

                        // The lists are pushed to the adapters only after every marking pass is
                        // done.
                        adapter_Feel.addRefreshData(list_Feel);
                        adapter_Activity.addRefreshData(list_Activity);
                        adapter_Clothes.addRefreshData(list_Clothes);
                    }

                    @Override
                    public void refreshToken() {
                        // Reloads the whole screen's data.
                        getData();
                    }
                });


            }

            @Override
            public void error(int errorCode, String errMessage) {

            }
        }));
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R2.id.bind_Member, R2.id.submit, R2.id.feel_Ly})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bind_Member) {//绑定家庭成员
            // Opens MemberActivity with the currently bound userId and keeps this screen open.
            IntentUtil.startnofinishwithbundle(mActivity, MemberActivity.class, "userId", userId);
        } else if (view.getId() == R.id.submit) {//提交表单
            // Checks run in order and stop at the first failure. A member is always required; mode
            // "0" needs both activity and clothes ids; mode "1" needs a feel id; any other mode
            // skips both of those checks.
            if (userId == null || "".equals(userId)) {
                ToastUtils.showLong("请绑定家庭成员！");
                return;
            }
            if ("0".equals(mode)) {
                if (activity_Id == null || "".equals(activity_Id)) {
                    ToastUtils.showLong("请选择穿衣类型、活动类型！");
                    return;
                }

                if (clothes_Id == null || "".equals(clothes_Id)) {
                    ToastUtils.showLong("请选择穿衣类型、活动类型！");
                    return;
                }
            }

            if ("1".equals(mode)) {
                if (feel_Id == null || "".equals(feel_Id)) {
                    ToastUtils.showLong("请选择当前感受！");
                    return;
                }
            }

            submitData();
        } else if (view.getId() == R.id.feel_Ly) {//选择第一个感受
            // Choosing the separate first feel: its id becomes feel_Id, its check shows, and every
            // grid item is unmarked.
            feel_Id = info_Feel_First.getId();
            choosed.setVisibility(View.VISIBLE);
            for (int i = 0; i < list_Feel.size(); i++) {
                list_Feel.get(i).setChoose(false);
            }
            adapter_Feel.addRefreshData(list_Feel);
        }
    }

    /**
     * 提交表单
     */
    private void submitData() {
        params.clear();
        // Mode "0" sends the activity and dress ids; every other mode sends feel_Id as evaluate
        // with mode "1".
        if ("0".equals(mode)) {
            params.put("activity", activity_Id);
            params.put("dress", clothes_Id);
            params.put("mode", "0");
        } else {
            params.put("evaluate", feel_Id);
            params.put("mode", "1");
        }

        // itemId is read from shared preferences, not from the intent.
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("roomId", roomId);
        params.put("type", type);
        // id is added only when type is "update".
        if ("update".equals(type)) {
            params.put("id", id);
        }
        params.put("userId", userId);

        addSubscribe(HttpUtils.mService.setDynamicComfort(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
            @Override
            public void successful(final BaseInfo info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        ToastUtils.showLong("保存成功！");
                        // The room detail screen is told before this screen finishes.
                        EventBus.getDefault().post(new EventDynamicComfortableToRoomDetailFragment());
                        finish();
                    }

                    @Override
                    public void refreshToken() {
                        // Resends the same form; the method rebuilds params from the current
                        // fields.
                        submitData();
                    }
                });
            }

            @Override
            public void error(int errorCode, String errMessage) {

            }
        }));
    }
}
