/*
 * Lists the time conditions of an automation being added, one TriggerParamsTimeInfo per row. Rows
 * whose time type is "2" are blanked and ignore touches. Every other row shows the time name, the
 * hour text and the date text, and sends taps and long presses with its position to the listener
 * set through setAutoAddParamsClick. That listener must be set before a clickable row is touched.
 */
package com.seltavex.iot.scene.scenezje.autozje.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.TriggerParamsTimeInfo;
import com.seltavex.iot.scene.R;

public class AutoAddZjeTimeAdapter extends BaseRecyclerAdapter<TriggerParamsTimeInfo, AutoAddZjeTimeAdapter.ViewHolder> {

    /**
     * Null until set; only rows whose time type is not "2" call it, without a check.
     */
    private AutoAddParamsClick autoAddParamsClick;

    public void setAutoAddParamsClick(AutoAddParamsClick autoAddParamsClick){
        this.autoAddParamsClick = autoAddParamsClick;
    }

    public AutoAddZjeTimeAdapter(Context context) {
        super(context);

    }

    @Override
    protected int getItemLayout() {
        // Shares the row layout with the other two adapters, so the room and description slots
        // carry time text here.
        return R.layout.auto_add_zje_recycler_item;
    }

    @Override
    protected AutoAddZjeTimeAdapter.ViewHolder onCreateViewHolder(View view) {
        return new AutoAddZjeTimeAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(AutoAddZjeTimeAdapter.ViewHolder holder, TriggerParamsTimeInfo info, final int pos) {
        // Items whose time type is "2" show no content. Their row is cleared of the text and click
        // listeners from any item it showed earlier.
        if("2".equals(info.getTimeType())){
            // autoImg is not touched, so a recycled row keeps the picture from its earlier bind.
            holder.autoNameText.setText(null);
            holder.roomNameText.setText(null);
            holder.deviceDescText.setText(null);
            // Removing both listeners matters for recycled rows: without it a blank row would
            // still report the position of the item it showed before.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }else {
            // With the constant on the left, a null time type reaches this branch instead of
            // throwing. For example, getTimeType() returning null makes equals false, so the name
            // is shown.
            holder.autoNameText.setText(info.getTimeName());
            // The hour description fills the room slot and the year description the detail slot of
            // the shared layout.
            holder.roomNameText.setText(info.getTimeHourDesc());
            holder.deviceDescText.setText(info.getTimeYearDesc());
            // pos is fixed when the row is bound, and a click reports that value.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoAddParamsClick.onItemClick(pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    autoAddParamsClick.onLongItemClick(pos);
                    // Returning true consumes the long press, so the click does not also fire.
                    return true;
                }
            });

        }


    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.auto_img)
        ImageView autoImg;

        @BindView(R.id.auto_name_text)
        TextView autoNameText;
        @BindView(R.id.room_name_text)
        TextView roomNameText;
        @BindView(R.id.view)
        TextView view;
        @BindView(R.id.device_desc_text)
        TextView deviceDescText;
        @BindView(R.id.auto_layout)
        LinearLayout autoLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface AutoAddParamsClick {
        //item点击事件
        void  onItemClick(int position);
        //item长按事件
        void  onLongItemClick(int position);
    }

}
