/*
 * Drives the user tab's screens as Robolectric activities against the shared Backend, whose URL is
 * set once as the "iot.api.url" system property. Each test clears the preferences and signs in a
 * new member whose number comes from a static counter, so the tests' accounts stay apart. Screens
 * are opened in turn: next takes the start request that one activity recorded and builds its
 * target, while save presses the title bar's right text. Each test then checks the store, the
 * preferences, toasts and push state, using Accounts.waitUntil so replies on other threads reach
 * the main looper.
 */
package com.zy.mcc.ui.user;

import static com.zy.mcc.ui.login.Accounts.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zy.mcc.R;
import com.zy.mcc.ui.home.HomeFragment;
import com.zy.mcc.ui.login.Accounts;
import com.zy.mcc.ui.login.login.ZyLoginActivity;
import com.zy.mcc.ui.login.login.ZyLoginAdapterImpl;
import com.zy.mcc.ui.main.MainActivity;
import com.zy.mcc.ui.user.devicemanage.DeviceListActivitySh;
import com.zy.mcc.ui.user.myhouse.MyHouseActivity;
import com.zy.mcc.ui.user.setting.AboutActivity;
import com.zy.mcc.ui.user.setting.SettingActivity;
import com.zy.mcc.ui.user.setting.resetpwd.ResetPasswordActivity;
import com.zy.standin.AccountRoutes;
import com.zy.standin.Backend;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The user tab's screens against the stand-in back end: my houses and their sharing, device
 * management, settings with about, log out (push stops until the next member's home tab) and the
 * password change.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    private static Backend backend;
    /**
     * Static so the numbers keep rising across test instances.
     */
    private static int members;
    private Application app;
    private String mobile;
    /**
     * Kept so the first member's token can be restored after a second member signs in.
     */
    private JSONObject session;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
        // Set before any screen is built, so every test's requests go to the backend's URL.
        System.setProperty("iot.api.url", backend.url());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommonSdk.init(app);
        // Clearing drops the previous test's token, login flag and house selection.
        SharedPreferencesUtils.getInstance().clearAll();
        // The counter plus 1000 is appended to a seven-digit prefix, so the first test's number
        // ends in 1001 and every number has eleven digits.
        mobile = "1370001" + (1000 + ++members);
        session = Accounts.signIn(backend, mobile);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Unlike the application-wide queue, this reads the start requests recorded by the given
        // activity only.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity) {
        // The same title-bar text acts as add, save or share management depending on the screen.
        activity.findViewById(R.id.right_text).performClick();
    }

    @Test
    public void addedHouseIsListedAndSharedByQrCode() throws Exception {
        // Registers a customer whose code is "C" plus the member's number, so adding by that code
        // can find its house.
        AccountRoutes.addCustomer(backend, "C" + mobile, "阳光花园1-101", "张三", "H" + mobile);
        MyHouseActivity houses = Robolectric.buildActivity(MyHouseActivity.class).setup().get();
        // The empty view must show first, proving the list loaded before the house is added.
        waitUntil(() -> houses.findViewById(R.id.ll_Empty).getVisibility() == View.VISIBLE);
        save(houses);
        Activity add = next(houses, com.zy.mcc.ui.user.myhouse.addhouse.AddHouseActivity.class);
        ((EditText) add.findViewById(R.id.et_HouseId)).setText("C" + mobile);
        save(add);
        waitUntil(add::isFinishing);
        // Adding a house stores the owner's name in the preferences.
        assertEquals("张三", SharedPreferencesUtils.getInstance().getStringParam("ownerName"));
        RecyclerView list = houses.findViewById(R.id.recycler_View);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("阳光花园1-101", ((TextView) list.getChildAt(0).findViewById(R.id.sltv_House_Desc_Sh)).getText().toString());

        list.getChildAt(0).performClick();
        Activity info = next(houses, com.zy.mcc.ui.user.myhouse.HouseInfoActivity.class);
        info.findViewById(R.id.tv_Share).performClick();
        Activity qr = next(info, com.zy.mcc.ui.user.myhouse.ShareQrScanActivity.class);
        waitUntil(() -> ((ImageView) qr.findViewById(R.id.iv_Qr_Code)).getDrawable() != null);

        // another member scans the shown code with the home tab's 扫一扫 and gets the house
        Accounts.signIn(backend, mobile + "9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets MainActivity attach its HomeFragment before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        home.getView().findViewById(R.id.iv_add).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_qr).performClick();
        // the camera was not granted: 允许 answers the request that the main screen received
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is handed straight to the main screen, the way the system would
        // deliver it after the grant.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // The capture screen reads this bitmap as its next picture, so it decodes the code that
        // the share screen shows.
        CaptureActivity.nextPicture = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_Qr_Code)).getDrawable()).getBitmap();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The capture screen's result goes back to the main screen, which then joins the shared
        // house.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitUntil(() -> "阳光花园1-101".equals(((TextView) home.getView().findViewById(R.id.tv_item)).getText().toString()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Later steps must act as the owner again, so the first member's token is restored.
        SharedPreferencesUtils.getInstance().putStringParam("token", session.getString("accessToken"));

        save(info);
        Activity share = next(info, com.zy.mcc.ui.user.myhouse.ShareManageActivity.class);
        RecyclerView users = share.findViewById(R.id.recycler_View);
        waitUntil(() -> users.getChildCount() == 1);
        assertEquals(mobile + "9", ((TextView) users.getChildAt(0).findViewById(R.id.tv_Mobile)).getText().toString());
        // Cancelling the share removes the second member's house row, whose memberId is "m" plus
        // that member's number.
        users.getChildAt(0).findViewById(R.id.tv_Cancel).performClick();
        waitUntil(() -> share.findViewById(R.id.ll_Empty).getVisibility() == View.VISIBLE);
        assertNull(backend.store.first("houses", "memberId", "m" + mobile + "9"));
    }

    @Test
    public void unknownCustomerNumberAddsNoHouse() throws Exception {
        Activity add = Robolectric.buildActivity(com.zy.mcc.ui.user.myhouse.addhouse.AddHouseActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_HouseId)).setText("nobody");
        save(add);
        waitUntil(() -> "客户号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // A refused customer number must leave no house row for the member.
        assertNull(backend.store.first("houses", "memberId", "m" + mobile));
    }

    @Test
    public void deviceListOpensTheDetailThatRenamesAndDeletesTheDevice() throws Exception {
        // The device list loads this house, matching the itemId of the device inserted below.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", "house" + mobile);
        JSONObject device = new JSONObject();
        device.put("itemId", "house" + mobile);
        device.put("roomId", "0");
        device.put("deviceName", "台灯");
        device.put("productName", "智能台灯");
        backend.store.insert("devices", device);
        DeviceListActivitySh devices = Robolectric.buildActivity(DeviceListActivitySh.class).setup().get();
        RecyclerView list = devices.findViewById(R.id.device_list);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Activity detail = next(devices, com.zy.mcc.ui.user.devicemanage.detail.DeviceDetailActivitySh.class);
        assertEquals("智能台灯", ((TextView) detail.findViewById(R.id.product_name_text)).getText().toString());

        detail.findViewById(R.id.set_name_layout).performClick();
        Activity rename = next(detail, com.zy.mcc.ui.user.devicemanage.detail.DeviceDetailSetNickNameActivitySh.class);
        EditText name = rename.findViewById(R.id.device_nick_name_edit);
        assertEquals("台灯", name.getText().toString());
        // Seventeen characters exceed the 16-character limit, so the screen refuses to save.
        name.setText("一二三四五六七八九十一二三四五六七");
        save(rename);
        assertEquals("设备名称不能超过16位，请修改！", ShadowToast.getTextOfLatestToast());
        name.setText("卧室台灯");
        save(rename);
        waitUntil(rename::isFinishing);
        // The rename updates the stored object in place, and both the detail screen and the list
        // show the new name.
        assertEquals("卧室台灯", device.getString("deviceName"));
        assertEquals("卧室台灯", ((TextView) detail.findViewById(R.id.device_name_text)).getText().toString());
        waitUntil(() -> "卧室台灯".equals(((TextView) list.getChildAt(0).findViewById(R.id.device_name_text)).getText().toString()));

        detail.findViewById(R.id.delete_text).performClick();
        // Deleting needs the dialog's confirmation; afterwards the detail screen closes and the
        // list shows its empty layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
        waitUntil(detail::isFinishing);
        assertNull(backend.store.first("devices", "id", device.getString("id")));
        waitUntil(() -> devices.findViewById(R.id.layout_no_device).getVisibility() == View.VISIBLE);
    }

    @Test
    public void settingsShowAboutAndLogOut() throws Exception {
        Accounts.liveUpdates(app);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_About).performClick();
        Activity about = next(settings, AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tv_Version)).getText().toString().startsWith("版本号："));

        // Log out clears the login flag, opens the login screen and stops push.
        settings.findViewById(R.id.tv_Logout).performClick();
        assertFalse(SharedPreferencesUtils.getInstance().getBooleanParam("isLogin"));
        assertEquals(ZyLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(JPushInterface.isPushStopped(app));

        // the next member's home tab gives push his communities and starts it again
        Accounts.signIn(backend, mobile + "8");
        // A house row with a community code lets the home tab tag push with that code.
        JSONObject house = new JSONObject();
        house.put("memberId", "m" + mobile + "8");
        house.put("communityCompanyCode", "C" + mobile);
        backend.store.insert("houses", house);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A plain host activity is enough for the HomeFragment to start push again.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        waitUntil(() -> !JPushInterface.tagsOf(app).isEmpty());
        // The single tag is the app key followed by the community code.
        assertEquals(Collections.singleton(CommonSdk.app_key + "C" + mobile), JPushInterface.tagsOf(app));
        assertFalse(JPushInterface.isPushStopped(app));
    }

    @Test
    public void confirmedSignOutOpensTheLoginScreenOnce() throws Exception {
        // Initialised with the app's adapter so that the sign-out runs through LoginBusiness.
        LoginBusiness.init(new ZyLoginAdapterImpl(app), null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPreferencesUtils.getInstance().getBooleanParam("isLogin"));
        assertEquals(ZyLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // A second start request would mean the login screen had opened twice.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void passwordChangedInSettingsSignsOut() throws Exception {
        LoginBusiness.init(new ZyLoginAdapterImpl(app), null);
        Accounts.liveUpdates(app);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_Reset_Pwd).performClick();
        Activity reset = next(settings, ResetPasswordActivity.class);
        // The reset screen is filled in with the signed-in member's number.
        assertEquals(mobile, ((TextView) reset.findViewById(R.id.mobile_edit)).getText().toString());
        ((EditText) reset.findViewById(R.id.pwd_edit)).setText("changed");
        reset.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        reset.findViewById(R.id.code_text).performClick();
        // Requesting a code stores it under the member's number, where the test reads it back.
        waitUntil(() -> backend.store.first("verifyCodes", "mobile", mobile) != null);
        ((EditText) reset.findViewById(R.id.code_edit)).setText(backend.store.first("verifyCodes", "mobile", mobile).getString("verifyCode"));
        reset.findViewById(R.id.submit_btn).performClick();
        // A changed password saves to the user row, signs the member out and opens the login
        // screen.
        waitUntil(() -> !SharedPreferencesUtils.getInstance().getBooleanParam("isLogin"));
        assertEquals("changed", backend.store.first("users", "mobile", mobile).getString("password"));
        assertEquals(ZyLoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }
}
