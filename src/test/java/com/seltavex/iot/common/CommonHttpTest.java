/*
 * Each test logs in through HttpUtils.mService with a ZJYSubscriber whose callbacks, and those of
 * BaseInfo.validateCode, append a tag to a list, and the test compares that list's string form.
 * The back end and its one user are set up once for the class, while CommonSdk is initialised
 * again before every test. Tests check the signed request the back end recorded, the toast each
 * error path shows, and, for an expired token, that a refresh replaced both stored tokens and
 * dropped the old session.
 */
package com.seltavex.iot.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.LoginInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.SignTools;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.standin.Backend;
import com.zy.standin.CommonRoutes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The common HTTP layer against the stand-in back end: the signed request, the envelope through
 * ZJYSubscriber and BaseInfo.validateCode, its error paths and the token refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonHttpTest {
    /**
     * The back end files this user's sessions under the member id "m" followed by this number,
     * which is how lastSession looks them up.
     */
    private static final String MOBILE = "13900000001";
    /**
     * Static and filled once in startBackend, so sessions from earlier logins of the class stay in
     * its store; lastSession copes by taking the last one.
     */
    private static Backend backend;
    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
        CommonRoutes.addUser(backend, MOBILE, "secret", "item9");
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommonSdk.init(app);
    }

    /** Logs in with the password; records "success:&lt;token&gt;", "refresh", "envelopeError" or "error:&lt;code&gt;". */
    private List<String> login(String password) {
        // The first two tests read this list as soon as login returns, so they rely on the
        // callbacks having run by then; the refresh test polls instead.
        final List<String> outcome = new ArrayList<>();
        JSONObject body = new JSONObject();
        body.put("mobile", MOBILE);
        body.put("password", password);
        // HttpUtils.getRequestBody turns the bare mobile and password into the body the back end
        // receives; the first test shows that body then also carries appKey and a sign.
        HttpUtils.mService.login(HttpUtils.getRequestBody(body)).subscribe(new ZJYSubscriber<BaseInfo<LoginInfo>>(app, null) {
            @Override
            public void successful(final BaseInfo<LoginInfo> info) {
                // A reply that arrived goes to validateCode, which picks one of its three
                // callbacks from the envelope, so a wrong password lands in errorCallBack and not
                // in error.
                info.validateCode(app, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        outcome.add("success:" + info.getData().getAccessToken());
                    }

                    @Override
                    public void errorCallBack() {
                        outcome.add("envelopeError");
                    }

                    @Override
                    public void refreshToken() {
                        outcome.add("refresh");
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                // Reached when the call itself fails, as with the failNext(500) answer, which
                // records "error:500".
                outcome.add("error:" + code);
            }
        });
        return outcome;
    }

    private static JSONObject lastSession() {
        // Expects at least one session for the member, otherwise get(-1) throws; the last entry
        // where returns is taken as the latest login.
        List<JSONObject> sessions = backend.store.where("sessions", "memberId", "m" + MOBILE);
        return sessions.get(sessions.size() - 1);
    }

    @Test
    public void loginIsSignedAndItsEnvelopeReachesSuccess() {
        List<String> outcome = login("secret");

        String token = lastSession().getString("accessToken");
        assertEquals("[success:" + token + "]", outcome.toString());
        // The last call the back end recorded is this login's request.
        JSONObject sent = backend.calls().get(backend.calls().size() - 1).body;
        // The sign is removed first because the expected value is SignTools.getSign over the rest
        // of the body.
        String sign = (String) sent.remove("sign");
        assertEquals(CommonSdk.app_key, sent.getString("appKey"));
        assertEquals(SignTools.getSign(sent, CommonSdk.app_secret), sign);
    }

    @Test
    public void errorEnvelopeAndFailingHostReachTheirCallbacks() {
        assertEquals("[envelopeError]", login("wrong").toString());
        // Each error path also shows a toast: the back end's message for the error envelope, a
        // fixed network text for the failed call.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // Only the next call fails, so the login right after it gets the 500.
        backend.failNext(500);
        assertEquals("[error:500]", login("secret").toString());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenIsRefreshedThenTheCallIsRepeated() throws Exception {
        login("secret");
        String oldRefresh = lastSession().getString("refreshToken");
        // Puts the current session's refresh token into preferences, where the refresh is expected
        // to read it.
        SharedPreferencesUtils.getInstance().putStringParam("refreshToken", oldRefresh);

        // Only the next answer is replaced: this login gets the token-expired envelope, later
        // calls reach the back end as usual.
        backend.answerNext(Backend.fail(Backend.CODE_TOKEN_EXPIRED, "token失效"));
        List<String> outcome = login("secret");
        // The refresh goes on off the calling thread: up to 100 rounds of a 50 ms sleep plus a
        // main-looper idle, about five seconds, until a callback records something.
        for (int i = 0; i < 100 && outcome.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[refresh]", outcome.toString());
        JSONObject session = lastSession();
        assertEquals(session.getString("accessToken"), SharedPreferencesUtils.getInstance().getStringParam("token"));
        assertEquals(session.getString("refreshToken"), SharedPreferencesUtils.getInstance().getStringParam("refreshToken"));
        // No session keeps the old refresh token, so the refresh replaced it rather than adding a
        // second one.
        assertTrue(backend.store.where("sessions", "refreshToken", oldRefresh).isEmpty());
    }
}
