package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/** The keypad phone's send by keys: the center key on compose's send button sends the message once. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadComposeSendTest extends DpadSession {
    /** The text, the center key to the send button and the center key on it: the message handed on for sending once. */
    @Test
    public void oneSendByKeysStoresOneMessage() throws Exception {
        openComposeFromBobsCall();
        ((TextView) activity.findViewById(R.id.searchInput_140)).setText("Hello Bob");
        for (int i = 0; i < 2; i++) key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> server.seen.contains("message 1 from user 1001 to users [1002]: Hello Bob"), "the message at the server");
        DpadTest.frames(activity, 1000);
        // The compose view model logs each message handed to it for sending.
        assertEquals(1, ShadowLog.getLogsForTag("ESCHAT").stream().filter(log -> log.msg != null && log.msg.contains("MCVM sendMessage ")).count());
    }
}
