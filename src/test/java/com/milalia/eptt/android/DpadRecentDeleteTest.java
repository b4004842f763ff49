package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import pttserver.CallRelay;

/** A call deleted from the recents on the keypad phone by keys only. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadRecentDeleteTest extends DpadSession {
    /** Bob's call on the recents: the row's menu, Delete call and OK on its confirmation take the row away. */
    @Test
    public void callIsDeletedFromRecentsByKeys() throws Exception {
        Path voice = Files.write(Files.createTempFile("voice", ".pcm"), new byte[16000]);
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertTrue(server.part(CallRelay.class).call(1002, 1001, voice));
        waitFor(() -> server.seen.contains("call 1 ended"), "the end of Bob's call");
        waitFor(() -> activity.isFinishing(), "the in-call screen closed after the call");
        DpadTest.close();
        activity = DpadTest.startKeypadPhone(a -> a.navigation.getCurrentScreen() == ESChatScreen.ContactList);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> screen() == ESChatScreen.RecentList && focusedShows("Bob Brown"), "Bob's call focused on the recents");

        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View menu = topWindow();
        for (int i = 0; i < 5 && !focusIn(menu, "Delete call"); i++) DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("the call's menu: " + SignedInAppTest.texts(menu), focusIn(menu, "Delete call"));
        DpadTest.key(menu, KeyEvent.KEYCODE_DPAD_CENTER);
        DpadTest.frames(activity, 300);

        // The confirmation, once laid out: the keypad moves to its OK button and presses it.
        for (int i = 0; i < 20 && !(ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 0); i++) {
            DpadTest.frames(activity, 200);
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("the confirmation: " + SignedInAppTest.texts(dialog), SignedInAppTest.texts(dialog).contains("Delete call"));
        for (int i = 0; i < 4 && !dialog.findViewById(android.R.id.button1).isFocused(); i++) {
            DpadTest.key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
            DpadTest.frames(activity, 100);
        }
        assertTrue("OK focused", dialog.findViewById(android.R.id.button1).isFocused());
        DpadTest.key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> screen() == ESChatScreen.RecentList && !shows("Bob Brown"), "the recents without Bob's call");
    }

    private static View topWindow() {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return windows.get(windows.size() - 1);
    }

    private static boolean focusIn(View window, String text) {
        View focus = window.findFocus();
        if (focus instanceof AdapterView) focus = ((AdapterView<?>) focus).getSelectedView();
        return focus != null && SignedInAppTest.texts(focus).contains(text);
    }
}
