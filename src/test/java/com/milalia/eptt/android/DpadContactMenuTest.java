package com.milalia.eptt.android;


import android.view.KeyEvent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The keypad phone's contacts by keys: a message composed and a contact removed from a contact's row menu. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadContactMenuTest extends DpadSession {
    /** Bob's row, held, offers Messages, which opens compose to him; the text typed is sent with the center key. */
    @Test
    public void messageComposedByKeysFromContacts() throws Exception {
        waitFor(() -> focusedShows("Bob Brown"), "the focus on Bob's row");
        composeToBobFromRowMenu();
        ((TextView) activity.findViewById(R.id.searchInput_140)).setText("Hello Bob");
        for (int i = 0; i < 3; i++) key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> server.seen.contains("message 1 from user 1001 to users [1002]: Hello Bob"), "the message at the server");
    }

    /** Bob's row's Remove contact, confirmed with OK, takes him off the list at the server and on the screen. */
    @Test
    public void contactRemovedByKeysFromContacts() throws Exception {
        waitFor(() -> focusedShows("Bob Brown"), "the focus on Bob's row");
        rowMenu("Remove contact");
        confirm("Remove contacts");
        waitFor(() -> server.seen.contains("listmanager.php user 1001: deleteContacts {\"request\":\"deleteContacts\",\"uids\":[1002]}")
                && !shows("Bob Brown") && shows("Carol Clark"), "Bob removed from the contacts");
    }
}
