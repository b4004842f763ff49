package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import com.milalia.eptt.android.navigation.ESChatScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** A call deleted from the recents on the keypad phone by keys only. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadRecentDeleteTest extends DpadSession {
    /** Bob's call on the recents: the row's menu, Delete call and OK on its confirmation take the row away. */
    @Test
    public void callIsDeletedFromRecentsByKeys() throws Exception {
        Path voice = Files.write(Files.createTempFile("voice", ".pcm"), new byte[64000]);
        bobsCallOnRecents(voice);
        hold(KeyEvent.KEYCODE_DPAD_CENTER);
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

    private static boolean focusIn(View window, String text) {
        View focus = window.findFocus();
        if (focus instanceof AdapterView) focus = ((AdapterView<?>) focus).getSelectedView();
        return focus != null && SignedInAppTest.texts(focus).contains(text);
    }
}
