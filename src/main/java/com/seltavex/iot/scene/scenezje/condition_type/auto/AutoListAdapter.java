/*
 * Shows each automation as an ItemView row and disables the rows whose id is already in the chosen
 * list given to the constructor. onBindViewHolder checks the row's extSceneId against that list.
 * It then either enables the row, forwarding taps to AutoListListener.submit with the position, or
 * grays it out with a click handler that does nothing.
 */
package com.seltavex.iot.scene.scenezje.condition_type.auto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.scene.R;

import java.util.ArrayList;
import java.util.List;

public class AutoListAdapter extends BaseRecyclerAdapter<ZjeSceneInfo, AutoListAdapter.ViewHolder> {

    private AutoListListener listListener;


    private List<String> list_Auto_Id=new ArrayList<String>();

    public AutoListAdapter(Context context, List<String> list_Auto_Id){
        super(context);
        this.list_Auto_Id=list_Auto_Id;

    }
    public void setListener(AutoListListener listener) {
        listListener = listener;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.auto_list_zje_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ZjeSceneInfo zjeSceneInfo, final int pos) {


        holder.itemView.setText(zjeSceneInfo.getSceneName());
        // Every entry is compared with equals, and any match marks the row as already chosen.
        boolean isExist=false;
        for(int i=0;i<list_Auto_Id.size();i++){
            if(list_Auto_Id.get(i).equals(zjeSceneInfo.getExtSceneId())){
                 isExist=true;
                }
        }

        // Both branches set color, arrow and listener because holders are recycled; without the
        // no-op listener, a disabled row could keep the submit listener from an earlier bind.
        if(!isExist){
            holder.itemView.setTextColor(R.color.black);
            holder.itemView.setRightImageVisiable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    listListener.submit(pos);
                }
            });
        }else{
            holder.itemView.setTextColor(R.color.gray3);
            holder.itemView.setRightImageVisiable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                }
            });

        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * This field hides RecyclerView.ViewHolder.itemView, so holder.itemView in this adapter is
         * the ItemView with id item_View rather than the row root.
         */
        @BindView(R.id.item_View)
        ItemView itemView;

        @BindView(R.id.view)
        LinearLayout view;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface AutoListListener {
        void submit(int pos);
    }
}
