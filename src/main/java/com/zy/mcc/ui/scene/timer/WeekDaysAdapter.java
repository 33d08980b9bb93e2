/*
 * Lists WeekDay items as rows of a name and a checkbox, keeping each item's checked flag in step
 * with its checkbox so getSelectedData can return the checked items later. The activity reads that
 * selection when the repeat popup is confirmed.
 */
package com.zy.mcc.ui.scene.timer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.WeekDay;

import java.util.ArrayList;
import java.util.List;

public class WeekDaysAdapter extends BaseRecyclerAdapter<WeekDay,
        WeekDaysAdapter.ViewHolder> {
    public WeekDaysAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, WeekDay item, final int position) {
        holder.tvWeek.setText(item.getWeekDesc());
        holder.cBTimeSelect.setOnCheckedChangeListener(null);
        holder.cBTimeSelect.setChecked(item.isChecked());
        // Clearing the old listener before setting the checked state keeps a recycled row's old
        // listener from writing this item's state into another item.
        holder.cBTimeSelect.setOnCheckedChangeListener((buttonView, isChecked) ->
                mList.get(position).setChecked(isChecked));
    }

    /**
     * Returns the checked items in list order, e.g. the first and third days; the list is empty
     * when none are checked.
     */
    public List<WeekDay> getSelectedData() {
        List<WeekDay> weekDays = new ArrayList<>();
        for (WeekDay day : mList) {
            if (day.isChecked()) {
                weekDays.add(day);
            }
        }
        return weekDays;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.week_days_item;
    }

    public interface ItemClickListener {
        void onItemClick();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.cb_time_select)
        CheckBox cBTimeSelect;

        /**
         * ButterKnife.bind fills tvWeek and cBTimeSelect from the row view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
