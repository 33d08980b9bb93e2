/*
 * Lists the device triggers of an automation being added, one TriggerParamDeviceActionInfo per
 * row. Every row is shown the same way, with picture, device name, room and description. Taps and
 * long presses go with the row position to the listener set through setAutoAddParamsClick, which
 * must be set first.
 */
package com.seltavex.iot.scene.scenezje.autozje.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.TriggerParamDeviceActionInfo;
import com.seltavex.iot.scene.R;

public class AutoAddZjeTriggerAdapter extends BaseRecyclerAdapter<TriggerParamDeviceActionInfo, AutoAddZjeTriggerAdapter.ViewHolder> {

	/**
	 * Null until set; the row listeners call it without a check.
	 */
	private AutoAddParamsClick autoAddParamsClick;

	public void setAutoAddParamsClick(AutoAddParamsClick autoAddParamsClick){
		this.autoAddParamsClick = autoAddParamsClick;
	}

	public AutoAddZjeTriggerAdapter(Context context) {
		super(context);

	}

	@Override
	protected int getItemLayout() {
		return R.layout.auto_add_zje_recycler_item;
	}

	@Override
	protected AutoAddZjeTriggerAdapter.ViewHolder onCreateViewHolder(View view) {
		return new AutoAddZjeTriggerAdapter.ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(AutoAddZjeTriggerAdapter.ViewHolder holder, TriggerParamDeviceActionInfo info, final int pos) {

		// Unlike the scene-task adapter there is no type switch, so every item is drawn as a
		// device, and a failed picture load falls back to the default device drawable.
		Glide.with(mContext)
				.load(info.getProductPic())
				.error(R.drawable.ic_device_default)
				.into(holder.autoImg);
		holder.autoNameText.setText(info.getDevice_Name());
		holder.deviceDescText.setText(info.getDesc());
		holder.roomNameText.setText(info.getRoom_Name());

		// A fresh listener replaces the old one on each bind, so the position reported is the pos
		// given to the latest bind of this row.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				autoAddParamsClick.onItemClick(pos);
			}
		});

		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				autoAddParamsClick.onLongItemClick(pos);
				// Returning true consumes the long press, so the click does not fire
				// after it.
				return true;
			}
		});
	}

	/**
	 * Its fields are filled by ButterKnife.bind in the constructor from the row's views.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.auto_img)
		ImageView autoImg;

		@BindView(R.id.auto_name_text)
		TextView autoNameText;
		@BindView(R.id.room_name_text)
		TextView roomNameText;
		@BindView(R.id.view)
		TextView view;
		@BindView(R.id.device_desc_text)
		TextView deviceDescText;
		@BindView(R.id.auto_layout)
		LinearLayout autoLayout;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Receives row gestures; position is the index passed to onBindViewHolder when the row was
	 * last bound.
	 */
	public interface AutoAddParamsClick {
		//item点击事件
		void  onItemClick(int position);
		//item长按事件
		void  onLongItemClick(int position);
	}

}
