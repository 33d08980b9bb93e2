/*
 * Lets the user pick a new background picture for one room and save it. On start, roomId comes
 * from the launching intent and itemId and iotToken from shared preferences, then getRoomBack
 * loads pictures of type 0 into a two-column grid, or shows the empty layout if there are none.
 * Tapping a grid item hands its url to roomPicture through the adapter's PictureUrl callback. The
 * Save action sends that url with the room id, item id and token; on success it posts three
 * EventBus events and closes.
 */
package com.zy.mcc.ui.room.set;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventRoomChangeToHome;
import com.zy.mcc.bean.EventRoomChangeToRoomDetail;
import com.zy.mcc.bean.EventRoomChangeToRoomSet;
import com.zy.mcc.bean.SelectPictureInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改房间背景
 */

public class RoomSetBackActivitySh extends BaseActivity {

    ZActionBar actionBar;
    RecyclerView recycleView;
    /**
     * Grid adapter; it reports the url of the tapped picture back through the PictureUrl callback
     * set in initView.
     */
    private RoomBackAdapterSh roomBackAdapterSh;
    private String roomId;
    /**
     * Url chosen in the grid; it is null until the adapter reports one, and Save refuses to send
     * while it is null or zero-length.
     */
    private String roomPicture;
    /**
     * itemId and iotToken are read once in initEventAndData and sent unchanged with the update
     * request.
     */
    private String itemId;
    private String iotToken;
    /**
     * Shown instead of the grid when the picture list comes back empty.
     */
    private LinearLayout layoutEmpty;

    @Override
    protected int getLayout() {
        return R.layout.activity_room_set_back;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; both requests are made directly from this activity.
        return null;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        recycleView = (RecyclerView) findViewById(R.id.recycle_View);
        layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);

        actionBar.setTitleName("房间背景");


        roomBackAdapterSh = new RoomBackAdapterSh(mActivity);
        // Two pictures per row.
        recycleView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recycleView.setAdapter(roomBackAdapterSh);
        // Only the latest selection is kept, because each callback overwrites roomPicture.
        roomBackAdapterSh.setPictureUrl(new RoomBackAdapterSh.PictureUrl() {
            @Override
            public void getImgUrl(String url) {
                roomPicture = url;
            }
        });


        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        actionBar.setRightBgResource(new ZActionBar.RightAction() {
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
                // Nothing is sent until a picture has been chosen; with roomPicture still null a
                // toast asks the user to pick one.
                if (roomPicture != null && roomPicture.length() > 0) {
                    updateUserRoomPicture();
                } else {
                    ToastUtils.showShort("请选择背景图片");
                }
            }
        });

    }

    @Override
    protected void initEventAndData() {
        // The launching intent has to carry roomId, since the update request identifies the room
        // by it.
        roomId = getIntent().getStringExtra("roomId");
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        iotToken = SharedPreferencesUtils.getInstance().getStringParam("iotToken");
        getRoomBack();
    }


    private void getRoomBack() {
        // params is shared with updateUserRoomPicture, so it is cleared first to drop keys left
        // from an earlier request.
        params.clear();
        params.put("pictureType", "0");
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views are changed.
        addSubscribe(HttpUtils.mService.selectPictureListSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SelectPictureInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<SelectPictureInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // For example, a list of 3 pictures hides the empty layout and
                                // fills the grid, while 0 pictures hides the grid and shows the
                                // empty layout.
                                if (listBaseInfo.getData().size() > 0) {
                                    layoutEmpty.setVisibility(View.GONE);
                                    recycleView.setVisibility(View.VISIBLE);
                                    roomBackAdapterSh.addRefreshData(listBaseInfo.getData());
                                } else {
                                    recycleView.setVisibility(View.GONE);
                                    layoutEmpty.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // When validateCode asks for a token refresh, the whole request is
                                // issued again, rebuilding params from scratch.
                                getRoomBack();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        // Failures are only shown as a toast; the views are left as they are.
                        ToastUtils.showShort(message);
                    }
                }));
    }

    private void updateUserRoomPicture() {
        params.clear();
        // The url sent is whatever roomPicture holds at the moment Save is tapped.
        params.put("roomId", roomId);
        params.put("roomPicture", roomPicture);
        params.put("itemId", itemId);
        params.put("iotToken", iotToken);
        addSubscribe(HttpUtils.mService.updateUserRoomPictureSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo data) {
                        data.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showShort("修改成功");
                                // The home and room-detail events only signal a change (the latter
                                // keyed by roomId), while the room-settings event also carries the
                                // new picture url.
                                EventBus.getDefault().post(new EventRoomChangeToHome());
                                EventBus.getDefault().post(new EventRoomChangeToRoomDetail(roomId));
                                EventRoomChangeToRoomSet eventRoomChangeToRoomSet = new EventRoomChangeToRoomSet();
                                eventRoomChangeToRoomSet.setRoomPicture(roomPicture);
                                EventBus.getDefault().post(eventRoomChangeToRoomSet);
                                // The screen closes only after a successful save; on error it
                                // stays open so Save can be tapped again.
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                                // Token refresh resends the update with the same field values.
                                updateUserRoomPicture();
                            }
                        });

                    }

                    @Override
                    public void error(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                }));
    }

}
