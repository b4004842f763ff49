package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The keypad phone's contact list has the focus right after sign-in by keys. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadContactsFocusTest extends DpadSession {
    /** After sign-in the focus is on the first contact's row (Bob), and DOWN moves it to the next (Carol). */
    @Test
    public void focusOnContactRowAfterSignIn() throws InterruptedException {
        waitFor(() -> focusedShows("Bob Brown"), "the focus on Bob's row");
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("no focus on Carol's row", focusedShows("Carol Clark"));
    }
}
