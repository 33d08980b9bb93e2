/*
 * Lets a user set a room's dynamic-comfort control for one family member, in one of two modes
 * taken from the "mode" extra. With mode "0" the user picks an activity type and a clothing type
 * from two grids. With any other mode the user picks a current feeling from a grid, a highlighted
 * first item or a vertical seek bar. initView reads the member, room, record id and any earlier
 * selections from the launching intent, and initEventAndData fetches the picture catalogue and
 * marks the matching items. The chosen ids live in three fields that submitData sends, EventBus
 * events keep the bound member in sync, and a toggle switches the control on or off on the server.
 */
package com.zy.mcc.ui.room.detail.dynamic;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventDynamicComfortableToRoomDetailFragment;
import com.seltavex.iot.common.beaninfo.EventMemberDetailToDynamicComforableForDelete;
import com.seltavex.iot.common.beaninfo.EventMemberToDynamicComfortable;
import com.seltavex.iot.common.beaninfo.EventMemberdetailToDynamicComforableForNotify;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DynamicComfortPictureItemSh;
import com.zy.mcc.bean.DynamicComfortPictureSh;
import com.zy.mcc.bean.EventDunamicEvaluateToRoomDetail;
import com.zy.mcc.bean.EventDynamicIntelligenceToDynamicEvaluate;
import com.zy.mcc.view.CustomizeVerticalSeekBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen controller that also acts as click listener for the member row, the submit button and the
 * first-feel row.
 */
public class DynamicComfortableEvaluateActivitySh extends BaseActivity implements View.OnClickListener {

    //标题
    ZActionBar bar;
    //成员
    TextView memberName;
    LinearLayout bindMember;
    //评价控制
    RecyclerView recycleViewClothes;
    LinearLayout clothesLy;
    RecyclerView recycleViewActivity;
    LinearLayout activityLy;
    ImageView icon;
    TextView desc;
    RecyclerView recycleViewEvaluate;
    LinearLayout submit;
    LinearLayout intelligenceLy;
    LinearLayout evaluateLy;
    ImageView choosed;
    LinearLayout feelLy;
    CustomizeVerticalSeekBar customizeVerticalSeekBar;

    //切换控制
    ToggleButton tog_btn;


    //获取评价控制所需数据
    private String mode ="";//模式
    private String roomId="";//房间ID
    private String userId="";//家庭成员ID
    /**
     * Passed through unchanged to the submit request; when it is "update" the record id is sent as
     * well.
     */
    private String type="";
    /**
     * Identifies the existing record and is sent with every switch request and with update
     * submissions.
     */
    private String id="";

    /**
     * Selected ids for activity, clothing and feeling. They start from intent extras, so any may
     * be null, then preselect grid items after the fetch and are what submitData sends. The feel
     * grid, the first-feel row and the seek bar all write feel_Id, so the last of those wins.
     */
    private String activity_Id="";
    private String clothes_Id="";
    private String feel_Id="";

    private String userName="";//家庭成员
    /**
     * Confirmed switch state, where "0" means off; it changes only after the server accepts a
     * toggle.
     */
    private String onOrclose="";//开启 or 关闭

    /**
     * Backing lists for the three grids. getData refills them, the choose listeners mutate their
     * items in place, and each list is then handed back to its adapter to redraw.
     */
    private final List<DynamicComfortPictureItemSh> list_Activity = new ArrayList<>();
    private final List<DynamicComfortPictureItemSh> list_Feel = new ArrayList<>();
    private final List<DynamicComfortPictureItemSh> list_Clothes = new ArrayList<>();

    private DynamicComfortableAdapter adapter_Clothes;
    private DynamicComfortableAdapter adapter_Activity;
    private DynamicComfortableAdapter adapter_Feel;

    /**
     * First feel item from the server, shown apart from the grid; a tap on feel_Ly copies its id
     * into feel_Id. Until a fetch returns at least one feel item it stays this default instance.
     */
    private DynamicComfortPictureItemSh info_Feel_First = new DynamicComfortPictureItemSh();

    @Override
    protected int getLayout() {

        return R.layout.activity_dynamic_comfortable_sh;
    }

    /**
     * No presenter is built; the network calls below go through HttpUtils directly.
     */
    @Override
    protected BasePresenter getPresenter() {

        return null;
    }

