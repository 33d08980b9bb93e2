/*
 * Shows a menu of eleven buttons, and each one opens WebViewActivitySh with its own fixed page
 * address under the "url" extra. initView finds the action bar and every button, makes this
 * activity the click listener of each button, and then sets up the bar. onClick maps the id of the
 * clicked view to one address. No presenter or startup data is used, so the screen's behavior
 * comes only from layout activity_h5 and the click switch.
 */
package com.zy.mcc.ui.user.userinfoedit;

import android.view.View;
import android.widget.Button;

import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.ui.user.WebViewActivitySh;

public class H5TestActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Title bar of the screen, configured by initBar once it has been looked up in initView.
     */
    ZActionBar bar;

    Button wuyegonggao;

    Button tousujianyi;

    Button baoshibaoxiu;

    Button zhinengmennjin;

    Button fangketongxing;

    Button yanfangshoufang;

    Button fangwuchuzu;

    Button fangwumaimai;

    Button ershoushichang;

    Button bianminchaxun;

    Button shipinjiankong;

    @Override
    protected void initView() {
        // Each id must exist in activity_h5. Otherwise findViewById returns null and the following
        // setOnClickListener call throws a NullPointerException.
        bar = (ZActionBar) findViewById(R.id.bar);
        wuyegonggao = (Button) findViewById(R.id.wuyegonggao);
        wuyegonggao.setOnClickListener(this);
        tousujianyi = (Button) findViewById(R.id.tousujianyi);
        tousujianyi.setOnClickListener(this);
        baoshibaoxiu = (Button) findViewById(R.id.baoshibaoxiu);
        baoshibaoxiu.setOnClickListener(this);
        zhinengmennjin = (Button) findViewById(R.id.zhinengmennjin);
        zhinengmennjin.setOnClickListener(this);
        fangketongxing = (Button) findViewById(R.id.fangketongxing);
        fangketongxing.setOnClickListener(this);
        yanfangshoufang = (Button) findViewById(R.id.yanfangshoufang);
        yanfangshoufang.setOnClickListener(this);
        fangwuchuzu = (Button) findViewById(R.id.fangwuchuzu);
        fangwuchuzu.setOnClickListener(this);
        fangwumaimai = (Button) findViewById(R.id.fangwumaimai);
        fangwumaimai.setOnClickListener(this);
        ershoushichang = (Button) findViewById(R.id.ershoushichang);
        ershoushichang.setOnClickListener(this);
        bianminchaxun = (Button) findViewById(R.id.bianminchaxun);
        bianminchaxun.setOnClickListener(this);
        shipinjiankong = (Button) findViewById(R.id.shipinjiankong);
        shipinjiankong.setOnClickListener(this);
        // Called last because initBar dereferences bar, which is assigned only at the top of this
        // method.
        initBar();
    }

    /**
     * Left empty because the menu loads nothing at startup.
     */
    @Override
    protected void initEventAndData() {

    }

    /**
     * Sets the title and makes the bar's left action finish this activity, which returns to the
     * previous screen.
     */
    private void initBar() {
        bar.setTitleName("物业缴费");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter backs this screen.
        return null;
    }

    /**
     * Routes by view id, and every case makes the same IntentUtil.startnofinishwithbundle call
     * that differs only in the address. Ids with no case fall through the switch and do nothing.
     * To add an entry, put the button in the layout, register its listener in initView and add a
     * case here. Without the listener registration the case never runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wuyegonggao:
                //物业公告
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/communityNotice");
                break;
            case R.id.tousujianyi:
                //投诉建议
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/complaintAdvice");
                break;
            case R.id.baoshibaoxiu:
                //报事报修
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/repair");
                break;
            case R.id.zhinengmennjin:
                //智能门禁
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/smartGuard");
                break;
            case R.id.fangketongxing:
                //访客通行
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/visitorTraffic");
                break;
            case R.id.yanfangshoufang:
                //验房收房
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/inspectionHouse");
                break;
            case R.id.fangwuchuzu:
                //房屋出租
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/houseLease");
                break;
            case R.id.fangwumaimai:
                //房屋买卖
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/houseSell");
                break;
            case R.id.ershoushichang:
                //二手市场
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/secondhand");
                break;
            case R.id.bianminchaxun:
                //便民查询
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/convenience");
                break;
            case R.id.shipinjiankong:
                //视频监控
                IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class, "url","https://smartlife.example/videoControl");
                break;
        }
    }
}
