/*
 * Renders each ZjeSceneInfo as an ItemView row showing the scene name, relying on
 * BaseRecyclerAdapter for inflating rows and holding data. A row whose scene id appears in
 * list_Manual_Id is shown grey without the right image and ignores taps. Every other row is black,
 * shows the image, and reports its position to the ManualListListener.
 */
package com.seltavex.iot.scene.scenezje.condition_type.manual;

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

public class ManualListAdapter extends BaseRecyclerAdapter<ZjeSceneInfo,ManualListAdapter.ViewHolder> {
    private List<String> list_Manual_Id = new ArrayList<>();

    public ManualListAdapter(Context mCtx, List<String> list_manual_id) {
        super(mCtx);
        // Stores the caller's list reference, so the activity and the adapter see the same ids.
        list_Manual_Id = list_manual_id;
    }

    public interface ManualListListener{
        void submit(int pos);
    }

    private ManualListListener listListener;
    public void setListener(ManualListListener listener){
        this.listListener = listener;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.manual_list_zje_item;
    }

    @Override
    protected ManualListAdapter.ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(ManualListAdapter.ViewHolder holder, ZjeSceneInfo data, final int pos) {
        holder.itemView.setText(data.getSceneName());

        // mm ends at 1 if any id matches; for example, ids ["5","9"] and a scene id "9" give 1, so
        // that row is disabled.
        int mm = 0;
        for (int i = 0; i < list_Manual_Id.size(); i++) {
            if (list_Manual_Id.get(i).equals(data.getExtSceneId())){
                mm = 1;
            }
        }
        if (mm == 0){
            holder.itemView.setTextColor(R.color.black);
            holder.itemView.setRightImageVisiable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos is the position captured at bind time; it needs setListener to have been
                    // called before the tap.
                    listListener.submit(pos);
                }
            });
        }else {
            holder.itemView.setTextColor(R.color.gray3);
            holder.itemView.setRightImageVisiable(false);
            // A do-nothing listener replaces whatever listener a recycled holder still carries
            // from an enabled row, so taps on disabled rows do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_View)
        ItemView itemView;
        @BindView(R.id.view)
        LinearLayout view;

        ViewHolder(View view) {
            super(view);
            // Fills itemView and view through the matching binding class, using the row view
            // passed in.
            ButterKnife.bind(this, view);
        }
    }
}
