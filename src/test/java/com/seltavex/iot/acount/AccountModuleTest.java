package com.seltavex.iot.acount;

import static com.zy.mcc.ui.login.Accounts.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.acount.pwd.ResetPwdActivity;
import com.seltavex.iot.acount.user.ChangeUserInfoActivity;
import com.seltavex.iot.acount.user.head.HeadImgActivity;
import com.seltavex.iot.acount.user.name.NickChangeActivity;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.ui.login.Accounts;
import com.zy.standin.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The account module's screens: the profile with its nickname screen, the head image and the
 * module's password reset, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountModuleTest {
    /**
     * One back end shared by every test of the class.
     */
    private static Backend backend;
    /**
     * Static so the count survives JUnit's new instance per test: the first test signs in
     * 13700021001, the next 13700021002, and so on.
     */
    private static int members;
    private Application app;
    private String mobile;
    private JSONObject user;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommonSdk.init(app);
        // Cleared so that values an earlier test stored locally do not carry over.
        SharedPreferencesUtils.getInstance().clearAll();
        mobile = "1370002" + (1000 + ++members);
        Accounts.signIn(backend, mobile);
        // Later assertions read the screens' saves back from this same object.
        user = backend.store.first("users", "mobile", mobile);
    }

    /** Opens the screen of the route, as the app's other modules do. */
    private <T extends Activity> T open(String path, Class<T> type) {
        // Robolectric records the started activity instead of showing it; its intent is then taken
        // and the activity built and set up by hand.
        ARouter.getInstance().build(path).navigation(app);
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void profileSavesTheNicknameAndTheHeight() throws Exception {
        // Set on the record before the profile opens so that the screen loads these values.
        user.put("memberNick", "小冶");
        user.put("memberSex", "1");
        user.put("memberBirthday", "1990-01-01");
        Activity profile = open("/account/ChangeUserInfoActivity", ChangeUserInfoActivity.class);
        TextView nick = profile.findViewById(R.id.nick_Name);
        waitUntil(() -> "小冶".equals(nick.getText().toString()));

        nick.performClick();
        // Clicking the nickname starts the nickname screen; it is built from that intent like any
        // other screen here.
        Intent toNick = shadowOf(profile).getNextStartedActivity();
        Activity nickScreen = Robolectric.buildActivity(NickChangeActivity.class, toNick).setup().get();
        ((EditText) nickScreen.findViewById(R.id.et_nick_change)).setText("新昵称");
        nickScreen.findViewById(R.id.right_text).performClick();
        waitUntil(nickScreen::isFinishing);
        // After the nickname screen finishes, the profile must show the new name.
        waitUntil(() -> "新昵称".equals(nick.getText().toString()));

        shadowOf(Looper.getMainLooper()).idle();
        // Opens the height picker; the finish click below accepts its preset value, which the test
        // expects to show as "160cm".
        profile.findViewById(R.id.height).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.finish).performClick();
        assertEquals("160cm", ((TextView) profile.findViewById(R.id.height)).getText().toString());
        // Saves the profile and closes the screen.
        profile.findViewById(R.id.right_text).performClick();
        waitUntil(profile::isFinishing);
        // The height is stored without its unit.
        assertEquals("160", user.getString("memberHeight"));
        assertEquals("新昵称", user.getString("memberNick"));
    }

    @Test
    public void headImageIsPickedFromTheOfferedIcons() throws Exception {
        // A single icon of type "2" is inserted, so the list is expected to show exactly one
        // entry.
        JSONObject icon = new JSONObject();
        icon.put("pictureType", "2");
        icon.put("pictureUrl", "head/" + mobile + ".png");
        backend.store.insert("pictures", icon);
        Activity heads = open("/account/HeadImgActivity", HeadImgActivity.class);
        heads.findViewById(R.id.right_text).performClick();
        // Saving before picking an icon only shows a prompt toast.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        RecyclerView icons = heads.findViewById(R.id.head_recycler_view);
        waitUntil(() -> icons.getChildCount() == 1);
        icons.getChildAt(0).findViewById(R.id.scene_Icon).performClick();
        // Lets the selection's posted work run before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        heads.findViewById(R.id.right_text).performClick();
        waitUntil(heads::isFinishing);
        assertEquals(icon.getString("pictureUrl"), user.getString("memberPicture"));
        // The chosen picture is also kept in the local preferences.
        assertEquals(icon.getString("pictureUrl"), SharedPreferencesUtils.getInstance().getStringParam("memberPicture"));
    }

    @Test
    public void moduleResetScreenSetsTheNewPassword() throws Exception {
        // Built directly rather than through ARouter.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.mobile_edit)).setText(mobile);
        reset.findViewById(R.id.code_text).performClick();
        // Asking for a code leaves a verifyCodes row for the mobile number, and its code is typed
        // in next.
        waitUntil(() -> backend.store.first("verifyCodes", "mobile", mobile) != null);
        ((EditText) reset.findViewById(R.id.code_edit)).setText(backend.store.first("verifyCodes", "mobile", mobile).getString("verifyCode"));
        ((EditText) reset.findViewById(R.id.pwd_edit)).setText("module1");
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting sets the new password; the screen finishes once the back end has accepted it.
        reset.findViewById(R.id.submit_btn).performClick();
        waitUntil(reset::isFinishing);
        assertEquals("module1", user.getString("password"));
        // The used code no longer remains in the store.
        assertFalse(backend.store.where("verifyCodes", "mobile", mobile).size() > 0);
    }
}
