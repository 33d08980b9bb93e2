/*
 * Month calendar widget: it inflates a header with left and right arrows above a seven-column
 * grid, starting at the current year and month. For the shown month it builds a list of blank
 * cells for the leading weekdays followed by the day numbers. It hands that list, with the year
 * and month, to CalendarRecyclerAdapter. The arrows step the month, rebuild the list and report
 * the new month to the listener. The adapter reports day taps through the same listener, so
 * setListener must be called before the user interacts.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavex.iot.common.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;

    private LinearLayout turnLeft,calendar,turnRight;
    private TextView dayShow;
    private RecyclerView recyclerView;
    private CalendarRecyclerAdapter adapter;
    private CalendarViewListener listener;                      //接口

    //日期集合
    private List<String> list=new ArrayList<>();

    private int year=Calendar.getInstance().get(Calendar.YEAR);//年
    /**
     * Calendar.MONTH counts from 0, so adding 1 stores months as 1 to 12, the range every method
     * here uses.
     */
    private int month=1+Calendar.getInstance().get(Calendar.MONTH);//月

    private float mPosX=0, mPosY=0,mCurPosX=0,mCurPosY=0;

    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    //设置监听
    public void setListener(CalendarViewListener listener) {
        this.listener = listener;
        adapter.setListener(this.listener);
    }
    //设置当前日期
    public void setCurrDay(String str){
        //设置背景
        adapter.setShow_Bg(str);
    }
    //设置高亮日期
    public void setDayShow(List<String> list) {
        adapter.setList_Day(list);
    }

    //初始化
    private void init(Context context){
        this.mContext=context;
        mInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches calendar_layout directly inside this
        // LinearLayout, so the findViewById calls below find its views.
        mInflater.inflate(R.layout.calendar_layout, this);

        turnLeft=(LinearLayout)findViewById(R.id.turn_Left);
        dayShow=(TextView)findViewById(R.id.day_Show);
        turnRight=(LinearLayout)findViewById(R.id.turn_Right);
        recyclerView=(RecyclerView)findViewById(R.id.recycler_View);
        calendar=(LinearLayout)findViewById(R.id.calendar);

        turnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                turnLeft();
            }
        });
        turnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                turnRight();
            }
        });

        // One column per weekday, with Sunday in the first column given the padding built in
        // initDayData.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        adapter = new CalendarRecyclerAdapter(mContext, year, month);
        recyclerView.setAdapter(adapter);

        // Skips the listener, which cannot have been set yet during construction.
        initDayData(getDaysByYearAndMonth(year,month),year,month);

    }

    /**
     * 向右翻日历
     */
    public void turnRight(){

        // December wraps to January of the next year and January wraps back to December in
        // turnLeft. getDaysByYearAndMonth also rewrites the header before the grid is rebuilt.
        if (month == 12) {
            year = year + 1;
            month = 1;
        } else {
            month = month + 1;
        }
        initChangeMonthData(getDaysByYearAndMonth(year, month),year,month);

    }
    /**
     * 向左翻日历
     */
    public void turnLeft(){

        if (month == 1) {
            year = year - 1;
            month = 12;
        } else {
            month = month - 1;
        }
        initChangeMonthData(getDaysByYearAndMonth(year, month),year,month);

    }

    /**
     * 给Recycler赋值（初始化时调用）
     */
    private void initDayData(int dayShow,int year,int month){

        list.clear();

        // dayForWeek gives 1 for Monday through 7 for Sunday, and that many blanks are prepended,
        // except none for Sunday. A month starting on Wednesday gets three blanks, so day 1 lands
        // in the fourth column.
        int forfirst=dayForWeek(year+"-"+month+"-"+1);
        if(forfirst!=7){                                            //获得当月第一天为星期几，如果为7表示为星期日，忽略，就直接为1号
            for(int i=0;i<forfirst;i++){
                list.add("");                                    //不是星期日在第一天添加空格
            }
        }
        for(int i=1;i<=dayShow;i++){
            list.add(i+"");
        }
        adapter.setDateData(year,month);                         //设置默认年月
        adapter.addRefreshData(list);
    }

    /**
     * 更变时给Recycler赋值
     */
    private void initChangeMonthData(int dayShow,int year,int month){

        // Builds the shared list the same way as initDayData, but first calls
        // listener.changeMonthData, so the listener must be set before an arrow is tapped.
        list.clear();

        int forfirst=dayForWeek(year+"-"+month+"-"+1);
        if(forfirst!=7){                                            //获得当月第一天为星期几，如果为7表示为星期日，忽略，就直接为1号
            for(int i=0;i<forfirst;i++){
                list.add("");                                    //不是星期日在第一天添加空格
            }
        }
        for(int i=1;i<=dayShow;i++){
            list.add(i+"");
        }
        listener.changeMonthData(year,month);                  //翻页后年月的接口
        adapter.setDateData(year,month);                       //翻页后设置年月
        adapter.addRefreshData(list);
    }

    /**
     * 判断月第一天为星期几
     */
    public int dayForWeek(String pTime) {
        int dayForWeek;

        // The string looks like "Y-3-1" with an unpadded month. SimpleDateFormat ignores the
        // pattern letter count when parsing, so it still parses.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            // On a parse failure c keeps the current instant, so today's weekday is returned.
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. This maps Sunday to 7 and shifts
        // the rest down, so Monday becomes 1.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            dayForWeek = 7;
        } else {
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return dayForWeek;
    }

    /**
     * 判断闰年
     */
    public boolean isLeapYear(int year) {
        boolean isLeapYear = false;
        if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
            isLeapYear = true;
        }
        return isLeapYear;
    }

    /**
     * 判断每个月的天数及显示的年月
     */
    public int getDaysByYearAndMonth(int year, int month) {
        // A month outside 1 to 12 falls through the switch and keeps 31.
        int days = 31;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days=31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days=30;
                break;
            case 2:
                if (isLeapYear(year)) {
                    days=29;
                } else {
                    days=28;
                }
                break;
        }

        // Every day-count lookup also sets the header to the year and month, so the label changes
        // before the grid is refilled.
        dayShow.setText(year+"年"+month+"月");

        return days;
    }

    //接口
    public interface CalendarViewListener{
        /**
         * Called by the adapter when a non-blank day cell is tapped, with the month in the range 1
         * to 12.
         */
        void getDayData(int year,int month,int day);
        /**
         * Called after each arrow tap with the newly shown year and month, before the adapter
         * receives the new days.
         */
        void changeMonthData(int year,int month);
    }
}
