/*
 * Shows the details of a single house passed in as the serializable "data" extra, as a one-row
 * list that reuses the house item layout. Two ways lead on from here, both passing that house's id
 * as "houseId". The action bar's right button opens ShareManageActivity, and the share text view
 * opens ShareQrScanActivity.
 */
package com.zy.mcc.ui.user.myhouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.UserItemInfoSh;

import java.util.ArrayList;
import java.util.List;

public class HouseInfoActivity extends BaseActivity implements View.OnClickListener {

    ZActionBar bar;
    RecyclerView recyclerView;
    private HouseInfoActivityAdapter adapter;
    private final List<UserItemInfoSh> list = new ArrayList<>();
    /**
     * The house handed over by the caller; both navigation actions read its id.
     */
    private UserItemInfoSh sh;
    TextView tvShare;

    @Override
    protected int getLayout() {
        return R.layout.activity_house_info;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar       = (ZActionBar) findViewById( R.id.bar );
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        tvShare = (TextView) findViewById(R.id.tv_Share);
        tvShare.setOnClickListener(this);
        initBar();
        // Read after initBar, but the right-button callback only touches sh when tapped, so it is
        // set by then.
        sh = (UserItemInfoSh) getIntent().getSerializableExtra("data");

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new HouseInfoActivityAdapter( mActivity );
        recyclerView.setAdapter(adapter);

        // The list always holds just this one entry and is never refilled.
        list.add(sh);
        adapter.addRefreshData(list);
    }
    private void initBar() {

        bar.setTitleName("房屋信息");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public String setRText() {
                return "分享管理";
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
                // Passes the house id so the next screen knows which house's sharing to manage.
                IntentUtil.startnofinishwithbundle(mActivity , ShareManageActivity.class, "houseId", sh.getId());
            }
        });
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onClick(View view) {
        // Only tvShare registers this listener, so the view argument is not checked.
        IntentUtil.startnofinishwithbundle(mActivity , ShareQrScanActivity.class, "houseId", sh.getId());
    }
}
