package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import com.milalia.eptt.android.navigation.ESChatScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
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
        Path voice = Files.write(Files.createTempFile("voice", ".pcm"), CallsTest.tone());
        bobsCallOnRecents(voice);

        // The center key held down past the long-press time opens the row's menu, in a window of its own.
        View menu = rowMenuWindow();
        assertTrue("the call's menu: " + SignedInAppTest.texts(menu), SignedInAppTest.texts(menu).contains("Playback"));
        DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> screen() == ESChatScreen.Playback && focusedShows("Bob Brown"), "the burst's row focused on the playback screen");

        ShadowVoiceTrack.reset();
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> ShadowVoiceTrack.playedVoice().length > 16000, "the recorded voice played back");
    }
}
