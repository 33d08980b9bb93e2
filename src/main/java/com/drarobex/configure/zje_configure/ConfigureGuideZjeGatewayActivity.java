/*
 * Guides the user through provisioning a gateway and then registers it with the server. After the
 * user ticks the confirmation box and taps next, two worker threads start. One multicasts a JSON
 * deviceSearch request on port 8888 every two seconds, fifteen times. The other listens on port
 * 9999 for up to three datagrams and passes the first reply carrying type, mac and uuid to a
 * main-thread Handler, which calls addUserItemDevice. A delayed timeout message stops the progress
 * dialog while subDevSuccess is false, and dismissing the dialog or destroying the activity drops
 * queued messages and leaves and closes both sockets.
 */
package com.drarobex.configure.zje_configure;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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

/**
 * 网关的配网引导界面
 */

public class ConfigureGuideZjeGatewayActivity extends BaseActivity {

    @BindView(R.id.next_Step)
    TextView nextStep;
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.device_Description)
    SimpleDraweeView deviceDescription;
    @BindView(R.id.cb_is_complete)
    CheckBox cbIsComplete;
    /**
     * These sockets are created on the worker threads and released on the main thread by the
     * dismiss listener and onDestroy; the null checks there cover the case where provisioning was
     * never started.
     */
    private MulticastSocket send;
    private MulticastSocket receive;
    private InetAddress address_Send;
    private InetAddress address_Receive;
    /**
     * initEventAndData replaces these empty defaults, and getStringExtra yields null for any extra
     * the caller did not put.
     */
    private String model = "";
    private String device_Type = "";
    private String shortModel = "";
    private String networkConfigPic = "";//配网状态的图片
    private String gateWay_Uuid = "";
    private String itemId = "";
    private String catKey = "";
    private String extPlatform = "";
    private String extBindType = "";
    private String extLinkType = "";
    /**
     * When false, a tap on next only shows a toast, and a reply reaching
     * handler_Config_Zjy_Gateway is ignored.
     */
    private boolean isFirst = true;  //isFirst = true 表示首次配网
    /**
     * Only the timeout handler reads this flag: while it is false, the timeout stops the dialog
     * and reports failure.
     */
    private boolean subDevSuccess = false;   //子设备的配网是否成功。
    @SuppressLint("HandlerLeak")
    private Handler handler_Timer_StopConfig = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!subDevSuccess) {
                customDialog.stop();
                ToastUtils.showLong("配网超时，请重新配置！");
            }
        }
    };

    @Override
    protected int getLayout() {
        // Fresco has to be initialized before a SimpleDraweeView is inflated, so it is done where
        // the layout id is supplied.
        Fresco.initialize(this);
        return R.layout.configure_guide_zje_gateway_activity;
    }

    @Override
    protected void initView() {
        // Registering lets finishAllActivity_Device_Config close this screen together with the
        // rest of the provisioning flow after a successful bind.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        initBar();
        // Runs whenever customDialog is dismissed and serves as the teardown point. It restores
        // the non-cancelable default that onViewClicked relaxed and drops a pending reply and
        // timeout so neither fires afterwards. Closing a socket also ends a receive() blocked on
        // the listener thread with an IOException, which that thread catches.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                customDialog.setCancelable(false);
                customDialog.setCanceledOnTouchOutside(false);
                handler_Config_Zjy_Gateway.removeCallbacksAndMessages(null);
                handler_Timer_StopConfig.removeCallbacksAndMessages(null);
                try {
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
        });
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
        // bindZJEIOTByServer reads itemId again, so the value stored here is only a first reading.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        gateWay_Uuid = SharedPreferencesUtils.getInstance().getStringParam("gateWayUuid");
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
     * Registers the gateway found by multicast through addUserItemDevice, running the request on
     * the io scheduler and handling the result on the main thread. The uuid is sent as extDevId
     * and model as extMid, with networkStatus "1" and productType "GATEWAY". A validated success
     * shows a toast, posts EventConfigureDeviceToHomeFragment and finishes all registered
     * provisioning activities; a token refresh repeats the whole call with the same arguments.
     */
    private void bindZJEIOTByServer(String uuid, String mac, String model) {
        customDialog.start();
        // params is a map shared with the base class, so clearing it first keeps keys from an
        // earlier request out of this body.
        params.clear();
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        params.put("itemId", itemId);
        params.put("extPlatform", extPlatform);
        params.put("extDevId", uuid);
        params.put("deviceMac", mac);
        params.put("extMid", model);
        params.put("networkStatus", "1");
        params.put("productType", "GATEWAY");
        addSubscribe(HttpUtils.mService.addUserItemDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo data) {
                        data.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("设备添加成功");
                                EventBus.getDefault().post(new EventConfigureDeviceToHomeFragment());
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                            }

                            @Override
                            public void refreshToken() {
                                // The recursive call restarts the dialog and rebuilds params, so
                                // the retried request is identical to the first.
                                bindZJEIOTByServer(uuid, mac, model);
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {

                    }
                }));
    }

    private void initPic() {
        // networkConfigPic comes straight from the intent, and Fresco loads whatever URI string it
        // holds.
        deviceDescription.setImageURI(networkConfigPic);
    }

    @OnClick(R.id.next_Step)
    public void onViewClicked() {
        // Provisioning starts only after the user confirms the steps are done; otherwise a short
        // toast asks them to finish.
        if (cbIsComplete.isChecked()) {
            if (isFirst) {
                customDialog.start();
                // Making the dialog cancelable lets the user back out during the search, and the
                // dismiss listener then closes the sockets and cancels the timeout.
                customDialog.setCancelable(true);
                customDialog.setCanceledOnTouchOutside(true);
                // bindZjyGateWay only starts the threads and returns at once, so the timeout below
                // is scheduled as the search begins.
                bindZjyGateWay();
                // 120秒后让customDialog.时间到之后可以选择关闭Dialog ，以便回到引导界面。
                handler_Timer_StopConfig.sendEmptyMessageDelayed(1, ConfigureConfig.DEVICE_CONFIG_TIMEOUT);
            } else {
                ToastUtils.showLong("此网关已经配网成功");
            }
        } else {
            Toast.makeText(mActivity, "请确认完成上述步骤", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sender and listener run at the same time so a reply can be caught while requests are still
     * going out. Any IOException ends its thread with a printed stack trace, including the one
     * raised when the dismiss listener closes a socket.
     */
    private void bindZjyGateWay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendToUdpZjy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    receiveFromUdpZjy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Binds port 9999, joins the group and reads at most three datagrams into a 512-byte buffer.
     * Text that fastjson cannot parse, that parses to null, or that lacks type, mac or uuid uses
     * up one attempt. The first complete object is bundled and sent to handler_Config_Zjy_Gateway,
     * which ends the loop: {"type":"a","mac":"b","uuid":"c"} is forwarded, while {"type":"a"} is
     * skipped. receive() blocks, so with no matching reply the thread waits until the socket is
     * closed.
     */
    private void receiveFromUdpZjy() throws IOException, InterruptedException {
        receive = ConfigureConfig.gatewaySocket(9999);
        address_Receive = ConfigureConfig.gatewayAddress();
        receive.joinGroup(address_Receive);
        byte[] receive_Buff = new byte[512];
        // The packet is reused across reads; getLength gives the size of the datagram just
        // received, so each string holds only that datagram, and anything past 512 bytes is cut
        // off.
        DatagramPacket receive_Datagram = new DatagramPacket(receive_Buff, receive_Buff.length);
        for (int i = 0; i < 3; i++) {
            receive.receive(receive_Datagram);
            String s = new String(receive_Datagram.getData(), 0, receive_Datagram.getLength());
            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(s);
            } catch (RuntimeException e) {
                continue;
            }
            if (jsonObject == null) {
                continue;
            }
            String type = jsonObject.getString("type");
            String mac = jsonObject.getString("mac");
            String uuid = jsonObject.getString("uuid");
            if ((type != null) && (mac != null) && (uuid != null)) {
                // The server call touches the dialog and the shared params, so the result is
                // handed to the main thread instead of calling it here.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("mac", mac);
                bundle.putString("uuid", uuid);
                message.setData(bundle);
                handler_Config_Zjy_Gateway.sendMessage(message);
                break;
            }
        }
        receive.close();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler_Config_Zjy_Gateway = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFirst) {
                String type = msg.getData().getString("type", "");
                String mac = msg.getData().getString("mac", "");
                String uuid = msg.getData().getString("uuid", "");
                bindZJEIOTByServer(uuid, mac, model);
            }
        }
    };

    /**
     * Multicasts {"type":"send","service":"deviceSearch"} to gatewayAddress on port 8888. The
     * two-second sleep comes before each send, so the first request leaves after two seconds and
     * fifteen sends take about thirty seconds. The loop does not watch for a reply and keeps
     * sending until it ends or the socket is closed.
     */
    private void sendToUdpZjy() throws IOException, InterruptedException {
        send = ConfigureConfig.gatewaySocket(8888);
        address_Send = ConfigureConfig.gatewayAddress();
        send.joinGroup(address_Send);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "send");
        jsonObject.put("service", "deviceSearch");
        String s = jsonObject.toJSONString();
        // getBytes uses the platform default charset.
        byte[] send_Buff = s.getBytes();
        DatagramPacket send_Datagram = new DatagramPacket(send_Buff, send_Buff.length, address_Send, 8888);
        for (int i = 0; i < 15; i++) {
            Thread.sleep(1000 * 2);
            send.send(send_Datagram);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler_Config_Zjy_Gateway.removeCallbacksAndMessages(null);
        handler_Timer_StopConfig.removeCallbacksAndMessages(null);
        try {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind(this) looks views up in the activity's window, so it relies on the
        // content view being set by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        //绑定到Butterknife
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
