/*
 * Adapter for the community notice list, built on BaseLoadMoreAdapter, which calls
 * onBindViewHolder with each MessageItem. Two codes decide how a row looks: proclaim_cate sets the
 * tag text, the tag background and the date, and proclaim_type decides which of the content text
 * and the image are shown. Tapping a row that has a link opens CommunityMessageDetailActivity with
 * that link as the "url" extra.
 */
package com.zy.mcc.ui.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseLoadMoreAdapter;
import com.seltavex.iot.common.tools.IntentUtil;
import com.zy.mcc.R;
import com.zy.mcc.bean.MessageItem;

public class ZyCommunityMessageAdapter extends BaseLoadMoreAdapter<MessageItem, ZyCommunityMessageAdapter.ViewHolder> {

    public ZyCommunityMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.zy_community_message_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final MessageItem mData, int position) {
        // 先全部显示，再按公告类型隐藏不需要的控件
        holder.noticeTitle.setVisibility(View.VISIBLE);
        holder.noticeContent.setVisibility(View.VISIBLE);
        holder.noticeType.setVisibility(View.VISIBLE);
        holder.noticeDate.setVisibility(View.VISIBLE);
        holder.noticeImage.setVisibility(View.VISIBLE);
        // Category "1" shows 通知, "2" shows 新闻 and "3" shows 公告, each with its own drawable. Any
        // other value sets no tag text, background or date during this bind.
        if ("1".equals(mData.getProclaim_cate())) {
            holder.noticeType.setText("通知");
            holder.noticeType.setBackground(mContext.getResources().getDrawable(R.drawable.notice_type_1));
            holder.noticeDate.setText(mData.getShow_at());
        } else if ("2".equals(mData.getProclaim_cate())) {
            holder.noticeType.setText("新闻");
            holder.noticeType.setBackground(mContext.getResources().getDrawable(R.drawable.notice_type_2));
            holder.noticeDate.setText(mData.getShow_at());
        } else if ("3".equals(mData.getProclaim_cate())) {
            holder.noticeType.setText("公告");
            holder.noticeType.setBackground(mContext.getResources().getDrawable(R.drawable.notice_type_3));
            holder.noticeDate.setText(mData.getShow_at());
        }
        // Type "1" is text only and hides the image, "2" is image only and hides the content, and
        // "3" shows both. Any other type leaves title and content unset during this bind.
        if ("1".equals(mData.getProclaim_type())) {
            holder.noticeTitle.setText(mData.getTitle());
            holder.noticeContent.setText(mData.getContent());
            holder.noticeImage.setVisibility(View.GONE);
        } else if ("2".equals(mData.getProclaim_type())) {
            holder.noticeTitle.setText(mData.getTitle());
            holder.noticeContent.setVisibility(View.GONE);
            // The same drawable is used while the image loads and if loading fails.
            Glide.with(mContext).load(mData.getImg_url()).placeholder(R.drawable.img_load_error_750x402px).error(R.drawable.img_load_error_750x402px).into(holder.noticeImage);
        } else if ("3".equals(mData.getProclaim_type())) {
            holder.noticeTitle.setText(mData.getTitle());
            holder.noticeContent.setText(mData.getContent());
            Glide.with(mContext).load(mData.getImg_url()).placeholder(R.drawable.img_load_error_750x402px).error(R.drawable.img_load_error_750x402px).into(holder.noticeImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link makes the tap do nothing.
                if (mData.getLink_url() == null || mData.getLink_url().isEmpty())
                    return;
                // The cast requires the Context passed to the constructor to be an Activity.
                IntentUtil.startnofinishwithbundle((Activity) mContext, CommunityMessageDetailActivity.class, "url", mData.getLink_url());
            }
        });
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through
     * ZyCommunityMessageAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notice_image)
        TopRoundedImageView noticeImage;
        @BindView(R.id.notice_title)
        TextView noticeTitle;
        @BindView(R.id.notice_content)
        TextView noticeContent;
        @BindView(R.id.notice_type)
        TextView noticeType;
        @BindView(R.id.notice_date)
        TextView noticeDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
