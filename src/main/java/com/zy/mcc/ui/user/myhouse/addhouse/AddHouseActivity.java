/*
 * Screen that binds a house number typed by the user to the account. The action bar's left action
 * closes the screen without sending anything. The right action, labelled 提交, calls submit, which
 * sends the trimmed text as customerNumber. When the reply passes validateCode, submit stores the
 * returned data string under ownerName, posts EventAddHouseToMyHouse on EventBus and closes the
 * screen.
 */
package com.zy.mcc.ui.user.myhouse.addhouse;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventAddHouseToMyHouse;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddHouseActivity extends BaseActivity{

    ZActionBar bar;
    EditText etHouseId;

    @Override
    protected void initView() {
        bar = findViewById(R.id.bar);
        etHouseId = findViewById(R.id.et_HouseId);
        initBar();
    }

    private void initBar(){
        bar.setTitleName("添加房屋");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public String setRText() {
                return "提交";
            }

            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }

            @Override
            public void performAction() {
                submit();
            }
        });
    }

    /**
     * params is a map from the base class and is cleared before each request. The request runs on
     * the io scheduler, and its reply is handled on the main thread. The subscription goes through
     * addSubscribe, and the subscriber is given the customDialog that was just started.
     */
    private void submit(){
        customDialog.start();
        params.clear();
        // The text is only trimmed and is not checked here, so blank input is sent as an empty
        // customerNumber.
        params.put("customerNumber",etHouseId.getText().toString().trim());
        addSubscribe(HttpUtils.mService.bindCustomerNumberSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<String>>(mActivity,customDialog) {
                    @Override
                    public void successful(BaseInfo<String> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // This runs only after validateCode accepts the reply. The reply's
                                // data string is saved as ownerName, then the event is posted and
                                // the screen finishes.
                                SharedPreferencesUtils.getInstance().putStringParam("ownerName",baseInfo.getData());
                                EventBus.getDefault().post(new EventAddHouseToMyHouse());
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                                // A token refresh re-runs all of submit, so the field is read
                                // again and a new request is sent.
                                submit();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String errorMsg) {

                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_house;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }
}
