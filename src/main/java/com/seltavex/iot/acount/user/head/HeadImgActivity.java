/*
 * Lets the user pick an avatar from a set of pictures supplied by the server and save it to the
 * account. On start it reads the stored picture URL, requests the pictures of type "2", marks the
 * matching one as checked and shows them in a three-column grid through HeadImgAdapter. Taps in
 * the grid update headPic through the adapter's listener. The confirm button sends headPic as
 * memberPicture; on success it posts the new URL on EventBus, stores it in shared preferences and
 * closes the screen.
 */
package com.seltavex.iot.acount.user.head;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltavex.iot.acount.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventHeadImgToUser;
import com.seltavex.iot.common.beaninfo.SceneIconInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户头像设置界面
 */
@Route(path = "/account/HeadImgActivity")
public class HeadImgActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    ZActionBar actionBar;
    private String itemId;
    @BindView(R.id.head_recycler_view)
    RecyclerView headRecyclerView;
    private List<SceneIconInfo> list;
    private HeadImgAdapter headImgAdapter;
    /**
     * Picture URL read from shared preferences at start; it marks the current avatar in the loaded
     * list and seeds headPic.
     */
    private String memberPicture;
    private String headPic; //选中的头像

    @Override
    protected int getLayout() {
        return R.layout.head_img_activity;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        headImgAdapter = new HeadImgAdapter(mActivity);
        headRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        headRecyclerView.setAdapter(headImgAdapter);
        headImgAdapter.setHeadIconListener(new HeadImgAdapter.HeadIconListener() {
            @Override
            public void OnItemOnClick(String pictureUrl) {
                // Receives an empty string when the user deselects the checked item, so confirm
                // then shows the prompt instead of saving.
                headPic = pictureUrl;
            }
        });
        actionBar.setTitleName("头像设置");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        memberPicture = SharedPreferencesUtils.getInstance().getStringParam("memberPicture");
        // Starting from the stored URL means that pressing confirm without tapping anything
        // resubmits the current avatar rather than prompting.
        headPic = memberPicture;
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                // Both null and empty count as no choice; only a non-empty URL reaches the server.
                if(headPic != null && headPic.length() > 0){
                    updateHead();
                }else{
                    ToastUtils.showShort("请选择头像");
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

    /**
     * No presenter; both requests are made directly in this activity.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        getHeadImg();
    }

    private void getHeadImg() {
        // params is the inherited map that updateHead also fills, so it is cleared first;
        // otherwise an earlier memberPicture key would be sent along with pictureType.
        params.clear();
        params.put("pictureType", "2");
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, which
        // the list and adapter updates below rely on.
        addSubscribe(HttpUtils.mService
                .selectPictureList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SceneIconInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<SceneIconInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Cleared before adding, so a repeated load replaces the grid
                                // contents instead of appending duplicates.
                                list.clear();
                                List<SceneIconInfo> data = listBaseInfo.getData();
                                // Checked flags are set on the fresh objects before they reach the
                                // adapter, so the first bind already highlights the current
                                // avatar.
                                updateSelecterHead(data);
                                list.addAll(data);
                                headImgAdapter.addRefreshData(list);
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the whole request from the start, clearing params again,
                                // when validateCode takes the token-refresh branch.
                                getHeadImg();
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {

                    }
                }));
    }

    private void updateSelecterHead(List<SceneIconInfo> list) {
        // Marks every entry whose URL equals the stored one, so several entries sharing it are all
        // checked and none is checked when nothing matches; no flag is cleared here.
        for (SceneIconInfo sceneInfo : list) {
            if (memberPicture.equals(sceneInfo.getPictureUrl())) {
                sceneInfo.setCheck(true);
            }
        }
    }

    private void updateHead() {
            params.clear();
            // headPic is non-empty here because the confirm handler checks it before calling.
            params.put("memberPicture",headPic);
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
                                    // Listeners on the default EventBus get the new URL first,
                                    // then the preference write makes later reads of memberPicture
                                    // return it, and finish comes last.
                                    EventHeadImgToUser eventHeadImgToUser = new EventHeadImgToUser();
                                    eventHeadImgToUser.setHeadPic(headPic);
                                    EventBus.getDefault().post(eventHeadImgToUser);
                                    SharedPreferencesUtils.getInstance().putStringParam("memberPicture",headPic);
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

}
