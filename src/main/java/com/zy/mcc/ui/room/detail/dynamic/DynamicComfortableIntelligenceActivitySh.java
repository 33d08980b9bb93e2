/*
 * Lets the user pick comfort inputs for a room and sends them to the server. initView reads the
 * starting ids and context from the launching intent and sets up two three-column grids.
 * initEventAndData starts a load of the activity, clothes and feel pictures and marks the items
 * whose ids were passed in. A tap in either grid makes that item the only chosen one and stores
 * its id. On submit, onClick checks that a user and the ids the mode needs are set, and submitData
 * posts them, sends two EventBus events and closes the screen.
 */
package com.zy.mcc.ui.room.detail.dynamic;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventDynamicComfortableToRoomDetailFragment;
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
import com.zy.mcc.bean.EventDynamicIntelligenceToDynamicEvaluate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicComfortableIntelligenceActivitySh extends BaseActivity implements View.OnClickListener {

     ZActionBar bar;
    RecyclerView recycleViewClothes;
    LinearLayout clothesLy;
    RecyclerView recycleViewActivity;
    LinearLayout activityLy;
    LinearLayout intelligenceLy;
    LinearLayout submit;
    /**
     * These strings start empty, but initView overwrites them with intent extras, which are null
     * when an extra is absent; the checks below therefore test for both null and empty.
     */
    private String mode = "";
    private String roomId = "";
    private String userId = "";
    private String type = "";
    private String id = "";
    private String activity_Id = "";
    private String clothes_Id = "";
    private String feel_Id = "";
    private String userName = "";
    private DynamicComfortableAdapter adapter_Activity;
    private DynamicComfortableAdapter adapter_Clothes;
    /**
     * Each list is one instance that every load clears and refills, and that tap handlers change
     * in place.
     */
    private final List<DynamicComfortPictureItemSh> list_Activity = new ArrayList<>();
    private final List<DynamicComfortPictureItemSh> list_Feel = new ArrayList<>();
    private final List<DynamicComfortPictureItemSh> list_Clothes = new ArrayList<>();
    /**
     * Holds the first feel entry from the server, which is kept apart from list_Feel.
     */
    private DynamicComfortPictureItemSh info_Feel_First = new DynamicComfortPictureItemSh();
    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        recycleViewClothes = (RecyclerView) findViewById(R.id.recycle_View_Clothes);
        clothesLy = (LinearLayout) findViewById(R.id.clothes_Ly);
        recycleViewActivity = (RecyclerView) findViewById(R.id.recycle_View_Activity);
        activityLy = (LinearLayout) findViewById(R.id.activity_Ly);
        intelligenceLy = (LinearLayout) findViewById(R.id.intelligence_Ly);
        submit = (LinearLayout) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        userId = getIntent().getStringExtra("userId");
        mode = getIntent().getStringExtra("mode");
        type = getIntent().getStringExtra("type");
        roomId = getIntent().getStringExtra("roomId");
        activity_Id = getIntent().getStringExtra("activity_Id");
        clothes_Id = getIntent().getStringExtra("clothes_Id");
        feel_Id = getIntent().getStringExtra("feel_Id");
        userName = getIntent().getStringExtra("userName");
        id = getIntent().getStringExtra("id");
        // Both grids show three items per row.
        recycleViewActivity.setLayoutManager(new GridLayoutManager(mActivity, 3));
        adapter_Activity = new DynamicComfortableAdapter(mActivity);
        recycleViewActivity.setAdapter(adapter_Activity);
        recycleViewClothes.setLayoutManager(new GridLayoutManager(mActivity, 3));
        adapter_Clothes = new DynamicComfortableAdapter(mActivity);
        recycleViewClothes.setAdapter(adapter_Clothes);

        initBar();
    }

    private void initBar() {
        // Mode "0" gets the first title, and every other value, including null, gets the second.
        if("0".equals(mode)){
            bar.setTitleName("智能控制");
        }else{
            bar.setTitleName("评价控制");
        }
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        intelligenceLy.setVisibility(View.VISIBLE);
        getData();
        adapter_Clothes.setListener(new DynamicComfortableAdapter.DynamicComfortableListener() {
            @Override
            public void chooseItem(int position) {
                // Exactly one item ends up chosen: with three clothes and position 1, items 0 and
                // 2 are cleared, item 1 is set and its id becomes clothes_Id.
                for(int i=0;i<list_Clothes.size();i++){
                    if(i==position){
                        clothes_Id = list_Clothes.get(i).getId();
                        list_Clothes.get(i).setChoose(true);
                    }else{
                        list_Clothes.get(i).setChoose(false);
                    }
                }
                // The whole list goes back to the adapter so that every dot is redrawn with the
                // new flags.
                adapter_Clothes.addRefreshData(list_Clothes);
            }
        });
        adapter_Activity.setListener(new DynamicComfortableAdapter.DynamicComfortableListener() {
            @Override
            public void chooseItem(int position) {
                for(int i=0;i<list_Activity.size();i++){
                    if(i==position){
                        activity_Id = list_Activity.get(i).getId();
                        list_Activity.get(i).setChoose(true);
                    }else{
                        list_Activity.get(i).setChoose(false);
                    }

                }
                adapter_Activity.addRefreshData(list_Activity);
            }
        });
    }

    private void getData() {
        customDialog.start();
        // params is shared with submitData, so it is cleared first and this request sends an empty
        // parameter set.
        params.clear();
        addSubscribe(HttpUtils.mService
                .getDynamicComfortPictureSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<DynamicComfortPictureSh>>(mActivity,customDialog) {
                    @Override
                    public void successful(BaseInfo<DynamicComfortPictureSh> dynamicComfortInfoBaseInfo) {
                        dynamicComfortInfoBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Clearing before refilling makes a repeated load, such as the one
                                // after a token refresh, replace the lists rather than append to
                                // them.
                                list_Activity.clear();
                                list_Clothes.clear();
                                list_Feel.clear();
                                // The first feel entry is split off into info_Feel_First, and only
                                // the rest go into list_Feel; four entries give a list_Feel of
                                // three. An empty feel list leaves list_Feel empty and
                                // info_Feel_First unchanged.
                                if(dynamicComfortInfoBaseInfo.getData().getFeel().size()>0){
                                    list_Feel.addAll(dynamicComfortInfoBaseInfo.getData().getFeel().subList(1,dynamicComfortInfoBaseInfo.getData().getFeel().size()));
                                    info_Feel_First = dynamicComfortInfoBaseInfo.getData().getFeel().get(0);
                                }
                                list_Clothes.addAll(dynamicComfortInfoBaseInfo.getData().getClothes());
                                list_Activity.addAll(dynamicComfortInfoBaseInfo.getData().getActivity());
                                // Preselection runs only when an id was passed in; otherwise the
                                // choose flags arrive as the server sent them.
                                if(activity_Id!=null&&!"".equals(activity_Id)){
                                    for(int i=0;i<list_Activity.size();i++){
                                        if(activity_Id.equals(list_Activity.get(i).getId())){
                                            list_Activity.get(i).setChoose(true);
                                        }else{
                                            list_Activity.get(i).setChoose(false);
                                        }
                                    }
                                }
                                if(clothes_Id!=null&&!"".equals(clothes_Id)){
                                    for(int i=0;i<list_Clothes.size();i++){
                                        if(clothes_Id.equals(list_Clothes.get(i).getId())){
                                            list_Clothes.get(i).setChoose(true);
                                        }else{
                                            list_Clothes.get(i).setChoose(false);
                                        }
                                    }
                                }
                                // If feel_Id names the split-off first entry, nothing in list_Feel
                                // is chosen; otherwise only the entry with a matching id is
                                // chosen.
                                if(feel_Id!=null&&!"".equals(feel_Id)){
                                    // get(0) is read only when the feel list is not empty.
                                    if(dynamicComfortInfoBaseInfo.getData().getFeel().size()>0&&feel_Id.equals(dynamicComfortInfoBaseInfo.getData().getFeel().get(0).getId())){
                                        for(int i=0;i<list_Feel.size();i++){
                                            list_Feel.get(i).setChoose(false);
                                        }

                                    }else{
                                        for(int i=0;i<list_Feel.size();i++){
                                            if(feel_Id.equals(list_Feel.get(i).getId())){
                                                list_Feel.get(i).setChoose(true);
                                            }else{
                                                list_Feel.get(i).setChoose(false);
                                            }
                                        }
                                    }
                                }
                                // Only activity and clothes are handed to adapters; the feel data
                                // stays in the fields.
                                adapter_Activity.addRefreshData(list_Activity);
                                adapter_Clothes.addRefreshData(list_Clothes);

                            }

                            @Override
                            public void refreshToken() {

                                // After a token refresh the whole load runs again, clearing params
                                // and restarting the dialog.
                                getData();
                            }
                        });
                    }

                    @Override
                    public void error(int code,String msg) {

                    }
                }));
    }

    private void submitData() {
        params.clear();
        // The mode picks which ids are sent: activity and dress for mode "0", and evaluate for any
        // other mode, with the mode itself sent as "0" or "1".
        if("0".equals(mode)){
            params.put("activity", activity_Id);
            params.put("dress", clothes_Id);
            params.put("mode", "0");
        }else{
            params.put("evaluate", feel_Id);
            params.put("mode", "1");
        }
        // houseId comes from shared preferences under the key itemId, not from the intent.
        params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("roomId", roomId);
        params.put("type", type);
        // Only an update carries the record id; other types send no id.
        if("update".equals(type)){
            params.put("id", id);

        }
        params.put("userId", userId);
        addSubscribe(HttpUtils.mService
                .setDynamicComfortSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("智能控制指令已成功发送！");
                                // One event of each type is posted before the screen closes.
                                EventBus.getDefault().post(new EventDynamicComfortableToRoomDetailFragment());
                                EventBus.getDefault().post(new EventDynamicIntelligenceToDynamicEvaluate());
                                finish();

                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the request is rebuilt from the current
                                // fields and sent again.
                                submitData();
                            }
                        });
                    }

                    @Override
                    public void error(int code,String msg) {

                    }
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_comfortable_intelligence_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // initView registers this listener only on submit; the bind_Member branch opens the member
        // screen with the current userId.
        if (v.getId() == R.id.bind_Member) {
            IntentUtil.startnofinishwithbundle(mActivity,MemberActivitySh.class,"userId",userId);
        }else if(v.getId() == R.id.submit){
            // The checks run in order and stop at the first failure with a toast, so nothing is
            // sent until a user and the ids for the mode are present.
            if(userId==null||"".equals(userId)){
                ToastUtils.showLong("请绑定家庭成员！");
                return;
            }
            // Mode "0" needs both activity_Id and clothes_Id, and a missing one shows the same
            // message.
            if("0".equals(mode)){
                if(activity_Id==null||"".equals(activity_Id)){
                    ToastUtils.showLong("请选择穿衣类型、活动类型！");
                    return;
                }
                if(clothes_Id==null||"".equals(clothes_Id)){
                    ToastUtils.showLong("请选择穿衣类型、活动类型！");
                    return;
                }
            }
            // Mode "1" needs feel_Id. A mode other than "0" or "1" skips both checks, and
            // submitData still sends evaluate with mode "1".
            if("1".equals(mode)){
                if(feel_Id==null||"".equals(feel_Id)){
                    ToastUtils.showLong("请选择当前感受！");
                    return;
                }
            }
            submitData();

        }
    }
}
