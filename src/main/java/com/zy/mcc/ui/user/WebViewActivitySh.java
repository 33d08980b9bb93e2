/*
 * Hosts a web page in a WebView and acts as its native bridge. JavaScript calls come in through
 * the `ZJE` interface and land on background threads, so most of them post a `Message` to one of
 * the main-thread Handlers, which then act on the UI and call back into the page through
 * `evaluateJavascript`. Before a page load or a user-info push, the code checks the stored
 * `expiresIn` timestamp and, if the token is close to expiry, runs `refreshAssToken` with a code
 * that picks the action to resume. The door flow looks up a card id, pads it to 16 characters and
 * hands it to a Bluetooth door SDK, whose result goes back to the page as 1 or 2. Photo picking,
 * QR-code lookup and Bluetooth scanning are also started from the page.
 */
package com.zy.mcc.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.telvozo.access.TelvoZoAccess;
import com.telvozo.access.entity.TelvozoGateInfo;
import com.telvozo.access.interfaces.TelvozoBluetoothAccessListener;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.RefreshTokenInfo;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ImageFileConvertUtils;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CameraAlbumPopWindow;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.ImageSubmitInfoSh;
import com.zy.mcc.bean.QRInfo;
import com.zy.mcc.bean.UserInfoByDoorInfo;
import com.zy.mcc.tools.CheckPermissionUtils;
import com.zy.mcc.tools.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebViewActivitySh extends BaseActivity implements PopupWindow.OnDismissListener {
    /**
     * Message codes for `handler`, also matched as request codes in `onActivityResult`.
     * `TAKE_PHOTO` is reused for the window-dimming message and carries a `Float` alpha in `obj`.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;

    /**
     * Message codes that `handler` turns into `openDoorCallBack("1")` for success and
     * `openDoorCallBack("2")` for failure on the page.
     */
    public static final int OPEN_DOOR_SUCCESS = 3;
    public static final int OPEN_DOOR_FAILURE = 4;
    ZActionBar bar;
    WebView wvWebView;
    RelativeLayout llRootview;
    LinearLayout layoutEmpty;

    private WebSettings mWebSettings;
    private CameraAlbumPopWindow cameraAlbumPopWindow;
    /**
     * `url` and `types` come from the launching Intent. `doorName` is set by the page's `openDoor`
     * call, and `cardId` holds the padded 16-character card number used by `openTheDoor`.
     */
    private String url, doorName, cardId, types;
    /**
     * Navigation targets that the page sets through `setLeft` and `setRight`. Starting `url_Left`
     * as an empty string makes back presses do plain WebView history navigation until the page
     * supplies a path.
     */
    private String title_Right = "", url_Right = "", url_Left = "";

    /**
     * `url_Left` selects the back behaviour. "-1" closes the screen. "0" asks the page to handle
     * back through its `goBack()` function, or closes if there is no history. Empty or null uses
     * native history. Any other value is loaded as a page with the current `room_code`, after the
     * token check. The same rules are repeated in the `handler_Left` action.
     */
    @Override
    public void onBackPressed() {
        if ("-1".equals(url_Left)) {
            finish();
        } else if ("0".equals(url_Left)) {
            if (wvWebView.canGoBack()) {
                goBack();
            } else {
                finish();
            }
        } else if ("".equals(url_Left) || null == url_Left) {
            if (wvWebView.canGoBack()) {
                wvWebView.goBack();
            } else {
                finish();
            }
        } else {
            // `expiresIn` holds an absolute expiry time in epoch milliseconds. The load goes ahead
            // only if more than 120000 ms (two minutes) remain; otherwise the token is refreshed
            // and code 4 reloads `url_Left` afterwards.
            if (Long.parseLong(SharedPreferencesUtils.getInstance().getStringParam("expiresIn")) - new Date().getTime() > 120000) {
                wvWebView.loadUrl(url_Left + "?room_code=" + SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode"), setHeader());
            } else {
                refreshAssToken(4);
            }
        }
    }

    /**
     * Builds the extra request headers: a Bearer token, a "latitude|longitude" pair and the user
     * id, all read from preferences at call time, so a refreshed token is picked up on the next
     * load.
     */
    private Map<String, String> setHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringParam("token"));
        header.put("lnglat", SharedPreferencesUtils.getInstance().getStringParam("latitude") + "|" + SharedPreferencesUtils.getInstance().getStringParam("longitude"));
        header.put("uid", SharedPreferencesUtils.getInstance().getStringParam("userID"));
        return header;
    }

    /**
     * Methods exposed to page JavaScript under the name `ZJE`. WebView runs these on a background
     * thread, which is why UI work and `evaluateJavascript` calls are posted to the Handlers
     * instead of being done here.
     */
    public class AndroidtoJs {
        /**
         * js调用安卓开门的方法定义,H5调用安卓，当H5调用安卓的时候安卓需要返回给H5是否成功的状态
         * doorName = //设备名称
         * cardNum = communityNo + roomNo + userId;//门禁卡号16位（通过物业那里获取，然后手机号在前，房间号在后，不足16位补0）
         * communityNo = //小区编号
         * unitNo = // 单元编号
         * buildingNo = //楼号
         * floorNo = //楼层h编号
         * roomNo = //房间编号
         */
        @JavascriptInterface
        public void openDoor(String doorName, String communityNo, String buildingNo, String unitNo, String floorNo, String roomNo, String userId) {
            // Keeps the door name for `openTheDoor`, which runs only after the card-number request
            // succeeds. Only `communityNo`, `roomNo` and `userId` are sent onward; the building,
            // unit and floor arguments are accepted but not used.
            WebViewActivitySh.this.doorName = doorName;
            getOpenDoorCardNumber(communityNo, roomNo, userId);
        }

        /**
         * Posts `SELECT_PHOTO` so the camera/album popup is shown on the main thread.
         */
        @JavascriptInterface
        public void jsControlCamera() {
            Message message = new Message();
            message.what = SELECT_PHOTO;
            handler.sendMessage(message);
        }

        /**
         * Sends the user profile to the page at once if the token has more than two minutes left.
         * Otherwise it refreshes first, and refresh code 2 re-posts the same `handler_Set_Info`
         * message afterwards.
         */
        @JavascriptInterface
        public void get_app_info() {
            if (Long.parseLong(SharedPreferencesUtils.getInstance().getStringParam("expiresIn")) - new Date().getTime() > 120000) {
                handler_Set_Info.sendEmptyMessage(1);
            } else {
                refreshAssToken(2);
            }
        }

        /**
         * Expects JSON with a `path` field. The value is stored in `url_Left` and the left bar
         * button is rebuilt on the main thread.
         */
        @JavascriptInterface
        public void setLeft(String jsonStr) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            checkToken_Left(jsonObject.getString("path"));
        }

        /**
         * Expects JSON with `title` and `path`. The right bar button shows the title and, when
         * tapped, loads the path.
         */
        @JavascriptInterface
        public void setRight(String jsonStr) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            checkToken_Right(jsonObject.getString("title"), jsonObject.getString("path"));
        }

        /**
         * An empty `obj` makes `handler` fall back to the stored house code when fetching the QR
         * code.
         */
        @JavascriptInterface
        public void getScaningUrl() {
            Message msg = new Message();
            msg.what = 125;
            msg.obj = "";
            handler.sendMessage(msg);
        }

        /**
         * Passes the page-supplied room code through message 125. If the page sends an empty
         * string, the stored house code is used.
         */
        @JavascriptInterface
        public void handleCommunityHouseCode(String code) {
            Message msg = new Message();
            msg.what = 125;
            msg.obj = code;
            handler.sendMessage(msg);
        }

        /**
         * If Bluetooth is off, only the enable request is made and no scan starts, so the page has
         * to call again once it is on. If it is on, the listed permissions are requested under
         * request code 110 and the scan runs from the permission callback.
         */
        @JavascriptInterface
        public void jsGetBleDevicesInfo() {
            if (BleManager.getInstance().isBlueEnable()) {
                CheckPermissionUtils.getInstance().initPermission(mActivity, 110, new PermissionCallBack() {
                    @Override
                    public void permissionNext() {
                        scanDevice();
                    }
                }, android.Manifest.permission.BLUETOOTH, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.BLUETOOTH_ADMIN);
            } else {
                BleManager.getInstance().enableBluetooth();
            }
        }
    }

    /**
     * Created during activity construction, so it is bound to the main looper. Every branch that
     * touches views or calls `evaluateJavascript` relies on that.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SELECT_PHOTO) {
                cameraAlbumPopWindow.showAtLocation(llRootview, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            } else if (msg.what == TAKE_PHOTO) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Expects `obj` to be a boxed `Float`, as `backgroundAlpha` sends; any other type
                // would fail this cast. Setting the window alpha with `FLAG_DIM_BEHIND` dims the
                // screen behind the popup.
                lp.alpha = (float) msg.obj;
                getWindow().setAttributes(lp);
            } else if (msg.what == OPEN_DOOR_SUCCESS) {
                openDoorCallBack("1");
            } else if (msg.what == OPEN_DOOR_FAILURE) {
                openDoorCallBack("2");
            } else if (msg.what == 5) {
                String doorName = (String) msg.getData().get("name");
                openTheDoor(doorName, cardId);
            } else if (msg.what == 125) {
                // 为空时使用当前房屋编码
                String roomCode = (String) msg.obj;
                // Turns a null room code into an empty string, because `getQrCode` calls
                // `isEmpty()` and would fail on null.
                getQrCode(roomCode == null ? "" : roomCode);
            }
        }
    };

    /**
     * Each message replaces the bar's right action. The title is read from `title_Right` only when
     * the bar asks for it, so `checkToken_Right` must set the fields before posting.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler_Right = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bar.setRightBgResource(new ZActionBar.RightAction() {

                @Override
                public String setRText() {
                    return title_Right;
                }

                @Override
                public int setRightTextColor() {
                    return 0;
                }

                @Override
                public int setRightImg() {
                    return 0;
                }

                @Override
                public void performAction() {
                    // Clears the button text on tap, so the right action shows until the user taps
                    // it or the page navigates. `shouldOverrideUrlLoading` clears it as well.
                    bar.setRightText("");
                    if (Long.parseLong(SharedPreferencesUtils.getInstance().getStringParam("expiresIn")) - new Date().getTime() > 120000) {
                        wvWebView.loadUrl(url_Right + "?room_code=" + SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode"), setHeader());
                    } else {
                        // Code 3 makes the refresh callback load `url_Right` through `loadUrl`,
                        // which adds the house code.
                        refreshAssToken(3);
                    }
                }
            });
        }
    };

    /**
     * Rebuilds the left bar action with the same `url_Left` rules as `onBackPressed`, so the bar
     * button and the hardware back key behave alike.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler_Left = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bar.setLeftBgResource(new ZActionBar.LeftAction() {

                @Override
                public void performAction() {
                    if ("-1".equals(url_Left)) {
                        finish();
                    } else if ("0".equals(url_Left)) {
                        if (wvWebView.canGoBack()) {
                            goBack();
                        } else {
                            finish();
                        }
                    } else if ("".equals(url_Left) || null == url_Left) {
                        if (wvWebView.canGoBack()) {
                            wvWebView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        if (Long.parseLong(SharedPreferencesUtils.getInstance().getStringParam("expiresIn")) - new Date().getTime() > 120000) {
                            wvWebView.loadUrl(url_Left + "?room_code=" + SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode"), setHeader());
                        } else {
                            refreshAssToken(4);
                        }
                    }
                }
            });
        }
    };

    /**
     * Stores both values before posting, because `handler_Right` reads them later on the main
     * thread.
     */
    private void checkToken_Right(String title, String url) {
        this.title_Right = title;
        this.url_Right = url;
        handler_Right.sendEmptyMessage(1);
    }

    private void checkToken_Left(String url) {
        this.url_Left = url;
        handler_Left.sendEmptyMessage(1);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview_sh;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Runs the setup only when a network is available. Otherwise the bar gets the fixed fallback
     * title and the empty-state layout is shown. With no network, `cameraAlbumPopWindow` stays
     * null and no page is loaded.
     */
    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        wvWebView = (WebView) findViewById(R.id.wv_WebView);
        llRootview = (RelativeLayout) findViewById(R.id.ll_Rootview);
        layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);
        if (NetworkUtil.isNetworkAvailable(mActivity)) {
            layoutEmpty.setVisibility(View.GONE);
            String communityHouseCode = SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode");
            // The progress dialog started here stays up until `onPageFinished` stops it. Making it
            // cancelable lets the user dismiss it if the page never finishes.
            customDialog.start();
            customDialog.setCancelable(true);
            customDialog.setCanceledOnTouchOutside(true);
            url = getIntent().getStringExtra("url");
            types = getIntent().getStringExtra("type");
            // Settings and the JavaScript interfaces must be installed before `checkToken` starts
            // the first load, or the page could run before the bridge exists.
            initWebSetting();
            checkToken();
            cameraAlbumPopWindow = new CameraAlbumPopWindow(mActivity, new CameraAlbumPopWindow.CameraAlbumListener() {
                @Override
                public void successCallBack(File file) {
                    // After the photo is picked, the file is converted and then uploaded. The
                    // uploaded image's URL is what finally reaches the page, through `getImg`.
                    ImageFileConvertUtils.getInstance().File2Bitmap(mActivity, file);
                    submitImgFileToOSS(file);
                }
            });
            cameraAlbumPopWindow.setOnDismissListener(this);

            // Default left action, used until the page calls `setLeft`: step back through WebView
            // history, or close at its start.
            bar.setLeftBgResource(new ZActionBar.LeftAction() {

                @Override
                public void performAction() {
                    if (wvWebView.canGoBack()) {
                        wvWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            bar.setTitleName("中冶");
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交照片到OSS
     */
    private void submitImgFileToOSS(final File file) {
        // Uploads the picked image. On a valid response the returned `img_url` is passed to the
        // page's `getImg`. When `validateCode` asks for a token refresh, the same file is uploaded
        // again. On any error the dialog is closed and the page gets no call.
        customDialog.start();
        addSubscribe(HttpUtils.mService.uploadImgSh(HttpUtils.getFileRequestBody(file))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo<ImageSubmitInfoSh>>(mActivity, customDialog) {

                    @Override
                    public void successful(final BaseInfo<ImageSubmitInfoSh> stringBaseInfo) {
                        stringBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {

                            @Override
                            public void successCallBack() {
                                getImg(stringBaseInfo.getData().getImg_url());
                            }

                            @Override
                            public void refreshToken() {
                                submitImgFileToOSS(file);
                            }

                            @Override
                            public void errorCallBack() {
                                customDialog.stop();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        customDialog.stop();
                    }
                }));
    }

    /**
     * First page load. With more than two minutes of token left, it loads at once with headers;
     * otherwise it refreshes and code 1 repeats the load. Pages whose URL contains
     * "third-part-service" get `memberId` and `uid` appended with "&", so `url` is expected to
     * already have a query. All other pages get `room_code` and `gatesType` appended after "?".
     */
    private void checkToken() {
        if (Long.parseLong(SharedPreferencesUtils.getInstance().getStringParam("expiresIn")) - new Date().getTime() > 120000) {
            // 检查第三方链接参数添加一下
            if (url.contains("third-part-service")) {
                String tempUrl = url + "&memberId=" + SharedPreferencesUtils.getInstance().getStringParam("customerNumber");
                String mcrm_uid = SharedPreferencesUtils.getInstance().getStringParam("userID");
                String mcrmParams = "&memberId=" + SharedPreferencesUtils.getInstance().getStringParam("customerNumber") + "&uid=" + SharedPreferencesUtils.getInstance().getStringParam("userID");
                String tempUrlMcrm = url + mcrmParams;
                wvWebView.loadUrl(tempUrlMcrm, setHeader());
            } else {
                String communityHouseCode = SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode");
                String tempUrl = url + "?room_code=" + communityHouseCode + "&gatesType=" + types;
                wvWebView.loadUrl(tempUrl, setHeader());
            }
        } else {
            refreshAssToken(1);
        }
    }

    /**
     * Configures the WebView and registers two bridges: the activity itself as `WebTest` and an
     * `AndroidtoJs` instance as `ZJE`. It also removes three other bridge names from the WebView.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebSetting() {
        mWebSettings = wvWebView.getSettings();
        mWebSettings.setDomStorageEnabled(true);//开启本地存储功能
        mWebSettings.setJavaScriptEnabled(true);
        String userAgent = mWebSettings.getUserAgentString();
        // Appends an app marker to the default user agent so pages can tell they are running
        // inside this app.
        mWebSettings.setUserAgentString(userAgent + "ZjeApp(XY-Steward/1.0.0)");
        //添加js交互接口类，并起别名 WebTest
        wvWebView.addJavascriptInterface(this, "WebTest");
        wvWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        wvWebView.removeJavascriptInterface("accessibility");
        wvWebView.removeJavascriptInterface("accessibilityTraversal");
        //禁止保存密码
        mWebSettings.setSavePassword(false);
        //禁止WebView访问文件数据
        mWebSettings.setAllowFileAccess(false);
        //允许JS自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 禁用file 域加载JavaScript
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        // 禁止file域访问任何源
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        //不使用缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止混合模式(https页面不加载http资源)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This call needs API 21 (Lollipop), hence the version guard. With
            // `MIXED_CONTENT_NEVER_ALLOW`, an https page will not load http resources.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wvWebView.addJavascriptInterface(new AndroidtoJs(), "ZJE");

        // Controls navigation inside the WebView, and on each finished load sets the bar title and
        // notifies the page.
        wvWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Clears any right-button text that the previous page set through `setRight`,
                // before the next page loads.
                bar.setRightText("");
                if (url.startsWith("tel:")) {
                    //拨打电话
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // A "tel:" link is sent to the system with ACTION_VIEW, and returning true
                    // stops the WebView from trying to load it.
                    startActivity(intent);
                    return true;
                } else {
                    try {
                        // Non-http(s) schemes are handed to other apps. If `startActivity` throws,
                        // for example when no app handles the scheme, returning false lets the
                        // WebView deal with the URL.
                        if (!url.startsWith("https://") && !url.startsWith("http://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    // Auth and location headers are added only when the target host equals the
                    // host of the starting `url`; pages on other hosts load without them.
                    // Returning true afterwards means this explicit load replaces the WebView's
                    // default handling.
                    if (isTrustedUrl(url)) {
                        view.loadUrl(url, setHeader());
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                customDialog.stop();
                // Falls back to the fixed title when the page has none.
                if (null == view.getTitle() || "".equals(view.getTitle())) {
                    bar.setTitleName("中冶");
                } else {
                    bar.setTitleName(view.getTitle());
                }
                // Each finished load calls the page's global `onresume()` function, so pages can
                // refresh themselves after navigation.
                onresume();
            }
        });
    }

    /**
     * Serialises the JSON object straight into the script, producing a call like
     * `set_webview_info({"code":1,"data":{...}})`. The result from the page is ignored. Like the
     * other `evaluateJavascript` callers below, this needs API 19 and must run on the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void set_webview_info(JSONObject jsonObject) {
        wvWebView.evaluateJavascript("javascript:" + "set_webview_info(" + JSON.toJSONString(jsonObject) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onresume() {
        wvWebView.evaluateJavascript("javascript:" + "onresume()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    /**
     * Hands back navigation to the page's own `goBack()` function; used when `url_Left` is "0".
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void goBack() {
        wvWebView.evaluateJavascript("javascript:" + "goBack()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    /**
     * Sends the uploaded image URL to the page wrapped in an object with an `img` field.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getImg(String imgUrl) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("img", imgUrl);
        wvWebView.evaluateJavascript("javascript:" + "getImg(" + JSON.toJSONString(jsonObject) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    /**
     * Inserts `str` into the script without quotes, so the page receives the number 1 or 2, not a
     * string.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void openDoorCallBack(String str) {
        wvWebView.evaluateJavascript("javascript:" + "openDoorCallBack(" + str + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    /**
     * 通知H5更新扫码地址
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void changeUrl(String url) {
        // Passes `{"url": ...}` to the page's `changeScaningUrl`. An empty url tells the page that
        // the QR code could not be fetched.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        wvWebView.evaluateJavascript("javascript:" + "changeScaningUrl(" + JSON.toJSONString(jsonObject) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    /**
     * Requests a QR code for a room. An empty `roomIds` falls back to the stored house code. The
     * shared `params` map is cleared first so keys from earlier requests are not sent again.
     */
    public void getQrCode(String roomIds) {
        params.clear();
        String userId = SharedPreferencesUtils.getInstance().getStringParam("userID");
        final String roomId = roomIds.isEmpty() ? SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode") : roomIds;
        params.put("roomId", roomId);
        params.put("userId", userId);
        addSubscribe(HttpUtils.mService.getQrCode(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<QRInfo>>(mActivity, null) {
                    @Override
                    public void successful(final BaseInfo<QRInfo> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                String url = baseInfo.getData().getCode_url();
                                changeUrl(url);
                            }

                            @Override
                            public void refreshToken() {
                                // Retries with the resolved `roomId`, not the original argument,
                                // so the retry uses the same room.
                                getQrCode(roomId);
                            }

                            @Override
                            public void aiuiErrorCallBack(String errorMsg) {
                                super.aiuiErrorCallBack(errorMsg);
                                // A failure reported through `aiuiErrorCallBack`, like a network
                                // error below, still sends `changeUrl("")`, so the page is always
                                // told the outcome.
                                changeUrl("");
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        changeUrl("");
                    }
                })
        );
    }

    /**
     * Forwards the permission results to `CheckPermissionUtils`, the same helper that
     * `jsGetBleDevicesInfo` gave its permission callback to.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CheckPermissionUtils.getInstance().permissionsResultCamera(requestCode, permissions, grantResults);
    }

    /**
     * 扫描设备
     */
    private void scanDevice() {
        // Scans for BLE devices and only logs each found device's name and MAC when the scan ends.
        // Nothing is returned to the page, and the other scan callbacks do nothing.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                for (BleDevice device : scanResultList) {
                    LogUtils.i("搜索结果：" + device.getName() + " : " + device.getMac());
                }
            }
        });
    }

    /**
     * Finishes a camera or album pick started by the popup. A cancelled result does nothing, and
     * data parsing is split by API level at KitKat.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    cameraAlbumPopWindow.displayImage();
                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        cameraAlbumPopWindow.handleImgeOnKitKat(data);
                    } else {
                        cameraAlbumPopWindow.handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores full window brightness when the photo popup closes. `backgroundAlpha(0.5f)` darkens
     * it while the popup is shown.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * Always posts instead of changing the window here, so callers on non-UI threads, such as the
     * JavaScript bridge, are handled.
     */
    @Override
    protected void backgroundAlpha(float f) {
        Message msg = new Message();
        msg.what = TAKE_PHOTO;
        msg.obj = f;
        handler.sendMessage(msg);
    }

    /**
     * 获取开门卡号
     */
    private void getOpenDoorCardNumber(String communityNo, String roomNo, String userId) {
        // Asks the server for the card id of this community, room and user, with `userType` fixed
        // at 1. A token refresh reported by `validateCode` repeats the same request. HTTP errors
        // are ignored, so the page then gets no door callback.
        JSONObject jo = new JSONObject();
        jo.put("communityNo", communityNo);
        jo.put("roomNo", roomNo);
        jo.put("userId", userId);
        jo.put("userType", 1);
        addSubscribe(HttpUtils.mService.getUserInfoByDoor(HttpUtils.getRequestBody(jo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UserInfoByDoorInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<UserInfoByDoorInfo> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                UserInfoByDoorInfo data = listBaseInfo.getData();
                                // Left-pads the id with zeros to 16 characters. For example,
                                // "1234567890" has length 10, so 6 zeros are added, giving
                                // "0000001234567890". An id longer than 16 gets a negative count,
                                // the loop does not run, and the id is kept unchanged.
                                cardId = data.getId();
                                int oldLength = cardId.length();
                                int buZeroNumber = 16 - oldLength;
                                if (buZeroNumber != 0){
                                    StringBuffer newZeroBuffer = new StringBuffer();
                                    for (int i = 0;i < buZeroNumber;i++){
                                        newZeroBuffer.append("0");
                                    }
                                    cardId = newZeroBuffer.append(cardId).toString();
                                }
                                openTheDoor(doorName, cardId);
                            }

                            @Override
                            public void refreshToken() {
                                getOpenDoorCardNumber(communityNo, roomNo, userId);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                })
        );
    }

    /**
     * 开门
     */
    private void openTheDoor(String devName, String cardNumber) {
        // The SDK receives a one-item device list holding the page's door name, plus the padded
        // card number, `true`, and an `officeTime` of 5.
        final List<String> devices = new ArrayList<>();
        devices.add(devName);//门禁设备名称 eg：北门
        int officeTime = 5;
        TelvoZoAccess.bluetoothOpenDoor(this, cardNumber, devices, true, officeTime, new TelvozoBluetoothAccessListener() {
            // The page is notified only when `success` is true. A false value here sends no
            // callback at all, unlike `onFailure`, which always reports code 2.
            @Override
            public void onSuccess(boolean success, List<TelvozoGateInfo> listInfo) {//开门成功回掉
                if (success) {
                    Message msg = new Message();
                    msg.what = OPEN_DOOR_SUCCESS;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(boolean failure, String errMsg) {//开门失败回掉
                //错误码
                Message msg = new Message();
                // Posting through `handler` keeps `evaluateJavascript` on the main thread,
                // whichever thread the SDK calls back on. The error text is only logged; the page
                // gets just the failure code.
                msg.what = OPEN_DOOR_FAILURE;
                handler.sendMessage(msg);
                Log.d("openBleDoor", "错误码为：" + errMsg);
            }
        });

    }

    /* js 相关 */
    @SuppressLint("HandlerLeak")
    private final Handler handler_Set_Info = new Handler() {
        // Sends profile data only while the current page has the same host as the starting `url`.
        // The payload is `{"code":1,"data":{...}}`, filled with token, name, phone, community and
        // house codes, member id and address, all read from preferences.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (!isTrustedUrl(wvWebView.getUrl())) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 1);         //加这参数代表成功，正常应该加上得到参数接口的成功失败判断
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("tokenType", "Bearer");
            jsonObject2.put("name", SharedPreferencesUtils.getInstance().getStringParam("ownerName"));
            jsonObject2.put("phone", SharedPreferencesUtils.getInstance().getStringParam("mobile"));
            jsonObject2.put("accessToken", SharedPreferencesUtils.getInstance().getStringParam("token"));
            jsonObject2.put("communtity_code", SharedPreferencesUtils.getInstance().getStringParam("communityCompanyCode"));
            jsonObject2.put("room_code", SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode"));
            jsonObject2.put("memberId", SharedPreferencesUtils.getInstance().getStringParam("customerNumber"));
            jsonObject2.put("memberAddress", SharedPreferencesUtils.getInstance().getStringParam("communityAddress"));
            jsonObject.put("data", jsonObject2);
            set_webview_info(jsonObject);
        }
    };

    /**
     * 刷新token
     * 1：初始加载
     * 2：js获取信息
     * 3：right
     * 4：left
     */
    private void refreshAssToken(final int i) {
        // Exchanges the stored refresh token for new tokens, then resumes the action chosen by
        // `i`. A failed request clears all preferences, closes every activity and routes to the
        // refresh-error screen, so the user has to sign in again.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("refreshToken", SharedPreferencesUtils.getInstance().getStringParam("refreshToken"));
        com.seltavex.iot.common.tools.HttpUtils.mService.refreshToken(com.seltavex.iot.common.tools.HttpUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseInfo<RefreshTokenInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("登录失效，请重新登录！");
                        SharedPreferencesUtils.getInstance().clearAll();
                        AppManagerUtils.getAppManager().finishAllActivity();
                        ARouter.getInstance()
                                .build(CommonSdk.RefreshTokenErrorActivityPath)
                                .navigation();
                    }

                    @Override
                    public void onNext(final BaseInfo<RefreshTokenInfo> refreshTokenInfoBaseInfo) {
                        refreshTokenInfoBaseInfo.validateCode(null, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                long ss = Long.parseLong(refreshTokenInfoBaseInfo.getData().getExpiresIn());
                                // Stores expiry as an absolute time: now plus `expiresIn` seconds
                                // times 1000. A value of "7200" gives now + 7,200,000 ms, which
                                // the two-minute checks elsewhere compare against.
                                long s = new Date().getTime() + Long.parseLong(refreshTokenInfoBaseInfo.getData().getExpiresIn()) * 1000;
                                SharedPreferencesUtils.getInstance().putStringParam("expiresIn", "" + s);
                                SharedPreferencesUtils.getInstance().putStringParam("token", refreshTokenInfoBaseInfo.getData().getAccessToken());
                                SharedPreferencesUtils.getInstance().putStringParam("refreshToken", refreshTokenInfoBaseInfo.getData().getRefreshToken());
                                // Code 1 repeats the first load. Third-party URLs go through
                                // `loadUrl`, and others get the same `room_code` and `gatesType`
                                // query as `checkToken`. Codes 3 and 4 load the saved right or
                                // left path with only `room_code`.
                                if (1 == i) {
                                    if (url.contains("third-part-service")) {
                                        loadUrl(url);
                                    } else {
                                        wvWebView.loadUrl(url + "?room_code=" + SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode") + "&gatesType=" + types, setHeader());
                                    }
                                } else if (2 == i) {
                                    handler_Set_Info.sendEmptyMessage(1);
                                } else if (3 == i) {
                                    loadUrl(url_Right);
                                } else if (4 == i) {
                                    loadUrl(url_Left);
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // When `validateCode` asks for another refresh, the whole exchange
                                // runs again with the same resume code, reading the refresh token
                                // from preferences again.
                                refreshAssToken(i);
                            }
                        });
                    }
                });
    }

    /**
     * Returns true only when both URLs are non-null and `pageUrl` has exactly the same host as the
     * activity's starting `url`. A page on a different host, or a URL with no host, gives false.
     * The port and scheme are not compared.
     */
    private boolean isTrustedUrl(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equals(Uri.parse(pageUrl).getHost());
    }

    /**
     * Loads a path with headers. URLs containing "third-part-service" get `memberId` and `uid`
     * appended with "&". Others get `room_code` after "?", so paths passed here are expected to
     * have no query of their own.
     */
    private void loadUrl(String url) {
        // 检查第三方链接参数添加一下
        if (url.contains("third-part-service")) {
            String tempUrl = url + "&memberId=" + SharedPreferencesUtils.getInstance().getStringParam("customerNumber");
            String mcrm_uid = SharedPreferencesUtils.getInstance().getStringParam("userID");
            String mcrmParams = "&memberId=" + SharedPreferencesUtils.getInstance().getStringParam("customerNumber") + "&uid=" + SharedPreferencesUtils.getInstance().getStringParam("userID");
            String tempUrlMcrm = url + mcrmParams;
            wvWebView.loadUrl(tempUrlMcrm, setHeader());
        } else {
            String communityHouseCode = SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode");
            wvWebView.loadUrl(url + "?room_code=" + communityHouseCode, setHeader());
        }
    }
}
