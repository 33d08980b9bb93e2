/*
 * Shows a live view of one camera through the EZOpenSDK player and sends pan, flip, audio and
 * voice-talk commands to it. Startup runs in a fixed order: a permission check, then a device-info
 * lookup on a pool thread, then `handler` on the main thread, which picks an access token (stored
 * or fetched from the server) and creates and starts the player on the surface. Shared fields such
 * as `ezOpenSDK`, `ezDeviceInfo`, `ezPlayer`, `isPlay` and `isAutoOpen` stay null or false until
 * that chain finishes, so every button handler checks them first. Blocking SDK commands go to the
 * cached thread pool, while the UI and the player run on the main thread.
 */
package com.drarobex.iot.device_model.camera;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EzOpenTokenInfo;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.ScreenUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/device/CameraDetailActivity")
public class CameraDetailActivity extends BaseActivity {

    @BindView(R2.id.action_layout)
    RelativeLayout actionLayout;
    @BindView(R2.id.title_name_text)
    TextView titleNameText;
    @BindView(R2.id.back_img)
    ImageView backImg;
    @BindView(R2.id.surface_layout)
    RelativeLayout surfaceLayout;
    @BindView(R2.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R2.id.player_img)
    ImageView playerImg;
    @BindView(R2.id.rotate_img)
    ImageView rotateImg;
    @BindView(R2.id.audio_img)
    ImageView audioImg;
    @BindView(R2.id.full_screen_img)
    ImageView fullScreenImg;
    @BindView(R2.id.control_layout)
    RelativeLayout controlLayout;
    @BindView(R2.id.control_up_img)
    ImageView controlUpImg;
    @BindView(R2.id.control_down_img)
    ImageView controlDownImg;
    @BindView(R2.id.control_left_img)
    ImageView controlLeftImg;
    @BindView(R2.id.control_right_img)
    ImageView controlRightImg;
    @BindView(R2.id.talk_layout)
    RelativeLayout talkLayout;
    @BindView(R2.id.audio_img_2)
    ImageView audioImg2;
    @BindView(R2.id.back_img_2)
    ImageView backImg2;

    private EZOpenSDK ezOpenSDK;// 开放SDK
    private EZPlayer ezPlayer;// 播放器
    private EZDeviceInfo ezDeviceInfo;// 设备信息
    private SurfaceHolder mRealPlaySh = null;// 画面显示
    private ExecutorService threadPool;// 线程池
    private String deviceSerial;// 设备序列号
    private String validateCode;// 设备验证码

    /**
     * Set true by `startPlayer` and false by `stopPlayer` or the play button; the play toggle in
     * `onClick` uses it to choose between stopping and starting.
     */
    private boolean isPlay;// 是否播放
    /**
     * Tracks whether player sound is on: `startPlayer` sets it one second after playback begins,
     * and the audio buttons flip it. The audio toggle reads this flag, not the player, to decide
     * its next action.
     */
    private boolean isAutoOpen;// 是否开启声音

    private String categorySecondName;// 二级分类名称
    private String categorySecondCode;// 二级分类code
    private String ezOpenToken;// ezOpenToken

