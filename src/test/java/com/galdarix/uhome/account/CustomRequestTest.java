/*
 * Drives uAccount's custom request against a local MockWebServer and checks both what goes out and
 * how the reply is reported. Each test queues one canned reply and calls send. send builds a POST
 * with a one-field body and a token, then spins the main looper until a listener method has
 * written into the shared outcome buffer. The success test also reads the recorded request back
 * and recomputes its MD5 sign. The other tests only compare the outcome text. start must hand
 * ContextProvider the application before any send.
 */
package com.galdarix.uhome.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.galdarix.library.okhttp.appinfo.AppInfo;
import com.galdarix.uhome.account.api.CustomReqInfo;
import com.galdarix.uhome.account.api.HttpRequestType;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The custom requests the SDK's bind and cloud calls make through uAccount: signed UWS headers,
 * the token, and the outcome chosen by the reply's retCode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomRequestTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets its own server with an
     * empty reply queue.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the text of the one callback that fired; its prefix, "ok ", "failed " or "http ",
     * shows which listener method ran.
     */
    private final StringBuilder outcome = new StringBuilder();

    @Before
    public void start() throws Exception {
        server.start();
        // The test later reads the stored access token back through this same ContextProvider.
        ContextProvider.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void successSignsTheBodyAndKeepsTheAccessToken() throws Exception {
        // The reply carries a new accessToken header; after success that value is expected to
        // replace the stored token.
        server.enqueue(new MockResponse().setHeader("accessToken", "at-1")
                .setBody("{\"retCode\":\"00000\",\"retInfo\":\"ok\"}"));

        send("user-token");
        // takeRequest blocks until the server has received the call, which has already happened by
        // the time send returns with an outcome.
        RecordedRequest request = server.takeRequest();

        String body = request.getBody().readUtf8();
        assertEquals("{\"deviceId\":\"D1\"}", body);
        assertEquals("user-token", request.getHeader("accessToken"));
        String appKey = AppInfo.getMetaString(RuntimeEnvironment.getApplication(), "APP_KEY").trim();
        // The sign is the hex MD5 of body, appId, APP_KEY and timestamp joined in that order;
        // appId and timestamp come from the request's own headers, so the test does not depend on
        // their values.
        String expectedSign = md5(body + request.getHeader("appId") + appKey + request.getHeader("timestamp"));
        assertEquals(expectedSign, request.getHeader("sign"));
        assertEquals("ok {\"retCode\":\"00000\",\"retInfo\":\"ok\"}", outcome.toString());
        assertEquals("at-1", ContextProvider.getInstance().getAccessToken());
    }

    @Test
    public void otherRetCodeFailsWithTheServersCode() throws Exception {
        // Any retCode other than the success one goes to onResponseFailed, with the server's code
        // and info passed through unchanged.
        server.enqueue(new MockResponse().setBody("{\"retCode\":\"B00002-22100\",\"retInfo\":\"bad\"}"));

        send("user-token");

        assertEquals("failed B00002-22100 bad", outcome.toString());
    }

    @Test
    public void aReplyThatIsNotJsonFailsAsAnInvalidResponse() throws Exception {
        // A body that is not JSON fails with the SDK's own code -10002 and its fixed message, not
        // through onHttpError.
        server.enqueue(new MockResponse().setBody("<html>Bad Gateway</html>"));

        send("user-token");

        assertEquals("failed -10002 云平台应答数据异常", outcome.toString());
    }

    private void send(String token) throws InterruptedException {
        CustomReqInfo info = new CustomReqInfo();
        // The loopback address is put in place of whatever host name the server reports.
        info.setUrl(server.url("/uds/v1/protected/bindDevice").newBuilder().host("127.0.0.1").build().toString());
        info.setToken(token);
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", "D1");
        info.setBody(body);
        info.setRequestType(HttpRequestType.POST);
        info.setHttps(true);
        uAccount.getSingleInstance().sendCustomRequest(RuntimeEnvironment.getApplication(), info,
                new IAccountListener<String>() {
                    @Override
                    public void onResponseSuccess(String result) {
                        outcome.append("ok ").append(result);
                    }

                    @Override
                    public void onResponseFailed(RespCommonModel response) {
                        outcome.append("failed ").append(response.getRetCode()).append(' ').append(response.getRetInfo());
                    }

                    @Override
                    public void onHttpError(RespCommonModel response) {
                        outcome.append("http ").append(response.getRetCode());
                    }
                });
        // Polls up to 200 times at 20 ms, about 4 seconds, idling the main looper so callbacks
        // posted there can run. It returns silently if nothing arrives, and the outcome assertion
        // then fails.
        for (int i = 0; i < 200 && outcome.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String md5(String text) throws Exception {
        // BigInteger with signum 1 reads the digest as positive, and %032x pads with leading
        // zeros, so a digest starting with byte 0x0a still prints as "0a...".
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
        return String.format("%032x", new BigInteger(1, hash));
    }
}
