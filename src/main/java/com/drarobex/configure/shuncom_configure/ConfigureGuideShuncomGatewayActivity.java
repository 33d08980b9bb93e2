/*
 * Guides the user through adding a gateway over the local network, then registers it with the
 * server. Ticking the checkbox and tapping next starts two threads: one multicasts a fixed JSON
 * probe on port 8888 every two seconds, fifteen times, the other listens on port 9999 for up to
 * three packets. The first reply with an ethmac field reaches the main thread through
 * handler_Config_Zjy_Gateway, which calls addUserItemDevice. Success sets subDevSuccess, posts
 * EventConfigureDeviceToHomeFragment and finishes the activities registered with ConfigureConfig.
 * A delayed timeout message stops the dialog if that flag is still false, and onDestroy leaves
 * both groups and closes the sockets.
 */
package com.drarobex.configure.shuncom_configure;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarobex.configure.ConfigureConfig;
import com.drarobex.configure.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventConfigureDeviceToHomeFragment;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigureGuideShuncomGatewayActivity extends BaseActivity {


    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.device_Description)
    SimpleDraweeView deviceDescription;
    @BindView(R.id.next_Step)
    TextView nextStep;
    @BindView(R.id.cb_is_complete)
    CheckBox cbIsComplete;
    /**
     * These start as empty strings; initEventAndData overwrites the intent-backed ones with
     * getStringExtra, which gives null for an absent extra.
     */
    private String model = "";
    private String device_Type = "";
    private String shortModel = "";
    private String networkConfigPic = "";
    private String gateWay_Uuid = "";
    private String itemId = "";
    private String catKey = "";
    private String extPlatform = "";
    private String extBindType = "";
    private String extLinkType = "";
    /**
     * Checked before starting pairing and before registering a received gateway; while it is true
     * both steps go ahead.
     */
    private boolean isFirst = true;
    /**
     * Assigned by the worker threads and read in onDestroy; either socket or its address may still
     * be null if its thread has not reached that point.
     */
    private MulticastSocket send;
    private MulticastSocket receive;
    private InetAddress address_Send;
    private InetAddress address_Receive;
    /**
     * Written in the success callback on the main thread and read by the timeout handler on the
     * same thread.
     */
    private boolean subDevSuccess = false;
    /**
     * Built without a Looper, so it runs on the thread that creates the activity, the main thread.
     * It fires once, after DEVICE_CONFIG_TIMEOUT, and reports a timeout only when the gateway has
     * not been registered by then.
     */
    private Handler handler_Timer_StopConfig = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (subDevSuccess != true) {
                customDialog.stop();
                ToastUtils.showLong("配网超时，请重新配置！");
            }
        }
    };
    /**
     * Moves the gateway identifiers from the receiving thread to the main thread, so the
     * registration request and the dialog are started from there.
     */
    private Handler handler_Config_Zjy_Gateway = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (isFirst) {
                // Missing keys default to empty strings; mac and uuid are always present here
                // because the receiver sends a message only when both were found.
                String mac = msg.getData().getString("mac", "");
                String uuid = msg.getData().getString("uuid", "");
                String zigIeee = msg.getData().getString("zigieee", "");
                bindZJEIOTByServer(uuid, mac, model);
            }

        }
    };

    @Override
    protected int getLayout() {
        // Fresco must be initialized before a SimpleDraweeView is inflated, and the layout
        // returned here holds deviceDescription, so the call is made before the layout ID is
        // returned.
        Fresco.initialize(this);
        return R.layout.configure_guide_zje_gateway_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Registers this screen with ConfigureConfig so that finishAllActivity_Device_Config,
        // called after a successful bind, closes it along with the rest of the flow.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        initBar();
    }

    private void initBar() {
        bar.setTitleName("配网引导");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // itemId and gateWay_Uuid come from shared preferences with empty defaults; the other
        // values come from the intent that opened the screen.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId", "");
        gateWay_Uuid = SharedPreferencesUtils.getInstance().getStringParam("gateWayUuid", "");
        model = getIntent().getStringExtra("model");
        catKey = getIntent().getStringExtra("catKey");
        device_Type = getIntent().getStringExtra("device_Type");
        shortModel = getIntent().getStringExtra("shortModel");
        networkConfigPic = getIntent().getStringExtra("networkConfigPic");
        extPlatform = getIntent().getStringExtra("extPlatform");
        extBindType = getIntent().getStringExtra("extBindType");
        extLinkType = getIntent().getStringExtra("extLinkType");
        initPic();
    }

    /**
     * 向服务器绑定网关设备
     */
    private void bindZJEIOTByServer(final String uuid, final String mac, final String model) {
        customDialog.start();
        params.clear();
        // itemId is re-read on every call, including the repeat from refreshToken, so the value
        // currently stored in preferences is sent.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId", "");
        params.put("itemId", itemId);
        params.put("extPlatform", extPlatform);
        params.put("extDevId", uuid);
        params.put("deviceMac", mac);
        // extDevId and deviceMac carry the values taken from the gateway's reply, and extMid the
        // model passed in by the handler.
        params.put("extMid", model);
        params.put("networkStatus", "1");
        params.put("productType", "GATEWAY");
        addSubscribe(HttpUtils.mService.addUserItemDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Set before the activities are finished, so a timeout message
                                // still queued on the handler does not report failure.
                                subDevSuccess = true;
                                ToastUtils.showLong("设备添加成功");
                                EventBus.getDefault().post(new EventConfigureDeviceToHomeFragment());
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                            }

                            @Override
                            public void errorCallBack() {

                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the same request is sent again with the
                                // same gateway values.
                                bindZJEIOTByServer(uuid, mac, model);
                            }
                        });

                    }

                    @Override
                    public void error(int errosCode, String errorMsg) {

                    }
                }));
    }

    private void initPic() {
        deviceDescription.setImageURI(networkConfigPic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.next_Step)
    public void onViewClicked() {
        // The checkbox confirms that the user finished the on-screen steps; while it is unchecked
        // nothing is sent.
        if (cbIsComplete.isChecked()) {
            if (isFirst) {
                customDialog.start();
                bindZjyGateWay();
                // Scheduled right after the threads start, so the timeout counts from the tap that
                // began pairing.
                handler_Timer_StopConfig.sendEmptyMessageDelayed(1, ConfigureConfig.DEVICE_CONFIG_TIMEOUT);
            } else {
                ToastUtils.showLong("此网关已经配网成功");
            }

        } else {
            Toast.makeText(mActivity, "请确认完成上述步骤", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 顺舟网关配网
     */
    private void bindZjyGateWay() {
        // Sending and receiving run on two separate threads because both block: the sender sleeps
        // between packets and the receiver waits in receive. Exceptions are only printed, so a
        // failure ends that thread and the timeout is what the user sees.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sendToUdpZjy();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            receiveFromUdpZjy();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    private void receiveFromUdpZjy() throws IOException, InterruptedException {

        // The socket listens on port 9999 and joins the group address from ConfigureConfig, so
        // multicast replies sent to that group are delivered to it.
        receive = ConfigureConfig.gatewaySocket(9999);
        address_Receive = ConfigureConfig.gatewayAddress();
        receive.joinGroup(address_Receive);
        // count caps the loop at three packets. Because receive blocks, with no replies the thread
        // waits until onDestroy closes the socket, and receive then ends with an IOException.
        int count = 0;
        byte[] buf = new byte[512];
        DatagramPacket dp = new DatagramPacket(buf, buf.length);
        while (count < 3) {
            receive.receive(dp);
            // Only the first getLength bytes belong to the current packet, since the same buffer
            // is reused on each pass.
            String str = new String(dp.getData(), 0, dp.getLength());
            // A payload that is not JSON, or is empty, counts as one try.
            JSONObject json;
            try {
                json = JSONObject.parseObject(str);
            } catch (RuntimeException e) {
                json = null;
            }
            if (json == null) {
                count++;
                continue;
            }
            String mac = json.getString("ethmac");
            String uuid = json.getString("ethmac");
            String zigIeee = json.getString("zigieee");
            // A JSON reply without ethmac counts as a try, just like unparseable data; for
            // example, three such packets end the loop with no message sent.
            if (mac != null && uuid != null) {
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                bundle.putString("uuid", uuid);
                if (zigIeee != null) {
                    bundle.putString("zigieee", zigIeee);
                }
                message.setData(bundle);
                handler_Config_Zjy_Gateway.sendMessage(message);
                // Stops after the first usable reply, so at most one message reaches the handler
                // per run of this thread.
                break;
            }
            count++;
        }
        receive.close();
    }


    private void sendToUdpZjy() throws IOException, InterruptedException {
        // Binds port 8888 and sends to that same port on the group address, so the probe reaches
        // listeners on 8888.
        send = ConfigureConfig.gatewaySocket(8888);
        address_Send = ConfigureConfig.gatewayAddress();
        send.joinGroup(address_Send);
        JSONObject json = new JSONObject();
        json.put("code", 1);
        json.put("key", "shuncom_device");
        // The probe is a JSON object with code 1 and key shuncom_device, encoded with the platform
        // default charset by getBytes().
        byte[] buf = json.toJSONString().getBytes();
        DatagramPacket dp = new DatagramPacket(buf, buf.length, address_Send, 8888);
        // The sleep comes before each send, so the first probe leaves after 2 s and the fifteenth
        // after about 30 s.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(2000);
            send.send(dp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Each socket is left and closed only when its thread got far enough to assign both
            // the socket and its address.
            if (send != null && address_Send != null) {
                send.leaveGroup(address_Send);
                send.close();
            }
            if (receive != null && address_Receive != null) {
                receive.leaveGroup(address_Receive);
                receive.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
