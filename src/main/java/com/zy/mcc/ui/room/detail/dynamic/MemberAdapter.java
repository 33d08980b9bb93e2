/*
 * Binds family-member rows for MemberActivitySh and reports each row tap through MemberListener,
 * together with the adapter's current mode. Mode 0 shows the selection icon, filled or empty
 * according to the member's choose flag, and hides the arrow. Any other mode hides the icon and
 * shows the arrow.
 */
package com.zy.mcc.ui.room.detail.dynamic;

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
import com.zy.mcc.bean.UserFamiyMemberInfoSh;

public class MemberAdapter extends BaseRecyclerAdapter<UserFamiyMemberInfoSh, MemberAdapter.ViewHolder> {

    private int mode = 0;
    private MemberListener listener;

    public MemberAdapter(Context mContext) {
        super(mContext);

    }

    /**
     * notifyDataSetChanged is needed because mode is only read while binding; without it, visible
     * rows would keep their old icons.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setListener(MemberListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, UserFamiyMemberInfoSh model, int pos) {

        if (mode == 0) {
            holder.isChoose.setVisibility(View.VISIBLE);
            holder.goRight.setVisibility(View.GONE);
        } else {
            holder.isChoose.setVisibility(View.GONE);
            holder.goRight.setVisibility(View.VISIBLE);
        }
        // The icon image is set even when the icon is hidden, so it is already correct when the
        // mode returns to 0.
        if (model.isChoose()) {
            holder.isChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_list_select_sh));
        } else {
            holder.isChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_message_un_check));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is captured when the row is bound, while mode is read from the field at the
                // moment of the tap.
                listener.OnitemViewClickListener(pos, mode);
            }
        });
        holder.memberName.setText(model.getUserName());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.member_recycler_item_sh;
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

    /**
     * Implemented by MemberActivitySh, which treats mode 0 as pick and return and any other mode
     * as open for editing.
     */
    public interface MemberListener {
        void OnitemViewClickListener(int pos, int mode);
    }
}
