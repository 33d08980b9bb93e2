/*
 * Shows a list of bound devices passed in by the caller and, when one is tapped, opens the
 * measurement screen chosen by an integer tag and closes itself. initView reads the list and tag
 * from the intent, sets up the title bar and wires the adapter. The adapter's selection callback
 * reads tag to pick the target activity. It passes the device's extDevId under the key macAddress,
 * along with devId and productVersion.
 */
package com.drarobex.iot.device_model.bluetooth;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.bluetooth.bloodpressure.BloodPressureTestActivity;
import com.drarobex.iot.device_model.bluetooth.bloodsugar.BloodSugarTestActivity;
import com.drarobex.iot.device_model.bluetooth.bodyfat.BodyFatTestActivity;
import com.drarobex.iot.device_model.bluetooth.electrocardiogram.ECGMeasureActivity;
import com.drarobex.iot.device_model.bluetooth.temperature.TempMeasureActivity;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.base.HealthDeviceInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.List;

public class ChoseBindDeviceActivity extends BaseActivity {
    @BindView(R.id.bind_device_bar)
    ZActionBar bindDeviceBar;
    @BindView(R.id.rv_binded_device)
    RecyclerView rvBindedDevice;
    private List<HealthDeviceInfo> bindList = new ArrayList<>();
    private BinddedDeviceAdapter binddedDeviceAdapter;

    /**
     * Picks the target screen in onDeviceSelect: 1 opens ECGMeasureActivity, 2
     * TempMeasureActivity, 3 BloodSugarTestActivity, 4 BodyFatTestActivity and 5
     * BloodPressureTestActivity. The default 0, or any other value, opens nothing.
     */
    private int tag = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_chose_bind_device;
    }

    @Override
    protected void initView() {

        // The caller must supply a serializable List of HealthDeviceInfo under "bindList"; the
        // cast is not checked at this point.
        bindList = (List<HealthDeviceInfo>) getIntent().getSerializableExtra("bindList");
        tag = getIntent().getIntExtra("tag", 0);
        bindDeviceBar.setTitleName("设备列表");
        // The left action closes the screen without choosing a device.
        bindDeviceBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        binddedDeviceAdapter = new BinddedDeviceAdapter(mActivity, new BinddedDeviceAdapter.OnDeviceSelectListener() {
            @Override
            public void onDeviceSelect(HealthDeviceInfo device) {
                // Tags 1 and 2 start their screens through startnofinishwithbundle and also pass
                // deviceName; tags 3 to 5 use startwithbundle without it.
                if (tag == 1) {
                    // 心电
                    IntentUtil.startnofinishwithbundle(mActivity, ECGMeasureActivity.class, "macAddress", device.getExtDevId(),
                            "devId", device.getDevId(), "productVersion", device.getProductVersion(),
                            "deviceName", device.getDeviceName()
                    );
                } else if (tag == 2) {
                    // 额温枪
                    IntentUtil.startnofinishwithbundle(mActivity, TempMeasureActivity.class, "macAddress", device.getExtDevId(),
                            "devId", device.getDevId(), "productVersion", device.getProductVersion(),
                            "deviceName", device.getDeviceName()
                    );
                } else if (tag == 3) {
                    // 血糖
                    IntentUtil.startwithbundle(mActivity, BloodSugarTestActivity.class, "macAddress", device.getExtDevId(),
                            "devId", device.getDevId(), "productVersion", device.getProductVersion()
                    );
                }
                else if (tag == 4) {
                    // 体脂称
                    IntentUtil.startwithbundle(mActivity, BodyFatTestActivity.class, "macAddress", device.getExtDevId(),
                            "devId", device.getDevId(), "productVersion", device.getProductVersion()
                    );
                } else if (tag == 5) {
                    // 血压
                    IntentUtil.startwithbundle(mActivity, BloodPressureTestActivity.class, "macAddress", device.getExtDevId(),
                            "devId", device.getDevId(), "productVersion", device.getProductVersion()
                    );
                }
                // Runs for every tag, so the list closes after any tap, even when tag matched no
                // branch and no screen was started.
                finish();
            }
        });
        rvBindedDevice.setLayoutManager(new LinearLayoutManager(mActivity));
        rvBindedDevice.setAdapter(binddedDeviceAdapter);
        // The list is filled once here; initEventAndData loads nothing more.
        binddedDeviceAdapter.addRefreshData(bindList);

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
