/*
 * Drives the login, register, password-reset and session screens through Robolectric against the
 * shared Backend, checking both what the screens show and the rows the backend stores. A static
 * setup publishes the backend URL once per class. Each test then resets preferences and
 * re-registers a fresh ZyLoginAdapterImpl with LoginBusiness. Each test works on its own mobile
 * number, so its rows in the shared store never collide with another test's. The helpers typeIn
 * and smsCode return without waiting for the app, so the tests poll with waitUntil before each
 * check that depends on a server reply.
 */
package com.zy.mcc.ui.login;

import static com.zy.mcc.ui.login.Accounts.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.IRefreshSessionCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.ui.login.login.ZyLoginActivity;
import com.zy.mcc.ui.login.login.ZyLoginAdapterImpl;
import com.zy.mcc.ui.login.pwd.ZyResetPwdActivity;
import com.zy.mcc.ui.login.register.AgreementActivity;
import com.zy.mcc.ui.login.register.ZyRegisterActivity;
import com.zy.mcc.ui.main.MainActivity;
import com.zy.mcc.ui.user.myhouse.MyHouseActivity;
import com.zy.standin.Backend;
import com.zy.standin.CommonRoutes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Logging in, registering with the agreement, resetting a password from the login screen, the
 * sign-in service session, and a session that expired, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * One backend instance is shared by every test in the class, so test data is kept apart by
     * mobile number, not by clearing the store.
     */
    private static Backend backend;
    /**
     * Counts the tests run so far; setUp pre-increments it to derive each test's mobile number.
     */
    private static int members;
    private Application app;
    private ZyLoginAdapterImpl adapter;
    private String mobile;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
        // Set before any test builds an activity, so every screen in the class sees the backend's
        // URL under the iot.api.url property.
        System.setProperty("iot.api.url", backend.url());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommonSdk.init(app);
        // Wipes isLogin, token and userID left by an earlier test, so a screen cannot start out
        // already signed in.
        SharedPreferencesUtils.getInstance().clearAll();
        // the sign-in adapter as App.initSDK registers it after the privacy consent
        adapter = new ZyLoginAdapterImpl(app);
        // Each test creates a new adapter and registers it, so the sign-in state that a test
        // checks through adapter belongs to that test alone.
        LoginBusiness.init(adapter, null);
        // Pre-increment makes the first test use 1000 + 1, giving "13700001001"; every later test
        // gets the next 11-digit number.
        mobile = "1370000" + (1000 + ++members);
    }

    /**
     * Fills both fields and clicks login, then returns at once; validation toasts can be read
     * straight away, but server-driven results must be polled.
     */
    private ZyLoginActivity typeIn(String phone, String pwd) {
        ZyLoginActivity login = Robolectric.buildActivity(ZyLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /**
     * The code only appears in verifyCodes after the send request reaches the backend, so the
     * lookup is polled first and then repeated to read verifyCode.
     */
    private String smsCode() throws Exception {
        waitUntil(() -> backend.store.first("verifyCodes", "mobile", mobile) != null);
        return backend.store.first("verifyCodes", "mobile", mobile).getString("verifyCode");
    }

    @Test
    public void loginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        CommonRoutes.addUser(backend, mobile, "secret", "");
        ZyLoginActivity login = typeIn(mobile, "secret");
        waitUntil(login::isFinishing);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        assertTrue(prefs.getBooleanParam("isLogin"));
        // The stored user ID is the mobile number with an "m" prefix, the same member ID form that
        // expireSessions is given later.
        assertEquals("m" + mobile, prefs.getStringParam("userID"));
        // The saved token must match a live row in the backend's sessions table, not just be any
        // non-empty value.
        assertNotNull(backend.store.first("sessions", "accessToken", prefs.getStringParam("token")));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreRefusedAndAWrongPasswordFails() throws Exception {
        typeIn("", "secret");
        // Read right after the click with no polling, because the empty-phone check sends no
        // request.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        typeIn(mobile, "");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());

        // The user is created only after the empty-field checks, so the wrong-password case is the
        // only one that reaches the backend with a known account.
        CommonRoutes.addUser(backend, mobile, "secret", "");
        ZyLoginActivity login = typeIn(mobile, "wrong");
        // The failure arrives asynchronously, so the test polls for its toast; the screen must
        // stay open and isLogin must stay false.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesUtils.getInstance().getBooleanParam("isLogin"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerNeedsTheAgreementAndHandsTheNumberBackToLogin() throws Exception {
        ZyLoginActivity login = Robolectric.buildActivity(ZyLoginActivity.class).setup().get();
        login.findViewById(R.id.register_btn).performClick();
        // The register button opens the register screen for a result; keeping this request lets
        // its result be fed back to login at the end.
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        ZyRegisterActivity register = Robolectric.buildActivity(ZyRegisterActivity.class, toRegister.intent).setup().get();
        ((EditText) register.findViewById(R.id.mobile_edit)).setText(mobile);
        // Clicking the code text sends the SMS request whose code smsCode then reads back.
        register.findViewById(R.id.code_text).performClick();
        ((EditText) register.findViewById(R.id.code_edit)).setText(smsCode());
        ((EditText) register.findViewById(R.id.pwd_edit)).setText("secret1");
        register.findViewById(R.id.register_btn).performClick();
        // With the agreement box unchecked, registering is refused locally even though the phone,
        // code and password are all valid.
        assertEquals("请先同意小冶管家协议", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.protocol_register).performClick();
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        // The agreement link opens AgreementActivity, and the page must have loaded a URL into its
        // WebView.
        assertNotNull(shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        ((CheckBox) register.findViewById(R.id.cb_register)).setChecked(true);
        register.findViewById(R.id.register_btn).performClick();
        waitUntil(register::isFinishing);
        assertEquals("secret1", backend.store.first("users", "mobile", mobile).getString("password"));
        // Result code 10 is what login expects; replaying the result below must copy the new
        // number into login's mobile field.
        assertEquals(10, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(toRegister.intent, 10, shadowOf(register).getResultIntent());
        assertEquals(mobile, ((EditText) login.findViewById(R.id.mobile_edit)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        CommonRoutes.addUser(backend, mobile, "secret", "");
        ZyLoginActivity login = Robolectric.buildActivity(ZyLoginActivity.class).setup().get();
        login.findViewById(R.id.forget_pwd_text).performClick();
        Intent toReset = shadowOf(login).getNextStartedActivity();
        ZyResetPwdActivity reset = Robolectric.buildActivity(ZyResetPwdActivity.class, toReset).setup().get();
        ((EditText) reset.findViewById(R.id.mobile_edit)).setText(mobile);
        reset.findViewById(R.id.code_text).performClick();
        String code = smsCode();
        ((EditText) reset.findViewById(R.id.pwd_edit)).setText("newpass");
        ((EditText) reset.findViewById(R.id.code_edit)).setText("000000".equals(code) ? "111111" : "000000");
        reset.findViewById(R.id.submit_btn).performClick();
        // A wrong code must produce the code-error toast and leave the reset screen open, with the
        // password unchanged.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());

        ((EditText) reset.findViewById(R.id.code_edit)).setText(code);
        reset.findViewById(R.id.submit_btn).performClick();
        waitUntil(reset::isFinishing);
        assertEquals("newpass", backend.store.first("users", "mobile", mobile).getString("password"));
    }

    @Test
    public void sdkSignInTakesTheAuthCodeOfTheServerLoginAndRefreshes() throws Exception {
        CommonRoutes.addUser(backend, mobile, "secret", "");
        ZyLoginActivity login = typeIn(mobile, "secret");
        // The adapter's session ID can arrive after the screen has finished, so both conditions
        // are polled together.
        waitUntil(() -> login.isFinishing() && adapter.getSessionId() != null);
        assertTrue(adapter.isLogin());
        // Holds markers added by the refresh and logout callbacks; each wait below polls for its
        // marker.
        final List<String> outcome = new ArrayList<>();
        String first = adapter.getSessionId();
        // The adapter's session must exist in the backend's oaSessions table, showing that the
        // sign-in service issued it.
        assertNotNull(backend.store.first("oaSessions", "sessionId", first));

        adapter.refreshSession(true, new IRefreshSessionCallback() {
            @Override
            public void onRefreshSuccess() {
                outcome.add("refreshed");
            }
        });
        waitUntil(() -> outcome.contains("refreshed"));
        // A forced refresh must replace the session ID rather than return the same one.
        assertNotEquals(first, adapter.getSessionId());

        LoginBusiness.logout(new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                outcome.add("out");
            }

            @Override
            public void onLogoutFailed(int code, String error) {
            }
        });
        waitUntil(() -> outcome.contains("out"));
        assertFalse(adapter.isLogin());
    }

    @Test
    public void expiredTokenIsRefreshedAndARefusedRefreshLeadsToLogin() throws Exception {
        JSONObject session = Accounts.signIn(backend, mobile);
        CommonRoutes.expireSessions(backend, "m" + mobile);
        // Counts the requests already made, so only the requests from the screen opened below are
        // examined.
        int before = backend.calls().size();
        Robolectric.buildActivity(MyHouseActivity.class).setup();
        // Exactly two getUserItemList calls are expected: one sent with the expired token, and one
        // sent after the token was refreshed.
        waitUntil(() -> backend.calls().subList(before, backend.calls().size()).stream()
                .filter(c -> c.path.endsWith("getUserItemList")).count() == 2);
        String token = SharedPreferencesUtils.getInstance().getStringParam("token");
        assertNotEquals(session.getString("accessToken"), token);
        assertNotNull(backend.store.first("sessions", "accessToken", token));
        // BaseInfo stores the expiry as now plus expiresIn seconds
        long left = Long.parseLong(SharedPreferencesUtils.getInstance().getStringParam("expiresIn")) - new Date().getTime();
        // More than 3,600,000 ms means over an hour remains, and the upper bound is the backend's
        // EXPIRES_IN_S converted to milliseconds.
        assertTrue(left > 3600000L && left <= CommonRoutes.EXPIRES_IN_S * 1000);

        CommonRoutes.expireSessions(backend, "m" + mobile);
        // Expiring the sessions and also deleting the member's rows leaves no session to refresh
        // from, so the refresh is refused.
        backend.store.remove("sessions", "memberId", "m" + mobile);
        Robolectric.buildActivity(MyHouseActivity.class).setup();
        // A refused refresh must clear isLogin and start ZyLoginActivity from the application.
        waitUntil(() -> !SharedPreferencesUtils.getInstance().getBooleanParam("isLogin"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ZyLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
