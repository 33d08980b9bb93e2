/*
 * Shows a setup guide for one health measuring device and lets the user bind it over Bluetooth Low
 * Energy. initView reads the model, category key, display name and product version from the
 * launching Intent, reads itemId and extPlatform from shared preferences, and picks guide pictures
 * by category. onStart measures the header once, and after that scrolling fades in the top bar.
 * Tapping add enables Bluetooth, requests permissions and scans. The finished scan is filtered
 * against productVersion and shown as a pick list, and the chosen MAC is sent to the server by
 * registerBLEDevice, whose success closes the configuration activity group.
 */
package com.drarobex.configure.ble_configure;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.drarobex.configure.ConfigureConfig;
import com.drarobex.configure.R;
import com.drarobex.configure.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventBlueConnectNotify;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.ScreenUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered under this route path so the router can open it by string; the launcher supplies the
 * model, catKey, name and productVersion extras read in initView, and any missing extra reads as
 * null.
 */
@Route(path = "/configure/HealthDeviceGuideActivity")
public class HealthDeviceGuideActivity extends BaseActivity implements ObservableScrollView.OnObservableScrollViewListener, View.OnClickListener {

    @BindView(R2.id.add_header)
    RelativeLayout addHeader;
    @BindView(R2.id.cl_header_content)
    RelativeLayout clHeaderContent;
    @BindView(R2.id.sv_main_content)
    ObservableScrollView svMainContent;
    @BindView(R2.id.buy)
    Button buy;
    @BindView(R2.id.add)
    Button add;
    @BindView(R2.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.device_name)
    TextView deviceName;
    @BindView(R2.id.header_device_name)
    TextView headerDeviceName;
    @BindView(R2.id.image_add_step1)
    ImageView imageAddStep1;
    @BindView(R2.id.image_add_step2)
    ImageView imageAddStep2;
    @BindView(R2.id.image_measure_step1)
    ImageView imageMeasureStep1;
    @BindView(R2.id.image_measure_step2)
    RelativeLayout imageMeasureStep2;
    @BindView(R2.id.image_measure_step2_pic1)
    ImageView imageMeasureStep2Pic1;
    @BindView(R2.id.image_measure_step3)
    ImageView imageMeasureStep3;
    @BindView(R2.id.tv_add_step1)
    TextView tvAddStep1;
    @BindView(R2.id.tv_add_step2)
    TextView tvAddStep2;
    @BindView(R2.id.tv_add_step3)
    TextView tvAddStep3;
    @BindView(R2.id.tv_add_way)
    TextView tvAddWay;
    @BindView(R2.id.tv_measure_step1)
    TextView tvMeasureStep1;
    @BindView(R2.id.tv_measure_step2)
    TextView tvMeasureStep2;
    @BindView(R2.id.tv_measure_step3)
    TextView tvMeasureStep3;
    @BindView(R2.id.tv_measure_way)
    TextView tvMeasureWay;
    @BindView(R2.id.view_divider)
    View viewDivider;
    /**
     * Scroll distance over which the header fades in: the full header height minus the bar content
     * height, set after the first layout in onStart and 0 until then.
     */
    private int mHeight;
    @BindView(R2.id.add_sub_root)
    RelativeLayout addSubRoot;
    @BindView(R2.id.add_root)
    RelativeLayout addRoot;
    @BindView(R2.id.image_measure_step2_pic2)
    ImageView imageMeasureStep2Pic2;

