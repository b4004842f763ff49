package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManagerGlobal;
import com.milalia.eptt.android.navigation.ESChatScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import pttserver.CallRelay;
import shadows.ShadowVoiceTrack;

/** A recorded call played back on the keypad phone by keys only. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadPlaybackTest extends DpadSession {
    /**
     * Bob calls with two seconds of voice, which the app records; on the recents a held center key opens the call's
     * menu, its first item (Playback) the playback screen, and the center key on the burst's row plays it.
     */
    @Test
    public void recordedCallIsPlayedBackByKeys() throws Exception {
        byte[] pcm = new byte[64000];
        for (int i = 0; i < pcm.length / 2; i++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000));
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        Path voice = Files.write(Files.createTempFile("voice", ".pcm"), pcm);
        // The user has let the app schedule exact alarms, which the call's provisioned permissions ask for.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertTrue(server.part(CallRelay.class).call(1002, 1001, voice));
        waitFor(() -> server.seen.contains("call 1 ended"), "the end of Bob's call");
        // The call's end closes the in-call screen with the app; the user starts the app again.
        waitFor(() -> activity.isFinishing(), "the in-call screen closed after the call");
        DpadTest.close();
        activity = DpadTest.startKeypadPhone(a -> a.navigation.getCurrentScreen() == ESChatScreen.ContactList);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> screen() == ESChatScreen.RecentList && focusedShows("Bob Brown"), "Bob's call focused on the recents");

        // The center key held down past the long-press time opens the row's menu, in a window of its own.
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View menu = windows.get(windows.size() - 1);
        assertTrue("the call's menu: " + SignedInAppTest.texts(menu), SignedInAppTest.texts(menu).contains("Playback"));
        DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> screen() == ESChatScreen.Playback && focusedShows("Bob Brown"), "the burst's row focused on the playback screen");

        ShadowVoiceTrack.reset();
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> ShadowVoiceTrack.playedVoice().length > 16000, "the recorded voice played back");
    }
}
