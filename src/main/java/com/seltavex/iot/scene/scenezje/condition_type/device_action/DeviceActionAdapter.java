/*
 * Recycler adapter that lists a device's protocol fields and lets the user open
 * DeviceActionDetailActivity for one of them. onBindViewHolder shows each field's description and
 * checks deviceValueList for a value already chosen for the same device and property. Such rows
 * are greyed and inert. The others are black, show the right image, and launch the detail screen
 * with the device data from the constructor plus the field's limits, step and enumeration.
 * startnofinishwithbundle packs those values into one Bundle.
 */
package com.seltavex.iot.scene.scenezje.condition_type.device_action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.DeviceValue;
import com.seltavex.iot.common.beaninfo.Enumeration;
import com.seltavex.iot.common.beaninfo.FieldInfo;
import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.scene.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceActionAdapter extends BaseRecyclerAdapter<FieldInfo, DeviceActionAdapter.ViewHolder> {
    private Context mContext;
    private String device_Name = "";
    private String uuid = "";
    private String readType = "";
    private String secneType = "";
    private String room_Name = "";
    private String productSn = "";
    private String device_Img = "";
    /**
     * Chosen values, each with a device id and a map of command arguments. The list is read on
     * every bind, so it must not be null.
     */
    private List<DeviceValue> deviceValueList = new ArrayList<>();

    public DeviceActionAdapter(Context context, String deviceName, String uuid, String readType, String secneType, String roomName, String productSn, String deviceImg, List<DeviceValue> deviceValueList) {
        super(context);
        mContext = context;
        this.device_Name = deviceName;
        this.uuid = uuid;
        this.readType = readType;
        this.secneType = secneType;
        this.room_Name = roomName;
        this.productSn = productSn;
        this.device_Img = deviceImg;
        this.deviceValueList = deviceValueList;
    }


    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_action_zje_item;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final FieldInfo mData, int pos) {
        holder.itemView.setText(mData.getDesc());

        boolean isSeleted = false;

        // A field counts as selected when some entry has the same devTid and a cmdArgs key equal
        // to the field name; the "cmdId" key never matches. Example: an entry for device A with
        // {cmdId: 3, power: 1} marks A's "power" field, but not a field named "power" on device B.
        for (int i = 0; i < deviceValueList.size(); i++) {
            if (deviceValueList.get(i).getDevTid().equals(mData.getDevTid())) {
                for (Map.Entry<String, String> entry : deviceValueList.get(i).getCmdArgs().entrySet()) {
                    if (!"cmdId".equals(entry.getKey()) && entry.getKey().equals(mData.getName())) {
                        isSeleted = true;
                    }
                }
            }
        }

        if (!isSeleted) {
            holder.itemView.setTextColor(R.color.black);
            holder.itemView.setRightImageVisiable(true);

            // The context is cast to Activity, so the adapter must be built with an Activity. Keys
            // and values are passed in pairs, with the enumeration list last.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Enumeration> enumeration = mData.getEnumeration();
                    mData.getStep();
                    startnofinishwithbundle(((Activity) mContext), DeviceActionDetailActivity.class, "device_Name",
                            device_Name, "uuid", uuid, "readType", readType, "secneType", secneType, "maxValue", mData.getMaxValue(),
                            "minValue", mData.getMinValue(), "property", mData.getName(), "propertydesc", mData.getDesc(),
                            "cmdId", mData.getCmdId(), "room_Name", room_Name, "productSn", productSn, "device_Img", device_Img,
                            "step", mData.getStep(), "enumeration", enumeration);
                }
            });

        } else {

            holder.itemView.setTextColor(R.color.gray3);
            holder.itemView.setRightImageVisiable(false);
            // A no-op listener replaces any listener set earlier, because holders are recycled.
            // Without it, a row that was previously bound as unselected would still open the
            // detail screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }


    /**
     * Puts thirteen string pairs, in the order given, and the enumeration under key13 into one
     * Bundle, then starts cls without finishing the caller. The list is cast to Serializable, so a
     * list type that is not Serializable throws ClassCastException.
     */
    public static void startnofinishwithbundle(Activity act, Class cls, String key, String value, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4, String key5, String value5, String key6, String value6, String key7, String value7, String key8, String value8, String key9, String value9, String key10, String value10, String key11, String value11, String key12, String value12, String key13, List<com.seltavex.iot.common.beaninfo.Enumeration> enumeration) {
        Intent intent = new Intent(act, cls);
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        bundle.putString(key3, value3);
        bundle.putString(key4, value4);
        bundle.putString(key5, value5);
        bundle.putString(key6, value6);
        bundle.putString(key7, value7);
        bundle.putString(key8, value8);
        bundle.putString(key9, value9);
        bundle.putString(key10, value10);
        bundle.putString(key11, value11);
        bundle.putString(key12, value12);
        bundle.putSerializable(key13, (Serializable) enumeration);
        intent.putExtras(bundle);
        act.startActivity(intent);

    }

    /**
     * Its itemView field hides RecyclerView.ViewHolder.itemView. Inside the adapter,
     * holder.itemView is therefore the ItemView with id item_View, not the row root.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_View)
        ItemView itemView;
        @BindView(R.id.view)
        LinearLayout view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
