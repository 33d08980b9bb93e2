/*
 * Shows one row per weekday entry, with a select icon that the user toggles to choose days. Each
 * ConditionTimeInfoSh in the adapter's list holds its own checked flag. A tap on the icon or
 * anywhere on the row flips that flag and swaps the icon at once. The caller then reads the flags
 * back through getSelectData().
 */
package com.zy.mcc.ui.remind.add;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.ConditionTimeInfoSh;

import java.util.List;

public class ConditionTimeAdapterSh extends BaseRecyclerAdapter<ConditionTimeInfoSh,ConditionTimeAdapterSh.ViewHolder> {
    public ConditionTimeAdapterSh(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_scene_condition_time_sh;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {

        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, ConditionTimeInfoSh item, final int pos) {
        holder.tvWeek.setText(mList.get(pos).getWeekDesc());
        if (mList.get(pos).isChecked()){
            holder.ivTimeSelect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_select_sh));
            mList.get(pos).setChecked(true);
        }else{
            mList.get(pos).setChecked(false);
            holder.ivTimeSelect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_un_select_sh));
        }
        // Both listeners capture pos at bind time and do the same toggle. For example, a checked
        // entry that is tapped gets the unselected icon and the flag false, and a second tap sets
        // it back to true.
        holder.ivTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(pos).isChecked()){
                    holder.ivTimeSelect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_un_select_sh));
                    mList.get(pos).setChecked(false);
                }else{
                    holder.ivTimeSelect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_select_sh));
                    mList.get(pos).setChecked(true);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(pos).isChecked()){
                    holder.ivTimeSelect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_un_select_sh));
                    mList.get(pos).setChecked(false);
                }else{
                    holder.ivTimeSelect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_select_sh));
                    mList.get(pos).setChecked(true);
                }
            }
        });
    }

    /**
     * Returns the adapter's own list object, so the checked flags set by taps can be read from it
     * directly.
     */
    public List<ConditionTimeInfoSh> getSelectData(){
        return mList;
    }

    public interface ItemClickListener{
        void onItemClick();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.iv_time_select)
        ImageView ivTimeSelect;

        /**
         * ButterKnife.bind fills tvWeek and ivTimeSelect through the generated ViewBinding class
         * for this holder.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
