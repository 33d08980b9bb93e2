/*
 * Pager adapter that builds one page per house entry: a floor plan image with room tags placed on
 * a HousePlanView at each room's coordinates. addData replaces the whole list and notifies the
 * pager. Because getItemPosition always returns POSITION_NONE, the pager throws away its pages and
 * rebuilds them from the new list. Tag clicks are forwarded to the HousePlanClickListener set on
 * the adapter.
 */
package com.zy.mcc.ui.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zy.mcc.R;
import com.zy.mcc.bean.UserHouseInfoSh;
import com.zy.mcc.bean.UserRoomInfoSh;
import com.zy.mcc.tools.ClickUtils;
import com.zy.mcc.view.HousePlanView;

import java.util.ArrayList;
import java.util.List;

public class HomeRoomAdapter extends PagerAdapter {


    /**
     * The adapter keeps its own list; addData copies the entries in, so later changes to the
     * caller's list do not affect the pages until the next addData.
     */
    private final List<UserHouseInfoSh> userHouseInfoShes;
    private final Context mContext;
    private LayoutInflater mLayoutInflater = null;

    public void setHousePlanClickListener(HousePlanClickListener housePlanClickListener) {
        this.housePlanClickListener = housePlanClickListener;
    }

    private HousePlanClickListener housePlanClickListener;

    public HomeRoomAdapter(Context context) {
        mContext =context;
        userHouseInfoShes = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<UserHouseInfoSh> userHouseInfoShes){
        this.userHouseInfoShes.clear();
        this.userHouseInfoShes.addAll(userHouseInfoShes);
        this.notifyDataSetChanged();
    }

    /**
     * ViewHolder类
     */
    public static final class ViewHolder {
        public ImageView imageView;
        public HousePlanView housePlanView;
    }


    @Override
    public int getCount() {
        return userHouseInfoShes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ViewHolder holder = new ViewHolder();
        // Inflated with no parent, so the root's own layout params are not applied; the addView
        // call below supplies MATCH_PARENT for both dimensions.
        View convertView =  mLayoutInflater.inflate(R.layout.item_home_room_layout, null, false);
        holder.imageView = convertView.findViewById(R.id.iv_house_plan);
        holder.housePlanView = convertView.findViewById(R.id.view_house_plan);
        convertView.setTag(holder);
        holder.housePlanView.setMode(1);
        // A null plan URL shows the default house drawable; any non-null URL, including an empty
        // one, goes to Glide, which shows the error image if loading fails.
        if (userHouseInfoShes.get(position).getHousePlansUrl()== null){
            holder.imageView.setImageResource(R.drawable.ic_house_type_default);
        }else {
            Glide.with(mContext).load(userHouseInfoShes.get(position).getHousePlansUrl())
                    .placeholder(R.drawable.img_load_error_750x480px)
                    .error(R.drawable.img_load_error_750x480px).into(holder.imageView);
        }
        // Each room's X and Y strings go through Double.parseDouble, so a null coordinate throws
        // NullPointerException and a non-numeric one throws NumberFormatException while the page
        // is being built.
        for(int i=0;i<userHouseInfoShes.get(position).getList().size();i++){
            UserRoomInfoSh roomInfo = userHouseInfoShes.get(position).getList().get(i);
            holder.housePlanView.addRoom(roomInfo,userHouseInfoShes.get(position).getFloor(),
                    Double.parseDouble(roomInfo.getRoomX()),Double.parseDouble(roomInfo.getRoomY()));
        }
        holder.housePlanView.setOnTagClickListener(new HousePlanView.OnTagClickListener() {
            @Override
            public void onTagClick(View view) {
                // The listener is called only when ClickUtils.isFastClick returns true for the
                // current time, and it has no null check, so setHousePlanClickListener must be
                // called before any tag can be tapped.
                if (ClickUtils.isFastClick(System.currentTimeMillis()))
                housePlanClickListener.onTagClick(view);
            }
        });
        container.addView(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page, so pages never keep
        // showing an older house list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough here.
        return arg0 == arg1;
    }

    public interface HousePlanClickListener {
        void onTagClick(View view);
    }
}
