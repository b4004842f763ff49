/*
 * Checks the map screen under Robolectric. The openMap helper builds the main activity, puts the
 * helper's map fragment in the fragment container with commitNow, and idles the main looper so the
 * map's ready callback and posted work run before any assertion. Tests then click the fragment's
 * buttons or drive its view model's controller, and read back the GoogleMap, the view model's
 * state and the cluster controller's markers. The pins of a MapContextEnum context live on the
 * enum constant and are shared across tests, so the test that adds one removes it in a finally
 * block. The last test feeds simulated fixes through the shadow LocationManager to a
 * LocationUpdatesController.
 */
package com.milalia.eptt.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import app.messagedb.TimerScheduler;
import com.google.android.gms.maps.GoogleMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase.Listener.TrackMeButtonStateEnum;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.android.googlemap.domain.MapViewState;
import com.milalia.eptt.android.gps.location.LocationUpdatesController;
import com.milalia.eptt.core.common.LocationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The map screen (the app's MapFragment with its child panels) and own location from the host. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    private MapFragment openMap() {
        PttActivity activity = Robolectric.buildActivity(PttActivity.class).setup().get();
        // Per aNewInstanceStopsTheOldMap below, each getInstance call stops the previous instance
        // and drops its settings.
        MapFragment map = MapFragmentHelper.getInstance();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, map).commitNow();
        // The map becomes ready through posted callbacks, which run only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    private static void click(MapFragment map, int id) {
        // requireView fails if the fragment has no view yet, and the idle that follows lets the
        // click's posted effects land.
        map.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapBecomesReadyAndItsCameraFollowsTheChosenContext() {
        MapFragment map = openMap();
        assertNotNull(map.googleMap);

        // The camera target and zoom must match the CONTACTS context's stored view to within 1e-6.
        click(map, R.id.secondButton);
        assertEquals(MapContextEnum.CONTACTS, map.mapViewModel.getController().getContext());
        MapViewState view = MapContextEnum.CONTACTS.getContext().view;
        assertEquals(view.lat, map.googleMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(view.lng, map.googleMap.getCameraPosition().target.longitude, 1e-6);
        assertEquals(view.zoom, map.googleMap.getCameraPosition().zoom, 1e-6);
        assertTrue(map.googleMap.getUiSettings().isZoomControlsEnabled());
    }

    @Test
    public void mapButtonsSwitchTheLayerAndTrackMe() {
        MapFragment map = openMap();
        // The two layer buttons switch the map type to satellite and back to normal.
        click(map, R.id.imageViewThree);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.googleMap.getMapType());
        click(map, R.id.imageViewFour);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.googleMap.getMapType());

        // Track me must set the view model's state to TRACK and show the enabled toast.
        click(map, R.id.third_button);
        assertEquals(TrackMeButtonStateEnum.TRACK, map.mapViewModel.trackMeState.getValue());
        assertEquals(map.getString(R.string.track_me_enabled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPinAddedBeforeTheMapOpensAgainWaitsForTheMap() {
        MapFragment map = openMap();
        MapPin bob = new MapPin();
        bob.participant.userId = 1002;
        bob.participant.name = "Bob Brown";
        // The pin is added through the first fragment's view model before a new map instance
        // replaces it.
        map.mapViewModel.onPinAdded(bob);
        shadowOf(Looper.getMainLooper()).idle();

        // The replacement must resume and obtain its own map even though the earlier instance was
        // stopped by this call.
        MapFragment again = MapFragmentHelper.getInstance();
        map.requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, again).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isResumed());
        assertNotNull(again.googleMap);
    }

    /** The call map chosen again while it shows resumes: its pins, hidden on the pause, are drawn again. */
    @Test
    public void theCallMapChosenAgainDrawsItsPinsAgain() {
        MapFragment map = openMap();
        MapPin bob = new MapPin();
        bob.participant.userId = 1002;
        // state 2 is the participant state the test gives the pin.
        bob.participant.state = 2;
        bob.locationInfo = new LocationInfo();
        // Both validity flags are ORed in, so the pin counts as having a valid latitude and
        // longitude.
        bob.locationInfo.valid = LocationInfo.IS_VALID_LATITUDE | LocationInfo.IS_VALID_LONGITUDE;
        bob.location = new Location(LocationManager.GPS_PROVIDER);
        MapContextEnum call = MapContextEnum.CURRENT_SELECTED_TX_CALL;
        // The pins map belongs to the enum constant and outlives the test, hence the removal in
        // finally.
        call.getContext().pins.put(1002, bob);
        try {
            // An initial location is stored before the context switch.
            map.mapViewModel.getController().storeInitialLocation(40.7306, -73.9866);
            map.mapViewModel.getController().changeContext(call);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(map.clusterManagerController.markers.containsKey(1002));
            // Choosing the same context again must leave Bob's marker, keyed 1002, in the cluster
            // controller.
            map.mapViewModel.getController().changeContext(call);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(map.clusterManagerController.markers.containsKey(1002));
        } finally {
            call.getContext().pins.remove(1002);
        }
    }

    /** A new map instance stops the old map first: its cluster listeners go and the settings are dropped. */
    @Test
    public void aNewInstanceStopsTheOldMap() {
        MapFragment map = openMap();
        assertNotNull(map.mapSettings);
        MapFragmentHelper.getInstance();
        assertNull(map.mapSettings);
    }

    @Test
    public void theMapLeftBeforeItIsReadyOpensAgainLater() {
        PttActivity activity = Robolectric.buildActivity(PttActivity.class).setup().get();
        MapFragment map = MapFragmentHelper.getInstance();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, map).commitNow();
        // The fragment is removed right after being added, before the idle that would let its map
        // become ready.
        activity.getSupportFragmentManager().beginTransaction().remove(map).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        MapFragment again = MapFragmentHelper.getInstance();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, again).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(again.googleMap);
    }

    @Test
    public void ownLocationFromTheHostReachesTheTracker() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the tracker starts, so location updates can be
        // requested.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.52);
        here.setLongitude(13.405);
        here.setTime(System.currentTimeMillis());
        // The shadow LocationManager records this fix and delivers it to registered listeners.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);

        // The tracker gets a TimerScheduler and the main looper, so its callbacks run on the idles
        // below.
        LocationUpdatesController tracker = new LocationUpdatesController(app, new TimerScheduler(app), Looper.getMainLooper());
        tracker.connect();
        tracker.startLocationUpdates();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tracker.lastLocation);
        assertEquals(52.52, tracker.lastLocation.getLatitude(), 1e-9);

        // The copy keeps the provider and longitude, moves north by 0.01 degrees and is
        // timestamped 5000 ms later, so it is the newer fix.
        Location moved = new Location(here);
        moved.setLatitude(52.53);
        moved.setTime(here.getTime() + 5000);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(moved);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(52.53, tracker.lastLocation.getLatitude(), 1e-9);
    }
}
