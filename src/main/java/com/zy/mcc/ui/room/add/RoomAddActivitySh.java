/*
 * Lets the user create a room in the current house, either by typing a name or by tapping one of
 * the server's recommended names. initEventAndData reads the house id and token from shared
 * preferences and starts getRecommendName, whose result fills the four-column grid. Tapping a grid
 * cell copies its name into the edit box. The Save action sends itemId, roomName and iotToken
 * through addUserRoom. On a validated reply, addUserRoom posts an EventRoomAddToRoomOrHome on
 * EventBus and closes the screen. Both requests reuse the shared params map, so each one clears it
 * before filling it.
 */
package com.zy.mcc.ui.room.add;

import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.widget.EditText;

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
import com.zy.mcc.bean.EventRoomAddToRoomOrHome;
import com.zy.mcc.bean.UserRoomAddInfoSh;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomAddActivitySh extends BaseActivity {
    ZActionBar actionBar;
    RecyclerView rvRoomSelect;
    EditText edRoomName;
    /**
     * Read from the preference key "itemId" and sent under the same key when saving, so it names
     * the house the new room belongs to.
     */
    private String houseId;
    private RoomAddAdapterSh addAdapterSh;
    /**
     * Read once in initEventAndData; a token-refresh retry in addUserRoom sends this same stored
     * value.
     */
    private String iotToken;

    @Override
    protected int getLayout() {
        return R.layout.activity_room_add_sh;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        rvRoomSelect = (RecyclerView) findViewById(R.id.rv_room_select);
        edRoomName = (EditText) findViewById(R.id.ed_room_name);
        actionBar.setTitleName("新建房间");
        // The dialog is built here but shown only from the back action. Cancel just dismisses it,
        // while the positive button finishes the activity and discards the typed name.
        saveDialog = new StandardDialog.Builder(mActivity, "", "您还有未保存数据，确定离开？", "取消", "确定", 0)
                .setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                // Any text counts as unsaved, including a name copied in from the recommendation
                // grid. An empty box leaves at once without asking.
                if (edRoomName.getText().length() > 0) {
                    saveDialog.create().show();
                } else {
                    finish();
                }
            }
        });
        // Input filters run in array order, so text passes through filter first and is then cut to
        // at most six characters. The cap applies to typing, pasting and setText alike.
        edRoomName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(6),});
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public int setRightTextColor() {
                return 0;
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
            public void performAction() {
                // Only emptiness is checked: a name made of spaces has a length above zero and is
                // sent unchanged.
                if (edRoomName.getText().toString().length() > 0) {
                    addUserRoom(edRoomName.getText().toString());
                } else {
                    ToastUtils.showShort("请填写房间名称");
                }
            }
        });


        addAdapterSh = new RoomAddAdapterSh(mActivity);
        rvRoomSelect.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvRoomSelect.setAdapter(addAdapterSh);
        // Picking a recommendation replaces the whole edit box text and puts the cursor after it,
        // so it does not add to what was typed.
        addAdapterSh.setItemClickListener(new RoomAddAdapterSh.ItemClickListener() {
            @Override
            public void onItemClick(String name) {
                edRoomName.setText(name);
                edRoomName.setSelection(name.length());
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; both network calls below are made directly from the activity.
        return null;
    }

    @Override
    protected void initEventAndData() {
        // addUserRoom sends both values, so they must be loaded before a save can succeed.
        houseId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        iotToken = SharedPreferencesUtils.getInstance().getStringParam("iotToken");
        getRecommendName();
    }

    /**
     * The request runs on the IO scheduler and its result comes back on the main thread, where the
     * views can be touched. validateCode chooses the branch. refreshToken calls addUserRoom again
     * with the same name, which rebuilds params. successCallBack publishes the created room and
     * finishes.
     */
    private void addUserRoom(final String name) {
        // params is shared with getRecommendName; without the clear, keys left over from another
        // request would be sent as well.
        params.clear();
        params.put("itemId", houseId);
        params.put("roomName", name);
        params.put("iotToken", iotToken);

        Subscription subscription = HttpUtils.mService.addUserRoomSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UserRoomAddInfoSh>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<UserRoomAddInfoSh> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void refreshToken() {
                                addUserRoom(name);
                            }

                            @Override
                            public void successCallBack() {
                                // Notify subscribers about the newly added room
                                EventRoomAddToRoomOrHome event = new EventRoomAddToRoomOrHome(listBaseInfo.getData());
                                // The event carries the room data returned by the server and is
                                // posted before finish(), so subscribers receive it while this
                                // screen is still closing.
                                EventBus.getDefault().post(event);

                                finish();
                            }
                        });
                    }

                    @Override
                    public void error(int errCode, String errMsg) {

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends an empty body. A validated reply hands the list of names to the grid adapter, and a
     * token refresh repeats the whole call.
     */
    private void getRecommendName() {
        // Clearing leaves params empty, so this request carries no fields.
        params.clear();
        Subscription subscription = HttpUtils.mService.getRecommendUserRoomNameSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<String>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<String>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void refreshToken() {
                                getRecommendName();
                            }

                            @Override
                            public void successCallBack() {
                                addAdapterSh.addRefreshData(listBaseInfo.getData());
                            }
                        });
                    }

                    @Override
                    public void error(int errCode, String errMsg) {

                    }
                });
        addSubscribe(subscription);
    }
}
