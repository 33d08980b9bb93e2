/*
 * Shows the tasks of an automation being added, one SceneTaskDeviceActionInfo per row. For each
 * row, onBindViewHolder picks the text, the picture and whether the arrow shows from the item's
 * numeric type. Pictures load through Glide, falling back to a default device drawable. Taps and
 * long presses on a row go, with its position, to the one AutoAddParamsClick listener set on the
 * adapter. That listener must be set before any row is touched.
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
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.scene.R;

public class AutoAddZjeSceneTaskAdapter extends BaseRecyclerAdapter<SceneTaskDeviceActionInfo, AutoAddZjeSceneTaskAdapter.ViewHolder> {

	/**
	 * Stays null until setAutoAddParamsClick is called; the row listeners call it without a check,
	 * so a tap before that throws a NullPointerException.
	 */
	private AutoAddZjeSceneTaskAdapter.AutoAddParamsClick autoAddParamsClick;

	public void setAutoAddParamsClick(AutoAddZjeSceneTaskAdapter.AutoAddParamsClick autoAddParamsClick){
		this.autoAddParamsClick = autoAddParamsClick;
	}

	public AutoAddZjeSceneTaskAdapter(Context context) {
		super(context);

	}

	@Override
	protected int getItemLayout() {
		// The trigger and time adapters use the same row layout, so all three ViewHolders bind the
		// same ids.
		return R.layout.auto_add_zje_recycler_item;
	}

	@Override
	protected AutoAddZjeSceneTaskAdapter.ViewHolder onCreateViewHolder(View view) {
		return new AutoAddZjeSceneTaskAdapter.ViewHolder(view);
	}

	/**
	 * Type 1 is a device action, 2 an automation, and 3 a scene. Types 4 and 5 hide the
	 * arrow and clear the row's text and image, and other codes change nothing. Recycled rows
	 * with other codes keep whatever text and image they showed before.
	 */
	@Override
	protected void onBindViewHolder(AutoAddZjeSceneTaskAdapter.ViewHolder holder, SceneTaskDeviceActionInfo info, final int pos) {
		if(info.getType()==1){
			holder.rightImg.setVisibility(View.VISIBLE);
			// If the product picture fails to load, the default device drawable is shown in its
			// place.
			Glide.with(mContext)
					.load(info.getProductPic())
					.error(R.drawable.ic_device_default)
					.into(holder.autoImg);
			holder.autoNameText.setText(info.getDevice_Name());
			holder.deviceDescText.setText(info.getDesc());
			holder.roomNameText.setText(info.getRoom_Name());
		}else if(info.getType()==2){
			holder.rightImg.setVisibility(View.VISIBLE);
			holder.autoNameText.setText(info.getScene_Name());
			holder.deviceDescText.setText(info.getScene_Desc());
			Glide.with(mContext)
					.load(R.drawable.ic_device_default)
					.into(holder.autoImg);
			// This literal reads "automation". The default picture is shown for this type.
			holder.roomNameText.setText("自动化");
		}else if(info.getType()==3){
			Glide.with(mContext)
					.load(info.getScene_Pic())
					.error(R.drawable.ic_device_default)
					.into(holder.autoImg);
			// Scene rows hide the arrow with INVISIBLE, so the row keeps its width and the text
			// does not shift.
			holder.rightImg.setVisibility(View.INVISIBLE);
			holder.autoNameText.setText(info.getScene_Name());
			// The description repeats the scene name after a fixed prefix. For example, a scene
			// named "Home" is shown with the name twice, once as title and once after the prefix.
			holder.deviceDescText.setText("执行场景："+info.getScene_Name());
			// For scene rows the room slot shows a fixed label instead of a room name.
			holder.roomNameText.setText("场景");
		}else if(info.getType()==4){
			holder.rightImg.setVisibility(View.INVISIBLE);
			Glide.with(mContext)
					.load(R.drawable.ic_device_default)
					.into(holder.autoImg);
			holder.autoNameText.setText("");
			holder.deviceDescText.setText("");
			holder.roomNameText.setText("");
		}else if(info.getType()==5){
			holder.rightImg.setVisibility(View.INVISIBLE);
			Glide.with(mContext)
					.load(R.drawable.ic_device_default)
					.into(holder.autoImg);
			holder.autoNameText.setText("");
			holder.deviceDescText.setText("");
			holder.roomNameText.setText("");
		}
		// A new listener replaces the old one on every bind, so a recycled row reports the pos of
		// its latest bind; pos is fixed then, not read again at click time.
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
				// Returning true consumes the long press, so a plain click does not follow it.
				return true;
			}
		});
	}

	/**
	 * Its fields are filled by ButterKnife.bind in the constructor from the row's views, using the
	 * ids in the matching row layout.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.auto_img)
		ImageView autoImg;
		@BindView(R.id.right_img)
		ImageView rightImg;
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
