/*
 * Shows a scene's boundary conditions as rows with an icon, a name, a value and a description.
 * onBindViewHolder picks the content by the condition's uri. A time range gets a fixed clock icon
 * with time and repeat text. A device property gets the device picture through Glide, plus the
 * device name, room name and comparison text. Row taps and long presses are forwarded to listeners
 * set from outside, and both listeners are optional.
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
import com.zy.mcc.bean.AutoBoundary;
import com.zy.mcc.bean.BoundaryParams;

/**
 * @类描述 场景条件适配器
 */
public class AutoBoundaryAdapter extends BaseRecyclerAdapter<AutoBoundary, AutoBoundaryAdapter.ViewHolder> {

	/**
	 * Optional; a long press is consumed even while this is null.
	 */
	private LongClickListener longClickListener;
	private ShortClickListener shortClickListener;

	public AutoBoundaryAdapter(Context context) {
		super(context);
	}

	@Override
	protected ViewHolder onCreateViewHolder(View view) {
		return new AutoBoundaryAdapter.ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(ViewHolder holder, AutoBoundary data, int position) {

		BoundaryParams params = data.getParams();
		String uri = data.getUri();

		// uri must be non-null. A uri matching neither branch sets no icon or text, so the
		// recycled row keeps what it last showed.
		if (uri.equals("condition/timeRange")) {
			holder.ivSceneAddIcon.setImageDrawable(mContext.getResources().
					getDrawable(R.drawable.ic_scene_condition_time_sh));
			holder.tvSceneConditionActionName.setText("生效时间段");
			holder.tvSceneConditionActionValue.setText(params.getTimeDesc());
			holder.tvSceneConditionActionDesc.setText(params.getRepeatDesc());
		} else if (uri.equals("condition/device/property")) {
			// Glide shows device_loading while the picture loads and again if loading fails.
			Glide.with(mContext).load(params.getDevicePic()).placeholder(R.drawable.device_loading)
					.error(R.drawable.device_loading).into(holder.ivSceneAddIcon);
			holder.tvSceneConditionActionName.setText(params.getDeviceName());
			holder.tvSceneConditionActionValue.setText(params.getRoomName());
			String compareType = params.getCompareType();
			// compareType must not be null. "==" shows the value description, ">=" and ">" show "大于"
			// with the raw value, "!=" shows "不等于" with the raw value, and every other operator
			// shows "小于" with the raw value.
			if (compareType.equals("==")) {
				// For example, property description "Power" with value description "On" gives
				// "Power : On".
				String propertyDesc = params.getPropertyDesc() + " : " + params.getCompareValueDesc();
				holder.tvSceneConditionActionDesc.setText(propertyDesc);
			} else if (compareType.equals(">=") || compareType.equals(">")) {
				String compareValue = params.getPropertyDesc() + " : 大于" + params.getCompareValue();
				holder.tvSceneConditionActionDesc.setText(compareValue);
			} else if (compareType.equals("!=")) {
				String compareValue = params.getPropertyDesc() + " : 不等于" + params.getCompareValue();
				holder.tvSceneConditionActionDesc.setText(compareValue);
			} else {
				String compareValueDesc = params.getPropertyDesc() + " : 小于" + params.getCompareValue();
				holder.tvSceneConditionActionDesc.setText(compareValueDesc);
			}
		}

		// Data and position are captured as bound; if items move without a rebind, the callback
		// receives the old position.
		holder.itemView.setOnClickListener(v -> {

			if (shortClickListener != null) {
				shortClickListener.onShortClick(data, position);
			}
		});

		// Returning true consumes the long press, so the click listener does not also fire.
		holder.itemView.setOnLongClickListener(v -> {
			if (longClickListener != null) {
				longClickListener.onLongClick();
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
	 * The fields are filled by ButterKnife.bind through the matching ViewBinding class.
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


	/**
	 * The callback carries no item or position.
	 */
	public interface LongClickListener {

		void onLongClick();
	}

	public interface ShortClickListener {
		void onShortClick(AutoBoundary condition, int position);
	}
}
