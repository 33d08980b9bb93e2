/*
 * Guides the user through putting a gateway into pairing mode, then registers the gateway with the
 * server. The screen shows the pairing picture named in the intent, and a checkbox visually
 * enables the next step. Tapping next with the box ticked starts a timeout and two background
 * threads: one sends a JSON discovery frame by multicast on port 8888 every two seconds, 15 times;
 * the other listens on port 9999 for a JSON reply carrying ethmac. A valid reply goes through a
 * Handler to the main thread, which posts the gateway with the house and room ids from
 * preferences. On success it notifies the home screen and closes all configuration screens.
 */
package com.zy.mcc.ui.configure.shuncom_configure;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarobex.configure.ConfigureConfig;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventConfigureDeviceToHomeFragment;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShConfigureGuideShuncomGatewayActivity extends BaseActivity implements View.OnClickListener {




    /**
     * These values are filled from intent extras in initEventAndData; getStringExtra replaces the
     * empty defaults with null when an extra is absent. Only model and extPlatform are used when
     * binding.
     */
    private String model="";
    private String device_Type="";
    private String catKey = "";
    private String shortModel = "";
    private String networkConfigPic = "";
    private String gateWay_Uuid = "";
    private String itemId = "";
    private String extPlatform = "";
    private String extBindType ="";
    private String extLinkType = "";

    //组件部分
    private ZActionBar bar;
    private SimpleDraweeView deviceDescription;
    private TextView nextStep;
    private CheckBox cbIsComplete;

    //数据部分
    private final boolean isFirst = true;
    private final boolean subDevSuccess = false;
    /**
     * Sockets and their group addresses are kept in fields, written by the worker threads, so
     * onDestroy can leave the groups and close the sockets.
     */
    private MulticastSocket send;
    private InetAddress address_Send;
    private MulticastSocket receive;
    private InetAddress address_Receive;



    //Handler的功能

    @SuppressLint("HandlerLeak")
    private final Handler handler_Timer_StopConfig = new Handler(){
        // Posted from onClick with a delay of DEVICE_CONFIG_TIMEOUT. It only stops the dialog and
        // shows a timeout toast; the UDP threads keep running until they end on their own.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            customDialog.stop();
            ToastUtils.showLong("配网超时，请重新配置！");
        }
    };

    /**
     * Receives the gateway found by receiveFromUdpZjy on the main thread, so the server request
     * and the dialog are handled there rather than on the socket thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler_Config_Zjy_Gateway = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A missing key reads as an empty string, which is how an absent zigieee arrives here.
            String mac = msg.getData().getString("mac","");
            String uuid = msg.getData().getString("uuid","");
            String zigieee = msg.getData().getString("zigieee","");
            // The room chosen in RoomChoseActivity.itemClick, stored under the same key.
            String roomId = SharedPreferencesUtils.getInstance().getStringParam("roomId");
            bindZJEIOTByServer(uuid,mac,model,roomId);
        }
    };

    @Override
    protected int getLayout() {
        // Fresco is initialized here so that it is ready before the returned layout, which holds a
        // SimpleDraweeView, is inflated.
        Fresco.initialize(this);
        return R.layout.configure_guide_zje_gateway_activity_sh;
    }



    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        deviceDescription = (SimpleDraweeView) findViewById(R.id.device_Description);
        nextStep = (TextView) findViewById(R.id.next_Step);
        cbIsComplete = (CheckBox) findViewById(R.id.cb_is_complete);
        cbIsComplete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The alpha change is purely visual; onClick checks the box again and refuses to
                // start while it is unchecked.
                if(isChecked){
                    nextStep.setAlpha(1.0f);
                }else{
                    nextStep.setAlpha(0.3f);
                }
            }
        });
        nextStep.setOnClickListener(this);
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        initBar();
    }


    private void initBar(){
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
        // Defaults to an empty string when the preference is absent; bindZJEIOTByServer reads it
        // again at send time.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId","");
        gateWay_Uuid = SharedPreferencesUtils.getInstance().getStringParam("gateWayUuid","");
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

    /*
    *  @Description:给后台服务器上传网关的方法
    */
    private void bindZJEIOTByServer(final String uuid, final String mac, final String model, final String roomId) {
        // Posts the found gateway as a device of the current house and room. mac is sent as
        // deviceMac and uuid as extDevId, while networkStatus is fixed at "1" and productType at
        // "GATEWAY".
        customDialog.start();
        params.clear();
        // Read again here so the house id matches the current preference rather than the value
        // loaded at startup.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId", "");
        params.put("houseId", itemId);
        params.put("extPlatform", extPlatform);
        params.put("extDevId", uuid);
        params.put("deviceMac", mac);
        params.put("extMid", model);
        params.put("networkStatus", "1");
        params.put("productType", "GATEWAY");
        params.put("roomId", roomId);

        addSubscribe(HttpUtils.mService.addUserItemDeviceSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("设备添加成功");
                                EventBus.getDefault().post(new EventConfigureDeviceToHomeFragment());
                                // Finishes every activity registered through
                                // addActivity_Device_Config, including this screen and the room
                                // picker.
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the same upload is repeated with identical
                                // arguments.
                                bindZJEIOTByServer(uuid, mac, model, roomId);
                            }

                            @Override
                            public void errorCallBack() {

                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {
                    }
                }));
    }

    /*
    *  @Description:展示配网的图片
    */
    private void initPic() {
        // networkConfigPic comes from the intent extra, and Fresco loads it as an image URI.
        deviceDescription.setImageURI(networkConfigPic);
    }


    /**
     * Runs sending and receiving on two separate threads so that the blocking socket calls and the
     * 2 s sleeps stay off the main thread. The receiver does not wait for the sender, and an
     * IOException in either thread is only printed.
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



    /*
   *  @Description:接受网关的发送信息
   */
    private void receiveFromUdpZjy() throws IOException, InterruptedException {
        // Replies arrive on port 9999; the socket and multicast group come from ConfigureConfig.
        receive = ConfigureConfig.gatewaySocket(9999);
        address_Receive = ConfigureConfig.gatewayAddress();
        receive.joinGroup(address_Receive);
        // reTry counts datagrams that are not JSON or lack ethmac, and three of them end the loop
        // with no result. For example, two bad packets followed by a valid one still succeed with
        // reTry at 2. receive blocks until a datagram arrives.
        int reTry = 0;
        byte[] receive_Buf = new byte[512];
        DatagramPacket receiveDatagramPacket = new DatagramPacket(receive_Buf,receive_Buf.length);
        while (reTry<3){
            receive.receive(receiveDatagramPacket);
            JSONObject devInfo;
            try {
                // getLength limits parsing to the bytes of the datagram just received, so the
                // reused 512-byte buffer does not leak leftovers into the string.
                devInfo = JSONObject.parseObject(new String(receiveDatagramPacket.getData(), 0, receiveDatagramPacket.getLength()));
            } catch (JSONException e) {
                devInfo = null;
            }
            if (devInfo == null) {
                reTry++;
                continue;
            }
            String mac = devInfo.getString("ethmac");
            String uuid = devInfo.getString("ethmac");
            String zigieee = devInfo.getString("zigieee");
            // A reply without ethmac counts as one failed try.
            if(mac==null||uuid==null){
                reTry++;
            }else{
                //说明在此过程中是成功
                Message message = Message.obtain();
                // The values cross to the main thread in a Bundle; zigieee is added only when it
                // is present.
                Bundle bundle = new Bundle();
                bundle.putString("mac",mac);
                bundle.putString("uuid",uuid);
                if(zigieee!=null){
                    bundle.putString("zigieee",zigieee);
                }
                message.setData(bundle);
                handler_Config_Zjy_Gateway.sendMessage(message);
                // Stops after the first valid reply, so one run of this thread sends at most one
                // bind message.
                break;
            }
        }
        receive.close();
    }

    /*
    *  @Description:发送广播帧
    */
    private void sendToUdpZjy() throws IOException, InterruptedException {
        // The frame is a JSON object with code 1 and key "shuncom_device", sent to the group
        // address on port 8888.
        send = ConfigureConfig.gatewaySocket(8888);
        address_Send = ConfigureConfig.gatewayAddress();
        send.joinGroup(address_Send);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", 1);
        jsonObject.put("key", "shuncom_device");
        byte[] buf = jsonObject.toJSONString().getBytes();
        DatagramPacket sendDP = new DatagramPacket(buf, buf.length, address_Send, 8888);
        // There are 15 sends with a 2000 ms sleep before each, so the last frame goes out about 30
        // s after the tap.
        int sendPacketCount = 15;
        for (int i = 0; i < sendPacketCount; i++) {
            Thread.sleep(2000);
            send.send(sendDP);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so its toast and dialog stop do not run after the screen is
        // gone.
        handler_Timer_StopConfig.removeCallbacksAndMessages(null);
        try {
            // The null checks cover the case where onClick never ran or a thread has not yet
            // created its socket.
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
    public void onClick(View v) {
        // Only the checkbox gates the start; each tap while it is ticked starts a new pair of
        // threads and another timeout.
        if(cbIsComplete.isChecked()){
            customDialog.start();
            bindZjyGateWay();
            handler_Timer_StopConfig.sendEmptyMessageDelayed(1,ConfigureConfig.DEVICE_CONFIG_TIMEOUT);
        }else{
            Toast.makeText(mActivity,"请确认完成上述步骤",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, because the network and socket work is done directly in this
        // activity.
        return null;
    }
}
