/*
 * Two map tab cases: with Bob signed in, the server's log must show the locations request and the
 * all-contacts map context must hold Bob's pin at his position; with Alice alone, the list buttons
 * must switch the toolbar title between the group map's and all contacts' map.
 */
package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map tab shows the other users' positions the server holds: Bob, signed in, at his position. */
@RunWith(RobolectricTestRunner.class)
public class MapPositionsTest extends MainScreenTest {
    @Test
    public void mapShowsTheOtherUsersPositions() throws Exception {
        try (OtherDevice bob = signInWithBobOnline()) {
            assertTrue(service.serviceHandlerManager.hasMapsApiKey(true));
            MapFragment map = showMapWithBob();
            // The exact text of the server's log entry is matched, so a change in its format or in
            // the uid list fails here.
            assertTrue(server.seen.contains("locations for user 1001: 2 of [1002, 1003]"));
            // Pins are keyed by uid; 1002 is the uid the server's log gives Bob.
            Location position = ((MapPin) MapContextEnum.ALL_CONTACTS.getContext().getPinsCopy().get(1002)).location;
            assertEquals(40.7306, position.getLatitude(), 1e-6);
            assertEquals(-73.9866, position.getLongitude(), 1e-6);
        }
    }

    /** The toolbar's title follows the list the map shows: the group's, then all contacts'. */
    @Test
    public void mapTitleFollowsTheListShown() throws Exception {
        signInAlice();
        MapFragment map = showTab("mapsTab", MapFragment.class);
        map.requireView().findViewById(R.id.fourthButton).performClick();
        // Only the prefix before " - " is compared, so whatever follows it in the title does not
        // matter.
        waitFor(() -> title().startsWith(screen.getString(R.string.group_maps) + " - "), "the group map's title");
        map.requireView().findViewById(R.id.firstButton).performClick();
        waitFor(() -> title().startsWith(screen.getString(R.string.map) + " - "), "the title of all contacts' map");
    }

    /**
     * String.valueOf turns a null title into "null", so the startsWith waits go on failing instead
     * of throwing.
     */
    private String title() {
        return String.valueOf(tabs.tabBinder.toolbar.getTitle());
    }
}
