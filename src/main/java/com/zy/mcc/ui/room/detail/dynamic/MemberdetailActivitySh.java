/*
 * Form for adding or editing one family member, chosen by the mode extra. In update mode the
 * fields are filled from the extras and the delete button is shown; any other mode hides delete.
 * The bar's save action calls saveMemberInfo for create and updateMemberInfo otherwise. Both check
 * the fields in a fixed order, send the trimmed values, and on success post events and close.
 * Delete sends the member id to the delete endpoint. onClick keeps member_Sex in step with the
 * radio buttons, and it travels as "0" for woman and "1" for man.
 */
package com.zy.mcc.ui.room.detail.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventMemberDetailToDynamicComforableForDelete;
import com.seltavex.iot.common.beaninfo.EventMemberDetailToMember;
import com.seltavex.iot.common.beaninfo.EventMemberdetailToDynamicComforableForNotify;
import com.seltavex.iot.common.beaninfo.EventMemberdetailToMemberForDelete;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberdetailActivitySh extends BaseActivity implements View.OnClickListener {

    ZActionBar bar;
    EditText name;
    RadioGroup userSex;
    EditText age;
    LinearLayout ageLy;
    EditText height;
    LinearLayout heightLy;
    EditText weight;
    LinearLayout weightLy;
    TextView delete;
    /**
     * These start as empty strings, but initView overwrites them from the intent. getStringExtra
     * gives null for a missing extra, so in create mode, where only mode is passed, all of them
     * become null.
     */
    private String member_Name = "";
    private String member_Height = "";
    private String member_Weight = "";
    private String member_Age = "";
    private String member_Sex = "";
    private String id = "";
    private String mode = "";
    RadioButton userSexWoman;
    RadioButton userSexMan;

    @Override
    protected void initView() {
        bar = findViewById(R.id.bar);
        age = findViewById(R.id.age);
        ageLy = findViewById(R.id.age_Ly);
        height = findViewById(R.id.height);
        heightLy = findViewById(R.id.height_Ly);
        weight = findViewById(R.id.weight);
        weightLy = findViewById(R.id.weight_Ly);
        delete = findViewById(R.id.delete);
        delete.setOnClickListener(this);
        name = findViewById(R.id.name);
        userSexWoman = findViewById(R.id.user_Sex_Woman);
        userSexWoman.setOnClickListener(this);
        userSexMan = findViewById(R.id.user_Sex_Man);
        userSexMan.setOnClickListener(this);
        userSex = findViewById(R.id.user_Sex);
        member_Sex = getIntent().getStringExtra("sex");
        mode = getIntent().getStringExtra("mode");
        member_Age = getIntent().getStringExtra("age");
        member_Height = getIntent().getStringExtra("height");
        member_Weight = getIntent().getStringExtra("weight");
        member_Name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        // Only update mode fills the form. Create mode leaves the inputs empty and member_Sex null
        // until a radio button is clicked.
        if ("update".equals(mode)) {
            name.setText(member_Name);
            height.setText(member_Height);
            weight.setText(member_Weight);
            age.setText(member_Age);
            // Sex "0" checks woman and "1" checks man. Any other value, null included, checks man
            // and sets member_Sex to "1", so the later sex check passes without a click.
            if ("0".equals(member_Sex)) {
                userSexWoman.setChecked(true);
            } else if ("1".equals(member_Sex)) {
                userSexMan.setChecked(true);
            } else {
                userSexMan.setChecked(true);
                member_Sex = "1";
            }
            bar.setTitleName("编辑家庭成员");
        } else {
            // Hidden in create mode, so deleteMember, which sends the id extra, is only reachable
            // for a member opened in update mode.
            delete.setVisibility(View.GONE);
            bar.setTitleName("添加家庭成员");
        }
        initBar();
    }


    private void initBar() {
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public String setRText() {
                return "保存";
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }

            @Override
            public void performAction() {
                // Only the exact string "create" saves a new member; "update", null or any other
                // mode goes to updateMemberInfo.
                if ("create".equals(mode)) {
                    saveMemberInfo();
                } else {
                    updateMemberInfo();
                }
            }
        });
    }

    /**
     * Checks name, age, height, weight and sex in that order and stops at the first missing one
     * with a toast. For example, with both age and weight empty, only the age message shows. The
     * values are sent exactly as typed after trimming, with no number parsing.
     */
    private void updateMemberInfo() {
        if ("".equals(name.getText().toString().trim())) {
            ToastUtils.showLong("请输入成员名称！");
        } else if ("".equals(age.getText().toString().trim())) {
            ToastUtils.showLong("请输入年龄！");
        } else if ("".equals(height.getText().toString().trim())) {
            ToastUtils.showLong("请输入身高！");
        } else if ("".equals(weight.getText().toString().trim())) {
            ToastUtils.showLong("请输入体重！");
        } else if ("".equals(member_Sex) || member_Sex == null) {
            ToastUtils.showLong("请选择性别！");

        } else {
            params.clear();
            // The update body identifies the member by the id extra, sent under the userId key.
            params.put("userId", id);
            params.put("userAge", age.getText().toString().trim());
            params.put("userHeight", height.getText().toString().trim());
            params.put("userName", name.getText().toString().trim());
            params.put("userWeight", weight.getText().toString().trim());
            params.put("userSex", member_Sex);
            addSubscribe(HttpUtils.mService.updateUserFamilyMemberSh(HttpUtils.getRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                        @Override
                        public void successful(BaseInfo baseInfo) {
                            baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                @Override
                                public void successCallBack() {
                                    ToastUtils.showLong("修改成功");
                                    notifyActicity();
                                }

                                @Override
                                public void refreshToken() {
                                    // On a token refresh the method runs again from the top,
                                    // re-reading and re-checking the current form.
                                    updateMemberInfo();
                                }
                            });
                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    }));
        }
    }

    /**
     * Runs the same checks as updateMemberInfo. The body differs by carrying the stored itemId
     * instead of a member id, which is the same key MemberActivitySh uses to list members.
     */
    private void saveMemberInfo() {
        if ("".equals(name.getText().toString().trim())) {
            ToastUtils.showLong("请输入成员名称！");
        } else if ("".equals(age.getText().toString().trim())) {
            ToastUtils.showLong("请输入年龄！");
        } else if ("".equals(height.getText().toString().trim())) {
            ToastUtils.showLong("请输入身高！");
        } else if ("".equals(weight.getText().toString().trim())) {
            ToastUtils.showLong("请输入体重！");
        } else if ("".equals(member_Sex) || member_Sex == null) {
            ToastUtils.showLong("请选择性别！");

        } else {
            params.clear();
            String itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
            params.put("itemId", itemId);
            params.put("userAge", age.getText().toString().trim());
            params.put("userHeight", height.getText().toString().trim());
            params.put("userName", name.getText().toString().trim());
            params.put("userWeight", weight.getText().toString().trim());
            params.put("userSex", member_Sex);
            addSubscribe(HttpUtils.mService.addUserFamilyMemberSh(HttpUtils.getRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                        @Override
                        public void successful(BaseInfo baseInfo) {
                            baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                @Override
                                public void successCallBack() {
                                    ToastUtils.showLong("添加成功");
                                    notifyActicity();
                                }

                                @Override
                                public void refreshToken() {
                                    saveMemberInfo();
                                }
                            });
                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    }));
        }
    }

    /**
     * Sends only the member id, with no form check; the button is only visible in update mode,
     * where id comes from the caller.
     */
    private void deleteMember() {
        params.clear();
        params.put("userId", id);
        addSubscribe(HttpUtils.mService.deleteUserFamilyMemberSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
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
     * The first event makes the list screen reload; the second carries the trimmed name field and
     * the id to its own subscribers. Both are posted before finish closes this screen.
     */
    private void notifyDeleteActicity() {
        EventBus.getDefault().post(new EventMemberdetailToMemberForDelete());
        EventBus.getDefault().post(new EventMemberDetailToDynamicComforableForDelete(name.getText().toString().trim(), id));
        finish();
    }

    /**
     * After a create the id is null, because create mode passes no id extra, so subscribers
     * receive the typed name with a null id. EventMemberDetailToMember makes the list screen
     * reload and leave edit mode.
     */
    private void notifyActicity() {
        EventBus.getDefault().post(new EventMemberdetailToDynamicComforableForNotify(name.getText().toString().trim(), id));
        EventBus.getDefault().post(new EventMemberDetailToMember(name.getText().toString().trim(), id));
        finish();
    }


    /**
     * Nothing to load here, since the form is filled from the intent in initView.
     */
    @Override
    protected void initEventAndData() {

    }

    /**
     * Radio clicks set member_Sex directly instead of it being read from the RadioGroup at save
     * time. The codes match the ones initView decodes, "0" for woman and "1" for man.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.user_Sex_Woman) {
            member_Sex = "0";
        } else if (viewId == R.id.user_Sex_Man) {
            member_Sex = "1";
        } else if (viewId == R.id.delete) {
            deleteMember();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_detail_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
