/*
 * Shows the signed-in member's profile as loaded from the server and lets each field be edited,
 * saving one field per request. initView binds the rows and registers for EventBus. It also builds
 * a camera/album popup whose chosen file is uploaded, with the returned image URL then saved as
 * the avatar. initEventAndData loads the profile and builds the sex wheel and the date picker, so
 * it must run before those pickers are opened. Every save goes through submitData, which clears
 * the shared params map, sends a single key/value pair and, on success, reloads everything through
 * initData. Text fields are edited in UserTextInfoEditActivity, and this screen reloads when an
 * EventUserInfoEditToUserInfo event arrives.
 */
package com.zy.mcc.ui.user.userinfoedit;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.OnItemSelectedListener;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CameraAlbumPopWindow;
import com.seltavex.iot.common.view.CircleImageView;
import com.seltavex.iot.common.view.LoopView;
import com.seltavex.iot.common.view.SingleLineTextView;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventUserInfoEditToUserFragment;
import com.zy.mcc.bean.EventUserInfoEditToUserInfo;
import com.zy.mcc.bean.ImageSubmitInfoSh;
import com.zy.mcc.bean.UserInfoSh;
import com.zy.mcc.tools.CheckPermissionUtils;
import com.zy.mcc.ui.user.myhouse.addhouse.AddHouseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as its own click listener for every profile row, and as the popup's dismiss listener so
 * the window dimming can be undone.
 */
