/*
 * Renders family members as rows with a name and either a check icon or a right arrow, depending
 * on a mode value set by the activity. The mode is read at bind time, so setMode forces a full
 * rebind to switch every visible row at once. Row taps report both the position and the mode in
 * force when the row was bound, leaving the activity to decide whether to select or edit.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.UserFamiyMemberInfo;

public class MemberAdapter extends BaseRecyclerAdapter<UserFamiyMemberInfo, MemberAdapter.ViewHolder> {


    private int mode = 0;  //0 为普通模式   1为编辑模式
    private MemberListener listener;


    public void setMode(int mode) {
        this.mode = mode;
        // Without this full refresh, rows already on screen would keep the icons of the previous
        // mode.
        notifyDataSetChanged();
    }

    public void setListener(MemberListener listener) {
        this.listener = listener;
    }

    public MemberAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.member_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, UserFamiyMemberInfo memberInfo, final int position) {
        // Any mode other than 0 counts as edit mode: check hidden, arrow shown.
        if (mode == 0) {
            holder.isChoose.setVisibility(View.VISIBLE);
            holder.goRight.setVisibility(View.GONE);
        } else {
            holder.isChoose.setVisibility(View.GONE);
            holder.goRight.setVisibility(View.VISIBLE);
        }

        // The check image is set on every bind, even while hidden in edit mode, so recycled rows
        // never show a stale state.
        if (memberInfo.isChoose()){
            holder.isChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_message_checked));
        }else {
            holder.isChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_message_un_check));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnitemViewClickListener(position, mode);
            }
        });
        holder.memberName.setText(memberInfo.getUserName());
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_Name)
        TextView memberName;
        @BindView(R.id.go_Right)
        ImageView goRight;
        @BindView(R.id.is_Choose)
        ImageView isChoose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface MemberListener {

        void OnitemViewClickListener(int position, int mode);

    }

}
