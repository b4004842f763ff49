/*
 * Each case sets a location fix before Alice signs in and opens the map tab. The first checks that
 * the first report and one after a move reach the server's log; the second moves the camera away
 * and checks that Track me brings it back onto the own pin; the third turns on follow me and
 * checks that the camera follows a moved fix.
 */
package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.milalia.eptt.android.fragment.MapFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own location: shown on the map as the own pin, sent to the server at each report period as it moves; Track me centres on it. */
@RunWith(RobolectricTestRunner.class)
public class OwnLocationTest extends MainScreenTest {
    @Test
    public void ownLocationIsShownAndSentAsItMoves() throws Exception {
        // Set before sign-in so the first report already carries it.
        fix(52.52, 13.405);
        signInAlice();
        waitFor(() -> server.seen.contains("location user 1001 52.52,13.405"), "the first report");
        MapFragment map = showTab("mapsTab", MapFragment.class);
        runClockUntil(() -> find(map.requireView(), "Alice Adams") != null, "the own pin");
        // A move of 0.01 degrees of latitude; the next report must carry the new value.
        fix(52.53, 13.405);
        runClockUntil(() -> server.seen.contains("location user 1001 52.53,13.405"), "the next report");
    }

    @Test
    public void trackMeCentresTheMapOnTheOwnPin() throws Exception {
        fix(52.52, 13.405);
        signInAlice();
        MapFragment map = showTab("mapsTab", MapFragment.class);
        runClockUntil(() -> find(map.requireView(), "Alice Adams") != null, "the own pin");
        // The camera is put at 10, 10 first, so a latitude above 50 can only come from Track me.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10, 10), 10));
        map.requireView().findViewById(R.id.third_button).performClick();
        waitFor(() -> map.googleMap.getCameraPosition().target.latitude > 50, "the camera on the own pin");
        // Then it must sit on the fix itself, within 1e-6 degrees.
        assertEquals(52.52, map.googleMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(13.405, map.googleMap.getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void followMeKeepsTheCameraOnTheMovingOwnPin() throws Exception {
        fix(52.52, 13.405);
        signInAlice();
        MapFragment map = showTab("mapsTab", MapFragment.class);
        runClockUntil(() -> find(map.requireView(), "Alice Adams") != null, "the own pin");
        // Follow me is clicked as an options menu item of the activity.
        shadowOf(screen).clickMenuItem(R.id.follow_me);
        fix(52.6, 13.5);
        // Compared with a tolerance since the camera's latitude is a double; the longitude is
        // checked once the latitude has arrived.
        runClockUntil(() -> Math.abs(map.googleMap.getCameraPosition().target.latitude - 52.6) < 1e-6, "the camera on the moved own pin");
        assertEquals(13.5, map.googleMap.getCameraPosition().target.longitude, 1e-6);
    }
}
