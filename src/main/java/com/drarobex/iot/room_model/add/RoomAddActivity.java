/*
 * Screen for creating a room. On start it reads the current itemId from shared preferences and
 * asks the presenter for type "0" room images, using the first one as the default background. The
 * user can replace that background by opening RoomBackSetActivity, and the returned URL is loaded
 * into roomImg. Save checks that a name and a picture are present, then hands itemId, name and
 * picture URL to the presenter. On success the screen posts EventAddRoomToRoomList and closes.
 */
package com.drarobex.iot.room_model.add;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.drarobex.iot.room_model.set.RoomBackSetActivity;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.beaninfo.EventAddRoomToRoomList;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RoomAddActivity extends BaseActivity<RoomAddPresenter> implements RoomAddContract.View{
    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    @BindView(R2.id.room_img)
    ImageView roomImg;
    @BindView(R2.id.add_img)
    ImageView addImg;
    @BindView(R2.id.room_name_edit)
    EditText roomNameEdit;

    /**
     * URL of the current background, set by showRoomImg or onActivityResult; it must be non-empty
     * before saving.
     */
    private String roomPicture;//房间图

    /**
     * Read once in initEventAndData and sent unchanged with the add request.
     */
    private String itemId;//人宅ID

    @Override
    protected RoomAddPresenter getPresenter() {
        // customDialog is handed to the presenter, which passes it to each request's subscriber.
        return new RoomAddPresenter(mActivity,this,customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.room_add_activity;
    }

    @Override
    protected void initView() {
        actionBar.setTitleName("新建房间");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public String setRText() {
                return "保存";
            }

            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }

            @Override
            public void performAction() {
                // getText().toString() does not return null, so the length check is the one that
                // matters. A missing name is reported before a missing picture, and either one
                // stops the request.
                String roomName = roomNameEdit.getText().toString();
                if (roomName == null || roomName.length() <= 0){
                    ToastUtils.showShort("请填写房间名称");
                    return;
                }
                if (roomPicture == null || roomPicture.length() <= 0){
                    ToastUtils.showShort("请选择房间背景");
                    return;
                }
                mPresenter.addRoomData(itemId,roomNameEdit.getText().toString(),roomPicture);
            }
        });
        // Filters run in array order: the space filter first, then a cap of 6 characters, so a
        // seventh typed character is rejected.
        roomNameEdit.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(6)});
    }

    /**
     * Rejects an insertion only when the inserted text is exactly one space: returning "" drops it
     * and returning null keeps the input as typed. Pasted text such as "a b" is not equal to " "
     * and passes through.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                //这里可以根据分析坚决不能输入一些非法字符串
                ToastUtils.showShort("不能输入空格");
                return "";
            }
            return null;
        }
    };

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        // Type "0" is the only picture type this screen asks for; the reply arrives in
        // showRoomImg.
        mPresenter.getRoomImg("0");
    }

    @OnClick({R2.id.back_img,R2.id.add_img})
    protected void onClick(View v){
        int id = v.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.add_img) {
            // 10 is the request code that onActivityResult matches for the picked background.
            IntentUtil.startnofinishgorresult(mActivity, RoomBackSetActivity.class, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // With no returned Intent the previous picture stays. resultCode is not checked,
                // so any returned Intent is used. A missing "roomPicture" extra sets roomPicture
                // to null, and save then asks for a background again.
                if (data != null) {
                    roomPicture = data.getStringExtra("roomPicture");
                    // Uses the same placeholder and error drawable as the default image, so a
                    // failed load still shows an icon.
                    Glide.with(mActivity).load(roomPicture)
                            .placeholder(R.drawable.ic_device_default)
                            .error(R.drawable.ic_device_default)
                            .into(roomImg);
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void addSuccess(String result) {
        ToastUtils.showShort(result);
        // Posted before finish so any subscriber to this event learns that a room was added.
        EventBus.getDefault().post(new EventAddRoomToRoomList());
        finish();
    }

    @Override
    public void showRoomImg(List<RoomImgInfo> roomImgInfos) {
        // An empty list leaves roomPicture unset, so the user must pick a background before
        // saving.
        if (roomImgInfos.size()>0) {
            roomPicture = roomImgInfos.get(0).getPictureUrl();

            Glide.with(mActivity).load(roomPicture)
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(roomImg);
        }

    }

    @Override
    public void showData(Object o) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showNoData(String s) {

    }
}
