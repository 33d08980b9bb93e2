/*
 * Shows a scene's triggers as rows with an icon, a name, a value and a description. The bind step
 * branches on the trigger's uri. A timer shows a clock icon, hour and minute, and repeat text. A
 * device property or event shows the device picture, name, room and comparison text. Anything else
 * is shown as a manual trigger. Taps pass the item and position to an optional listener; long
 * presses pass only the uri.
 */
package com.zy.mcc.ui.scene.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.TriggerParams;

/**
 * @类描述 场景触发器适配器
 */
public class AutoTriggerAdapter extends BaseRecyclerAdapter<AutoTrigger, AutoTriggerAdapter.ViewHolder> {

	private LongClickListener longClickListener;
	private ShortClickListener shortClickListener;

	public AutoTriggerAdapter(Context context) {
		super(context);
	}

	@Override
	protected ViewHolder onCreateViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(ViewHolder holder, AutoTrigger data, int position) {

		// Read before the uri check; only the timer and device branches use it.
		TriggerParams params = data.getParams();
		if ("trigger/timer".equals(data.getUri())) {
			holder.ivSceneAddIcon.setImageDrawable(mContext.getResources().
					getDrawable(R.drawable.ic_scene_condition_time_sh));
			holder.tvSceneConditionActionName.setText("定时触发");
			// Hour and minute are joined with a colon as they come; for example "8" and "30" give
			// "8:30", and no padding is added here.
			holder.tvSceneConditionActionValue.setText(String.
					format("%s:%s", params.getTimeHour(), params.getTimeMinute()));
			holder.tvSceneConditionActionDesc.setText(params.getRepeatDesc());
		} else if (("trigger/device/property").equals(data.getUri()) ||
				("trigger/device/event").equals(data.getUri())) {
			Glide.with(mContext).load(params.getDevicePic()).placeholder(R.drawable.device_loading)
					.error(R.drawable.device_loading).into(holder.ivSceneAddIcon);
			holder.tvSceneConditionActionName.setText(params.getDeviceName());
			holder.tvSceneConditionActionValue.setText(params.getRoomName());
			//大于小于
			String compareType = params.getCompareType();
			// Matched by substring, so ">" and ">=" both read as greater and "<" and "<=" as less.
			// A null compareType, "==" and "!=" all fall through to the value description.
			if (compareType != null && compareType.contains(">")) {
				//大于
				holder.tvSceneConditionActionDesc.setText(String.format("%s : 大于%s",
						params.getPropertyDesc(), params.getCompareValue()));

			} else if (compareType != null && compareType.contains("<")) {
				//小于
				holder.tvSceneConditionActionDesc.setText(String.format("%s : 小于%s",
						params.getPropertyDesc(), params.getCompareValue()));

			} else {
				//相等
				holder.tvSceneConditionActionDesc.setText(String.format("%s : %s",
						params.getPropertyDesc(), params.getCompareValueDesc()));
			}
		} else {
			// Any other uri, null included, is displayed as a manual trigger with fixed text.
			holder.ivSceneAddIcon.setImageDrawable(mContext.getResources().
					getDrawable(R.drawable.ic_scene_condition_hand_sh));
			holder.tvSceneConditionActionName.setText("手动触发");
			holder.tvSceneConditionActionValue.setText("手动");
			holder.tvSceneConditionActionDesc.setText("手动触发");
		}
		holder.itemView.setOnClickListener(v -> {

			if (shortClickListener != null) {
				shortClickListener.onShortClick(data, position);
			}
		});
		// The uri lets the receiver tell trigger kinds apart; returning true keeps a long press
		// from also firing the click.
		holder.itemView.setOnLongClickListener(v -> {
			if (longClickListener != null) {
				longClickListener.onLongClick(data.getUri());
			}
			return true;
		});


	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_scene_add;
	}

	public void setLongClickListener(LongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	public void setShortClickListener(ShortClickListener shortClickListener) {
		this.shortClickListener = shortClickListener;
	}


	/**
	 * Same row layout and ids as the boundary adapter's holder; ButterKnife fills the fields in
	 * the constructor.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_scene_add_icon)
		ImageView ivSceneAddIcon;
		@BindView(R.id.tv_scene_add_name)
		TextView tvSceneConditionActionName;
		@BindView(R.id.tv_scene_add_value)
		TextView tvSceneConditionActionValue;
		@BindView(R.id.tv_scene_add_desc)
		TextView tvSceneConditionActionDesc;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	public interface LongClickListener {

		void onLongClick(String uri);
	}

	public interface ShortClickListener {
		void onShortClick(AutoTrigger condition, int position);
	}
}
