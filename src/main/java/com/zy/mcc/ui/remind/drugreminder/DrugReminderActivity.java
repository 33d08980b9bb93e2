/*
 * Shows the user's drug reminders as a list, with an image in its place when there are none. On
 * start it shows the dialog, asks the presenter for the reminders and checks notification
 * settings. The presenter answers through getRemindInfoList, which stores the list and hands it to
 * the adapter. Tapping a row's status icon asks the presenter to post the opposite state, and only
 * its success callback changes the matching items and redraws the rows. Tapping a row or the add
 * button opens AddDrugReminderActivity for a result, and any returned Intent triggers a fresh
 * fetch.
 */
package com.zy.mcc.ui.remind.drugreminder;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.DrugReminderItemInfo;
import com.zy.mcc.tools.FullyLinearLayoutManager;
import com.zy.mcc.tools.NotificationSetUtil;
import com.zy.mcc.ui.remind.add.AddDrugReminderActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DrugReminderActivity extends BaseActivity<DrugReminderPresenter> implements DrugReminderContract.View {

    private RecyclerView recycler_View_remind;//提醒列表
    private TextView bt_add_remind;//添加按钮
    private ZActionBar bar;//标题栏
    private DrugReminderActivityAdapter drugReminderActivityAdapter;//适配器
    private List<DrugReminderItemInfo> drugReminderItemInfoList;//提醒对象集合
    private ImageView ib_no_info;
    private RelativeLayout rl_rcy;
    /**
     * Position of the row last opened for editing, set just before the edit screen starts.
     */
    private int clickIndex;//点击编辑的条目位置
    /**
     * Request codes for the edit and add screens; onActivityResult does not tell them apart, so
     * both lead to the same refetch.
     */
    private static final int GO_EDIT = 0;
    private static final int GO_ADD = 1;


    @Override
    protected int getLayout() {
        return R.layout.activity_drug_reminder;
    }

    @Override
    protected DrugReminderPresenter getPresenter() {
        return new DrugReminderPresenter(mActivity, this, customDialog);
    }

    @Override
    protected void initView() {
        bt_add_remind = (TextView) findViewById(R.id.bt_add_remind);//添加提醒

        ib_no_info = (ImageView) findViewById(R.id.ib_no_info);
        rl_rcy = (RelativeLayout) findViewById(R.id.rl_rcy);
        bar = (ZActionBar) findViewById(R.id.bar);//标题栏
        recycler_View_remind = (RecyclerView) findViewById(R.id.recycler_View_remind);//用药提醒列
        // Starts empty and is replaced by the list the presenter delivers; the click listeners
        // index into whatever list this field holds at click time, so it must match the rows the
        // adapter shows.
        drugReminderItemInfoList = new ArrayList<>();
        drugReminderActivityAdapter = new DrugReminderActivityAdapter(mActivity);//初始adapter
        recycler_View_remind.setAdapter(drugReminderActivityAdapter);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mActivity);
        linearLayoutManager.setScrollEnabled(false);
        recycler_View_remind.setLayoutManager(linearLayoutManager);
        initBar();//设置标题
        //点击切换状态
        drugReminderActivityAdapter.setItemStatusClickListener(new DrugReminderActivityAdapter.ItemStatusClickListener() {
            @Override
            public void onItemClick(boolean isOn, int pos) {
                // isOn is the state to switch to: the adapter passes true when the current state
                // is "0". The list item is not changed here, only after the server confirms
                // through isChangeStatusSucceed.
                if (isOn) {
                    //开
                    mPresenter.postStatus("1", drugReminderItemInfoList.get(pos).getDrugId());
                } else {
                    //停
                    mPresenter.postStatus("0", drugReminderItemInfoList.get(pos).getDrugId());
                }
            }
        });
        //点击进入编辑
        drugReminderActivityAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                DrugReminderItemInfo info = drugReminderItemInfoList.get(pos);
                Intent intent = new Intent(mActivity, AddDrugReminderActivity.class);
                // The action tells AddDrugReminderActivity whether to edit or add; for edit the
                // tapped item travels as the "DrugReminderItemInfo" extra, so that class must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.setAction("edit");//action起别名
                clickIndex = pos;
                intent.putExtra("DrugReminderItemInfo", info);
                startActivityForResult(intent, GO_EDIT);
            }
        });
        //点击进入添加
        bt_add_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, AddDrugReminderActivity.class);
                intent.setAction("add");//action起别名
                //跳到添加界面
                startActivityForResult(intent, GO_ADD);

            }
        });
    }

    /**
     * 设置title
     */
    private void initBar() {
        bar.setTitleName("吃药提醒");
        //返回
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    /**
     * Receives DrugReminderItemInfo events on the main thread; the body is empty, so an event
     * changes nothing on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(DrugReminderItemInfo drugReminderItemInfo) {

    }

    @Override
    protected void initEventAndData() {
        // The dialog is started before the fetch; the presenter stops it in both the success and
        // the error path of getRemindInfo.
        customDialog.start();
        mPresenter.getRemindInfo();//获取提醒数据
        initPermission();

    }

    @Override
    public void isChangeStatusSucceed(String status, String drugId) {
        //修改adapter数据集合
        for (int i = 0; i < drugReminderItemInfoList.size(); i++) {
            if (drugReminderItemInfoList.get(i).getDrugId().equals(drugId)) {
                String remindState = drugReminderItemInfoList.get(i).isRemindState();
                drugReminderItemInfoList.get(i).setRemindState(status);
            }
        }
        drugReminderActivityAdapter.addRefreshData(drugReminderItemInfoList);
    }

    @Override
    public void getRemindInfoList(List<DrugReminderItemInfo> drugReminderItemInfoList) {
        // The field is replaced before showItemInfo so the click listeners index the new list;
        // showItemInfo calls size(), so the delivered list must be non-null.
        this.drugReminderItemInfoList = drugReminderItemInfoList;
        showItemInfo(drugReminderItemInfoList);
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 设置列表显示
     *
     * @param mList 服务器获取集合
     */
    private void showItemInfo(List<DrugReminderItemInfo> mList) {
        // With an empty list only visibility changes; the adapter keeps its previous rows, just
        // hidden behind the image.
        if (mList.size() > 0) {
            //显示列表，隐藏图片
            drugReminderItemInfoList = mList;
            ib_no_info.setVisibility(View.GONE);
            rl_rcy.setVisibility(View.VISIBLE);
            drugReminderActivityAdapter.addRefreshData(mList);
        } else {
            //显示图片，隐藏列表
            rl_rcy.setVisibility(View.GONE);
            ib_no_info.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result Intent triggers a refetch; requestCode and resultCode are not
        // checked, so edit and add are handled the same way.
        if (data != null) {
            mPresenter.getRemindInfo();//获取提醒数据
        }
    }


    /**
     * 检查通知权限
     */
    private void initPermission() {
        // The notification check runs only from API 19 (KITKAT) on; its onNext callback is empty,
        // so nothing follows once it returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationSetUtil.OpenNotificationSetting(mActivity, new NotificationSetUtil.OnNextLitener() {
                @Override
                public void onNext() {

                }
            });
        }
    }
}