public class UserInfoEditActivity extends BaseActivity implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * Request codes compared in onActivityResult: TAKE_PHOTO leads to displayImage, SELECT_PHOTO
     * to the gallery handling.
     */
    public static final int SELECT_PHOTO = 2;
    public static final int TAKE_PHOTO = 1;

    ZActionBar bar;
    SingleLineTextView sltvNickname;
    SingleLineTextView sltvUserType;
    LinearLayout llNickName;
    CircleImageView civUser;
    TextView tvUserName;
    LinearLayout llUserName;
    TextView tvUserBirthday;
    LinearLayout llUserBirthday;
    TextView tvUserSex;
    LinearLayout llUserSex;
    TextView tvUserPhone;
    LinearLayout llUserPhone;
    TextView tvUserCarNumber;
    LinearLayout llUserCarNumber;
    LinearLayout llUserFace;
    TextView finish;
    LinearLayout finishLayout;
    LoopView lvSex;
    RelativeLayout rlLoopView;
    LinearLayout llRootview;
    LinearLayout llBg;

    /**
     * Wheel entries: index 0 is "男" and index 1 is "女", so a server sex code is always the index
     * plus one.
     */
    private final List<String> sex_List = new ArrayList<>();
    /**
     * Sex code (1 or 2) currently under the wheel; it changes as the user scrolls and is sent only
     * when the finish button is tapped.
     */
    private int pos_Sex = 1;      //默认值为1
    /**
     * Last sex code loaded from the server or confirmed with the finish button.
     */
    private int pos_Sex_Submit = 1;      //默认值为1
    private CameraAlbumPopWindow cameraAlbumPopWindow;
    /**
     * Built in initEventAndData, so it exists only after that method has run.
     */
    private TimePickerView pvTime;

    @Override
    protected void initView() {
        // Only rows given this activity as click listener below reach onClick; views without a
        // listener are display-only.
        bar = findViewById(R.id.bar);
        sltvNickname = findViewById(R.id.sltv_Nickname);
        sltvUserType = findViewById(R.id.sltv_User_Type);
        llNickName = findViewById(R.id.ll_NickName);
        llNickName.setOnClickListener(this);
        civUser = findViewById(R.id.civ_User);
        civUser.setOnClickListener(this);
        tvUserName = findViewById(R.id.tv_User_Name);
        llUserName = findViewById(R.id.ll_User_Name);
        llUserName.setOnClickListener(this);
        tvUserBirthday = findViewById(R.id.tv_User_Birthday);
        llUserBirthday = findViewById(R.id.ll_User_Birthday);
        llUserBirthday.setOnClickListener(this);
        tvUserSex = findViewById(R.id.tv_User_Sex);
        llUserSex = findViewById(R.id.ll_User_Sex);
        llUserSex.setOnClickListener(this);
        tvUserPhone = findViewById(R.id.tv_User_Phone);
        llUserPhone = findViewById(R.id.ll_User_Phone);
        llUserPhone.setOnClickListener(this);
        tvUserCarNumber = findViewById(R.id.tv_User_Car_Number);
        llUserCarNumber = findViewById(R.id.ll_User_Car_Number);
        llUserCarNumber.setOnClickListener(this);
        llUserFace = findViewById(R.id.ll_User_Face);
        llUserFace.setOnClickListener(this);
        finish = findViewById(R.id.finish);
        finish.setOnClickListener(this);
        finishLayout = findViewById(R.id.finish_layout);
        lvSex = findViewById(R.id.lv_Sex);
        rlLoopView = findViewById(R.id.rl_LoopView);
        llRootview = findViewById(R.id.ll_Rootview);

        llBg = findViewById(R.id.ll_Bg);
        llBg.setOnClickListener(this);

        // Must come after bar is found above, since initBar configures it.
        initBar();

        // Paired with unregister in onDestroy so the bus does not hold the activity after it is
        // destroyed.
        EventBus.getDefault().register(this);

        cameraAlbumPopWindow = new CameraAlbumPopWindow(mActivity, new CameraAlbumPopWindow.CameraAlbumListener() {
            // Receives the photographed or picked image file once the popup has finished
            // processing it.
            @Override
            public void successCallBack(final File file) {
                file.getAbsolutePath();

                submitImgFileToOSS(file);
            }
        });
        // Lets onDismiss restore full window alpha after onClick dimmed it to 0.5.
        cameraAlbumPopWindow.setOnDismissListener(this);
    }

    /**
     * 提交图片文件到OSS服务器
     */
    private void submitImgFileToOSS(final File file) {
        // Uploads the file as a multipart body on the IO scheduler and observes on the main
        // thread, so the callbacks can touch views; the null dialog means no progress dialog is
        // tied to this request.
        addSubscribe(HttpUtils.mService.uploadImgSh(HttpUtils.getFileRequestBody(file))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo<ImageSubmitInfoSh>>(mActivity, null) {
                    @Override
                    public void successful(final BaseInfo<ImageSubmitInfoSh> imageInfo) {
                        // validateCode routes the response to one of two outcomes: success submits
                        // the returned image URL as the avatar; refreshToken repeats the whole
                        // upload with the same file.
                        imageInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                //上传成功后把图片地址作为头像提交
                                submitData("memberPicture", imageInfo.getData().getImg_url());
                            }

                            @Override
                            public void refreshToken() {
                                submitImgFileToOSS(file);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }

    /**
     * 提交修改数据给服务器
     *
     * @param type  类型
     * @param value 值
     */
    private void submitData(final String type, final String value) {
        // params is shared with initData, so it is cleared first to make the request carry exactly
        // one field, e.g. {"memberSex": "2"}.
        params.clear();
        params.put(type, value);
        // Like the upload, this uses no progress dialog, unlike initData which gets customDialog.
        addSubscribe(HttpUtils.mService.modifyUserInfoSh(HttpUtils.getRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo<String>>(mActivity, null) {
                    @Override
                    public void successful(BaseInfo<String> info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Reloads the whole profile after any successful save, so the
                                // screen shows the server's stored values rather than only local
                                // edits.
                                initData();
                                ToastUtils.showLong("保存成功！");

                                // Only avatar changes are also cached in SharedPreferences and
                                // announced, so the user fragment can redraw its picture.
                                if ("memberPicture".equals(type)) {
                                    SharedPreferencesUtils.getInstance().putStringParam("memberPicture", value);
                                    EventBus.getDefault().post(new EventUserInfoEditToUserFragment());      //发送通知，更新UserFragment界面上用户头像
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the same save with the same type and value.
                                submitData(type, value);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }

    private void initBar() {
        bar.setTitleName("个人信息");
        // The left action closes this screen without any pending saves.
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The dialog started here is passed to initData's subscriber, which is the only request in
        // this class tied to it.
        customDialog.start();
        initData();
        // The entries are appended rather than replaced, so this method relies on being called
        // once per activity.
        sex_List.add("男");
        sex_List.add("女");

        lvSex.setItems(sex_List);
        lvSex.setTextSize(16f);
        lvSex.setNotLoop();
        lvSex.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Converts the wheel index to the server's code: index 0 gives 1 (男) and index 1
                // gives 2 (女), the values initData checks for.
                pos_Sex = index + 1;        //注意：此处取巧，跟服务器接口性别对应
            }
        });

        /**
         * 时间选择器
         */
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the chosen date as yyyy-MM-dd, e.g. 5 March 1990 becomes "1990-03-05".
                // The text is shown at once, then saved, and the later reload overwrites it with
                // the server value.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tvUserBirthday.setText(format.format(date));
                submitData("memberBirthday", format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setRangDate(null, Calendar.getInstance())//起始终止年月日设定
                .isCenterLabel(false) //是否显示为对齐样式
                .build();
    }

    private void initData() {
        // The fetch sends an empty body, so the server identifies the member without any field
        // from here.
        params.clear();
        addSubscribe(HttpUtils.mService.getUserInfoSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UserInfoSh>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<UserInfoSh> userInfoShBaseInfo) {
                        userInfoShBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                sltvNickname.setText(userInfoShBaseInfo.getData().getMemberNick());

                                // Only codes "0" and "1" set a label; any other value leaves the
                                // previous text in place.
                                if ("0".equals(userInfoShBaseInfo.getData().getUserType()))
                                    sltvUserType.setText("游客");
                                else if ("1".equals(userInfoShBaseInfo.getData().getUserType()))
                                    sltvUserType.setText("业主");

                                // Each field below is written only when non-null and non-empty, so
                                // a blank server value keeps whatever the view already showed.
                                if (userInfoShBaseInfo.getData().getMemberPicture() != null && !("".equals(userInfoShBaseInfo.getData().getMemberPicture()))) {
                                    // The URL is cached before loading, and Glide falls back to
                                    // the default head image if the load fails.
                                    SharedPreferencesUtils.getInstance().putStringParam("memberPicture", userInfoShBaseInfo.getData().getMemberPicture());      //保存APP用户信息--头像图片地址
                                    //更新用户头像
                                    Glide.with(mActivity).load(userInfoShBaseInfo.getData().getMemberPicture())
                                            .error(R.drawable.zy_default_head).into(civUser);
                                }
                                if (userInfoShBaseInfo.getData().getOwnerName() != null && !("".equals(userInfoShBaseInfo.getData().getOwnerName())))
                                    tvUserName.setText(userInfoShBaseInfo.getData().getOwnerName());
                                if (userInfoShBaseInfo.getData().getMemberBirthday() != null && !("".equals(userInfoShBaseInfo.getData().getMemberBirthday())))
                                    tvUserBirthday.setText(userInfoShBaseInfo.getData().getMemberBirthday());
                                if (userInfoShBaseInfo.getData().getMemberSex() != null && !("".equals(userInfoShBaseInfo.getData().getMemberSex()))) {

                                    if ("1".equals(userInfoShBaseInfo.getData().getMemberSex()))
                                        tvUserSex.setText("男");
                                    else if ("2".equals(userInfoShBaseInfo.getData().getMemberSex()))
                                        tvUserSex.setText("女");

                                    // Assumes a numeric code. For "2" both sex fields become 2 and
                                    // the wheel moves to index 1, so reopening the picker starts
                                    // on the stored value.
                                    pos_Sex_Submit = Integer.parseInt(userInfoShBaseInfo.getData().getMemberSex());
                                    pos_Sex = pos_Sex_Submit;
                                    lvSex.setCurrentPosition(pos_Sex - 1);
                                }
                                if (userInfoShBaseInfo.getData().getOwnerPhone() != null && !("".equals(userInfoShBaseInfo.getData().getOwnerPhone())))
                                    tvUserPhone.setText(userInfoShBaseInfo.getData().getOwnerPhone());
                                if (userInfoShBaseInfo.getData().getCarNumber() != null && !("".equals(userInfoShBaseInfo.getData().getCarNumber())))
                                    tvUserCarNumber.setText(userInfoShBaseInfo.getData().getCarNumber());

                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the fetch after a token refresh.
                                initData();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the camera permission outcome to CheckPermissionUtils, which covers the photo flow
        // started from the popup.
        CheckPermissionUtils.getInstance().permissionsResultCamera(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled camera or gallery, are ignored and nothing is
        // uploaded.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    cameraAlbumPopWindow.displayImage();
                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    //将手机版本和选中的结果传入，选图处理
                    //判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= 19) {
                        //4.4以上系统使用这个方法处理图片
                        cameraAlbumPopWindow.handleImgeOnKitKat(data);
                    } else {
                        //4.4以下系统使用这个方法处理图片
                        cameraAlbumPopWindow.handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; all network calls are made directly in this activity.
        return null;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    @Override
    protected void backgroundAlpha(float bgAlpha) {
        // Sets the window's alpha with dimming enabled: 0.5 while the photo popup is open and 1.0
        // once onDismiss runs.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_userinfo_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //注解订阅
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUserInfoEditToUserInfo message) {
        // Reloads every field from the server; no state is taken from the event itself.
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dim applied when the avatar popup was opened.
        backgroundAlpha(1.0f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_NickName:
                // Text fields open a shared editor, passing the server key as edit_Type and the
                // trimmed current text as content; the same pattern repeats for name, phone and
                // car number.
                IntentUtil.startnofinishwithbundle(mActivity, UserTextInfoEditActivity.class, "edit_Type", "memberNick", "content", sltvNickname.getText().toString().trim());
                break;
            case R.id.civ_User:
                // Anchors the popup to the bottom of the root layout, then dims the window behind
                // it.
                cameraAlbumPopWindow.showAtLocation(llRootview, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                break;
            case R.id.ll_User_Name:
                IntentUtil.startnofinishwithbundle(mActivity, UserTextInfoEditActivity.class, "edit_Type", "ownerName", "content", tvUserName.getText().toString().trim());
                break;
            case R.id.ll_User_Birthday:
                /**
                 * 弹出选择图层中年月日选择器
                 */
                pvTime.show();
                break;
            case R.id.ll_User_Sex:
                /**
                 * 弹出性别选择器
                 */
                rlLoopView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_User_Phone:
                IntentUtil.startnofinishwithbundle(mActivity, UserTextInfoEditActivity.class, "edit_Type", "ownerPhone", "content", tvUserPhone.getText().toString().trim());
                break;
            case R.id.ll_User_Car_Number:
                IntentUtil.startnofinishwithbundle(mActivity, UserTextInfoEditActivity.class, "edit_Type", "carNumber", "content", tvUserCarNumber.getText().toString().trim());
                break;
            case R.id.ll_User_Face:
                //已有房间则进入人脸设置，否则跳转到添加房间
                if (SharedPreferencesUtils.getInstance().getBooleanParam("hasRoom"))
                    IntentUtil.startnofinishwithbundle(mActivity, UserFaceActivity.class, "", "");
                else
                    IntentUtil.startnofinish(mActivity, AddHouseActivity.class);
                break;
            case R.id.finish:
                /**
                 * 确认选择
                 */
                pos_Sex_Submit = pos_Sex;
                submitData("memberSex", pos_Sex_Submit + "");
                rlLoopView.setVisibility(View.GONE);
                tvUserSex.setText(sex_List.get(pos_Sex_Submit - 1).toString().trim());
                break;
            case R.id.ll_Bg:
                // Tapping the background hides the wheel without saving; pos_Sex keeps the
                // scrolled value while pos_Sex_Submit stays unchanged.
                rlLoopView.setVisibility(View.GONE);
                break;
        }
    }
}
