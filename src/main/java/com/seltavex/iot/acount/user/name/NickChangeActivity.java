/*
 * Edits the user's nickname. It shows the current name passed in the launching intent, limits what
 * can be typed, and on confirm sends the text as memberNick in the update-user request. A
 * successful reply posts the new name on EventBus, stores it in shared preferences and closes the
 * screen; an empty field only shows a toast.
 */
package com.seltavex.iot.acount.user.name;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltavex.iot.acount.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventNickChangeToUser;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.tools.ZjeTextUtils;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/account/NickChangeActivity")
public class NickChangeActivity extends BaseActivity {

    @BindView(R.id.bar_nick_change)
    ZActionBar barNickChange;
    @BindView(R.id.et_nick_change)
    EditText etNickChange;


    @Override
    protected int getLayout() {
        return R.layout.nick_name_activity;
    }

    @Override
    protected void initView() {
        // The launching intent must carry a "nick" extra, because its length is taken two lines
        // below.
        String nick = getIntent().getStringExtra("nick");
        etNickChange.setText(nick);
        // Puts the cursor after the existing text so that typing appends to it.
        etNickChange.setSelection(nick.length());
        barNickChange.setTitleName("昵称设置");
        barNickChange.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        // Filters act only on later edits, so the initial text set above is not trimmed even if it
        // is longer than the 16-character cap; ZjeTextUtils.getFilter runs before the length
        // limit.
        etNickChange.setFilters(new InputFilter[]{ZjeTextUtils.getFilter(), new InputFilter.LengthFilter(16)});
        barNickChange.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                String name = etNickChange.getText().toString();
                // Only an exactly empty string is rejected; any other text the filters let through
                // is submitted as typed.
                if ("".equals(name)) {
                    Toast.makeText(mActivity, "昵称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    //提交昵称修改
                    updateNickName(name);

                }
            }

            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public String setRText() {
                return "确定";
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }
        });
    }

    private void updateNickName(final String name) {

        // The inherited params map is cleared so that only memberNick is sent.
        params.clear();
        params.put("memberNick", name);
        // The network call runs on the IO scheduler and its callbacks come back on the main
        // thread, where finish and the toast-free success path run.
        addSubscribe(HttpUtils.mService
                .updateUserInfo(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Uses the captured name that was sent rather than rereading the
                                // field, so the event and the stored value match the request.
                                EventNickChangeToUser eventNickChangeToUser = new EventNickChangeToUser();
                                eventNickChangeToUser.setName(name);
                                EventBus.getDefault().post(eventNickChangeToUser);
                                SharedPreferencesUtils.getInstance().putStringParam("memberNick",name);
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {

                    }
                }));
    }

    /**
     * Nothing to load here; the screen works only from the intent extra.
     */
    @Override
    protected void initEventAndData() {

    }

    /**
     * No presenter; the update request is made directly in this activity.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
