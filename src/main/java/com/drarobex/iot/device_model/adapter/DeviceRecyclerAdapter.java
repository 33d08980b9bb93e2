/*
 * Binds each UserDeviceInfo row of a device list, showing online state, name, room and a toggle
 * for a quick on/off action, and routes row taps to detail screens. Only rows whose ext platform
 * is "ZJEIOT" get a toggle or a tap action. Toggle and tap events go to the DeviceStatusClick and
 * DeviceItemClick listeners, which are called without a null check, so the caller must set them
 * before any click. The caller reports results back through notifyDeviceStatus or
 * notifyZJEIOTDeviceStatus, which change the row data and rebind that row.
 */
package com.drarobex.iot.device_model.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.drarobex.iot.device_model.dynamic.DynamicAirDetailActivity;
import com.drarobex.iot.device_model.dynamic.DynamicGateWayDetailActivity;
import com.drarobex.iot.device_model.dynamic.DynamicSensorDetailActivity;
import com.drarobex.iot.device_model.dynamic.DynamicXinFengDetailActivity;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.DeviceQuickInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.beaninfo.ZjeQuickOperationInfo;
import com.seltavex.iot.common.tools.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceRecyclerAdapter extends BaseRecyclerAdapter<UserDeviceInfo, DeviceRecyclerAdapter.ViewHolder> {
    /**
     * These two fields are shared by every row rather than held per holder. The toggle listener
     * copies statusValue when it is bound, so it sends the value stored for its own row.
     */
    private String statusDesc;
    private String statusValue;

    public DeviceRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Receives taps on camera rows, whose ext bind type is QRSCAN.
     */
    private DeviceItemClick deviceItemClick;
    /**
     * Receives toggle clicks and taps on dynamic-key rows.
     */
    private DeviceStatusClick  deviceStatusClick;

    public  void setDeviceItemClick(DeviceItemClick deviceItemClick){
        this.deviceItemClick = deviceItemClick;
    }

    public  void setDeviceStatusClick(DeviceStatusClick deviceStatusClick){
        this.deviceStatusClick = deviceStatusClick;
    }


    /**
     * zjeStatueClick gets the quick-operation index, ext device id, cmd id, param and the value to
     * send; dynamicClick gets "add" or "update" and the target state "1" or "0";
     * dynamicChooseClick has no arguments and fires on a tap on a dynamic-key row.
     */
    public interface DeviceStatusClick{
        void zjeStatueClick(int position,String deviceId,String modelId,String params,String value);
        void dynamicClick(String type,String status);
        void dynamicChooseClick();
    }

    public interface  DeviceItemClick{
        void cameraClick(String deviceId,String key,String deviceType,String deviceName);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holders are recycled, so every view state that one row may set is either reset here or set
     * again for each case. Setting the toggle can also change mData itself, by setting its
     * show-control flag.
     */
    @Override
    protected void onBindViewHolder(final ViewHolder holder, final UserDeviceInfo mData, final int pos) {

        //在线/离线
        if (mData.getOnlineState().getValue().equals("off")) {
            holder.deviceStateText.setText("设备离线");
            // The overlay view covers offline rows. An online value other than "off" or "on" sets
            // nothing, so a recycled holder keeps the previous row's text, color and overlay.
            holder.view.setVisibility(View.VISIBLE);
            holder.deviceStateText.setTextColor(ContextCompat.getColor(mContext, R.color.hui_c4));

        } else if (mData.getOnlineState().getValue().equals("on")) {
            holder.view.setVisibility(View.GONE);
            holder.deviceStateText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_ef));
            holder.deviceStateText.setText("设备在线");
        }
        holder.deviceNameText.setText(mData.getDeviceName());
        holder.deviceTypeText.setText(mData.getUserRoomName());


        // Reset first so a row that matches no toggle case below does not show a toggle or
        // listener left over from its previous row.
        holder.togBtn.setVisibility(View.GONE);
        holder.togBtn.setOnClickListener(null);
        if ("ZJEIOT".equals(mData.getExtPlatform())) {
            // Dynamic-key rows show the toggle only when quick info exists. Value "0" unchecks it
            // and "1" checks it; any other value, such as "-1", leaves the checked state as the
            // recycled holder had it.
            if (mData.getDynamic() != null && mData.getDynamic().equals("dynamicShow")) {  //动态密钥
                if(mData.getDeviceQuickInfo() !=null){
                    holder.togBtn.setVisibility(View.VISIBLE);
                    if( mData.getDeviceQuickInfo().getValue().equals("0")){  //断开
                        holder.togBtn.setChecked(false);

                    }else if(mData.getDeviceQuickInfo().getValue().equals("1")){  //开启
                        holder.togBtn.setChecked(true);

                    }
                    // The value is read at click time, not bind time: "-1" sends add/"1", "0"
                    // sends update/"1", anything else sends update/"0", so each click asks for the
                    // opposite state.
                    holder.togBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mData.getDeviceQuickInfo().getValue().equals("-1")) {  //未绑定设备
                                deviceStatusClick.dynamicClick("add", "1");
                            } else if (mData.getDeviceQuickInfo().getValue().equals("0")) {
                                deviceStatusClick.dynamicClick("update", "1");
                            } else {
                                deviceStatusClick.dynamicClick("update", "0");
                            }
                        }
                    });

                }
                holder.deviceImg.setImageResource(R.drawable.ic_dynamic_device);
            } else {
                // The default device drawable shows while the picture loads and stays if loading
                // fails.
                Glide.with(mContext)
                        .load(mData.getProductPic())
                        .placeholder(R.drawable.ic_device_default)
                        .error(R.drawable.ic_device_default)
                        .into(holder.deviceImg);


                if (mData.getZjyQuickOperation() != null) { //快捷操作


                    for (int i = 0; i < mData.getZjyQuickOperation().size(); i++) {
                        // Only a SHOW_CONTROL entry shown as SWITCH, with a current value and a
                        // contents list, drives the toggle.
                        if ("SHOW_CONTROL".equals(mData.getZjyQuickOperation().get(i).getFunctionType())
                                &&"SWITCH".equals(mData.getZjyQuickOperation().get(i).getShowType())
                                    && mData.getZjyQuickOperation().get(i).getValue()!=null
                                && mData.getZjyQuickOperation().get(i).getContents()!=null){
                            for (int j = 0; j < mData.getZjyQuickOperation().get(i).getContents().size(); j++) {
                                // The content whose value equals the current value decides the
                                // checked state from its desc, matched in English or Chinese. A
                                // desc matching neither pair leaves the checked state unchanged
                                // but still shows the toggle.
                                if( mData.getZjyQuickOperation().get(i).getValue()
                                        .equals(mData.getZjyQuickOperation().get(i).getContents().get(j).getValue())){
                                    if("OFF".equals(mData.getZjyQuickOperation().get(i).getContents().get(j).getDesc())
                                            ||"关".equals(mData.getZjyQuickOperation().get(i).getContents().get(j).getDesc())){
                                        holder.togBtn.setChecked(false);
                                    }else if("ON".equals(mData.getZjyQuickOperation().get(i).getContents().get(j).getDesc())
                                            ||"开".equals(mData.getZjyQuickOperation().get(i).getContents().get(j).getDesc())){
                                        holder.togBtn.setChecked(true);
                                    }
                                    // The flag is stored on the data item, not the holder, and
                                    // this method never clears it, so once set it stays true for
                                    // that item in later binds.
                                    mData.setShowControlHave(true);
                                    holder.togBtn.setVisibility(View.VISIBLE);
                                }else{
                                    // The other contents are the states the toggle can switch to;
                                    // the last one seen is kept in the shared fields.
                                    statusDesc = mData.getZjyQuickOperation().get(i).getContents().get(j).getDesc();//状态描述
                                    statusValue = mData.getZjyQuickOperation().get(i).getContents().get(j).getValue();

                                }

                                final int finalI = i;
                                final String finalValue = statusValue;
                                // The listener is replaced on every j, so the one made on the last
                                // content wins. For value "1" with contents [1/ON, 0/OFF]: j=0
                                // matches and checks the toggle; j=1 stores "0"; the final
                                // listener sends "0". With [0/OFF, 1/ON], j=0 stores "0" and j=1
                                // keeps it, so the listener sends "0" again.
                                holder.togBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deviceStatusClick.zjeStatueClick(finalI,
                                                mData.getExtDevId(),
                                                mData.getZjyQuickOperation().get(finalI).getCmdId(),
                                                mData.getZjyQuickOperation().get(finalI).getParam(),finalValue);
                                    }
                                });
                            }
                        }

                        // SHOW and CONTROL entries set visibility from the flag, and a later entry
                        // overrides an earlier one, so the last such entry in the list decides.
                        if ("SHOW".equals(mData.getZjyQuickOperation().get(i).getFunctionType())) { //仅显示数据类型
                            if(mData.isShowControlHave()){
                                holder.togBtn.setVisibility(View.VISIBLE);
                            }else{
                                holder.togBtn.setVisibility(View.GONE);
                            }

                        }

                        if ("CONTROL".equals(mData.getZjyQuickOperation().get(i).getFunctionType())) {  //仅控制类型
                            if(mData.isShowControlHave()){
                                holder.togBtn.setVisibility(View.VISIBLE);
                            }else{
                                holder.togBtn.setVisibility(View.GONE);
                            }

                        }
                    }
                }else{
                    // Rows with no quick operations hide the toggle. Rows on other platforms or
                    // with a non-matching SWITCH keep the hidden toggle set at the start of the
                    // bind.
                    holder.togBtn.setVisibility(View.GONE);
                }

            }
        }


        // Tap routing runs in this order, and the first match wins. Rows on other platforms do
        // nothing on tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("ZJEIOT".equals(mData.getExtPlatform())) {
                    if (mData.getDynamic() != null && mData.getDynamic().equals("dynamicShow")) {  //动态密钥 绑定设备
                        deviceStatusClick.dynamicChooseClick();
                    } else if ("GATEWAY".equals(mData.getProductType())) { //网关设备
                         // A gateway row opens its detail screen only for that brand while online;
                         // any other gateway does nothing and does not fall through to the later
                         // checks.
                         if("moorgen".equals(mData.getProductBrand()) && mData.getOnlineState().getValue().equals("on")) {
                             // The cast requires the adapter to have been built with an Activity
                             // context.
                             IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicGateWayDetailActivity.class,
                                     "productSn", mData.getProductPic(), "deviceName", mData.getDeviceName());
                         }



                    }else if("5ad06cff9723851b94aa8eb7".equals(mData.getProductSn())){ //空气盒
                        // These three branches match fixed product serials and pass ext id, id, a
                        // fixed pos of "0" and the name.
                        IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicAirDetailActivity.class,
                                "extId", mData.getExtDevId(), "id", mData.getId(), "pos", "0","deviceName",mData.getDeviceName());

                    }else if("5ad06c189723851b94aa8eb4".equals(mData.getProductSn())){ //Xinfeng
                        IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicXinFengDetailActivity.class,
                                "extId", mData.getExtDevId(), "id", mData.getId(), "pos", "0","deviceName",mData.getDeviceName());

                    }else if("5ad06d929723851b94aa8ebe".equals(mData.getProductSn())){ //传感器
                        IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicSensorDetailActivity.class,
                                "extId", mData.getExtDevId(), "id", mData.getId(), "pos", "0","deviceName",mData.getDeviceName());

                    } else if ("QRSCAN".equals(mData.getExtBindType())) { //摄像头设备
                         // Camera rows are handed to the caller with the ext control key and the
                         // second-level category code and name.
                         deviceItemClick.cameraClick(mData.getExtDevId(),mData.getExtCtrlKey(),mData.getCategorySecondCode(),
                                 mData.getCategorySecondName());


                    } else if ("19001".equals(mData.getCategorySecondCode())) { //血压
                        // Health devices are matched by second-level category code, each mapped to
                        // its own route path.
                        healthDeviceDetail(mData, "/device/BloodPressureTestActivity");
                    } else if ("19002".equals(mData.getCategorySecondCode())) { //血糖
                        healthDeviceDetail(mData, "/device/BloodSugarTestActivity");
                    } else if ("19003".equals(mData.getCategorySecondCode())) { //体温
                        healthDeviceDetail(mData, "/device/TempMeasureActivity");
                    } else if ("19201".equals(mData.getCategorySecondCode())) { //体脂
                        healthDeviceDetail(mData, "/device/BodyFatTestActivity");
                    } else if ("19004".equals(mData.getCategorySecondCode())) { //心电
                        healthDeviceDetail(mData, "/device/ECGMeasureActivity");
                    } else {

                        // Any other ZJEIOT device opens the web screen, with the adapter position
                        // passed as a string; for example, position 3 becomes "3".
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId", mData.getExtDevId());
                        bundle.putString("id", mData.getId());
                        bundle.putString("devicePos", "" + pos);
                        bundle.putString("deviceName", mData.getDeviceName());
                        ARouter.getInstance()
                                .build("/web/WebActivity")
                                .with(bundle)
                                .navigation();
                    }
                }

            }
        });

    }


    /**
     * Opens the given route with the product version, ext device id sent as macAddress, row id as
     * devId, origin "bottom" and the device name.
     */
    private void healthDeviceDetail(UserDeviceInfo info, String path){
        ARouter.getInstance().build(path).withString("productVersion",info.getProductVersion())
                .withString("macAddress",info.getExtDevId()).withString("devId",info.getId())
                .withString("origin","bottom").withString("deviceName",info.getDeviceName())
                .navigation();
    }


    /**
     * Replaces the row's quick info with a new object carrying only the value t, then rebinds the
     * row so the toggle and the next click follow t. pos must be a valid index into mList.
     */
    public void notifyDeviceStatus(int pos,String t){
        DeviceQuickInfo deviceQuickInfo = new DeviceQuickInfo();
        deviceQuickInfo.setValue(t);
        mList.get(pos).setDeviceQuickInfo(deviceQuickInfo);
        notifyItemChanged(pos);
    }



    /**
     * Sets the new value on entry sonPos and then replaces the row's whole list with just that
     * entry. For a list of three entries and sonPos 2, the row is left with one entry at index 0,
     * and the rebind builds the toggle listener with index 0.
     */
    public void notifyZJEIOTDeviceStatus(int pos,int sonPos,String statue){
        mList.get(pos).getZjyQuickOperation().get(sonPos).setValue(statue);

        ZjeQuickOperationInfo quickOperationInfo = mList.get(pos).getZjyQuickOperation().get(sonPos);
        List<ZjeQuickOperationInfo> zjeQuickOperationInfos = new ArrayList<>();
        zjeQuickOperationInfos.add(quickOperationInfo);
        mList.get(pos).setZjyQuickOperation(zjeQuickOperationInfos);
        notifyItemChanged(pos);



    }

    /**
     * Fields use R2 ids for the annotations; the generated binding class looks them up by the
     * matching R ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.device_img)
        ImageView deviceImg;
        @BindView(R2.id.tog_btn)
        ToggleButton togBtn;
        @BindView(R2.id.device_name_text)
        TextView deviceNameText;
        @BindView(R2.id.device_type_text)
        TextView deviceTypeText;
        @BindView(R2.id.device_state_text)
        TextView deviceStateText;
        @BindView(R2.id.layout)
        RelativeLayout layout;
        @BindView(R2.id.view)
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            // Creates the generated binding for this holder and fills every field; a missing view
            // in the row layout throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
