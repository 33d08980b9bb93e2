/*
 * Shows AutoSelectDateInfo entries as rows of a label and a check box, and lets the user toggle
 * each entry's selected flag in place. Binding copies the model flag onto the box, and the row and
 * the box each flip the model and the box together, so mData stays the source of truth. Callers
 * read the result back through getIsSelect and getData, which both work on the adapter's own list.
 */
package com.seltavex.iot.scene.scenezje.condition_type.time;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.AutoSelectDateInfo;
import com.seltavex.iot.scene.R;

import java.util.List;

public class AutoAddZjeDateTimeAdapter extends BaseRecyclerAdapter<AutoSelectDateInfo,AutoAddZjeDateTimeAdapter.ViewHolder> {


    public AutoAddZjeDateTimeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.auto_add_zje_date_time_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final AutoSelectDateInfo mData, int position) {
        // The box is set explicitly on every bind because a recycled holder still shows the
        // previous row's checked state.
        if(mData.isDateSelect()){
            holder.dateCheckBox.setChecked(true);
        }else{
            holder.dateCheckBox.setChecked(false);
        }
        holder.dateText.setText(mData.getDateDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mData.isDateSelect()){
                    holder.dateCheckBox.setChecked(false);
                    mData.setDateSelect(false);
                }else{
                    holder.dateCheckBox.setChecked(true);
                    mData.setDateSelect(true);
                }
            }
        });
        // Tapping the box toggles it by itself before this runs, so setting it again from the
        // model keeps the two in step. For example, with the flag false, a tap turns the box on;
        // the listener then sees false and sets both the box and the flag to true.
        holder.dateCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mData.isDateSelect()){
                    holder.dateCheckBox.setChecked(false);
                    mData.setDateSelect(false);
                }else{
                    holder.dateCheckBox.setChecked(true);
                    mData.setDateSelect(true);
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_text)
        TextView dateText;
        @BindView(R.id.date_check_box)
        CheckBox dateCheckBox;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Returns true as soon as one entry is selected; an empty list gives false.
     */
    public boolean getIsSelect(){
        boolean isSelect= false;
        for(int i=0;i<mList.size();i++){
            if(mList.get(i).isDateSelect()){
                isSelect=true;
                break;
            }
        }
        return isSelect;
    }

    /**
     * Returns the adapter's own list, so flags changed by taps are visible to the caller.
     */
    public List<AutoSelectDateInfo> getData(){
        return mList;
    }

}
