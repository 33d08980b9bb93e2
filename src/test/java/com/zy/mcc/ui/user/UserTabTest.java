/*
 * Tests the user tab and its profile screens against the shared Backend, signing a fresh member in
 * before each test and reading that member's store row to check what the screens wrote. Screens
 * are opened by clicking and then built from the intent that was started, so extras reach the next
 * screen as they would on a device. Waits go through Accounts.waitUntil, which idles the main
 * looper until text, toasts or finishing state change. The door test also binds the Bluetooth
 * access service and a door object, then calls the page's JavaScript bridge directly and reads the
 * frame the door received.
 */
package com.zy.mcc.ui.user;

import static com.zy.mcc.ui.login.Accounts.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.telvozo.access.btsmart.BtSmartService;
import com.telvozo.standin.DoorStandIn;
import com.zy.mcc.R;
import com.zy.mcc.ui.login.Accounts;
import com.zy.mcc.ui.user.userinfoedit.H5TestActivity;
import com.zy.mcc.ui.user.userinfoedit.UserFaceActivity;
import com.zy.mcc.ui.user.userinfoedit.UserInfoEditActivity;
import com.zy.mcc.ui.user.userinfoedit.UserTextInfoEditActivity;
import com.zy.standin.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The user tab and its profile screens and web pages against the stand-in back end: the tab's
 * entries, editing the profile, the face photo, and opening a door from a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    private static Backend backend;
    private static int members;
    /**
     * Set anew in setUp, since Robolectric gives each test a new application.
     */
    private Application app;
    private String mobile;
    /**
     * The signed-in member's row in the store; tests write to it before a screen loads it and read
     * it back afterwards.
     */
    private JSONObject user;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommonSdk.init(app);
        // Each test starts with no stored preferences before it signs in.
        SharedPreferencesUtils.getInstance().clearAll();
        // Each test signs in a different number, since the store is shared: the first test uses
        // 13700041001, the second 13700041002.
        mobile = "1370004" + (1000 + ++members);
        Accounts.signIn(backend, mobile);
        user = backend.store.first("users", "mobile", mobile);
        // Makes the repair entry open its usual screen; the tab test later sets it to false and
        // then expects AddHouseActivity.
        SharedPreferencesUtils.getInstance().putBooleanParam("hasRoom", true);
    }

    /**
     * Takes the intent the activity started last, checks its target class and builds that activity
     * from the same intent; if nothing was started, the intent is null and the test fails with an
     * exception.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void tap(Activity host, int id, Class<?> opens) {
        // Lets pending loads finish before clicking; reading the started intent also removes it,
        // so each tap sees only its own start.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(id).performClick();
        assertEquals(opens.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userTabShowsTheMemberAndOpensItsScreens() throws Exception {
        SharedPreferencesUtils.getInstance().putStringParam("nickName", "小冶");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UserFragment.getFragment()).commitNow();
        TextView days = host.findViewById(R.id.sltv_Day_Number);
        // The text counts days with the app; the member signed in during setUp is expected on day
        // 1.
        waitUntil(() -> "这是小冶管家陪伴您的第1天".equals(days.getText().toString()));
        assertEquals("小冶", ((TextView) host.findViewById(R.id.sltv_Nickname)).getText().toString());

        tap(host, R.id.ll_User_Info_Edit, UserInfoEditActivity.class);
        tap(host, R.id.my_House, com.zy.mcc.ui.user.myhouse.MyHouseActivity.class);
        tap(host, R.id.device_Manage, com.zy.mcc.ui.user.devicemanage.DeviceListActivitySh.class);
        tap(host, R.id.iv_Setting, com.zy.mcc.ui.user.setting.SettingActivity.class);
        tap(host, R.id.suggest_Complaint, WebViewActivitySh.class);
        SharedPreferencesUtils.getInstance().putBooleanParam("hasRoom", false);
        tap(host, R.id.repair, com.zy.mcc.ui.user.myhouse.addhouse.AddHouseActivity.class);
    }

    @Test
    public void profileFieldsAreEditedOneAtATimeAndAPhoneNumberIsChecked() throws Exception {
        // Written into the row before the screen opens, so the profile loads these values.
        user.put("memberNick", "小冶");
        user.put("ownerPhone", "13800000000");
        UserInfoEditActivity profile = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        TextView nick = profile.findViewById(R.id.sltv_Nickname);
        // The profile loads asynchronously; the nickname shows once its reply is in.
        waitUntil(() -> "小冶".equals(nick.getText().toString()));

        profile.findViewById(R.id.ll_NickName).performClick();
        UserTextInfoEditActivity edit = next(profile, UserTextInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_Name)).setText("大冶");
        // Saving finishes the edit screen, then the profile and the stored nickName both show the
        // new value.
        edit.findViewById(R.id.right_text).performClick();
        waitUntil(edit::isFinishing);
        waitUntil(() -> "大冶".equals(nick.getText().toString()));
        assertEquals("大冶", SharedPreferencesUtils.getInstance().getStringParam("nickName"));

        profile.findViewById(R.id.ll_User_Phone).performClick();
        UserTextInfoEditActivity phone = next(profile, UserTextInfoEditActivity.class);
        ((EditText) phone.findViewById(R.id.et_Name)).setText("12812345678");
        phone.findViewById(R.id.right_text).performClick();
        // The first number is refused with a toast and the screen stays open; the number that
        // follows passes the check and is saved.
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_Name)).setText("13912345678");
        phone.findViewById(R.id.right_text).performClick();
        waitUntil(phone::isFinishing);
        assertEquals("13912345678", user.getString("ownerPhone"));
        waitUntil(() -> "13912345678".equals(((TextView) profile.findViewById(R.id.tv_User_Phone)).getText().toString()));
    }

    @Test
    public void facePhotoFromTheAlbumIsUploadedAndBound() throws Exception {
        UserInfoEditActivity profile = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        profile.findViewById(R.id.ll_User_Face).performClick();
        UserFaceActivity face = next(profile, UserFaceActivity.class);
        TextView type = face.findViewById(R.id.tv_Face_Type);
        waitUntil(() -> "设置人脸".equals(type.getText().toString()));

        // Granted beforehand so choosing from the album goes ahead without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        face.findViewById(R.id.ll_Get_Face).performClick();
        // The face button opens a popup window whose select-photo entry starts the album picker
        // for a result.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo).performClick();
        // The started intent is kept because a result has to be delivered against it.
        Intent album = shadowOf(face).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Any readable file will do; the test checks only where the upload was stored, not
            // what it holds.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(face).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> "人脸录入成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The bound face URL points into the upload area.
        assertTrue(user.getString("faceUrl").startsWith("upload/"));
    }

    @Test
    public void doorPageOpensTheDoorWithThePaddedCardNumber() throws Exception {
        // Binding BtSmartService returns this service's binder, so the web page's door request
        // reaches a running service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BtSmartService.class),
                Robolectric.setupService(BtSmartService.class).onBind(null));
        // A door that is in range; its received frames are read at the end.
        DoorStandIn door = DoorStandIn.inRange("北门", "AA:BB:CC:DD:EE:31");
        JSONObject resident = new JSONObject();
        resident.put("communityNo", "c1");
        resident.put("roomNo", "r101");
        // This userId is the same one the page passes to openDoor, and id 1234 is the card number
        // sent to the door.
        resident.put("userId", "u" + mobile);
        resident.put("id", "1234");
        backend.store.insert("residents", resident);

        H5TestActivity pages = Robolectric.buildActivity(H5TestActivity.class).setup().get();
        pages.findViewById(R.id.zhinengmennjin).performClick();
        WebViewActivitySh web = next(pages, WebViewActivitySh.class);
        WebView page = web.findViewById(R.id.wv_WebView);
        // The guard page is loaded into the activity's web view.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://smartlife.example/smartGuard"));
        // ZJE is the interface name the page's JavaScript uses; calling openDoor on it here acts
        // for the page.
        WebViewActivitySh.AndroidtoJs js = (WebViewActivitySh.AndroidtoJs) shadowOf(page).getJavascriptInterface("ZJE");
        js.openDoor("北门", "c1", "b1", "u1", "f1", "r101", "u" + mobile);
        // The activity answers the page by evaluating openDoorCallBack with 1.
        waitUntil(() -> "javascript:openDoorCallBack(1)".equals(shadowOf(page).getLastEvaluatedJavascript()));
        // Sixteen characters from offset 34 of the first frame carry the card number padded with
        // zeros on the left: "1234" becomes twelve zeros followed by 1234.
        assertEquals("0000000000001234", new String(door.receivedFrames.get(0), 34, 16, "US-ASCII"));
    }
}
