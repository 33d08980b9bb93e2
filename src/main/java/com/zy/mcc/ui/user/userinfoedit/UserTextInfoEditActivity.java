/*
 * Lets the user edit one profile text field, picked by the "edit_Type" intent extra, and save it
 * to the server. initView reads the extras and then calls initBar. initBar builds the
 * leave-confirmation dialog, sets the title, label, hint and length limit for the type, and wires
 * the save action. Saving validates the input, then submitData sends one key/value pair whose key
 * is the type itself. On a confirmed success it posts events, caches some values locally and
 * closes; leaving with changed text first asks for confirmation.
 */
package com.zy.mcc.ui.user.userinfoedit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventUserInfoEditToUserFragment;
import com.zy.mcc.bean.EventUserInfoEditToUserInfo;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserTextInfoEditActivity extends BaseActivity {
    ZActionBar bar;
    TextView tvName;
    EditText etName;

    /**
     * Drives both the screen setup and the request key; the values recognised here are
     * "memberNick", "ownerName", "ownerPhone" and "carNumber".
     */
    private String edit_Type = "";

    private String content = "";

    /**
     * Snapshot of the starting value, which back navigation compares against the trimmed input to
     * decide whether anything changed.
     */
    private String content_Source = "";

    @Override
    protected void initView() {
        bar = findViewById(R.id.bar);
        tvName = findViewById(R.id.tv_Name);
        etName = findViewById(R.id.et_Name);

        edit_Type = getIntent().getStringExtra("edit_Type");
        content = getIntent().getStringExtra("content");
        // The snapshot is taken before the text is shown, so the initial text counts as unchanged.
        content_Source = content;
        etName.setText(content_Source);
        // Must run after edit_Type is read, because initBar branches on that type to configure the
        // screen.
        initBar();
    }


    /**
     * Leaves at once when the trimmed input equals the original, so original "Tom" and input "Tom
     * " count as unchanged. Otherwise it shows saveDialog, which initBar creates, so initView must
     * already have run.
     */
    @Override
    public void onBackPressed() {
        if (content_Source.equals(etName.getText().toString().trim())) {
            finish();
        } else {
            saveDialog.create().show();
        }

    }

    private void initBar() {
        // Applies the same unchanged-or-confirm rule as onBackPressed to the bar's left button.
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                if (content_Source.equals(etName.getText().toString().trim())) {

                    finish();
                } else {
                    saveDialog.create().show();
                }
            }

        });

        // Cancel only dismisses the dialog and keeps the screen open; confirm finishes the screen
        // without saving.
        saveDialog = new StandardDialog.Builder(mActivity, "", "您还有未保存数据，确定离开？", "取消", "确定", 0)
                .setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });


        // Each type caps input length: nickname 6 characters, owner name 16, phone 11, car number
        // 10. Any other type leaves the title, label, hint and filter unset, but saving still
        // submits under that key.
        if ("memberNick".equals(edit_Type)) {
            bar.setTitleName("用户昵称");
            tvName.setText("昵称");
            etName.setHint("请输入用户昵称");
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else if ("ownerName".equals(edit_Type)) {
            bar.setTitleName("业主姓名");
            tvName.setText("姓名");
            etName.setHint("请输入业主姓名");
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else if ("ownerPhone".equals(edit_Type)) {
            bar.setTitleName("手机号码");
            tvName.setText("手机号码");
            etName.setHint("请输入手机号码");
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if ("carNumber".equals(edit_Type)) {
            bar.setTitleName("车牌号码");
            tvName.setText("车牌号码");
            etName.setHint("请输入车牌号码");
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        // Gives a text-only right button, with zero returned for both the image and the text
        // colour.
        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }

            @Override
            public String setRText() {
                return "保存";
            }

            @Override
            public void performAction() {

                // Input is trimmed before every check and submit, so whitespace-only input counts
                // as empty; only the phone type gets a format check.
                if ("".equals(etName.getText().toString().trim())) {
                    ToastUtils.showLong("请输入信息！");
                } else if ("ownerPhone".equals(edit_Type)) {
                    if (validateMobile(etName.getText().toString().trim())) {
                        submitData(edit_Type, etName.getText().toString().trim());
                    } else {
                        ToastUtils.showLong("请输入正确手机号！");
                    }
                } else {
                    UserTextInfoEditActivity.this.submitData(edit_Type, etName.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Accepts exactly 11 digits starting with 1 then a digit from 3 to 9; for example "13812345678"
     * passes, "12812345678" and a 10-digit number fail.
     */
    public boolean validateMobile(String mobile) {
        // Null and "" both return false before the pattern is tried.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        } else {
            /**
             * 匹配规则：第一位：1  第二位：3 到 9 中的一个  后面9位数字
             */
            return mobile.matches("[1][3-9]\\d{9}");
        }
    }

    /**
     * Fills the shared params map, which is cleared first so exactly one entry is sent: edit_Type
     * "ownerName" with content "Li" gives {ownerName=Li}.
     */
    private void submitData(String edit_Type, String content) {
        params.clear();
        params.put(edit_Type, content);
        Observable<BaseInfo<String>> ob = HttpUtils.mService.modifyUserInfoSh(HttpUtils.getRequestBody(params));
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // callbacks can show toasts and finish the activity.
        addSubscribe(ob.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo<String>>(mActivity, null) {
                    @Override
                    public void successful(BaseInfo<String> bean) {
                        // validateCode chooses between successCallBack and refreshToken; only
                        // successCallBack is treated as a saved result.
                        bean.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("保存成功！");
                                // Every saved type posts this event, but only the nickname also
                                // posts the fragment event. Car number is the one recognised type
                                // not written to shared preferences.
                                EventBus.getDefault().post(new EventUserInfoEditToUserInfo());

                                if ("memberNick".equals(edit_Type)) {
                                    SharedPreferencesUtils.getInstance().putStringParam("nickName", content);
                                    EventBus.getDefault().post(new EventUserInfoEditToUserFragment());
                                }

                                if ("ownerName".equals(edit_Type)) {
                                    SharedPreferencesUtils.getInstance().putStringParam("ownerName", content);
                                }

                                if ("ownerPhone".equals(edit_Type)) {
                                    SharedPreferencesUtils.getInstance().putStringParam("ownerPhone", content);
                                }

                                finish();
                            }

                            @Override
                            public void refreshToken() {
                                // Retries with the same type and value, so the params map is
                                // cleared and refilled again.
                                UserTextInfoEditActivity.this.submitData(edit_Type, content);
                            }
                        });
                    }

                    // The empty body means a failed request leaves the screen open with the typed
                    // text in place.
                    @Override
                    public void error(int errorCode, String msg) {

                    }
                })
        );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_text_info_edit;
    }

    /**
     * No presenter is used; this screen calls HttpUtils directly.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
