/*
 * Shows one family member's name, age, height, weight and sex for editing, and sends them to the
 * server as a new member or as an update, or deletes the member. initView reads every value from
 * the launching Intent. In "update" mode it fills the inputs and selects a sex button; otherwise
 * it hides the delete view. The action bar's save button calls saveMemberInfo when mode is
 * "create" and updateMemberInfo for any other mode, while the delete view calls deleteMember. Each
 * request hands its reply to validateCode, repeats itself on the refreshToken callback, and on
 * success posts EventBus events before closing the screen.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventMemberDetailToDynamicComforableForDelete;
import com.seltavex.iot.common.beaninfo.EventMemberDetailToMember;
import com.seltavex.iot.common.beaninfo.EventMemberdetailToDynamicComforableForNotify;
import com.seltavex.iot.common.beaninfo.EventMemberdetailToMemberForDelete;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 成员详情页面，可编辑用户详细信息
 */
public class MemberdetailActivity extends BaseActivity {

    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.age)
    EditText age;
    @BindView(R2.id.age_Ly)
    LinearLayout ageLy;
    @BindView(R2.id.height)
    EditText height;
    @BindView(R2.id.height_Ly)
    LinearLayout heightLy;
    @BindView(R2.id.weight)
    EditText weight;
    @BindView(R2.id.weight_Ly)
    LinearLayout weightLy;
    @BindView(R2.id.delete)
    TextView delete;
    @BindView(R2.id.name)
    EditText name;
    @BindView(R2.id.user_Sex_Woman)
    RadioButton userSexWoman;
    @BindView(R2.id.user_Sex_Man)
    RadioButton userSexMan;
    @BindView(R2.id.user_Sex)
    RadioGroup userSex;

    //用戶名
    private String member_Name = "";
    //身高
    private String member_Height = "";
    //体重
    private String member_Weight = "";
    //年龄
    private String member_Age = "";
    //性别
    private String member_Sex = "";
    //家庭成员id
    private String id_2 ="";
    //获取当前界面的模式：修改模式、添加模式
    private String mode="";

    @Override
    protected int getLayout() {
        return R.layout.member_detail_activity;
    }

    @Override
    protected void initView() {

        //取出家庭成员详情数据，展示在界面上
        member_Sex = getIntent().getStringExtra("sex");
        // mode is read once here, and it decides both the prefill below and which request the save
        // button sends when it is tapped.
        mode = getIntent().getStringExtra("mode");

//        家庭用户的信息：包括：身高、体重、年龄、名字、
        member_Age = getIntent().getStringExtra("age");
        member_Height = getIntent().getStringExtra("height");
        member_Weight = getIntent().getStringExtra("weight");
        member_Name = getIntent().getStringExtra("name");
        id_2 = getIntent().getStringExtra("id");

        // Only the exact string "update" fills the inputs. A null or any other mode leaves them
        // empty and hides the delete view.
        if("update".equals(mode)){
            //修改模式，需要把输入框里边的内容填充好
            name.setText(member_Name);
            height.setText(member_Height);
            weight.setText(member_Weight);
            age.setText(member_Age);
            // Sex is coded "0" for woman and "1" for man, the same codes onViewClicked stores. Any
            // other value, including null, selects man and sets the code to "1", so an update
            // opened this way passes the sex check.
            if("0".equals(member_Sex)){
                userSexWoman.setChecked(true);
            } else if("1".equals(member_Sex)){
                userSexMan.setChecked(true);
            }else{
                userSexMan.setChecked(true);
                member_Sex = "1";
            }
        }else{
            //添加模式，内容均为空，隐藏底部的删除按钮
            delete.setVisibility(View.GONE);
        }

        initBar();
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }



    /**
     * 初始化ActionBar,布局
     */
    private void initBar() {
        bar.setTitleName("编辑家庭成员");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                // Any mode other than "create", including null, sends the update request, which
                // identifies the member by id_2 from the Intent.
                if("create".equals(mode)){
                    saveMemberInfo();
                }else{
                    updateMemberInfo();
                }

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
     * 更改用户信息
     * 需要更改用户信息、接口
     */
    private void updateMemberInfo() {
        // The inputs are checked in the order name, age, height, weight, sex. The first one that
        // is empty after trimming shows its toast and ends the method, so one tap shows at most
        // one message.
        if ("".equals(name.getText().toString().trim())) {
            ToastUtils.showLong("请输入成员名称！");
            return;
        }
        if ("".equals(age.getText().toString().trim())) {
            ToastUtils.showLong("请选择年龄！");
            return;
        }
        if ("".equals(height.getText().toString().trim())) {
            ToastUtils.showLong("请选择身高！");
            return;
        }
        if ("".equals(weight.getText().toString().trim())) {
            ToastUtils.showLong("请选择体重！");
            return;
        }
        // member_Sex is null when the Intent had no "sex" extra, is not in update mode, and
        // neither radio button was clicked. The null test catches that case, because
        // "".equals(null) is false.
        if ("".equals(member_Sex) || member_Sex == null) {
            ToastUtils.showLong("请选择性别！");
            return;
        }
        // params is cleared first so keys left by an earlier request are not sent with this one.
        // For example, the itemId put by a create request is removed here.
        params.clear();
        params.put("userId", id_2);//用户id
        params.put("userAge", age.getText().toString().trim());//年龄
        params.put("userHeight", height.getText().toString().trim());//身高
        params.put("userName", name.getText().toString().trim());//姓名
        params.put("userWeight", weight.getText().toString().trim());//体重
        params.put("userSex", member_Sex);//性别
        // The call is subscribed on the io scheduler and observed on the main thread. The toast,
        // the EventBus posts and finish therefore run on the UI thread.
        addSubscribe(HttpUtils.mService.updateUserFamilyMember(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                 ToastUtils.showLong("修改成功");
                                notifyActicity();
                            }

                            @Override
                            public void refreshToken() {
                                // The token-refresh path calls updateMemberInfo, which repeats
                                // the update.
                                updateMemberInfo();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    /**
     * 保存用户信息
     * 需要添加家庭成员接口
     */
    private void saveMemberInfo() {
        if ("".equals(name.getText().toString().trim())) {
            ToastUtils.showLong("请输入成员名称！");
            return;
        }
        if ("".equals(age.getText().toString().trim())) {
            ToastUtils.showLong("请选择年龄！");
            return;
        }
        if ("".equals(height.getText().toString().trim())) {
            ToastUtils.showLong("请选择身高！");
            return;
        }
        if ("".equals(weight.getText().toString().trim())) {
            ToastUtils.showLong("请选择体重！");
            return;
        }
        if ("".equals(member_Sex) || member_Sex == null) {
            ToastUtils.showLong("请选择性别！");
            return;
        }
        params.clear();
        // The new member is tied to the value stored in SharedPreferences under "itemId", not to
        // anything from the Intent, and no userId is sent.
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));//房间id
        params.put("userAge", age.getText().toString().trim());//年龄
        params.put("userHeight", height.getText().toString().trim());//身高
        params.put("userName", name.getText().toString().trim());//姓名
        params.put("userWeight", weight.getText().toString().trim());//体重
        params.put("userSex", member_Sex);//性别
        addSubscribe(HttpUtils.mService.addUserFamilyMember(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("添加成功");
                                notifyActicity();
                            }

                            @Override
                            public void refreshToken() {
                                // Calling saveMemberInfo again re-reads and re-validates the
                                // inputs before resending, so the retry carries the current input
                                // values.
                                saveMemberInfo();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    /**
     * 删除家庭成员
     */
    private void deleteMember() {
        // Only the member id from the Intent is sent, with no input checks. The request can be
        // started only from the delete view, which is hidden unless mode is "update".
        params.clear();
        params.put("userId", id_2);//用户id
        addSubscribe(HttpUtils.mService.deleteUserFamilyMember(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("删除成功");
                                notifyDeleteActicity();
                            }

                            @Override
                            public void refreshToken() {
                                deleteMember();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    /**
     * 删除数据后的通知
     */
    private void notifyDeleteActicity() {
        EventBus.getDefault().post(new EventMemberdetailToMemberForDelete());//首页
        // The name is read from the input at the time of posting, so it includes any edit made to
        // the name field but not saved.
        EventBus.getDefault().post(new EventMemberDetailToDynamicComforableForDelete(name.getText().toString().trim()));//通知人的舒适度
        // Both events are posted before finish, so the screen closes only after listeners have
        // been notified.
        finish();
    }

    /**
     * 更改数据后的通知
     */
    private void notifyActicity() {
        // Both events carry the trimmed name and id_2. In create mode id_2 is whatever the Intent
        // passed, because the server reply is not read for an id.
        EventBus.getDefault().post(new EventMemberdetailToDynamicComforableForNotify(name.getText().toString().trim(),id_2));//通知人的舒适度
        EventBus.getDefault().post(new EventMemberDetailToMember(name.getText().toString().trim(),id_2));//首页
        finish();
    }

    @OnClick({R2.id.user_Sex_Woman, R2.id.user_Sex_Man, R2.id.delete})
    public void onViewClicked(View view) {
        // The clicked view's id picks the action: woman stores "0", man stores "1", and the delete
        // view sends the delete request.
        int id1 = view.getId();
        if (id1 == R.id.user_Sex_Woman) {
            member_Sex = "0";
        } else if (id1 == R.id.user_Sex_Man) {
            member_Sex = "1";
        } else if (id1 == R.id.delete) {
            deleteMember();
        }
    }
}
