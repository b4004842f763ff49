package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;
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

/** The keypad phone's messages by keys: a message composed from a call's row in the recents. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadComposeTest extends DpadSession {
    /**
     * Bob's call (the server speaks for him) gives a row in Alice's recents; its menu's Messages opens the compose
     * screen, the text typed is sent with the center key.
     */
    @Test
    public void messageComposedByKeysFromRecents() throws Exception {
        openComposeFromBobsCall();
        ((TextView) activity.getWindow().getDecorView().findFocus()).setText("Hello Bob");
        for (int i = 0; i < 3; i++) key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> server.seen.contains("message 1 from user 1001 to users [1002]: Hello Bob"), "the message at the server");
    }

    /** Bob calls Alice and ends the call; her recents' row of it, held, offers Messages, which opens compose. */
    void openComposeFromBobsCall() throws Exception {
        // The user has let the app schedule exact alarms, which the call's provisioned permissions ask for.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Path voice = Files.createTempFile("voice", ".pcm");
        Files.write(voice, new byte[32000]);
        assertTrue(server.part(CallRelay.class).call(1002, 1001, voice));
        waitFor(() -> server.seen.contains("call 1 ended"), "the end of Bob's call");
        drawer(R.id.nav_recents);
        waitFor(() -> screen() == ESChatScreen.RecentList && shows("Bob Brown"), "Bob's call in the recents");
        for (int i = 0; i < 3 && !focusedShows("Bob Brown"); i++) key(KeyEvent.KEYCODE_DPAD_DOWN);
        hold(KeyEvent.KEYCODE_DPAD_CENTER);
        View menu = topWindow();
        for (int i = 0; i < 6 && !SignedInAppTest.texts(((ListView) menu.findFocus()).getSelectedView()).contains("Messages"); i++) {
            DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> screen() == ESChatScreen.Compose && shows("Bob Brown")
                && activity.findViewById(R.id.searchInput_140).isFocused(), "the compose screen to Bob");
    }

    /** A key held past the long-press time (a focused row's context menu). */
    void hold(int code) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        DpadTest.frames(activity, 300);
    }

    /** The root view of the topmost window (a menu's, a dialog's). */
    static View topWindow() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }
}
