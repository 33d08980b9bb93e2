/*
 * Fills each reminder row from the DrugReminderItemInfo at its position in the base class's mList:
 * drug name, description, repeat days through RemindTimeUtils, up to three times and an on/off
 * icon. Row taps go to the base class's itemClickListener with the position, and icon taps go to
 * itemStatusClickListener with the state to switch to. The adapter never changes a reminder's
 * state itself; the activity updates the list and refreshes it after the server confirms.
 */
package com.zy.mcc.ui.remind.drugreminder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.DrugReminderItemInfo;
import com.zy.mcc.tools.RemindTimeUtils;

import java.util.List;

public class DrugReminderActivityAdapter extends BaseRecyclerAdapter<DrugReminderItemInfo, DrugReminderActivityAdapter.ViewHolder> {
    /**
     * Must be set through setItemStatusClickListener before any icon is tapped, since the icon
     * handler calls it without a null check.
     */
    public ItemStatusClickListener itemStatusClickListener;

    public DrugReminderActivityAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getItemLayout() {
        return R.layout.activity_drug_reminder_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, DrugReminderItemInfo bean, final int pos) {

        // Only "1" and "0" set an icon; any other value leaves whatever image the recycled row
        // last showed.
        changeStatus(holder, mList.get(pos).isRemindState());

        //添加药品名
        holder.tvDrugName.setText(mList.get(pos).getDrugName());

        //添加提醒描述信息
        holder.tvInstructions.setText(mList.get(pos).getDrugDescribe());
        String reminddescription = mList.get(pos).getRemindDescription();
        mList.get(pos).setRemindDescription(reminddescription);

        //添加提醒类型
        holder.tvRemindDay.setText(RemindTimeUtils.replaceRemind(mList.get(pos).getRemindDay()));

        //按时间提醒集合
        List<String> remindByTimeList = mList.get(pos).getRemindByTimeList();
        // With a null or empty time list the text is cleared, so a recycled row shows no old
        // times.
        if (remindByTimeList != null && remindByTimeList.size() > 0) {
            StringBuffer data = new StringBuffer();
            //循环拼接
            for (int i = 0; i < remindByTimeList.size(); i++) {
                // At most three times are shown, each followed by a space:
                // ["08:00","12:00","18:00","21:00"] gives "08:00 12:00 18:00 ..." while exactly
                // three times gives no dots.
                if (i == 3) {
                    data.append("...");
                    break;
                }
                data.append(remindByTimeList.get(i));
                data.append(" ");
            }
            holder.tvRemindTime.setText(data);
        } else {
            holder.tvRemindTime.setText("");
        }
        //点击编辑
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is captured at bind time; the base class's itemClickListener must already be
                // set.
                itemClickListener.onItemClick(pos);
            }
        });
        //点击状态切换
        holder.ivRemindStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The state is read from mList at tap time and the opposite is sent: "1" sends
                // false (stop), "0" sends true (start), and any other value sends nothing.
                if ("1".equals((mList.get(pos).isRemindState()))) {
                    itemStatusClickListener.onItemClick(false, pos);
                } else if ("0".equals((mList.get(pos).isRemindState()))) {
                    itemStatusClickListener.onItemClick(true, pos);
                }


            }
        });

    }

    /**
     * Maps the state string to the icon: "1" to remind_on, "0" to remind_off.
     */
    private void changeStatus(ViewHolder holder, String remindState) {
        if ("1".equals(remindState)) {
            holder.ivRemindStatus.setImageResource(R.drawable.remind_on);//开
        } else if ("0".equals(remindState)) {
            holder.ivRemindStatus.setImageResource(R.drawable.remind_off);//停
        }
    }

    /**
     * 点击切换Status
     */
    public void setItemStatusClickListener(ItemStatusClickListener itemStatusClickListener) {
        this.itemStatusClickListener = itemStatusClickListener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_instructions)
        TextView tvInstructions;
        @BindView(R.id.tv_remind_day)
        TextView tvRemindDay;
        @BindView(R.id.tv_remind_time)
        TextView tvRemindTime;
        @BindView(R.id.iv_remind_status)
        ImageView ivRemindStatus;
        @BindView(R.id.tv_drug_name)
        TextView tvDrugName;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * isStartOrStop is the state to switch to, true for on.
     */
    public interface ItemStatusClickListener {
        void onItemClick(boolean isStartOrStop, int pos);
    }

}