    @Override
    protected int getLayout() {
        return R.layout.camera_detail_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Keeps the surface holder so `startPlayer` can hand it to the player; `onBackPressed` fetches
     * it again after leaving landscape.
     */
    @Override
    protected void initView() {
        mRealPlaySh = surfaceView.getHolder();
    }

    @Override
    protected void initEventAndData() {
        // A cached pool creates threads as needed, so direction commands queued close together can
        // run at the same time on separate threads.
        threadPool = Executors.newCachedThreadPool();
        // 获取设备序列号
        deviceSerial = getIntent().getStringExtra("deviceSerial");
        validateCode = getIntent().getStringExtra("validateCode");
        categorySecondName = getIntent().getStringExtra("categorySecondName");
        categorySecondCode = getIntent().getStringExtra("categorySecondCode");
        // Requests phone-state and audio-recording access with request code 123. `permissionNext`
        // is the only path into `getData`, so nothing loads until the utility reports the
        // permissions as granted. `ezOpenSDK` is obtained here, before the lookup, because the
        // lookup calls it.
        CheckPermissionUtils.getInstance().initPermission(mActivity, 123, new PermissionCallBack() {
            @Override
            public void permissionNext() {
                if (ezOpenSDK == null) {
                    ezOpenSDK = EZOpenSDK.getInstance();
                }
                getData();
            }
        }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Passes the system's permission answer back to the same utility, which decides whether to
     * call the `permissionNext` callback set up in `initEventAndData`.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        CheckPermissionUtils.getInstance().permissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 获取设备信息
     */
    private void getData() {
        // The loading dialog can be cancelled by the user. If the lookup below throws, no message
        // is sent and nothing else here closes the dialog; on success `startPlayer` closes it.
        customDialog.start();
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Gives this pool thread its own Looper before the SDK call runs on it.
                Looper.prepare();
                try {
                    Message message = new Message();
                    // The device-info call blocks, which is why it runs here and not on the main
                    // thread. Its result travels to `handler` as the message object; no `what`
                    // code is set, since that handler receives only this one kind of message.
                    message.obj = ezOpenSDK.getDeviceInfo(deviceSerial);
                    handler.sendMessage(message);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        };
        // The task runs on a pool thread; the main thread continues and shows the dialog until the
        // result arrives.
        threadPool.execute(task);
    }

    /**
     * The Handler is created as the activity is built, so its callback runs on the main thread,
     * where views may be changed. It receives the result of `getData`, starts playback and sets up
     * the controls.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // A lookup can finish after the activity is gone; its result is then dropped so no
            // player is created for a destroyed screen.
            if (isDestroyed()) {
                return false;
            }
            // Kept in a field because the control handlers, `startPlayer` and `onDestroy` all read
            // it later.
            ezDeviceInfo = (EZDeviceInfo) message.obj;
            ezOpenToken = SharedPreferencesUtils.getInstance().getStringParam("ezOpenToken");
            // A stored token lets playback start at once. An empty string sends control to
            // `getEzOpenToken`, which creates the player itself once the server replies.
            if (ezOpenToken.length() > 0) {
                if (ezOpenSDK != null) {
                    ezOpenSDK.setAccessToken(ezOpenToken);
                    ezPlayer = ezOpenSDK.createPlayer(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum());
                    startPlayer();
                }
            } else {
                // The title and layout steps below still run right away, even though playback
                // waits for the token request.
                getEzOpenToken();
            }
            if (titleNameText != null) {
                titleNameText.setText(categorySecondName);
            }
            // The second-level category code picks the control set. "12004" shows the direction
            // pad, the flip button and the top audio button. "12005" shows the talk area and the
            // second audio button. Any other code leaves the layout as the XML defines it.
            if (categorySecondCode.equals("12004")) {
                controlLayout.setVisibility(View.VISIBLE);
                talkLayout.setVisibility(View.GONE);
                rotateImg.setVisibility(View.VISIBLE);
                audioImg.setVisibility(View.VISIBLE);
                audioImg2.setVisibility(View.GONE);
            } else if (categorySecondCode.equals("12005")) {
                controlLayout.setVisibility(View.GONE);
                talkLayout.setVisibility(View.VISIBLE);
                rotateImg.setVisibility(View.GONE);
                audioImg.setVisibility(View.GONE);
                audioImg2.setVisibility(View.VISIBLE);
            }
            return false;
        }
    });

    /**
     * 获取EzOpenToken
     */
    private void getEzOpenToken() {
        // The shared `params` map is cleared so that keys left from an earlier request are not
        // sent with this one.
        params.clear();
        // The request runs on the IO scheduler and delivers its result on the main thread, where
        // the player and the views are touched.
        addSubscribe(HttpUtils.mService.getEzOpenToken(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<EzOpenTokenInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<EzOpenTokenInfo> tokenInfo) {
                        // `validateCode` checks the response status and calls `successCallBack`
                        // only for an accepted reply. Only that path creates the player, mirroring
                        // the stored-token branch in `handler`.
                        tokenInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The token is set on the SDK before `createPlayer`, in the same
                                // order as in `handler`, so the player is built with the current
                                // credentials.
                                ezOpenToken = tokenInfo.getData().getAccessToken();
                                if (ezOpenSDK != null) {
                                    ezOpenSDK.setAccessToken(ezOpenToken);
                                    ezPlayer = ezOpenSDK.createPlayer(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum());
                                    startPlayer();
                                }
                            }
                            @Override
                            public void refreshToken() {

                            }
                        });
                    }

                    // If the request fails, no player is created, and the play and audio buttons
                    // stay inert because each of them checks `ezPlayer` for null.
                    @Override
                    public void error(int errorCode, String msg) {

                    }
                }));
    }

    /**
     * One handler for all tap targets, chosen by view id. Both back buttons share `onBackPressed`,
     * so in landscape a tap leaves full screen instead of closing the activity.
     */
    @OnClick({R2.id.audio_img, R2.id.control_layout, R2.id.audio_img_2, R2.id.back_img_2, R2.id.back_img, R2.id.rotate_img, R2.id.player_img, R2.id.full_screen_img})
    protected void onClick(View view) {
        int id = view.getId();
        // The ids are compared against `R`, while the bindings above use `R2`; the two id sets
        // must match for any branch to fire.
        if (id == R.id.back_img || id == R.id.back_img_2) {
            this.onBackPressed();
        } else if (id == R.id.player_img || id == R.id.control_layout) {
            // Taps do nothing until the player exists, which happens only after the device lookup
            // and token steps succeed.
            if (ezPlayer != null) {
                // The player image and the control layout share this toggle. Example: while
                // playing, a tap stops the stream and shows the start icon; the next tap restarts
                // it, turns sound on at once and sets both flags true.
                if (isPlay) {
                    // 停止播放
                    stopPlayer();
                    isPlay = false;
                    playerImg.setImageResource(R.drawable.ic_control_start_player);
                } else {
                    // 开始播放
                    playerImg.setImageResource(R.drawable.ic_control_stop_player);
                    startPlayer();
                    // Sound opens here right away; the delayed open inside `startPlayer` opens it
                    // again a second later.
                    ezPlayer.openSound();
                    isAutoOpen = true;
                    isPlay = true;
                }
            }
        } else if (id == R.id.audio_img || id == R.id.audio_img_2) {
            // Both audio icons are updated together, so the "12004" and "12005" layouts show the
            // same state. The branch is chosen by `isAutoOpen` and has no effect while `ezPlayer`
            // is null.
            if (isAutoOpen) {
                if (ezPlayer != null) {
                    audioImg.setImageResource(R.drawable.ic_control_audio_close);
                    audioImg2.setImageResource(R.drawable.ic_control_audio_close);
                    ezPlayer.closeSound();
                    isAutoOpen = false;
                }
            } else {
                if (ezPlayer != null) {
                    audioImg.setImageResource(R.drawable.ic_control_audio);
                    audioImg2.setImageResource(R.drawable.ic_control_audio);
                    ezPlayer.openSound();
                    isAutoOpen = true;
                }
            }
        } else if (id == R.id.rotate_img) {
            // 旋转，上下 左右颠倒
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The fields are read again at run time because the task may run after
                        // `onDestroy` has cleared `ezDeviceInfo`.
                        if (ezOpenSDK != null && ezDeviceInfo != null) {
                            ezOpenSDK.controlVideoFlip(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(), EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip);
                        }
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The flip command runs on the pool like the pan commands, so the UI thread does not
            // wait on the SDK call.
            threadPool.execute(task);
        } else if (id == R.id.full_screen_img) {
            // 全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Hides the status bar and the title. The requested landscape turn reaches
            // `onConfigurationChanged`, which resizes the surface and swaps the buttons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            titleNameText.setVisibility(View.GONE);
        }
    }

    /**
     * For a direction arrow, a long press sends another START for that direction; the touch
     * handler has already sent one on ACTION_DOWN, and its ACTION_UP sends the matching STOP. For
     * the talk area, a long press is the only way to begin voice talk.
     */
    @OnLongClick({R2.id.control_up_img, R2.id.talk_layout, R2.id.control_left_img, R2.id.control_down_img, R2.id.control_right_img})
    protected boolean onLongClick(View view) {
        // No command is sent before the SDK and the device info exist, so early presses are
        // ignored.
        if (ezOpenSDK != null && ezDeviceInfo != null) {
            int id = view.getId();
            // Each branch differs only in the PTZ direction. The last argument 1 is passed the
            // same way in every PTZ call in this class.
            if (id == R.id.control_up_img) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                    EZConstants.EZPTZCommand.EZPTZCommandUp,
                                    EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                    }
                };
                threadPool.execute(task);
            } else if (id == R.id.control_down_img) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                    EZConstants.EZPTZCommand.EZPTZCommandDown,
                                    EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                    }
                };
                threadPool.execute(task);
            } else if (id == R.id.control_left_img) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                    EZConstants.EZPTZCommand.EZPTZCommandLeft,
                                    EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                    }
                };
                threadPool.execute(task);
            } else if (id == R.id.control_right_img) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                    EZConstants.EZPTZCommand.EZPTZCommandRight,
                                    EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                    }
                };
                threadPool.execute(task);
            } else if (id == R.id.talk_layout) {
                // 开始对讲
                if (ezPlayer != null) {
                    // Player sound is closed before talking starts; the ACTION_UP branch of
                    // `onTouchClick` reopens it.
                    ezPlayer.closeSound();
                    ezPlayer.startVoiceTalk();
                    // Talk status is set to true 500 ms after `startVoiceTalk` and not in the same
                    // step. The Runnable runs on the main thread, because the new Handler uses
                    // that thread's Looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ezPlayer.setVoiceTalkStatus(true);
                        }
                    }, 500);
                }
            }
            // Returning false does not consume the long press, so the view's own click handling
            // may still run after it.
            return false;
        }
        return false;
    }

    /**
     * Pairs with `onLongClick` to hold a pan for as long as a finger stays down. ACTION_DOWN on an
     * arrow sends START for that direction, and ACTION_UP sends STOP for the same direction. The
     * talk area acts only on ACTION_UP, ending voice talk and reopening sound. Each SDK call runs
     * on the pool thread.
     */
    @OnTouch({R2.id.control_up_img, R2.id.control_down_img, R2.id.control_left_img, R2.id.control_right_img, R2.id.talk_layout})
    protected boolean onTouchClick(View view, MotionEvent event) {
        if (ezOpenSDK != null && ezDeviceInfo != null) {
            // Only UP and DOWN are handled; other touch actions send nothing.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int id = view.getId();
                if (id == R.id.control_up_img) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                        EZConstants.EZPTZCommand.EZPTZCommandUp,
                                        EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                            } catch (BaseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    threadPool.execute(task);
                } else if (id == R.id.control_down_img) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                        EZConstants.EZPTZCommand.EZPTZCommandDown,
                                        EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                            } catch (BaseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    threadPool.execute(task);
                } else if (id == R.id.control_left_img) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                        EZConstants.EZPTZCommand.EZPTZCommandLeft,
                                        EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                            } catch (BaseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    threadPool.execute(task);
                } else if (id == R.id.control_right_img) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                        EZConstants.EZPTZCommand.EZPTZCommandRight,
                                        EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                            } catch (BaseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    threadPool.execute(task);
                } else if (id == R.id.talk_layout) {
                    // `stopVoiceTalk` comes before `openSound`, which reverses the order used when
                    // talk began in `onLongClick`.
                    if (ezPlayer != null) {
                        ezPlayer.stopVoiceTalk();
                        ezPlayer.openSound();
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // This branch has no case for the talk area: pressing down on it does nothing
                // until the long press fires.
                int id = view.getId();
                if (id == R.id.control_up_img) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                        EZConstants.EZPTZCommand.EZPTZCommandUp,
                                        EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                            } catch (BaseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    threadPool.execute(task);
                } else if (id == R.id.control_down_img) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                        EZConstants.EZPTZCommand.EZPTZCommandDown,
                                        EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                            } catch (BaseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    threadPool.execute(task);
                } else if (id == R.id.control_left_img) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                        EZConstants.EZPTZCommand.EZPTZCommandLeft,
                                        EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                            } catch (BaseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    threadPool.execute(task);
                } else if (id == R.id.control_right_img) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ezOpenSDK.controlPTZ(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum(),
                                        EZConstants.EZPTZCommand.EZPTZCommandRight,
                                        EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                            } catch (BaseException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    threadPool.execute(task);
                }
            }
            // Returning false leaves the event unconsumed, so the view keeps tracking the touch
            // and can raise the long press that `onLongClick` handles.
            return false;
        }
        return false;
    }

    /**
     * Live play stops whenever the activity leaves the foreground. Returning does not restart it;
     * the play button must be tapped again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (ezPlayer != null) {
            ezPlayer.stopRealPlay();
        }
    }

    /**
     * Repeats the stop from `onPause`, for the path where onStop arrives on its own.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (ezPlayer != null) {
            ezPlayer.stopRealPlay();
        }
    }

    /**
     * Stops and then releases the player. `ezDeviceInfo` is cleared so that any pool task still
     * queued skips its SDK call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ezPlayer != null) {
            ezPlayer.stopRealPlay();
            ezPlayer.release();
            ezDeviceInfo = null;
        }
    }

    /**
     * 开始播放
     */
    private void startPlayer() {
        // Playback needs the device serial and camera number from the lookup, so nothing starts
        // before `handler` has stored them.
        if (ezDeviceInfo == null) {
            return;
        }
        // Covers a call made after the player was never created; when the SDK is also absent, the
        // method returns without starting.
        if (null == ezPlayer) {
            if (ezOpenSDK != null && ezDeviceInfo != null) {
                ezPlayer = ezOpenSDK.createPlayer(ezDeviceInfo.getDeviceSerial(), ezDeviceInfo.getCameraNum());
            } else {
                return;
            }
        }
        if (null == ezPlayer) {
            return;
        }
        if (ezDeviceInfo == null) {
            return;
        }
        // Only devices marked as encrypted (value 1) receive the verify code taken from the
        // launching intent.
        if (ezDeviceInfo.getIsEncrypt() == 1) {
            ezPlayer.setPlayVerifyCode(validateCode);
        }
        // The status handler and the surface must be attached before `startRealPlay`, so frames
        // and events have somewhere to go.
        ezPlayer.setHandler(mHandler);
        ezPlayer.setSurfaceHold(mRealPlaySh);
        ezPlayer.startRealPlay();
        // Closes the loading dialog opened in `getData`, so the dialog lasts from the device
        // lookup until the stream starts.
        customDialog.stop();
        isPlay = true;
        // Sound opens one second after the start call, on the main thread, and `isAutoOpen` is set
        // at the same moment so the audio toggle's next tap closes it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isAutoOpen = true;
                ezPlayer.openSound();
            }
        }, 1000);
    }

    /**
     * Receives player status messages. Returning false passes each message on to the Handler's
     * default handleMessage, which does nothing with it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int what = message.what;
            return false;
        }
    });


    /**
     * 停止播放
     */
    private void stopPlayer() {
        // Unlike `onPause`, this also clears `isPlay`, so the play toggle restarts on its next
        // tap.
        if (ezPlayer != null) {
            ezPlayer.stopRealPlay();
            isPlay = false;
        }
    }

    /**
     * Runs when the orientation changes while the activity stays alive, as `onClick` and
     * `onBackPressed` request. It reads the current resources, not `newConfig`, to pick a layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceLayout.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // The portrait surface is 250 dp tall and as wide as its parent. The dp value is
            // converted to pixels so the height looks the same on every screen density.
            layoutParams.height = ScreenUtils.dp2px(250);
            surfaceLayout.setLayoutParams(layoutParams);
            rotateImg.setVisibility(View.VISIBLE);
            audioImg.setVisibility(View.VISIBLE);
            playerImg.setVisibility(View.VISIBLE);
            fullScreenImg.setVisibility(View.VISIBLE);
            backImg2.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The surface fills the screen in landscape. The overlay buttons and the action bar
            // are hidden, leaving `backImg2` as the visible way out.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceLayout.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            surfaceLayout.setLayoutParams(layoutParams);
            rotateImg.setVisibility(View.GONE);
            audioImg.setVisibility(View.GONE);
            playerImg.setVisibility(View.GONE);
            fullScreenImg.setVisibility(View.GONE);
            backImg2.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Back first leaves full screen and only closes the activity from portrait. Example: a
     * landscape back press restores the title and status bar and asks for portrait; a second press
     * in portrait finishes the activity.
     */
    @Override
    public void onBackPressed() {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleNameText.setVisibility(View.VISIBLE);
            // The holder is read from the surface again as the view returns to portrait.
            mRealPlaySh = surfaceView.getHolder();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Orientations other than portrait and landscape match neither branch, so back does
            // nothing in them.
            this.finish();
        }
    }
}
