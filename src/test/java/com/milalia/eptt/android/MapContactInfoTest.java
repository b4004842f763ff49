/*
 * Follows Bob's map marker to the contact info dialog and checks its text, then recreates the
 * activity and checks that the rebuilt dialog shows the same text. Bob's device stays registered
 * for the whole case inside the try block.
 */
package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.milalia.eptt.android.fragment.MapFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A contact's info from its marker: the marker's info window offers the user's actions, Contact info shows it. */
@RunWith(RobolectricTestRunner.class)
public class MapContactInfoTest extends MainScreenTest {
    @Test
    public void contactInfoFromItsMarker() throws Exception {
        // The device is closed when the block ends, also when an assertion fails, so its socket
        // does not outlive the case.
        try (OtherDevice bob = signInWithBobOnline()) {
            MapFragment map = showMapWithBob();
            find(map.requireView(), "Bob Brown").performClick();
            // The info window is drawn only after the marker click, so its title is waited for
            // before its parent, the window itself, is clicked.
            waitFor(() -> map.requireView().findViewById(R.id.single_title_text) != null, "Bob's info window");
            ((View) map.requireView().findViewById(R.id.single_title_text).getParent()).performClick();

            // The action list is the latest popup window's content; position 0 is the entry this
            // case relies on for Contact info.
            ListView actions = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
            actions.performItemClick(null, 0, 0);
            // The dialog fragment is added asynchronously, so its tag is waited for before its
            // decor view is read.
            waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO") != null, "the contact info");
            View info = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO")).requireDialog()
                    .getWindow().getDecorView();
            String text = ((TextView) info.findViewById(R.id.titleText)).getText().toString();
            assertTrue(text, text.startsWith("Username: Bob Brown"));
            // The coordinates show to four decimals, the position the server holds for Bob.
            assertTrue(text, text.contains("(40.7306, -73.9866)"));

            // The screen turns while the info shows: the system makes the dialog again, with the same info.
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            // The dialog shown before is kept so the wait can tell a newly made dialog from it by
            // identity.
            screen.recreate();
            waitFor(() -> ShadowDialog.getLatestDialog() != shown, "the contact info made again");
            // The fragment found earlier belongs to the destroyed activity, so the latest dialog
            // is read directly.
            String again = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString();
            assertTrue(again, again.startsWith("Username: Bob Brown") && again.contains("(40.7306, -73.9866)"));
        }
    }
}
