/*
 * Shows and edits the signed-in member's nickname, sex, birthday and height. initView registers
 * for events, loads the current profile from the server into the text views and fills the two
 * wheel pickers. Tapping a row opens the date picker, the nickname screen or one of the wheels,
 * and the finish button copies the wheel choice back into its row. Saving checks the four rows,
 * posts them, copies them into shared preferences and broadcasts EventUserInfoNotify. isChange
 * records edits, so the back action asks before leaving, and the EventBus registration lasts from
 * initView until onDestroy.
 */
package com.seltavex.iot.acount.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.seltavex.iot.acount.R;
import com.seltavex.iot.acount.R2;
import com.seltavex.iot.acount.user.name.NickChangeActivity;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventNickChangeToUser;
import com.seltavex.iot.common.beaninfo.EventUserInfoNotify;
import com.seltavex.iot.common.beaninfo.UserInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.OnItemSelectedListener;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.LoopView;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息修改界面
 */
@Route(path = "/account/ChangeUserInfoActivity")
public class ChangeUserInfoActivity extends BaseActivity {
    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.nick_Name)
    TextView nickName;
    @BindView(R2.id.sex)
    TextView sex;
    @BindView(R2.id.birthday)
    TextView birthday;
    @BindView(R2.id.height)
    TextView height;
    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.finish)
    TextView finish;
    @BindView(R2.id.finish_layout)
    LinearLayout finishLayout;
    /**
     * Set by a nickname change event, by opening the birthday picker or by confirming a wheel
     * choice; the back action reads it to choose between finishing at once and showing the save
     * prompt.
     */
    private boolean isChange = false;

    private TimePickerView pvTime;
    @BindView(R2.id.loopView_Sex)
    LoopView loopViewSex;
    @BindView(R2.id.loopView_Height)
    LoopView loopViewHeight;
    @BindView(R2.id.loopViewLayout)
    RelativeLayout loopViewLayout;

    /**
     * Selects which wheel the finish button applies: 0 for sex, 1 for height.
     */
    private int content_Type = 0;
    private int pos_Sex = 0;
    /**
     * Index into hight_List; 120 starts the height wheel at "160", since the list begins at 40.
     */
    private int pos_Height = 120;
    /**
     * Height number without the "cm" suffix; this value, not the height row's text, is what gets
     * sent and stored.
     */
    private String height_Data = "";
    private List<String> sex_List = new ArrayList<>();
    private List<String> hight_List = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.change_user_info_activity;
    }

    @Override
    protected void initView() {
        // 注册事件
        EventBus.getDefault().register(this);
        initBar();
        initData();
        initListData();
        initTimeView();
    }

    private void initTimeView() {
        // Builds the birthday picker once, with year, month and day columns only; each confirmed
        // date is written to the birthday row as yyyy-MM-dd, such as "1990-05-03".
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                birthday.setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .isCenterLabel(false)
                .build();
    }

    private void initListData() {
        sex_List.add("男");
        sex_List.add("女");
        loopViewSex.setItems(sex_List);

        // Heights run from 40 to 250 inclusive, 211 entries, so wheel index i stands for i + 40
        // cm.
        for (int i = 40; i < 251; i++) {
            hight_List.add(i + "");
        }
        loopViewHeight.setItems(hight_List);
    }

    /**
     * Reloads the profile from the server; it runs at startup and again after a nickname change
     * event.
     */
    private void initData() {
        customDialog.start();
        // params is shared with saveUserData, so it is cleared before each request.
        params.clear();
        addSubscribe(HttpUtils.mService.getUserInfo(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UserInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<UserInfo> userInfoBaseInfo) {
                        userInfoBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                LogUtils.i("userInfoBaseInfo==" + userInfoBaseInfo.toString());
                                nickName.setText(userInfoBaseInfo.getData().getMemberNick());
                                birthday.setText(userInfoBaseInfo.getData().getMemberBirthday());
                                // A null height leaves the row empty, and saveUserData then
                                // refuses to save until a height is chosen.
                                if (userInfoBaseInfo.getData().getMemberHeight() != null) {
                                    height.setText(userInfoBaseInfo.getData().getMemberHeight() + "cm");
                                } else {
                                    height.setText("");
                                }

                                // Only "1" maps to 男; any other value, null included, shows 女.
                                if ("1".equals(userInfoBaseInfo.getData().getMemberSex())) {
                                    sex.setText("男");
                                } else {
                                    sex.setText("女");
                                }
                                // Kept raw, possibly null, so that saving without touching the
                                // height wheel resends the server's value.
                                height_Data = userInfoBaseInfo.getData().getMemberHeight();
                            }

                            @Override
                            public void refreshToken() {

                            }
                        });


                    }

                    @Override
                    public void error(int i, String message) {

                    }
                }));
    }

    private void initBar() {
        bar.setTitleName("个人信息");
        // The back action leaves at once when nothing changed; otherwise it asks through
        // show_Dialog.
        bar.setLeftBgResource(new ZActionBar.LeftAction() {

            @Override
            public void performAction() {
                if (!isChange) {
                    finish();
                } else {
                    show_Dialog();
                }

            }
        });
        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                saveUserData();
            }

            @Override
            public String setRText() {
                return "保存";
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

    /**
     * Checks nickname, sex, birthday and height in that order and stops with a toast at the first
     * empty one; the request is posted only when all four are filled.
     */
    private void saveUserData() {
        if ("".equals(nickName.getText().toString().trim())) {
            ToastUtils.showLong("请输入用户名");
        } else if ("".equals(sex.getText().toString().trim())) {
            ToastUtils.showLong("请选择性别");
        } else if ("".equals(birthday.getText().toString().trim())) {
            ToastUtils.showLong("请选择生日");
        } else if ("".equals(height.getText().toString().trim())) {
            ToastUtils.showLong("请选择身高");
        } else {
            params.clear();
            params.put("memberBirthday", birthday.getText().toString().trim());
            params.put("memberHeight", height_Data);
            params.put("memberNick", nickName.getText().toString().trim());
            // Sex is sent as "1" for 男 and "2" for anything else, matching the "1" check used when
            // loading.
            if ("男".equals(sex.getText().toString().trim())) {
                params.put("memberSex", "1");
            } else {
                params.put("memberSex", "2");
            }
            addSubscribe(HttpUtils.mService.modifyUserInfo(HttpUtils.getRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, null) {
                        @Override
                        public void successful(BaseInfo info) {
                            info.validateCode(mActivity, new HttpRequestCallBack() {
                                @Override
                                public void successCallBack() {
                                    // Once the server accepts, the same four values are written to
                                    // shared preferences under the request's keys,
                                    // EventUserInfoNotify is posted and the screen closes.
                                    SharedPreferencesUtils.getInstance().putStringParam("memberNick", nickName.getText().toString().trim());
                                    SharedPreferencesUtils.getInstance().putStringParam("memberBirthday", birthday.getText().toString().trim());
                                    SharedPreferencesUtils.getInstance().putStringParam("memberHeight", height_Data);
                                    if ("男".equals(sex.getText().toString().trim())) {
                                        SharedPreferencesUtils.getInstance().putStringParam("memberSex", "1");
                                    } else {
                                        SharedPreferencesUtils.getInstance().putStringParam("memberSex", "2");
                                    }
                                    EventBus.getDefault().post(new EventUserInfoNotify());
                                    ToastUtils.showLong("保存成功!");
                                    finish();
                                }

                                @Override
                                public void refreshToken() {

                                }
                            });
                        }

                        @Override
                        public void error(int i, String message) {

                        }
                    }));

        }
    }

    /**
     * Prompt for leaving with edits: cancel drops them and finishes, and the positive button runs
     * saveUserData, which closes the screen only after a successful save.
     */
    private void show_Dialog() {
        StandardDialog.Builder builder = new StandardDialog.Builder(mActivity,
                "", "请保存数据", "取消", "保存", 0);
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveUserData();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sets up both wheels. Their listeners only record the highlighted index, and nothing reaches
     * the rows until the finish button is tapped.
     */
    @Override
    protected void initEventAndData() {
        loopViewSex.setTextSize(16);
        loopViewSex.setNotLoop();
        loopViewSex.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                pos_Sex = index;
            }
        });
        loopViewHeight.setTextSize(16);
        // Starts the height wheel at pos_Height, so the visible position and the stored index
        // agree before any scroll.
        loopViewHeight.setCurrentPosition(pos_Height);
        loopViewHeight.setNotLoop();
        loopViewHeight.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                pos_Height = index;
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * 事件总线接收修改昵称信息
     *
     * @param eventNickChangeToUser
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNickChangeToUser eventNickChangeToUser) {
        // Marks the profile as changed and reloads it from the server instead of taking the
        // nickname from the event.
        isChange = true;
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除事件注册
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through
        // ChangeUserInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.nick_Name, R2.id.sex, R2.id.birthday, R2.id.height, R2.id.view, R2.id.finish})
    public void onViewClicked(View view) {
        int i = view.getId();

        if (i == R.id.nick_Name) {
            // Opens the nickname screen and passes the current nickname under the key "nick".
            IntentUtil.startnofinishwithbundle(mActivity, NickChangeActivity.class, "nick", nickName.getText().toString().trim());

        } else if (i == R.id.sex) {
            // Sex and height share loopViewLayout; each branch shows its own wheel, hides the
            // other and sets content_Type for the finish button.
            loopViewLayout.setVisibility(View.VISIBLE);
            loopViewSex.setVisibility(View.VISIBLE);
            loopViewHeight.setVisibility(View.GONE);
            content_Type = 0;

            //选择时间
        } else if (i == R.id.birthday) {
            pvTime.show();
            // Marked as changed as soon as the picker opens, even if no date is then confirmed.
            isChange = true;
        } else if (i == R.id.height) {
            loopViewLayout.setVisibility(View.VISIBLE);
            loopViewSex.setVisibility(View.GONE);
            loopViewHeight.setVisibility(View.VISIBLE);
            content_Type = 1;

        } else if (i == R.id.finish) {
            // For example, with content_Type 1 and pos_Height 130, height_Data becomes "170" and
            // the row shows "170cm".
            isChange = true;
            loopViewLayout.setVisibility(View.GONE);
            if (content_Type == 0) {
                sex.setText(sex_List.get(pos_Sex));
            } else if (1 == content_Type) {
                height_Data = hight_List.get(pos_Height);
                height.setText(hight_List.get(pos_Height) + "cm");
            }


        }
    }
}