    @Override
    protected void initView() {

        bar = (ZActionBar)findViewById(R.id.bar);
        memberName =(TextView)findViewById(R.id.member_Name);
        bindMember = (LinearLayout)findViewById(R.id.bind_Member);
        bindMember.setOnClickListener(this);
        recycleViewClothes = (RecyclerView)findViewById(R.id.recycle_View_Clothes);
        clothesLy = (LinearLayout)findViewById(R.id.clothes_Ly);
        recycleViewActivity = (RecyclerView)findViewById(R.id.recycle_View_Activity);
        activityLy = (LinearLayout)findViewById(R.id.activity_Ly);
        intelligenceLy = (LinearLayout)findViewById(R.id.intelligence_Ly);
        icon =(ImageView)findViewById(R.id.icon);
        choosed = (ImageView)findViewById(R.id.choosed);
        desc = (TextView)findViewById(R.id.desc);
        recycleViewEvaluate = (RecyclerView)findViewById(R.id.recycle_View_Evaluate);
        customizeVerticalSeekBar =(CustomizeVerticalSeekBar)findViewById(R.id.vertical_Seek_Bar);
        customizeVerticalSeekBar.setGearListener(new CustomizeVerticalSeekBar.GearListener() {
            @Override
            public void onGearSelected(int gearNumber) {
                // Maps the seven gears to feel ids, from "6" at gear 0 down to "-6" at gear 6 in
                // steps of 2, so gear 3 gives "0". Gears outside 0..6 leave feel_Id unchanged.
                // layoutListener holds the inverse mapping, so the two must change together.
                if (gearNumber == 0) {
                    feel_Id ="6";
                } else if (1 ==gearNumber) {
                    feel_Id ="4";
                } else if (2 ==gearNumber) {
                    feel_Id ="2";
                } else if (3 ==gearNumber) {
                    feel_Id ="0";
                } else if (4 ==gearNumber) {
                    feel_Id ="-2";
                } else if (5 ==gearNumber) {
                    feel_Id ="-4";
                } else if (6 ==gearNumber) {
                    feel_Id="-6";
                }
            }
        });
        evaluateLy = (LinearLayout)findViewById(R.id.evaluate_Ly);
        submit = (LinearLayout)findViewById(R.id.submit);
        submit.setOnClickListener(this);
        feelLy = (LinearLayout)findViewById(R.id.feel_Ly);
        feelLy.setOnClickListener(this);
        tog_btn = (ToggleButton)findViewById(R.id.tog_btn);
        // Sends the opposite of the confirmed state instead of reading isChecked: with onOrclose
        // "0" a click requests on="1".
        tog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(onOrclose)){
                    dynamicSetSwitch("update","1");
                }else{
                    dynamicSetSwitch("update","0");
                }
            }
        });

        // Registered before any intent data is read; onDestroy unregisters, so the four @Subscribe
        // handlers fire only while this screen exists.
        EventBus.getDefault().register(this);

        // Extras may be absent, so every field read here can be null; later checks test both null
        // and empty.
        userId = getIntent().getStringExtra("userId");
        mode = getIntent().getStringExtra("mode");
        type = getIntent().getStringExtra("type");
        roomId = getIntent().getStringExtra("roomId");

        activity_Id = getIntent().getStringExtra("activity_Id");
        clothes_Id = getIntent().getStringExtra("clothes_Id");
        feel_Id = getIntent().getStringExtra("feel_Id");

        // Added after feel_Id is read, so the first layout pass can place the seek bar thumb from
        // the preset feeling.
        customizeVerticalSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        userName = getIntent().getStringExtra("userName");

        id = getIntent().getStringExtra("id");
        onOrclose =getIntent().getStringExtra("onOrclose");
        // Any value other than "0", null included, shows the toggle as checked.
        if("0".equals(onOrclose)){
            tog_btn.setChecked(false);
        }else{
            tog_btn.setChecked(true);
        }


        // All three grids use three columns and the same adapter type; only the listener set in
        // initEventAndData and the list each one receives tell them apart.
        recycleViewActivity.setLayoutManager(new GridLayoutManager(mActivity,3));
        adapter_Activity = new DynamicComfortableAdapter(mActivity);
        recycleViewActivity.setAdapter(adapter_Activity);

        recycleViewClothes.setLayoutManager(new GridLayoutManager(mActivity,3));
        adapter_Clothes = new DynamicComfortableAdapter(mActivity);
        recycleViewClothes.setAdapter(adapter_Clothes);

        recycleViewEvaluate.setLayoutManager(new GridLayoutManager(mActivity,3));
        adapter_Feel = new DynamicComfortableAdapter(mActivity);
        recycleViewEvaluate.setAdapter(adapter_Feel);

        // Runs last because it reads mode, userName, userId and the selection ids filled in above.
        initBar();
    }

    //初始化标题
    private void initBar() {
        // Mode "0" gets the 智能控制 title; every other value, null included, gets the 评价控制 title.
        if ("0".equals(mode)) {
            bar.setTitleName("智能控制");
        } else {
            bar.setTitleName("评价控制");
        }

        if (userName == null || "".equals(userName)) {//判断有无数据
            memberName.setText("");
        } else {
            memberName.setText(userName);
        }

        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {

                // Without a bound member this only shows a toast. Otherwise it opens the
                // intelligence screen in mode "0" with type "update", carrying the member, room,
                // current selections and record id.
                if(userId ==null || "".equals(userId)){
                    ToastUtils.showLong("请选择家庭成员");
                }else {
                    IntentUtil.startnofinishwithbundle(mActivity, DynamicComfortableIntelligenceActivitySh.class, "mode", "0",
                            "userId", userId, "userName", userName, "roomId", roomId, "type", "update","activity_Id",activity_Id,"clothes_Id",clothes_Id,"feel_Id",feel_Id,"id",id);
                }
            }

            @Override
            public String setRText() {

                return "智能控制";
            }

            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the setup in initView; removing the layout listener keeps it from touching the
        // seek bar after the screen is gone.
        EventBus.getDefault().unregister(this);
        customizeVerticalSeekBar.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The type parameter shadows the type field, and the toggle always passes "update". The params
     * map is cleared first so that entries from an earlier request are not sent.
     */
    private void dynamicSetSwitch(String type, String onAndClose) {
        params.clear();
        params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("roomId", roomId);
        params.put("type", type);
        params.put("id", id);
        params.put("on", onAndClose);
        addSubscribe(HttpUtils.mService.setSwitchSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo vo) {

                        vo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {

                                // onOrclose is updated only on confirmed success, so the next
                                // toggle click is based on the server-accepted state; a
                                // room-detail event carrying the room id is then posted.
                                onOrclose = onAndClose;
                                ToastUtils.showLong("操作成功！");
                                if ("0".equals(onAndClose)) {
                                    EventBus.getDefault().post(new EventDunamicEvaluateToRoomDetail("1",roomId));
                                } else {
                                    EventBus.getDefault().post(new EventDunamicEvaluateToRoomDetail("1",roomId));
                                }
                            }

                            @Override
                            public void refreshToken() {

                                // Reissues the same call after a token refresh; the params map is
                                // rebuilt from the same arguments.
                                dynamicSetSwitch(type, onAndClose);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMemberToDynamicComfortable eventMemberToDynamicComfortable) {
        // The event's member replaces both the bound member id and the shown name.
        userId = eventMemberToDynamicComfortable.getUserId();
        memberName.setText(eventMemberToDynamicComfortable.getUser_Name());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventMemberdetailToDynamicComforableForNotify eventMemberdetailToDynamicComforableForNotify) {
        // A rename applies only when the notified id equals the bound member; a null or empty id
        // is ignored.
        if(eventMemberdetailToDynamicComforableForNotify.getId() ==null || "".equals(eventMemberdetailToDynamicComforableForNotify.getId())){

        }else{
            if(eventMemberdetailToDynamicComforableForNotify.getId().equals(userId)){
                userId = eventMemberdetailToDynamicComforableForNotify.getId();
                memberName.setText(eventMemberdetailToDynamicComforableForNotify.getName());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void  onEventMainThread(EventMemberDetailToDynamicComforableForDelete eventMemberDetailToDynamicComforableForDelete){
        // Deleting the bound member unbinds it, so the next submit asks for a member again.
        if(userId != null && userId.equals(eventMemberDetailToDynamicComforableForDelete.getUserId())){
            memberName.setText("");
            userId ="";
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDynamicIntelligenceToDynamicEvaluate eventDynamicIntelligenceToDynamicEvaluate) {
        // Any EventDynamicIntelligenceToDynamicEvaluate posted on EventBus closes this screen.
        finish();
    }

    @Override
    protected void initEventAndData() {
        // Shows one panel per mode: "0" shows the activity and clothes panel, any other value the
        // feeling panel.
        if ("0".equals(mode)) {
            intelligenceLy.setVisibility(View.VISIBLE);
            evaluateLy.setVisibility(View.GONE);
        } else {
            intelligenceLy.setVisibility(View.GONE);
            evaluateLy.setVisibility(View.VISIBLE);
        }
        // The fetch is asynchronous, so the listeners below are attached before any items arrive.
        getData();
        adapter_Clothes.setListener(new DynamicComfortableAdapter.DynamicComfortableListener() {
            @Override
            public void chooseItem(int position) {
                // Single selection: tapping position 2 of five items marks item 2, clears the
                // other four and records that item's id in clothes_Id.
                for (int j = 0; j < list_Clothes.size(); j++) {
                    if (j == position) {
                        clothes_Id = list_Clothes.get(j).getId();
                        list_Clothes.get(j).setChoose(true);
                    } else {
                        list_Clothes.get(j).setChoose(false);
                    }
                }
                adapter_Clothes.addRefreshData(list_Clothes);
            }
        });
        adapter_Activity.setListener(new DynamicComfortableAdapter.DynamicComfortableListener() {
            @Override
            public void chooseItem(int position) {
                for (int j = 0; j < list_Activity.size(); j++) {
                    if (j == position) {
                        activity_Id =list_Activity.get(j).getId();
                        list_Activity.get(j).setChoose(true);
                    } else {
                        list_Activity.get(j).setChoose(false);
                    }
                }
                adapter_Activity.addRefreshData(list_Activity);
            }
        });
        adapter_Feel.setListener(new DynamicComfortableAdapter.DynamicComfortableListener() {
            @Override
            public void chooseItem(int position) {
                // Picking a grid feeling greys the first-feel dot, which keeps the first item and
                // the grid mutually exclusive.
                choosed.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.dynamic_gray_dot));
                for (int j = 0; j < list_Feel.size(); j++) {
                    if (j == position) {
                        feel_Id = list_Feel.get(j).getId();
                        list_Feel.get(j).setChoose(true);
                    } else {
                        list_Feel.get(j).setChoose(false);
                    }
                }
                adapter_Feel.addRefreshData(list_Feel);
            }
        });
    }

    private void getData() {

        // Shows the loading dialog, which is also handed to the subscriber. The body is built from
        // the just-cleared map, so it carries no fields.
        customDialog.start();
        params.clear();
        addSubscribe(HttpUtils.mService.getDynamicComfortPictureSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<DynamicComfortPictureSh>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<DynamicComfortPictureSh> dynamicComfortInfoBaseInfo) {

                        dynamicComfortInfoBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {

                                // Clearing before refilling keeps a repeated or retried fetch from
                                // duplicating items.
                                list_Activity.clear();
                                list_Clothes.clear();
                                list_Feel.clear();
                                // The first feel item goes to the icon and description above the
                                // grid and into info_Feel_First, and the grid gets the rest. Four
                                // feel items therefore give a three-item grid, and a single item
                                // gives an empty grid.
                                if (dynamicComfortInfoBaseInfo.getData().getFeel().size() > 0) {
                                    Glide.with(mActivity).load(dynamicComfortInfoBaseInfo.getData().getFeel().get(0).getUrl()).placeholder(R.drawable.ic_no_data_sh).error(R.drawable.img_load_error_100x100px).into(icon);
                                    desc.setText(dynamicComfortInfoBaseInfo.getData().getFeel().get(0).getName());
                                    list_Feel.addAll(dynamicComfortInfoBaseInfo.getData().getFeel().subList(1, dynamicComfortInfoBaseInfo.getData().getFeel().size()));
                                    info_Feel_First = dynamicComfortInfoBaseInfo.getData().getFeel().get(0);
                                }
                                list_Clothes.addAll(dynamicComfortInfoBaseInfo.getData().getClothes());
                                list_Activity.addAll(dynamicComfortInfoBaseInfo.getData().getActivity());


                                // A preset id marks the matching item as chosen and clears the
                                // rest; with no preset id the items are left as received.
                                if(activity_Id ==null || "".equals(activity_Id)){

                                }else {
                                    for(int i = 0;i<list_Activity.size();i++){
                                        if(activity_Id.equals(list_Activity.get(i).getId())){
                                            list_Activity.get(i).setChoose(true);
                                        }else{
                                            list_Activity.get(i).setChoose(false);
                                        }
                                    }
                                }

                                if(clothes_Id ==null || "".equals(clothes_Id)){

                                }else{
                                    for(int i=0;i<list_Clothes.size();i++){
                                        if(clothes_Id.equals(list_Clothes.get(i).getId())){
                                            list_Clothes.get(i).setChoose(true);
                                        }else{
                                            list_Clothes.get(i).setChoose(false);
                                        }
                                    }
                                }

                                if(feel_Id ==null || "".equals(feel_Id)){

                                }else{
                                    // Reads get(0) only when the server returned at least one feel
                                    // item. A match on the first item lights the separate blue dot
                                    // and clears every grid selection.
                                    if(!dynamicComfortInfoBaseInfo.getData().getFeel().isEmpty() && feel_Id.equals(dynamicComfortInfoBaseInfo.getData().getFeel().get(0).getId())){
                                        for(int i = 0;i<list_Feel.size();i++){
                                            list_Feel.get(i).setChoose(false);
                                        }
                                        choosed.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.dynamic_blue_dot));
                                    }else{
                                        // With no match on the first item the dot goes grey and
                                        // the grid item with this id is marked; a feel_Id that
                                        // matches nothing leaves the whole feel section
                                        // unselected.
                                        choosed.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.dynamic_gray_dot));
                                        for(int i =0;i<list_Feel.size();i++){
                                            if(feel_Id.equals(list_Feel.get(i).getId())){
                                                list_Feel.get(i).setChoose(true);
                                            }else{
                                                list_Feel.get(i).setChoose(false);
                                            }
                                        }
                                    }
                                }
                                // The adapters get the same list objects that the choose listeners
                                // later mutate.
                                adapter_Feel.addRefreshData(list_Feel);
                                adapter_Activity.addRefreshData(list_Activity);
                                adapter_Clothes.addRefreshData(list_Clothes);
                            }

                            @Override
                            public void refreshToken() {

                                // Retries the whole fetch after a token refresh.
                                getData();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    private void submitData() {
        params.clear();
        // Mode "0" sends the activity and dress ids. Any other mode sends the feeling as evaluate
        // and labels the request mode "1".
        if ("0".equals(mode)) {
            params.put("activity", activity_Id);//活动类型
            params.put("dress", clothes_Id);//穿衣类型
            params.put("mode", "0");
        } else {
            params.put("evaluate", feel_Id);//当前感受
            params.put("mode", "1");
        }
        params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("roomId", roomId);
        params.put("type", type);
        // Only updates send the record id; any other type omits it.
        if ("update".equals(type)) { //更新时传 Id
            params.put("id", id);
        }
        params.put("userId", userId);
        addSubscribe(HttpUtils.mService.setDynamicComfortSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo vo) {

                        vo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {

                                ToastUtils.showLong("评价控制指令已成功发送！");
                                // Posts the completion event, then closes this screen.
                                EventBus.getDefault().post(new EventDynamicComfortableToRoomDetailFragment());
                                finish();
                            }

                            @Override
                            public void refreshToken() {

                                // Rebuilds and resends the submission after a token refresh.
                                submitData();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bind_Member) {
            // Passes the current userId, which may be null or empty, to the member screen.
            IntentUtil.startnofinishwithbundle(mActivity, MemberActivitySh.class, "userId", userId);
        } else if (view.getId() == R.id.submit) {
            // A member is required first. Then mode "0" needs both an activity and a clothing id,
            // and mode "1" needs a feeling; any other mode value goes straight to submitData.
            if (userId == null || "".equals(userId)) {
                ToastUtils.showLong("请绑定家庭成员！");
            } else {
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
            }
        } else if (view.getId() == R.id.feel_Ly) {
            // Choosing the highlighted first feeling clears every grid item and lights the blue
            // dot.
            feel_Id = info_Feel_First.getId();
            choosed.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.dynamic_blue_dot));
            for (int i = 0; i < list_Feel.size(); i++) {
                list_Feel.get(i).setChoose(false);
            }
            adapter_Feel.addRefreshData(list_Feel);
        }
    }

    /**
     * Runs on every global layout pass, not just once, so the seek bar is reset from feel_Id each
     * time the tree lays out. It is the inverse of the gear listener: feel_Id "-2" gives position
     * 4, and null or any unmapped id falls back to position 0.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if("6".equals(feel_Id)){
                customizeVerticalSeekBar.setPosition(0);
            }else if("4".equals(feel_Id)){
                customizeVerticalSeekBar.setPosition(1);
            }else if("2".equals(feel_Id)){
                customizeVerticalSeekBar.setPosition(2);
            }else if("0".equals(feel_Id)){
                customizeVerticalSeekBar.setPosition(3);
            }else if("-2".equals(feel_Id)){
                customizeVerticalSeekBar.setPosition(4);
            }else if("-4".equals(feel_Id)){
                customizeVerticalSeekBar.setPosition(5);
            }else if("-6".equals(feel_Id)){
                customizeVerticalSeekBar.setPosition(6);
            }else{
                customizeVerticalSeekBar.setPosition(0);
            }
        }
    };
}
