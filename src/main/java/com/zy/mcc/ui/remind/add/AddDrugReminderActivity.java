/*
 * Lets the user create or edit a medication reminder: a name, a description, the weekdays and the
 * times of day it fires. The intent action picks the mode. In edit mode the fields are filled from
 * the passed DrugReminderItemInfo, and that one object collects the choices made in the weekday
 * popup and in ReminderTimeActivity. Save is enabled only while setName and setHours are both
 * true. Saving derives the description and cron list and hands the object to
 * AddDrugReminderPresenter for create or update; any success callback closes the screen with
 * result code 1.
 */
package com.zy.mcc.ui.remind.add;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.bean.ConditionTimeInfoSh;
import com.zy.mcc.bean.DrugReminderItemInfo;
import com.zy.mcc.bean.TimeInfoSh;
import com.zy.mcc.tools.RemindTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDrugReminderActivity extends BaseActivity<AddDrugReminderPresenter> implements PopupWindow.OnDismissListener, View.OnClickListener, AddDrugReminderContract.View {
    /**
     * Request code for ReminderTimeActivity; onActivityResult handles only this code.
     */
    private static final int GO_REMIND_TIME = 1;
    private PopupWindow timePopView;
    private TextView tvRemindDay, tvRemindTime;
    private EditText et_name, et_info;
    private ZActionBar bar;
    private Button btnAddSetting;
    /**
     * Seven weekday rows, rebuilt from the tvRemindDay label each time the weekday popup opens and
     * then handed to timeAdapter.
     */
    private List<ConditionTimeInfoSh> conditionTimeInfoShes;
    private ConditionTimeAdapterSh timeAdapter;
    /**
     * Single object that gathers every choice made on this screen and is sent to the presenter on
     * save.
     */
    private DrugReminderItemInfo drugReminderItemInfo;
    /**
     * True when the screen was opened with action add; it chooses post or change on save and the
     * action passed to ReminderTimeActivity.
     */
    private boolean isAdd;
    private StandardDialog.Builder builder;
    private StandardDialog mDialog;
    /**
     * Each flag is updated only by its own input path: the name watcher or the time result.
     */
    private boolean setName = false;
    private boolean setHours = false;
    private View medicationDayView;
    private View medicationMinuteView;
    private ArrayList<String> times;

    /**
     * Anchor for the weekday popup, bound through AddDrugReminderActivity_ViewBinding.
     */
    @BindView(R.id.view)
    RelativeLayout view;

    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        tvRemindTime = (TextView) findViewById(R.id.tv_remind_time);
        RelativeLayout rlSetTime = (RelativeLayout) findViewById(R.id.rl_set_time);
        tvRemindDay = (TextView) findViewById(R.id.tv_remind_day);
        RelativeLayout rlSetWeek = (RelativeLayout) findViewById(R.id.rl_set_week);
        btnAddSetting = (Button) findViewById(R.id.btn_add_setting);
        et_name = (EditText) findViewById(R.id.et_name);
        et_info = (EditText) findViewById(R.id.et_info);
        // Re-sets each field to its current text so the cursor sits at the end.
        setValueAndSelection(et_name, et_name.getText().toString());
        setValueAndSelection(et_info, et_info.getText().toString());
        et_info.setOnClickListener(this);
        rlSetWeek.setOnClickListener(this);
        btnAddSetting.setOnClickListener(this);
        rlSetTime.setOnClickListener(this);
        drugReminderItemInfo = new DrugReminderItemInfo();
        Intent intent = getIntent();
        // Both flags start true because the passed reminder already has a name and times, so save
        // is enabled at once.
        if ("edit".equals(getIntent().getAction())) {
            setName = true;
            setHours = true;
            btnAddSetting.setEnabled(true);
            isAdd = false;
            drugReminderItemInfo = (DrugReminderItemInfo) intent.getSerializableExtra("DrugReminderItemInfo");
            StringBuffer sb = new StringBuffer();
            // Joins the times with a trailing space, e.g. ["a", "b"] gives "a b ".
            for (String item : drugReminderItemInfo.getRemindByTimeList()) {
                sb.append(item);
                sb.append(" ");
            }
            if (sb.length() > 0) {
            }
            tvRemindTime.setText(sb);
            // Stored days are comma-separated, but the label shows them space-separated, and the
            // weekday popup and save both parse that label form.
            tvRemindDay.setText(drugReminderItemInfo.getRemindDay().replace(",", " "));
            et_info.setText(drugReminderItemInfo.getDrugDescribe());
            et_name.setText(drugReminderItemInfo.getDrugName());
            initBar(true);
        } else if ("add".equals(getIntent().getAction())) {
            isAdd = true;
            drugReminderItemInfo.setRemindDay("每天");
            initBar(false);
        } else {
            finish();
        }
        // The watcher is added after the edit-mode setText calls, so filling the name there does
        // not trigger it.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty name enables save only if times are already set; clearing the name
                // disables save whatever setHours holds.
                if (!TextUtils.isEmpty(s.toString())) {
                    setName = true;
                    if (setHours) {
                        btnAddSetting.setEnabled(true);
                    }
                } else {
                    setName = false;
                    btnAddSetting.setEnabled(false);
                }
            }
        });
        initRemindDayPop();
    }

    /**
     * Builds the weekday popup once; its rows are filled later by the rl_set_week click, so this
     * must run before any such click.
     */
    private void initRemindDayPop() {
        conditionTimeInfoShes = new ArrayList<>();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_scene_time_view_sh, null, false);
        timePopView = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and the back key dismiss the popup, and onDismiss then restores the
        // window alpha.
        timePopView.setOutsideTouchable(true);
        timePopView.setAnimationStyle(R.style.PopWindowAnimation);
        timePopView.setFocusable(true);
        timePopView.setOnDismissListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_time);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (timePopView.isShowing()) {
                    timePopView.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Joins the checked rows' weekDesc with commas, but only the last row is appended
                // without one, so rows 1 and 3 checked give "d1,d3,".
                StringBuffer sb = new StringBuffer();
                int count = 0;
                List<ConditionTimeInfoSh> conditionTimeInfoShes = timeAdapter.getSelectData();
                for (int i = 0; i < conditionTimeInfoShes.size(); i++) {
                    if (conditionTimeInfoShes.get(i).isChecked()) {
                        count++;
                        if (i == conditionTimeInfoShes.size() - 1) {
                            sb.append(conditionTimeInfoShes.get(i).getWeekDesc());
                        } else {
                            sb.append(conditionTimeInfoShes.get(i).getWeekDesc());
                            sb.append(",");
                        }
                    }
                }
                // Seven checked and none checked both collapse to 每天, so an empty selection means
                // every day rather than never.
                if (count == 7 || count == 0) {
                    tvRemindDay.setText("每天");
                    drugReminderItemInfo.setRemindDay("每天");
                } else {
                    tvRemindDay.setText(RemindTimeUtils.replaceRemind(sb.toString()));
                    // drop the trailing separator only when one was appended
                    String days = sb.toString();
                    drugReminderItemInfo.setRemindDay(days.endsWith(",") ? days.substring(0, days.length() - 1) : days);
                }
                if (timePopView.isShowing()) {
                    timePopView.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        timeAdapter = new ConditionTimeAdapterSh(mActivity);
        recyclerView.setAdapter(timeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_set_time:
                Intent intentTime = new Intent(mActivity, ReminderTimeActivity.class);
                // Passes the current time list so ReminderTimeActivity starts from it; it is cast
                // to ArrayList because putStringArrayListExtra needs one.
                intentTime.putStringArrayListExtra("setTime", (ArrayList<String>) drugReminderItemInfo.getRemindByTimeList());
                if (isAdd) {
                    intentTime.setAction("add");
                } else {
                    intentTime.setAction("edit");
                }
                startActivityForResult(intentTime, GO_REMIND_TIME);
                break;
            case R.id.rl_set_week:
                conditionTimeInfoShes.clear();
                // Rebuilds the check state by splitting the label on spaces; "d1 d3" checks rows 1
                // and 3, and a leading 每天 checks all rows.
                String[] remindDays = tvRemindDay.getText().toString().split(" ");
                LogUtils.d("remind", tvRemindDay.getText().toString() + "----" + remindDays.length);
                for (int i = 0; i < TimeInfoSh.WEEKS.length; i++) {
                    ConditionTimeInfoSh dto = new ConditionTimeInfoSh();
                    dto.setWeekDesc(TimeInfoSh.WEEKS[i]);
                    // Week numbers are 1-based strings: row i gets i + 1.
                    dto.setWeek((i + 1) + "");
                    dto.setChecked(false);
                    if ("每天".equals(remindDays[0])) {
                        dto.setChecked(true);
                    } else {
                        for (String day : remindDays) {
                            if (day.equals(TimeInfoSh.WEEKS[i])) {
                                LogUtils.d("remind", i + "--" + TimeInfoSh.WEEKS[i]);
                                dto.setChecked(true);
                            }
                        }
                    }
                    conditionTimeInfoShes.add(dto);
                }
                timeAdapter.addRefreshData(conditionTimeInfoShes);
                // this.view is the bound RelativeLayout; the parameter named view shadows it
                // inside this method.
                timePopView.showAtLocation(this.view, Gravity.BOTTOM, 0, -20);
                backgroundAlpha(0.5F);
                break;
            case R.id.btn_add_setting:
                // Both length limits are checked before anything is written to
                // drugReminderItemInfo, so a rejected save leaves it unchanged.
                if (et_name.getText().toString().length() > 30) {
                    ToastUtils.showShort("药物名称不能超过30字！");
                    return;
                }
                if (et_info.getText().toString().length() > 50) {
                    ToastUtils.showShort("描述不能超过50字！");
                    return;
                }
                // The day list comes from the label, with spaces turned back into commas, and it
                // overrides whatever the popup stored.
                drugReminderItemInfo.setRemindDay(tvRemindDay.getText().toString().replace(" ", ","));
                drugReminderItemInfo.setDrugName(et_name.getText().toString());
                drugReminderItemInfo.setDrugDescribe(et_info.getText().toString());
                // Name, description and days must be set first, because the description and the
                // cron list are built from this same object.
                drugReminderItemInfo.setRemindDescription(RemindTimeUtils.toRemindDescription(drugReminderItemInfo));
                List<String> cron = RemindTimeUtils.toCron(drugReminderItemInfo.getRemindDay(), drugReminderItemInfo.getRemindByTimeList());
                drugReminderItemInfo.setRemindTime(cron);
                // The outcome returns through isPostSuccess or isChangeSuccess; on failure the
                // screen stays open.
                if (isAdd) {
                    mPresenter.postReminderInfo(drugReminderItemInfo);
                } else {
                    mPresenter.changeInfo(drugReminderItemInfo);
                }
                break;
        }
    }

    @Override

    public void onDismiss() {
        // Also covers dismissal by outside touch or back, which skips both the cancel and confirm
        // handlers.
        backgroundAlpha(1f);
    }

    private void initBar(boolean isEdit) {
        // The add title is set first and replaced in edit mode, and only edit mode gets the red
        // delete action.
        bar.setTitleName("添加提醒");
        if (isEdit) {
            bar.setTitleName("编辑提醒");
            bar.setRightBgResource(new ZActionBar.RightAction() {
                @Override
                public int setRightTextColor() {
                    return ContextCompat.getColor(mActivity, R.color.red);
                }

                @Override
                public String setRText() {
                    return "删除";
                }

                @Override
                public int setRightImg() {
                    return 0;
                }

                @Override
                public void performAction() {
                    // A new dialog is built on every press; its positive button asks the presenter
                    // to delete by drug id, and the result arrives in isDeleteSuccess.
                    builder = new StandardDialog.Builder(mActivity, "是否确定删除提醒？", "删除后该提醒将无效", "取消", "确定", 0);
                    mDialog = builder.create();
                    builder.setCancelButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    });
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.deleteInfo(drugReminderItemInfo.getDrugId());
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    });
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                }
            });
        }
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned intent under GO_REMIND_TIME updates the
        // times.
        if (data != null) {
            switch (requestCode) {
                case GO_REMIND_TIME:
                    ArrayList<String> times = data.getStringArrayListExtra("times");
                    // The list is stored even when null. A null list leaves the label and flags
                    // unchanged, while an empty one clears the label and disables save.
                    drugReminderItemInfo.setRemindByTimeList(times);
                    if (times != null) {
                        if (times.size() > 0) {
                            tvRemindTime.setText(RemindTimeUtils.getRemindTimeToShow(times));
                            setHours = true;
                            if (setName) {
                                btnAddSetting.setEnabled(true);
                            }
                        } else {
                            tvRemindTime.setText("");
                            setHours = false;
                            btnAddSetting.setEnabled(false);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * These BaseView callbacks do nothing on this screen.
     */
    @Override
    public void showLoad() {

    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNoData(String intent) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_drug_reminder;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected AddDrugReminderPresenter getPresenter() {
        // customDialog goes to the presenter, which starts and stops it around each request.
        return new AddDrugReminderPresenter(mActivity, this, customDialog);
    }

    /**
     * Shared by all three success callbacks: sets result code 1 with an empty intent and closes
     * the screen.
     */
    private void callBackTimeInfo() {
        Intent intent = new Intent();
        setResult(1, intent);
        finish();
    }

    @Override
    public void isPostSuccess(boolean isSuccess) {
        // A false result does nothing and leaves the screen open.
        if (isSuccess) {
            callBackTimeInfo();
        }
    }

    @Override
    public void isChangeSuccess(boolean isSuccess) {
        if (isSuccess) {
            callBackTimeInfo();
        }
    }

    @Override
    public void isDeleteSuccess(boolean isSuccess) {
        if (isSuccess) {
            callBackTimeInfo();
        }
    }

    /**
     * A null value becomes an empty string, then the cursor moves to the end of the text.
     */
    public static void setValueAndSelection(EditText editText, @Nullable String value) {
        value = value != null ? value : "";
        editText.setText(value);
        int length = value.length();
        editText.setSelection(length);
    }
}
