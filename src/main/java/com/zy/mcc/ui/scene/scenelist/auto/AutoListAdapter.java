/*
 * Shows the automation scenes as list rows, each with a name, an on/off status line and a switch
 * icon, and passes taps on to listeners set by the owner. Rows are bound from the base class's
 * mList by position. A switch tap reports the opposite of the row's current enable value, and a
 * row tap hands over the whole scene. The switch image is only set while binding, so after a tap
 * it changes only when new data is bound.
 */
package com.zy.mcc.ui.scene.scenelist.auto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.SceneInformation;

public class AutoListAdapter extends BaseRecyclerAdapter<SceneInformation, AutoListAdapter.ViewHolder>{

    private OnSwitchChangeListener onSwitchChangeListener;
    private OnShortClickListener onShortClickListener;

    public AutoListAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SceneInformation sceneInformation, final int position) {
        AutoListAdapter adapter= this;
        holder.tvAutoName.setText(adapter.mList.get(position).getSceneName());
        if (adapter.mList.get(position).getEnable().equals("1")){//开启状态
            holder.stSwitch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.remind_on));
            holder.tvAutoStatus.setText("自动化场景：开启");
        }else {//关闭
            holder.stSwitch.setImageDrawable(mContext.getResources().getDrawable(R.drawable.remind_off));
            holder.tvAutoStatus.setText("自动化场景：关闭");
        }

        // The lambda keeps the position from bind time; for example, with enable "1" a tap calls
        // OnSwitchChange(false, scene), asking for that scene to be switched off.
        holder.stSwitch.setOnClickListener(v ->{
            if (adapter.mList.get(position).getEnable().equals("1")){//开启状态
                adapter.onSwitchChangeListener.OnSwitchChange(false,adapter.mList.get(position));
            }else {//关闭
                adapter.onSwitchChangeListener.OnSwitchChange(true,adapter.mList.get(position));
            }
        });

        //短按
        holder.itemView.setOnClickListener(v ->{
            // A row tap does nothing until a short-click listener has been set.
            if (adapter.onShortClickListener !=null){
                adapter.onShortClickListener.onShortClick(adapter.mList.get(position));
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ic_auto)
        ImageView icAuto;
        @BindView(R.id.tv_auto_name)
        TextView tvAutoName;
        @BindView(R.id.tv_auto_status)
        TextView tvAutoStatus;
        @BindView(R.id.st_switch)
        ImageView stSwitch;
        @BindView(R.id.auto_right)
        ImageView autoRight;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields from itemView, so they are ready before any bind call
            // uses them.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * 开关状态切换
     */
    public interface OnSwitchChangeListener{
        void OnSwitchChange(boolean isOpen,SceneInformation sceneInformation);
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener){
        this.onSwitchChangeListener = onSwitchChangeListener;
    }


    /**
     * 短按事件
     */
    public interface OnShortClickListener{
        void onShortClick(SceneInformation sceneInformation);
    }

    public void setOnShortClickListener(OnShortClickListener onShortClickListener){
        this.onShortClickListener = onShortClickListener;
    }

    /*****************************************************************************************
     *                                  override
     *****************************************************************************************/

    @Override
    protected int getItemLayout() {
        return R.layout.auto_list_item;
    }
}
