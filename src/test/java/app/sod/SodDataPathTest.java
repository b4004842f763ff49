/*
 * Sends frames from one SodDataPath to a second one and checks that they parse back. Both paths
 * share a proxy ring buffer that records every blob appended to it. The sender builds a signaling
 * packet with id 9 and a five-byte voice blob. The receiver parses each packet in sendPacket and
 * passes signaling on to a CallController whose state records the OK indication. Everything lands
 * in one list, in arrival order.
 */
package app.sod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.call2.BaseCallState;
import app.call2.CallController;
import callstate.CallState2;
import app.messagedb.TimerScheduler;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.ByteRingBuffer;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Framing Type 1: what the data path packs for its call, its own parser reads back (16-bit call id). */
@RunWith(RobolectricTestRunner.class)
public class SodDataPathTest {
    /**
     * Both the state's callbacks and the ring's appended blobs are logged here, so their order
     * relative to each other can be asserted.
     */
    private final List<Object> seen = new ArrayList<>();

    /** The receiving side: a data path for the same call whose controller records what arrives. */
    private SodDataPath receiver(ByteRingBuffer ring) {
        SodDataPath rx = new SodDataPath(1, null, null, ring, null);
        // Same call id as the sender. 300 is above 255, so it needs more than one byte, which
        // exercises the 16-bit id field.
        rx.callId = 300;
        rx.state = 5;
        CallController controller = new CallController(1, new TimerScheduler(RuntimeEnvironment.getApplication()), null, null, rx);
        // The state reports CONNECTED and records each OK indication; every other event falls
        // through to BaseCallState.
        controller.currentState = new BaseCallState(controller) {
            @Override public CallState2 getState() { return CallState2.CONNECTED; }
            @Override public void onOkMsgInd(int id) { seen.add("ok " + id); }
        };
        // The controller's state helper becomes the receiver's listener; parsed frames reach
        // currentState along this path.
        rx.listener = controller.stateHelper;
        return rx;
    }

    @Test
    public void signallingAndVoiceFramesParseBack() {
        ByteRingBuffer ring = (ByteRingBuffer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ByteRingBuffer.class}, (proxy, method, args) -> {
                    // Only appendWithFlag is recorded. The copy takes data up to offset, because
                    // offset is the length of the filled part.
                    if (method.getName().equals("appendWithFlag")) {
                        ByteBuf blob = (ByteBuf) args[0];
                        seen.add(Arrays.copyOf(blob.data, blob.offset));
                    }
                    // Methods that return int get 0, since a null there could not be unboxed;
                    // every other method gets null.
                    return method.getReturnType() == int.class ? 0 : null;
                });
        SodDataPath tx = new SodDataPath(0, null, null, ring, null);
        tx.callId = 300;
        SodDataPath rx = receiver(ring);

        Packet ok = tx.buildSigPacket(9);
        ok.loc = 0;
        rx.sendPacket(ok);

        ByteBuf frame = new ByteBuf(16);
        byte[] voice = {11, 22, 33, 44, 55};
        System.arraycopy(voice, 0, frame.data, 0, voice.length);
        // offset marks the five voice bytes as the filled part of the 16-byte frame.
        frame.offset = voice.length;
        Packet blob = new Packet();
        tx.transmitVoiceBlob(blob, 7, 42, frame);
        rx.sendPacket(blob);

        // Exactly two entries are expected: the OK indication with the id 9 given to
        // buildSigPacket, then the five voice bytes unchanged.
        assertEquals(2, seen.size());
        assertEquals("ok 9", seen.get(0));
        assertArrayEquals(voice, (byte[]) seen.get(1));
    }
}
