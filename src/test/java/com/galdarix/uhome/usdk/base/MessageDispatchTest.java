/*
 * Tests MessageDispatcher and RequestSender with the SmartLink error-number request, replacing the
 * native transport with a NativeSender in each test. In the first test the sender records the
 * request JSON and answers at once through onPacket with the same sn. In the second it only counts
 * down a latch and never answers, and the shadow clock is moved past the one-second timeout. In
 * both tests the result reaches the FailureRespCallback, which puts it on a queue the test polls.
 */
package com.galdarix.uhome.usdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galdarix.uhome.config.json.ConfigProtocol;
import com.galdarix.uhome.config.json.req.ConfigGetSmartlinkErrNoReq;
import com.galdarix.uhome.config.json.resp.ConfigGetSmartlinkErrNoResp;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.FailureRespCallback;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.dispatch.RequestSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;
import com.galdarix.uhome.usdk.base.json.BasicResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A request goes to the core as {"name":{..., "sn":n}}; the core's reply with that sn reaches the
 * request's callback as the paired response class, and no reply in time gives a timeout response.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDispatchTest {

    /**
     * One slot: each test expects a single response, and offer does not block, so an extra one
     * would be dropped.
     */
    private final BlockingQueue<BasicResp> responses = new ArrayBlockingQueue<>(1);
    private final List<String> sent = new ArrayList<>();
    /**
     * Both the matched reply and the timeout arrive through onFailure here; the test tells them
     * apart only by errNo.
     */
    private final FailureRespCallback callback = new FailureRespCallback() {
        @Override
        public void onFailure(BasicResp resp) {
            responses.offer(resp);
        }
    };

    @Before
    public void register() {
        // Registered before each test so that the reply's name maps to
        // ConfigGetSmartlinkErrNoResp.
        ConfigProtocol.registerSmartlink();
    }

    @Test
    public void replyWithTheRequestsSnReachesItsCallback() throws Exception {
        ConfigGetSmartlinkErrNoReq request = new ConfigGetSmartlinkErrNoReq();
        request.setNativeSender(new NativeSender() {
            @Override
            public int sendNative(BasicReq msg) {
                sent.add(msg.buildJson());
                // The reply is fed in synchronously from inside sendNative, with the sn the
                // request was given, so the dispatcher has to match it before send returns.
                MessageDispatcher.getInstance().onPacket("{\"config_get_smartlink_errno_resp\":{\"sn\":" + msg.getSn()
                        + ",\"errNo\":0,\"smartlinkErrNo\":7}}");
                return 0;
            }
        });

        // The timeout of 5 is too long to fire here; the answer comes at once.
        RequestSender.getInstance().send(request, 5, callback);
        BasicResp resp = responses.poll(5, TimeUnit.SECONDS);

        // On the wire the request's fields are wrapped in an object named after the message; sn is
        // the only field of this request.
        assertEquals("{\"config_get_smartlink_errno_req\":{\"sn\":" + request.getSn() + "}}", sent.get(0));
        assertTrue(resp instanceof ConfigGetSmartlinkErrNoResp);
        assertEquals(request.getSn(), resp.getSn());
        assertEquals(0, resp.getErrNo());
        assertEquals(7, ((ConfigGetSmartlinkErrNoResp) resp).getSmartlinkErrNo());
    }

    @Test
    public void noReplyGivesATimeoutResponseOfThePairedClass() throws Exception {
        final CountDownLatch transmitted = new CountDownLatch(1);
        ConfigGetSmartlinkErrNoReq request = new ConfigGetSmartlinkErrNoReq();
        request.setNativeSender(new NativeSender() {
            @Override
            public int sendNative(BasicReq msg) {
                transmitted.countDown();
                return 0;
            }
        });

        RequestSender.getInstance().send(request, 1, callback);
        // Waiting for the send to happen first means the clock is moved only after the request has
        // gone out.
        assertTrue(transmitted.await(5, TimeUnit.SECONDS));
        // Two seconds passes the one-second timeout given to send.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        BasicResp resp = responses.poll(5, TimeUnit.SECONDS);

        assertTrue(resp instanceof ConfigGetSmartlinkErrNoResp);
        // The timeout response is still of the paired class, with the timeout's error id as errNo.
        assertEquals(ErrorConst.ERR_USDK_TIMEOUT.getErrorId(), resp.getErrNo());
    }
}
