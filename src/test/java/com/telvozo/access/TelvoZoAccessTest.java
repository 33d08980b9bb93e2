/*
 * Opens doors through TelvoZoAccess.bluetoothOpenDoor against DoorStandIn doors in range, with
 * BtSmartService bound through Robolectric, and records each listener outcome as an "opened" or
 * "failed" string. One test checks the opening frame the door received, one the failure when only
 * an unlisted door is in range, and one builds a frame straight through PacketBuilder to check its
 * length byte and checksum rule.
 */
package com.telvozo.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.telvozo.access.btsmart.BtSmartService;
import com.telvozo.access.entity.TelvozoGateInfo;
import com.telvozo.access.interfaces.TelvozoBluetoothAccessListener;
import com.telvozo.access.protocol.PacketBuilder;
import com.telvozo.standin.DoorStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TelvoZoAccessTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty outcome list.
     */
    private final List<String> outcome = new ArrayList<>();
    private final TelvozoBluetoothAccessListener listener = new TelvozoBluetoothAccessListener() {
        @Override
        public void onSuccess(boolean success, List<TelvozoGateInfo> listInfo) {
            // Only the first gate's name is recorded, so a success always adds a single entry.
            outcome.add("opened " + listInfo.get(0).getName());
        }

        @Override
        public void onFailure(boolean failure, String errMsg) {
            outcome.add("failed " + errMsg);
        }
    };

    @Before
    public void bindDoorService() {
        // Any bindService for BtSmartService is handed the binder of a service Robolectric
        // created, so TelvoZoAccess reaches a running service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BtSmartService.class),
                Robolectric.setupService(BtSmartService.class).onBind(null));
    }

    @Test
    public void opensTheListedDoorWithTheCardNumber() {
        DoorStandIn door = DoorStandIn.inRange("北门", "AA:BB:CC:DD:EE:01");
        TelvoZoAccess.bluetoothOpenDoor(app, "0000000000001234", Collections.singletonList("北门"), true, 5, listener);
        // Runs the main-looper work the open queued, so the outcome is in the list before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("opened 北门"), outcome);
        byte[] frame = door.receivedFrames.get(0);
        // Byte 33 holds the command and bytes 34 to 49 the 16-character card number as ASCII.
        assertEquals(TelvoZoAccess.CMD_OPEN, frame[33]);
        assertEquals("0000000000001234", new String(frame, 34, 16, StandardCharsets.US_ASCII));
    }

    @Test
    public void failsWhenNoListedDoorIsInRange() {
        DoorStandIn.inRange("南门", "AA:BB:CC:DD:EE:02");
        TelvoZoAccess.bluetoothOpenDoor(app, "0000000000001234", Collections.singletonList("北门"), true, 5, listener);
        // Advances the main looper's clock five seconds, running posts delayed up to then; the
        // failure must arrive inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Exactly one outcome, a failure whose message is "1002".
        assertEquals(Collections.singletonList("failed 1002"), outcome);
    }

    @Test
    public void frameLengthAndChecksumRule() {
        PacketBuilder builder = new PacketBuilder() {
            @Override
            protected synchronized boolean resetPayload() {
                // A fixed two-byte payload, the open command then a zero, makes the frame's size
                // and sum known in advance.
                payload = new byte[]{TelvoZoAccess.CMD_OPEN, 0};
                return true;
            }
        };
        builder.deviceId = new byte[6];
        byte[] frame = builder.buildFrame(new byte[6], new byte[6]);

        // With this payload and three six-byte ids buildFrame gives 38 bytes.
        assertEquals(38, frame.length);
        assertEquals(38, frame[17]); // length, little-endian
        assertTrue(TelvoZoAccess.isOpened(frame)); // all bytes sum to zero
        // Byte 34 is the payload's zero; raising it to 1 moves the byte sum off zero, so isOpened
        // rejects the frame.
        frame[34] = 1;
        assertFalse(TelvoZoAccess.isOpened(frame));
    }
}
