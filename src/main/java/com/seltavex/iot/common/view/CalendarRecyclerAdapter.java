/*
 * Renders one month as a grid of cells, where each item is a day number as text or an empty string
 * for a leading blank. A cell shows a dot when its day is in the highlight list, and a blue circle
 * when it equals the selected day in show_Bg. Tapping a day moves the circle and reports the year,
 * month and day through the listener.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalendarRecyclerAdapter extends BaseRecyclerAdapter<String,CalendarRecyclerAdapter.ViewHolder>{

    /**
     * Holds only a day number, not a month, so the same day number stays circled after a month
     * change. "33" matches no cell because no month has more than 31 days.
     */
    private String show_Bg="33";                 //设置背景 “33” 为不设置背景
    private List<String> list_Day=new ArrayList<>();   //高亮日期
    private CalendarView.CalendarViewListener listener;         //接口
    private int year;                                           //开始年
    private int month;                                          //开始月

    public CalendarRecyclerAdapter(Context context,int year,int month) {
        super(context);
        this.year=year;
        this.month=month;
    }

    //设置背景
    public void setShow_Bg(String show_Bg) {
        // The string must parse as an integer, because onBindViewHolder passes it through
        // deleteFistZero.
        this.show_Bg = show_Bg;
        notifyDataSetChanged();
    }

    //设置当前年月
    public void setDateData(int year,int month){
        this.year=year;
        // Does not notify the adapter: year and month are read only when a cell is tapped.
        this.month=month;
    }
    //设置高亮日期
    public void setList_Day(List<String> list_Day) {
        this.list_Day = list_Day;
        notifyDataSetChanged();
    }
    //设置view点击事件
    public void setListener(CalendarView.CalendarViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.calendar_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, String mData, int position) {

        //设置日期
        holder.day.setText(mData);

        //设置圆点
        boolean is_dot=false;
        // Highlight entries are expected to be two digits. Day "5" is compared with "05" and day
        // "12" with "12", so an entry "5" never matches. Blank cells never get a dot.
        for(int i=0;i<list_Day.size();i++){
            if(!"".equals(mData)) {
                if(mData.length()==1){
                    if (list_Day.get(i).equals("0"+mData)){
                        is_dot = true;
                        break;
                    }
                }else {
                    if (list_Day.get(i).equals(mData)) {
                        is_dot = true;
                        break;
                    }
                }
            }
        }
        if(!is_dot){
            // INVISIBLE rather than GONE keeps the dot's space in the cell.
            holder.dot.setVisibility(View.INVISIBLE);
        }else{
            holder.dot.setVisibility(View.VISIBLE);
        }

        //设置背景
        if(deleteFistZero(show_Bg).equals(mData)) {
            // deleteFistZero turns a stored "05" into "5" so that it matches the unpadded cell
            // text.
            holder.day.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_blue_bg));
            holder.day.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else{
            holder.day.setBackground(null);
            holder.day.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
        
        //设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //空白占位格不响应点击
                if ("".equals(mData)) {
                    return;
                }
                // Storing the day calls notifyDataSetChanged, which moves the circle here. The
                // listener must be set before any tap.
                setShow_Bg(mData);
                listener.getDayData(year, month, Integer.parseInt(mData));
            }
        });
    }

    /**
     * 日期去前0
     */
    private String deleteFistZero(String str) {

        // For example, "05" gives "5", "7" stays "7", and "12" and "33" are returned as is. An
        // empty or non-numeric string throws NumberFormatException.
        if (Integer.parseInt(str) > 9) {
            return str;
        } else {
            if (str.length() == 2) {
                return str.substring(str.length() - 1, str.length());
            }
        }
        return str;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.dot)
        TextView dot;
        @BindView(R.id.view)
        LinearLayout view;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
