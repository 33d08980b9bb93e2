/*
 * Binds each device in a room list to a row showing its name, room, online state, picture and an
 * optional on/off toggle, and picks the screen or callback a row tap leads to. Binding reads the
 * item from mList by position. The toggle comes either from the dynamic switch flag or from the
 * device's quick-operation entries. Toggle taps go to DeviceQuickOperationListener rather than
 * being handled here. After the host applies a change, notifyZJEIOTDeviceStatus writes the new
 * value into the item and rebinds that row, which redraws the toggle from the updated data.
 */
package com.zy.mcc.ui.room.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.aep.component.router.Router;
import com.bumptech.glide.Glide;
import com.drarobex.iot.device_model.dynamic.DynamicGateWayDetailActivity;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.bean.DevicePropertyContentSh;
import com.zy.mcc.bean.DeviceQuickOperationSh;
import com.zy.mcc.ui.device.dynamic.DynamicAirConditionerActivity;
import com.zy.mcc.ui.device.dynamic.DynamicDiNuanActivity;
import com.zy.mcc.ui.device.dynamic.DynamicSensorActivity;
import com.zy.mcc.ui.device.dynamic.DynamicXinFengActivity;
import com.zy.mcc.ui.device.dynamic.DynamicYongQiDiNuanActivity;
import com.zy.mcc.ui.device.dynamic.DynamicYongQiXinFengActivity;
import com.zy.mcc.ui.device.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceDetailAdapter extends BaseRecyclerAdapter<DeviceInfoSh, RoomDeviceDetailAdapter.ViewHolder> {
    /**
     * Toggle, dynamic and camera taps call this directly, so it has to be set before such rows are
     * tapped.
     */
    private DeviceQuickOperationListener deviceQuickOperationListener;
    /**
     * Scratch for the value a switch tap would send; it is overwritten during each bind and copied
     * into a final local before the click listener captures it.
     */
    private String statusValue = "";

    public DeviceQuickOperationListener getDeviceQuickOperationListener() {
        return deviceQuickOperationListener;
    }

    public void setDeviceQuickOperationListener(DeviceQuickOperationListener deviceQuickOperationListener) {
        this.deviceQuickOperationListener = deviceQuickOperationListener;
    }

    public RoomDeviceDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Index of the SWITCH quick operation in the row being bound. It is shared by all rows and
     * left unchanged when a row has none, which is why the bind copies it into itemSwitchPos.
     */
    int switch_Pos = -1;

    /**
     * Views are set in both branches of each decision because the holder may last have shown
     * another device; the click listeners capture position and read the item from mList when they
     * fire.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, DeviceInfoSh o, int position) {
        //设备名字
        holder.tvDeviceName.setText(mList.get(position).getDeviceName());
        //房间名字
        holder.tvDeviceRoomName.setText(mList.get(position).getRoomName());
        //在线或者离线
        if ("1".equals(mList.get(position).getOnlineStatus())) {
            // Only the exact string "1" counts as online; null or any other value shows the row as
            // offline, with grey text and a disabled toggle.
            holder.tvDeviceState.setText("在线");
            holder.tvDeviceName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.tvDeviceRoomName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.ivTog.setEnabled(true);
            holder.tvDeviceState.setTextColor(ContextCompat.getColor(mContext, R.color.blue_ef));
        } else {
            holder.tvDeviceState.setText("离线");
            holder.ivTog.setEnabled(false);
            holder.tvDeviceName.setTextColor(ContextCompat.getColor(mContext, R.color.hui_c4));
            holder.tvDeviceRoomName.setTextColor(ContextCompat.getColor(mContext, R.color.hui_c4));
            holder.tvDeviceState.setTextColor(ContextCompat.getColor(mContext, R.color.hui_c4));
        }

        // Rows with the dynamic comfort control name use the Dynamic_Swith flag instead of quick
        // operations. "0" shows the off image and a tap requests "1"; "1" shows on and requests
        // "0". Any other value keeps whatever image the view had, and the tap sends nothing.
        if ("动态舒适性控制".equals(mList.get(position).getDeviceName())) {
            holder.ivTog.setVisibility(View.VISIBLE);
            holder.ivTog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("0".equals(mList.get(position).getDynamic_Swith())) {
                        deviceQuickOperationListener.dynamicSwitchClick("update", "1");
                    } else if ("1".equals(mList.get(position).getDynamic_Swith())) {
                        deviceQuickOperationListener.dynamicSwitchClick("update", "0");
                    }
                }
            });
            if ("0".equals(mList.get(position).getDynamic_Swith())) {
                holder.ivTog.setImageResource(R.drawable.ic_final_switch_off);
            } else if ("1".equals(mList.get(position).getDynamic_Swith())) {
                holder.ivTog.setImageResource(R.drawable.ic_final_switch_on);
            }
            holder.ivTog.setVisibility(View.VISIBLE);
            holder.ivDevice.setImageResource(R.drawable.dynamic_device_icon);

        } else {
            //图片
            LogUtils.i("--------pic==" + mList.get(position).getProductPic());
            // Glide loads the product picture and shows the same error image while loading and
            // when the load fails.
            Glide.with(mContext)
                    .load(mList.get(position).getProductPic())
                    .placeholder(R.drawable.img_load_error_100x100px)
                    .error(R.drawable.img_load_error_100x100px)
                    .into(holder.ivDevice);

            //判断开关图标显示
            if (mList.get(position).getZjyQuickOperation() != null) {
                // The scan stops at the first entry whose function type is SHOW_CONTROL and show
                // type is SWITCH. CONTROL and SHOW only record entries met before that point.
                // Every outcome other than a found switch hides the toggle, so these flags differ
                // only in intent.
                boolean hass = false;
                boolean CONTROL = false;
                boolean SHOW = false;
                for (int i = 0; i < mList.get(position).getZjyQuickOperation().size(); i++) {
                    if ("SHOW_CONTROL".equals(mList.get(position).getZjyQuickOperation().get(i).getFunctionType()) && "SWITCH".equals(mList.get(position).getZjyQuickOperation().get(i).getShowType())) {
                        hass = true;
                        switch_Pos = i;
                        break;
                    } else if ("CONTROL".equals(mList.get(position).getZjyQuickOperation().get(i).getFunctionType())) {
                        CONTROL = true;
                    } else if ("SHOW".equals(mList.get(position).getZjyQuickOperation().get(i).getFunctionType())) {
                        SHOW = true;
                    }
                }
                // If the switch has no value, no contents or no matching content, the toggle stays
                // hidden and has no listener from a recycled row.
                if (hass) {
                    // The toggle is hidden and detached first, so it appears only if a content
                    // below matches the current value.
                    holder.ivTog.setVisibility(View.GONE);
                    holder.ivTog.setOnClickListener(null);
                    //有key为SWITCH通用开关
                    if (mList.get(position).getZjyQuickOperation().get(switch_Pos).getValue() != null) {
                        //有初始值
                        if (mList.get(position).getZjyQuickOperation().get(switch_Pos).getContents() != null) {
                            //有操作值，通过操作值与初始值比较，判断开关图标显示开还是关
                            for (int i = 0; i < mList.get(position).getZjyQuickOperation().get(switch_Pos).getContents().size(); i++) {
                                // Each content is compared with the current value. The matching
                                // one picks the icon from its description (OFF or 关 means off, ON
                                // or 开 means on), and every other one overwrites statusValue, so
                                // the last non-matching content becomes the value a tap sends. For
                                // value "1" with contents {"0","关"} and {"1","开"}, the icon shows
                                // on and a tap sends "0".
                                if (mList.get(position).getZjyQuickOperation().get(switch_Pos).getValue().equals(mList.get(position).getZjyQuickOperation().get(switch_Pos).getContents().get(i).getValue())) {
                                    //头部状态图标显示开关
                                    if ("OFF".equals(mList.get(position).getZjyQuickOperation().get(switch_Pos).getContents().get(i).getDesc()) || "关".equals(mList.get(position).getZjyQuickOperation().get(switch_Pos).getContents().get(i).getDesc())) {
                                        holder.ivTog.setImageResource(R.drawable.ic_final_switch_off);
                                    } else if ("ON".equals(mList.get(position).getZjyQuickOperation().get(switch_Pos).getContents().get(i).getDesc()) || "开".equals(mList.get(position).getZjyQuickOperation().get(switch_Pos).getContents().get(i).getDesc())) {
                                        holder.ivTog.setImageResource(R.drawable.ic_final_switch_on);
                                    }
                                    holder.ivTog.setVisibility(View.VISIBLE);
                                } else {
                                    statusValue = mList.get(position).getZjyQuickOperation().get(switch_Pos).getContents().get(i).getValue();
                                }
                            }
                            //绑定时的开关位置和目标值，避免点击时被其他条目覆盖
                            final int itemSwitchPos = switch_Pos;
                            final String itemStatusValue = statusValue;
                            // The tap passes the captured switch index, the external device id,
                            // the operation's command id and param, and the captured target value.
                            // The item itself is re-read from mList at tap time.
                            holder.ivTog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deviceQuickOperationListener.deviceStatusClick(itemSwitchPos, mList.get(position).getExtDevId(),
                                            mList.get(position).getZjyQuickOperation().get(itemSwitchPos).getCmdId(),
                                            mList.get(position).getZjyQuickOperation().get(itemSwitchPos).getParam(), itemStatusValue);
                                }
                            });
                        } else {
                            LogUtils.i("--------" + mList.get(position).getDeviceName() + ":Switch快捷操作操作值");
                        }
                    } else {
                        LogUtils.i("--------" + mList.get(position).getDeviceName() + ":Switch快捷操作没有初始值");
                    }
                } else if (CONTROL) {
                    //有key为Other控制  不绑定快捷操作
                    holder.ivTog.setVisibility(View.GONE);
                } else if (SHOW) {
                    //有key为Other显示  不绑定快捷操作
                    holder.ivTog.setVisibility(View.GONE);
                } else {
                    //无key图标无效
                    holder.ivTog.setVisibility(View.GONE);
                }
            } else {
                holder.ivTog.setVisibility(View.GONE);
            }
        }


        //单击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Routing depends first on the external platform. For ZJEIOT the checks run in order:
            // dynamic control name, gateway type, fixed product serials, QR-scan binding, then
            // category codes. Anything unmatched opens WebActivity with the device ids and row
            // position. Platforms other than the three named do nothing on tap.
            @Override
            public void onClick(View view) {
                if ("ZJEIOT".equals(mList.get(position).getExtPlatForm())) {
                    if ("动态舒适性控制".equals(mList.get(position).getDeviceName())) {
                        if ("0".equals(mList.get(position).getDynamic_Swith())) {
                            // While the dynamic switch is off the user is told to turn it on; only
                            // "1" lets the listener open the dynamic status.
                            ToastUtils.showLong("请打开动态舒适性开关！");
                        } else if ("1".equals(mList.get(position).getDynamic_Swith())) {
                            deviceQuickOperationListener.dynamicStatusClick();
                        }
                    } else {
                        if ("GATEWAY".equals(mList.get(position).getProductType())) {
                            // Gateways open the gateway detail screen only for this one brand and
                            // only while online; other gateways ignore the tap.
                            if ("moorgen".equals(mList.get(position).getProductBrand())) {
                                if ("1".equals(mList.get(position).getOnlineStatus())) {
                                    IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicGateWayDetailActivity.class,
                                            "productSn", mList.get(position).getProductPic(), "deviceName", mList.get(position).getDeviceName());
                                }
                            }
                        } else if ("5ad06cff9723851b94aa8eb7".equals(mList.get(position).getProductSn())) {
                            // Fixed product serials each select a dedicated screen, which gets the
                            // external device id under extId and the device name.
                            IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicAirConditionerActivity.class,
                                    "extId", mList.get(position).getExtDevId(), "deviceName", mList.get(position).getDeviceName());
                        } else if ("5ad06c189723851b94aa8eb4".equals(mList.get(position).getProductSn())) {
                            IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicXinFengActivity.class,
                                    "extId", mList.get(position).getExtDevId(), "deviceName", mList.get(position).getDeviceName());
                        } else if ("5ad06d929723851b94aa8ebe".equals(mList.get(position).getProductSn())) {
                            IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicSensorActivity.class,
                                    "extId", mList.get(position).getExtDevId(), "deviceName", mList.get(position).getDeviceName());
                        } else if ("5cbd31b5235f0b46c8a87432".equals(mList.get(position).getProductSn())) {
                            IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicDiNuanActivity.class,
                                    "extId", mList.get(position).getExtDevId(), "deviceName", mList.get(position).getDeviceName());
                        } else if ("5f06b6bc0778b540287bc249".equals(mList.get(position).getProductSn())) {
                            IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicYongQiXinFengActivity.class,
                                    "extId", mList.get(position).getExtDevId(), "deviceName", mList.get(position).getDeviceName());
                        } else if ("5f06b54a0778b540287bc165".equals(mList.get(position).getProductSn())) {
                            IntentUtil.startnofinishwithbundle((Activity) mContext, DynamicYongQiDiNuanActivity.class,
                                    "extId", mList.get(position).getExtDevId(), "deviceName", mList.get(position).getDeviceName());
                        } else if ("QRSCAN".equals(mList.get(position).getExtBindType())) {
                            // Devices bound by QR scan are handed to the listener with their
                            // control key and second-level category code and name.
                            deviceQuickOperationListener.cameraClick(mList.get(position).getExtDevId(), mList.get(position).getExtCrlKey(),
                                    mList.get(position).getCategorySecondCode(), mList.get(position).getCategorySecondName());
                        } else if ("19001".equals(mList.get(position).getCategorySecondCode())) {
                            // Second-level category codes select an ARouter path to a health
                            // measurement screen.
                            healthDeviceDetail(mList.get(position), "/device/BloodPressureTestActivity");
                        } else if ("19002".equals(mList.get(position).getCategorySecondCode())) {
                            healthDeviceDetail(mList.get(position), "/device/BloodSugarTestActivity");
                        } else if ("19003".equals(mList.get(position).getCategorySecondCode())) {
                            healthDeviceDetail(mList.get(position), "/device/TempMeasureActivity");
                        } else if ("19201".equals(mList.get(position).getCategorySecondCode())) {
                            healthDeviceDetail(mList.get(position), "/device/BodyFatTestActivity");
                        } else if ("19004".equals(mList.get(position).getCategorySecondCode())) {
                            healthDeviceDetail(mList.get(position), "/device/ECGMeasureActivity");
                        } else {
                            IntentUtil.startnofinishwithbundle((Activity) mContext, WebActivity.class,
                                    "deviceId", mList.get(position).getExtDevId(), "id", mList.get(position).getDevId(),
                                    "devicePos", position + "", "deviceName", mList.get(position).getDeviceName());
                        }
                    }

                } else if ("HOMELINK".equals(mList.get(position).getExtPlatForm())) {
                    // Non-gateway devices open a route built from the short model, with the device
                    // UUID passed as iotId; gateways ignore the tap.
                    if (!"GATEWAY".equals(mList.get(position).getProductType())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("iotId", mList.get(position).getDevUuid());
                        Router.getInstance().toUrl(mContext, "link://router/" + mList.get(position).getShortModel(), bundle);
                    }
                } else if ("HAIGEEK".equals(mList.get(position).getExtPlatForm())) {
                    // Devices on this platform open WebActivity with the same extras as the ZJEIOT
                    // fallback.
                    IntentUtil.startnofinishwithbundle((Activity) mContext, WebActivity.class,
                            "deviceId", mList.get(position).getExtDevId(), "id", mList.get(position).getDevId(),
                            "devicePos", position + "", "deviceName", mList.get(position).getDeviceName());
                }

            }
        });
    }

    /**
     * Navigates with ARouter to the given path, passing version, device ids and name as string
     * extras. The external device id goes under macAddress and origin is always "bottom".
     */
    private void healthDeviceDetail(DeviceInfoSh o, String url) {
        ARouter.getInstance().build(url)
                .withString("productVersion", o.getProductVersion())
                .withString("macAddress", o.getExtDevId())
                .withString("devId", o.getDevId())
                .withString("origin", "bottom")
                .withString("deviceName", o.getDeviceName())
                .navigation();
    }

    /**
     * Stores the new value on quick operation index of item pos, then replaces the item's whole
     * operation list with a one-element list holding only that operation before rebinding the row.
     * For an item with four operations and index 2, the list becomes just that entry, so the next
     * bind finds the switch at index 0 and later calls must pass 0. pos and index must be in range
     * or get throws.
     */
    public void notifyZJEIOTDeviceStatus(int pos, int index, String values) {
        mList.get(pos).getZjyQuickOperation().get(index).setValue(values);
        DeviceQuickOperationSh deviceQuickOperationSh = mList.get(pos).getZjyQuickOperation().get(index);
        List<DeviceQuickOperationSh> deviceQuickOperationShList = new ArrayList<>();
        deviceQuickOperationShList.add(deviceQuickOperationSh);
        mList.get(pos).setZjyQuickOperation(deviceQuickOperationShList);
        notifyItemChanged(pos);
    }

    /**
     * Holds the row views; ButterKnife.bind fills the annotated fields through the generated
     * RoomDeviceDetailAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device)
        ImageView ivDevice;
        @BindView(R.id.iv_tog)
        ImageView ivTog;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_device_room_name)
        TextView tvDeviceRoomName;
        @BindView(R.id.tv_device_state)
        TextView tvDeviceState;
        @BindView(R.id.layout)
        RelativeLayout layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getItemLayout() {
        // Layout whose ids match the ones bound in ViewHolder.
        return R.layout.item_room_device_detail;
    }

    /**
     * Callbacks for actions the adapter only detects. deviceStatusClick gets a quick-operation
     * index and the value to send, dynamicSwitchClick is always called with "update" and the
     * requested flag, dynamicStatusClick opens the dynamic view, and cameraClick handles QR-scan
     * devices.
     */
    public interface DeviceQuickOperationListener {
        void deviceStatusClick(int pos, String extDevId, String cmId, String param, String statusValue);

        void dynamicSwitchClick(String status, String value);

        void dynamicStatusClick();

        void cameraClick(String extId, String extCrlKey, String secondCode, String secondName);
    }
}
