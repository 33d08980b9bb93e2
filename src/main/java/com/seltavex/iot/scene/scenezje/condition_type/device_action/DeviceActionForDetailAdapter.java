/*
 * Shows each Enumeration from the adapter's list as an ItemView row with its description and the
 * right image hidden, and colours a row blue when its value, turned into text, equals
 * property_Value. The owner calls setProperty_Value and setListener before rows are bound or
 * tapped: the colour is fixed at bind time, and a tap calls the listener with no null check.
 */
package com.seltavex.iot.scene.scenezje.condition_type.device_action;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.Enumeration;
import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.scene.R;

/**
 * The values of an enumerated property; the one equal to the property's current value is shown in
 * blue. A tap hands the row's index into the list to the listener.
 */
public class DeviceActionForDetailAdapter extends BaseRecyclerAdapter<Enumeration, DeviceActionForDetailAdapter.ViewHolder> {

    private DeviceActionForDetailListener listener;
    /**
     * Starts empty, so no row is blue until a value is set; the comparison is between strings.
     */
    private String property_Value = "";

    public DeviceActionForDetailAdapter(Context context) {
        super(context);
    }

    public void setListener(DeviceActionForDetailListener listener) {
        this.listener = listener;
    }

    public void setProperty_Value(String property_Value) {
        this.property_Value = property_Value;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_action_zje_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Enumeration enumeration, final int position) {
        holder.itemView.setText(enumeration.getDesc());
        holder.itemView.setRightImageVisiable(false);
        // The value is turned into text before comparing, so a value of 1 becomes "1" and matches
        // property_Value "1" but not "01".
        holder.itemView.setTextColor(String.valueOf(enumeration.getValue()).equals(property_Value) ? R.color.blue_ef : R.color.black);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position is sent, not the enumeration's value, so the listener must
                // look the entry up in the same list.
                listener.submit(position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemView itemView;

        ViewHolder(View view) {
            super(view);
            // The row layout must hold an ItemView with this id, or the cast fails.
            itemView = (ItemView) view.findViewById(R.id.item_View);
        }
    }

    public interface DeviceActionForDetailListener {
        void submit(int value);
    }
}