    /**
     * Buttons of the latest scan result dialog; getScanResultView reassigns them on every inflate
     * and showResult attaches listeners right after, so those two calls must stay in that order.
     */
    private Button bt_cancel;
    private Button bt_confirm;
    /**
     * model, catKey, name and productVersion come from the Intent, while itemId and extPlatform
     * come from shared preferences; initView reads each of them once.
     */
    private String model;
    private String catKey;
    private String itemId;
    private String extPlatform;
    private String name;
    private String productVersion;
    /**
     * Device the user last tapped in the result list; set by the adapter listener, cleared on
     * cancel, and it must be non-null for confirm to register anything.
     */
    private ExpandBleDevice mSelectedDevice;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected int getLayout() {
        // Besides returning the layout, this colors the status bar; setStatusBarColor needs
        // Lollipop, hence the annotation on the method.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#4690EF"));
        return R.layout.activity_health_device_guide;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the activity calls the network service directly in
        // registerBLEDevice.
        return null;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        // Adds this activity to the shared configuration group so finishAllActivity_Device_Config
        // can close it after a successful binding.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        add.setOnClickListener(this);
        buy.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        model = getIntent().getStringExtra("model");
        catKey = getIntent().getStringExtra("catKey");
        // itemId and extPlatform are not passed in the Intent; they are read from stored
        // preferences and later sent with the registration request.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        extPlatform = SharedPreferencesUtils.getInstance().getStringParam("extPlatform");
        name = getIntent().getStringExtra("name");
        productVersion = getIntent().getStringExtra("productVersion");
        deviceName.setText(name);
        headerDeviceName.setText(name);
        // Only these five category keys swap in device-specific pictures for add step 1 and
        // measure steps 1 to 3; any other key, including null, keeps the layout defaults. Because
        // equals is called on the literal, a null catKey does not throw.
        if ("19001".equals(catKey)) {
            //血压仪
            imageAddStep1.setImageResource(R.drawable.pressure_pic1);
            imageMeasureStep1.setImageResource(R.drawable.pressure_pic3);
            imageMeasureStep2Pic1.setImageResource(R.drawable.pressure_pic4);
            imageMeasureStep3.setImageResource(R.drawable.pressure_pic6);
        } else if ("19002".equals(catKey)) {
            //血糖仪
            imageAddStep1.setImageResource(R.drawable.sugar_pic1);
            imageMeasureStep1.setImageResource(R.drawable.sugar_pic3);
            imageMeasureStep2Pic1.setImageResource(R.drawable.sugar_pic4);
            imageMeasureStep3.setImageResource(R.drawable.sugar_pic6);
        } else if ("19003".equals(catKey)) {
            //体温仪
            imageAddStep1.setImageResource(R.drawable.temp_pic1);
            imageMeasureStep1.setImageResource(R.drawable.temp_pic3);
            imageMeasureStep2Pic1.setImageResource(R.drawable.temp_pic4);
            imageMeasureStep3.setImageResource(R.drawable.temp_pic6);
        } else if ("19004".equals(catKey)) {
            //心电仪
            imageAddStep1.setImageResource(R.drawable.ecg_pic1);
            imageMeasureStep1.setImageResource(R.drawable.ecg_pic3);
            imageMeasureStep2Pic1.setImageResource(R.drawable.ecg_pic4);
            imageMeasureStep3.setImageResource(R.drawable.ecg_pic6);
        } else if ("19201".equals(catKey)) {
            //体脂仪
            imageAddStep1.setImageResource(R.drawable.body_pic1);
            imageMeasureStep1.setImageResource(R.drawable.body_pic3);
            imageMeasureStep2Pic1.setImageResource(R.drawable.body_pic4);
            imageMeasureStep3.setImageResource(R.drawable.body_pic6);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Heights are zero before layout, so the measurement waits for the first global layout
        // pass.
        addHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the height is computed a single time for
                // each onStart.
                addHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = addHeader.getHeight() - clHeaderContent.getHeight();
                // The scroll listener is attached only after mHeight is known, so scrolling before
                // layout never works from an unset height.
                svMainContent.setOnObservableScrollViewListener(HealthDeviceGuideActivity.this);
            }
        });
    }

    @Override
    public void onObservableScrollViewListener(int l, final int scrollY, int oldl, int oldy) {

        //滑动改变透明度
        if (scrollY <= 5) {
            // The background alpha and the view alpha are both zeroed and the view is hidden, so
            // nothing of the bar shows near the top.
            clHeaderContent.setBackgroundColor(Color.argb(0, 70, 144, 239));
            clHeaderContent.setAlpha(0);
            clHeaderContent.setVisibility(View.INVISIBLE);
        } else if (scrollY > 5 && scrollY < mHeight) {
            clHeaderContent.setVisibility(View.VISIBLE);
            float percent = (float) scrollY / mHeight;
            clHeaderContent.setAlpha(percent);
            // The background alpha follows the same fraction on a 0–255 scale; view alpha
            // multiplies it, so the background's visible opacity is about percent squared.
            int color = (int) (percent * 255);
            clHeaderContent.setBackgroundColor(Color.argb(color, 70, 144, 239));
        } else {
            clHeaderContent.setBackgroundColor(Color.argb(255, 70, 144, 239));
            clHeaderContent.setAlpha(1);
        }
    }

    /**
     * 扫描中的 dialog 视图
     *
     * @param deviceName 设备名称
     */
    private View getScanningView(String deviceName) {
        // Builds the scanning dialog content: it fills in the device name and starts the progress
        // animation on the image before the view is placed in a dialog.
        View heartView = View.inflate(this, R.layout.dialog_bluetooth_scanning, null);
        ImageView ivProgress = (ImageView) heartView.findViewById(R.id.iv_progress);
        TextView tvDeviceName = heartView.findViewById(R.id.tv_device_name);
        tvDeviceName.setText(deviceName);
        Animation circle_anim = AnimationUtils.loadAnimation(this, R.anim.scanning_anim);
        ivProgress.startAnimation(circle_anim);
        return heartView;
    }

    /**
     * 获取公用
     */
    public AlertDialog getGeneralDialog(View view) {
        // setCancelable(false) means the back key and outside taps do not close the dialog, so
        // each caller dismisses it itself, as the scan callback and the result buttons do.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(view);
        return builder.create();
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        // Scanning is gated by checkPermission, which reaches scanDevices only through the
        // permission callback.
        checkPermission();
    }

    /**
     * 展示扫描到的设备列表，以供用户选择，绑定
     */
    private void showResult(final ArrayList<ExpandBleDevice> scanResultList) {
        // getScanResultView must run first because it assigns bt_cancel and bt_confirm, which
        // receive the listeners below.
        final AlertDialog generalDialog = getGeneralDialog(getScanResultView(name, scanResultList));
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalDialog.dismiss();
                // Clearing the selection keeps a later result dialog from registering a device
                // chosen in this one.
                mSelectedDevice = null;
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With results but no selection, confirm does nothing and the dialog stays open.
                // On the register path this dialog is not dismissed here; success calls
                // finishAllActivity_Device_Config instead.
                if (scanResultList.size() > 0 && mSelectedDevice != null) {
                    //提交绑定
                    registerBLEDevice(mSelectedDevice.getBleDevice().getMac());
                } else if (scanResultList.size() == 0) {
                    //重新连接
                    startScan();
                    // With an empty list, the confirm button is labelled for reconnecting: a new
                    // scan starts and this dialog closes.
                    generalDialog.dismiss();
                }
            }
        });
        generalDialog.show();
    }

    /**
     * 直连设备添加到网络
     */

    public void registerBLEDevice(final String mac) {
        // params is a map inherited from the base class; it is cleared first so keys from an
        // earlier request are not sent. The MAC goes out as extDevId, together with the model,
        // itemId, extPlatform and two constant fields.
        this.params.clear();
        this.params.put("extMid", this.model);
        this.params.put("extDevId", mac);
        this.params.put("itemId", this.itemId);
        this.params.put("extPlatform", this.extPlatform);
        this.params.put("networkStatus", "1");
        this.params.put("productType", "INDEPENDENT");
        // The request runs on the IO scheduler and delivers on the main thread, so the callbacks
        // below may touch the UI; addSubscribe hands the subscription to the base activity.
        this.addSubscribe(HttpUtils.mService.addUserItemDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UserDeviceInfo>>(mActivity, customDialog) {

                    @Override
                    public void successful(BaseInfo<UserDeviceInfo> data) {
                        // validateCode chooses between the success path and a token refresh; on
                        // success the connection event is posted before the configuration group is
                        // finished and the toast is shown.
                        data.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                EventBus.getDefault().post(new EventBlueConnectNotify());
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                                ToastUtils.showLong("设备添加成功");
                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the same request is sent again for the
                                // same MAC, with params rebuilt from the current fields.
                                registerBLEDevice(mac);
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {

                    }
                }));
    }

    /**
     * 扫描结果显示
     */
    private View getScanResultView(String deviceNames, final ArrayList<ExpandBleDevice> scanResultList) {
        // Inflates the pick-list layout for scanResultList. The empty case hides the list, shows
        // the empty text and relabels the buttons for cancelling and reconnecting; otherwise the
        // list is shown with plain cancel and confirm labels. These two layouts match the two
        // branches of the confirm listener in showResult.
        View heartView = View.inflate(this, R.layout.ble_scan_result, null);
        RecyclerView rv_DeviceList = (RecyclerView) heartView.findViewById(R.id.rv_device_list);
        TextView tvDeviceName = heartView.findViewById(R.id.scan_device_name);
        TextView tvEmpty = heartView.findViewById(R.id.tv_empty);
        bt_cancel = heartView.findViewById(R.id.bt_cancel);
        bt_confirm = heartView.findViewById(R.id.bt_confirm);
        tvDeviceName.setText(deviceNames);

        if (scanResultList.size() == 0) {
            rv_DeviceList.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            bt_cancel.setText("取消添加");
            bt_confirm.setText("重新连接");
        } else if (scanResultList.size() > 0) {
            rv_DeviceList.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            bt_cancel.setText("取消");
            bt_confirm.setText("确定");
        }


        // Above five entries the list is capped at 150 dp high, so the dialog does not grow with
        // the result count; five or fewer entries keep the layout's own size.
        if (scanResultList.size() > 5) {
            ViewGroup.LayoutParams layoutParams = rv_DeviceList.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.dp2px(150);
            rv_DeviceList.setLayoutParams(layoutParams);
        }

        final BleDeviceAdapter bleDeviceAdapter = new BleDeviceAdapter(mActivity);
        bleDeviceAdapter.setSelectListener(new BleDeviceAdapter.DeviceSelectListener() {
            @Override
            public void deviceChoose(ExpandBleDevice device, int position) {
                // Marks only the tapped position as selected, so the list shows a single choice;
                // for example, tapping position 2 of 4 sets item 2 true and items 0, 1 and 3
                // false.
                for (int i = 0; i < scanResultList.size(); i++) {
                    if (i == position) {
                        scanResultList.get(i).setSelected(true);
                    } else {
                        scanResultList.get(i).setSelected(false);
                    }
                }
                //刷新列表 展示选择效果
                bleDeviceAdapter.notifyDataSetChanged();
                mSelectedDevice = device;
            }
        });
        rv_DeviceList.setAdapter(bleDeviceAdapter);
        rv_DeviceList.setLayoutManager(new LinearLayoutManager(mActivity));
        bleDeviceAdapter.addRefreshData(scanResultList);
        return heartView;
    }


    /**
     * 检测权限
     */
    private void checkPermission() {
        // Asks for Bluetooth to be enabled, then checks the state right away; if isBlueEnable is
        // still false on this check, no scan starts for this tap.
        BleManager.getInstance().enableBluetooth();
        if (BleManager.getInstance().isBlueEnable()) {
            // Request code 110 links the system's answer back through onRequestPermissionsResult;
            // permissionNext is the callback that starts scanDevices.
            CheckPermissionUtils.getInstance().initPermission(this, 110, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    scanDevices();
                }
            }, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
        }
    }

    /**
     * 搜索设备
     */
    private void scanDevices() {
        // Opens the scanning dialog when the scan starts and turns the finished result into the
        // filtered list for showResult; the per-device callbacks are left empty.
        BleManager.getInstance().scan(new BleScanCallback() {
            // Held for each scan so onScanFinished can close the dialog opened in onScanStarted.
            AlertDialog mScanDialog;

            @Override
            public void onScanStarted(boolean success) {
                // A failed start opens no dialog, and because onScanFinished checks mScanDialog,
                // no result list is shown either.
                if (!success) {
                    return;
                }
                Log.e("", "开启搜索成功");
                View scanningView = getScanningView(HealthDeviceGuideActivity.this.name);
                mScanDialog = getGeneralDialog(scanningView);
                if (mScanDialog != null) {
                    mScanDialog.show();
                    WindowManager.LayoutParams attributes;
                    Window window = mScanDialog.getWindow();
                    if (window != null) {
                        attributes = window.getAttributes();
                    } else {
                        return;
                    }
                    // The dialog window is fixed at 260 dp wide and 250 dp high after it is shown.
                    attributes.height = ScreenUtils.dp2px(250);
                    attributes.width = ScreenUtils.dp2px(260);
                    mScanDialog.getWindow().setAttributes(attributes);
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (mScanDialog != null) {
                    mScanDialog.dismiss();
                    Log.e("", "结束搜索成功");
                    Iterator<BleDevice> iterator = scanResultList.iterator();
                    ArrayList<ExpandBleDevice> scanResultList1 = new ArrayList<>();
                    while (iterator.hasNext()) {
                        BleDevice next = iterator.next();
                        LogUtils.i("搜索结果：" + next.getName() + " : " + next.getMac());
                        //名称为 null 的不显示
                        if (next.getName() == null) {
                            iterator.remove();
                            continue;
                        }
                        //名称为空的不让显示
                        if (next.getName().isEmpty()) {
                            iterator.remove();
                        } else {
                            ExpandBleDevice expandBleDevice = new ExpandBleDevice();
                            expandBleDevice.setBleDevice(next);

                            // For this one product version, a device is kept if its name contains
                            // the literal in either of the two casings; for any other version, the
                            // whole name must equal productVersion ignoring case. Example:
                            // productVersion abc keeps a device named ABC but not ABC-1. A null
                            // productVersion keeps nothing, so the empty-result dialog appears.
                            if ("BLEsmart_0000033A".equalsIgnoreCase(productVersion)) {
                                if (next.getName().contains("BLEsmart_0000033A") || next.getName().contains("BLESmart_0000033A")) {
                                    scanResultList1.add(expandBleDevice);
                                }
                            } else {
                                if (productVersion != null && productVersion.equalsIgnoreCase(next.getName())) {
                                    //名称匹配（忽略大小写）
                                    scanResultList1.add(expandBleDevice);
                                }
                            }
                        }
                    }
                    // The filtered list reaches showResult even when it is empty, and showResult
                    // then picks the empty layout or the pick-list layout.
                    showResult(scanResultList1);
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to the permission helper that issued the request in
        // checkPermission.
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three views registered in initView: add scans, buy shows a
        // notice, and back closes the activity.
        if (v.getId() == R.id.add) {
            startScan();
        } else if (v.getId() == R.id.buy) {
            showAwaitToast();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 提示敬请期待
     */
    private void showAwaitToast() {
        // A custom-layout toast centred on the screen, shown as the coming-soon notice for the buy
        // button.
        View layout = View.inflate(mActivity, R.layout.buy_health_device, null);
        Toast toast = new Toast(mActivity);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
