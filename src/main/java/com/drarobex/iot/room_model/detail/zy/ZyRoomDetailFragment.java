/*
 * Shows one room's detail page: a title bar with back and more buttons, status readings, a
 * three-column device grid and an add-device entry. initView sets up the grid and then initPop
 * builds two popup windows once, up front. The @OnClick handler later only shows them. Entries in
 * the room popup start settings screens with the room fields as extras. Every close path pairs
 * dismiss with backgroundAlpha(1), matching the 0.5 passed when a popup opens.
 */
package com.drarobex.iot.room_model.detail.zy;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarobex.iot.device_model.adapter.DeviceRecyclerAdapter;
import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.drarobex.iot.room_model.set.RoomBackSetActivity;
import com.drarobex.iot.room_model.set.RoomNameSetActivity;
import com.drarobex.iot.room_model.set.RoomSetActivity;
import com.seltavex.iot.common.base.BaseFragment;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.MyScrollView;

public class ZyRoomDetailFragment extends BaseFragment {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R2.id.dynamic_Comfortable)
    RelativeLayout dynamicComfortable;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.layout_more)
    RelativeLayout layoutMore;
    @BindView(R2.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R2.id.view)
    RelativeLayout view;
    @BindView(R2.id.iv_room)
    ImageView ivRoom;
    @BindView(R2.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R2.id.tv_device_count)
    TextView tvDeviceCount;
    @BindView(R2.id.tv_tem)
    TextView tvTem;
    @BindView(R2.id.tv_sidu)
    TextView tvSidu;
    @BindView(R2.id.iv_pm)
    ImageView ivPm;
    @BindView(R2.id.tv_pm)
    TextView tvPm;
    @BindView(R2.id.layout_status)
    LinearLayout layoutStatus;
    @BindView(R2.id.layout_detail)
    RelativeLayout layoutDetail;
    @BindView(R2.id.tv_device)
    TextView tvDevice;
    @BindView(R2.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R2.id.layout_add_device)
    LinearLayout layoutAddDevice;
    @BindView(R2.id.scrollView)
    MyScrollView scrollView;
    @BindView(R2.id.tv_dynamic_Comfortable)
    ImageView tvDynamicComfortable;
    @BindView(R2.id.iv_sidu)
    ImageView ivSidu;
    @BindView(R2.id.iv_tem)
    ImageView ivTem;
    /**
     * Entries of the dynamic-comfort popup. They are looked up from that popup's own inflated view
     * in initPop, because they are not part of the fragment layout that the bindings cover.
     */
    private TextView dynamicComfortableRemark;
    private TextView dynamicComfortableIntelligence;
    private TextView dynamicComfortableMoreSetting;
    private TextView dynamicComfortableCancel;
    Unbinder unbinder;

    private PopupWindow dynamicComfortablePopupWindow;
    private View dynamicComfortableView;


    /**
     * Entries of the room popup. Each one starts a settings screen and then closes the popup.
     */
    private TextView setRoomName;
    private TextView roomBackGround;
    private TextView roomSet;
    private View roomPopView;
    private PopupWindow roomPopupWindow;


    /**
     * The popup listeners read these fields when a click happens, not when initPop runs. So
     * whatever values the fields hold at click time are what get passed as extras.
     */
    private String ezOpenToken;
    private String itemId;
    private String roomId;
    private String roomPicture;
    private String roomName;
    private String dynamicId;

    private DeviceRecyclerAdapter deviceRecyclerAdapter;

    /**
     * Returns a new instance on every call. The activity calls it three times, once per pager
     * page.
     */
    public static ZyRoomDetailFragment getFragment() {
        return new ZyRoomDetailFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_zy_room_detail;
    }

    /**
     * The adapter and grid are set up before initPop, and both popups are built here rather than
     * on each click.
     */
    @Override
    protected void initView(View view) {
        deviceRecyclerAdapter = new DeviceRecyclerAdapter(mActivity);
        // The grid uses three columns. For example, seven devices fill rows of 3, 3 and 1.
        rvDevice.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvDevice.setAdapter(deviceRecyclerAdapter);
        initPop();
    }


    private void initPop() {
        // The layout is inflated with no parent, so the popup's size comes from the PopupWindow
        // constructor on the next line.
        dynamicComfortableView = LayoutInflater.from(mActivity).inflate(R.layout.pop_dynamic_comfortable_view, null, false);
        // The popup fills the screen in both directions. A tap on its background therefore lands
        // on dynamicComfortableView itself, which the listener below treats as a request to close.
        dynamicComfortablePopupWindow = new PopupWindow(dynamicComfortableView, MATCH_PARENT, MATCH_PARENT);
        dynamicComfortablePopupWindow.setOutsideTouchable(true);
        dynamicComfortablePopupWindow.setAnimationStyle(R.style.PopWindowAnimation);
        // Focusable plus outside-touchable lets the window take key input and be dismissed by
        // touches outside it.
        dynamicComfortablePopupWindow.setFocusable(true);
        dynamicComfortableCancel = (TextView) dynamicComfortableView.findViewById(R.id.cancel);
        dynamicComfortableIntelligence = (TextView) dynamicComfortableView.findViewById(R.id.intelligence_Control);
        dynamicComfortableRemark = (TextView) dynamicComfortableView.findViewById(R.id.remark_Control);
        dynamicComfortableMoreSetting = (TextView) dynamicComfortableView.findViewById(R.id.more_Setting);


        dynamicComfortableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check ties the alpha reset to an actual dismiss of a visible
                // window.
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha((float) 1);
                }
            }
        });

        dynamicComfortableCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha((float) 1);
                }
            }
        });
        roomPopView = LayoutInflater.from(mActivity).inflate(R.layout.pop_room_detail_view, null, false);
        // Unlike the comfort popup, this one is only as tall as its content. Taps above it fall
        // outside the window instead of reaching roomPopView.
        roomPopupWindow = new PopupWindow(roomPopView, MATCH_PARENT, WRAP_CONTENT);
        roomPopupWindow.setOutsideTouchable(true);
        roomPopupWindow.setAnimationStyle(R.style.PopWindowAnimation);
        roomPopupWindow.setFocusable(true);
        roomPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha((float) 1);
                }
            }
        });

        setRoomName = (TextView) roomPopView.findViewById(R.id.room_name_text);
        roomBackGround = (TextView) roomPopView.findViewById(R.id.room_background_text);
        roomSet = (TextView) roomPopView.findViewById(R.id.room_set_text);
        setRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is started before the popup is dismissed, and the alpha is
                // reset only if the window was still showing.
                IntentUtil.startnofinishwithbundle(mActivity, RoomNameSetActivity.class,
                        "roomId", roomId, "roomName", roomName);
                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha((float) 1);
                }
            }
        });

        roomBackGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startnofinishwithbundle(mActivity, RoomBackSetActivity.class,
                        "roomId", roomId, "roomName", roomName);
                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha((float) 1);
                }
            }
        });

        roomSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only entry that also passes roomPicture.
                IntentUtil.startnofinishwithbundle(mActivity, RoomSetActivity.class,
                        "roomId", roomId, "roomName", roomName, "roomPicture", roomPicture);
                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha((float) 1);
                }
            }
        });
    }

    private void backgroundAlpha(float v) {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * The bindings attach a click listener to these four layouts and forward every click here. The
     * listener is debounced.
     */
    @OnClick({R2.id.layout_back, R2.id.layout_more, R2.id.layout_add_device, R2.id.dynamic_Comfortable})
    protected void onClick(View view) {
        // Dispatch uses the clicked view's id. An id outside the four bound ones falls through and
        // does nothing.
        int id = view.getId();
        if (id == R.id.layout_back) {
            // This finishes the hosting activity, which closes all three pager pages, not just
            // this one.
            mActivity.finish();
            return;
        } else if (id == R.id.layout_more) {
            // The view argument only supplies the window token. The offsets move the popup from
            // the screen center, not from the button.
            roomPopupWindow.showAtLocation(view, Gravity.CENTER, 0, -20);
            backgroundAlpha((float) 0.5);
            return;
        } else if (id == R.id.layout_add_device) {
            // Adding a device only shows a short toast here.
            ToastUtils.showShort("添加设备");
            return;
        } else if (id == R.id.dynamic_Comfortable) {
            // The full-screen comfort popup is anchored at the bottom of the window. As above, the
            // view only supplies the window token.
            dynamicComfortablePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, -20);
            backgroundAlpha((float) 0.5);
            return;
        }
    }
}
