package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import app.injection.ServiceBindingManager;
import app.map.state.ContactsMapViewModel;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.fragment.MapFragmentHelper;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.android.service.CoreServiceManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Locations against the stand-in server: the own location sent as it is tracked, and the map screen with the other
 * users' positions the server holds, a contact's info from its marker and a contact's location asked for on demand.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest extends SignedInAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private OtherDevice bob;
    private PttActivity screen;
    private CoreServiceManager service;

    @After
    public void closeBob() throws Exception {
        if (bob != null) bob.close();
    }

    /** The device's location service gives this fix, the app may read it. */
    private void fix(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /** Bob signed in on his own device, Alice signed in here with a fix, her lists and location manager ready. */
    private void signInWithBobOnline() throws Exception {
        bob = new OtherDevice(server, "BOB1002");
        fix(40.72, -74.0);
        screen = signIn("alice1001");
        service = ServiceBindingManager.binder.service.coreManager;
        waitFor(() -> service.contactList != null && service.coreClient.locationManager != null, "contacts and locations");
    }

    /** The map screen, shown and tracking the own location as when its tab is selected. */
    private MapFragment openMap() throws InterruptedException {
        MapFragment map = MapFragmentHelper.getInstance();
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, map).commitNow();
        waitFor(() -> map.googleMap != null, "the map");
        map.mapViewModel.locationUseCase.enableRealTimeTracking();
        map.mapViewModel.locationUseCase.startRealTimeTracking();
        fix(40.72, -74.0);
        return map;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static MapPin pin(MapContextEnum context, int userId) {
        return (MapPin) context.getContext().getPinsCopy().get(userId);
    }

    @Test
    public void ownLocationIsSentAsItIsTracked() throws Exception {
        fix(52.52, 13.405);
        signIn("alice1001");
        waitFor(() -> server.seen.contains("location user 1001 52.52,13.405"), "the first report");
        fix(52.53, 13.405);
        waitFor(() -> server.seen.contains("location user 1001 52.53,13.405"), "the next report");
    }

    @Test
    public void mapShowsTheOtherUsersPositions() throws Exception {
        signInWithBobOnline();
        MapFragment map = openMap();
        assertTrue(map.getCommonUsc().isMapEnabled());
        waitFor(() -> find(map.requireView(), "Bob Brown") != null, "Bob's marker");
        assertTrue(server.seen.contains("locations for user 1001: 2 of [1002, 1003]"));
        Location bobsPosition = pin(MapContextEnum.ALL_CONTACTS, 1002).location;
        assertEquals(40.7306, bobsPosition.getLatitude(), 1e-6);
        assertEquals(-73.9866, bobsPosition.getLongitude(), 1e-6);
    }

    @Test
    public void contactInfoFromItsMarker() throws Exception {
        signInWithBobOnline();
        MapFragment map = openMap();
        waitFor(() -> find(map.requireView(), "Bob Brown") != null, "Bob's marker");
        find(map.requireView(), "Bob Brown").performClick();
        waitFor(() -> map.requireView().findViewById(R.id.single_title_text) != null, "Bob's info window");
        ((View) map.requireView().findViewById(R.id.single_title_text).getParent()).performClick();

        PopupWindow actions = shadowOf(app).getLatestPopupWindow();
        assertNotNull(actions);
        ListView items = (ListView) actions.getContentView();
        items.performItemClick(null, 0, 0);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO") != null, "the contact info");
        View info = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CONTACT_INFO")).requireDialog()
                .getWindow().getDecorView();
        String text = ((TextView) info.findViewById(R.id.titleText)).getText().toString();
        assertTrue(text, text.startsWith("Username: Bob Brown"));
        assertTrue(text, text.contains("(40.7306, -73.9866)"));
    }

    @Test
    public void locationRequestedOnDemand() throws Exception {
        signInWithBobOnline();
        MapFragment map = openMap();
        // The contact list's "show on map" for Bob.
        ContactsMapViewModel contacts = new ViewModelProvider(screen, screen.getEschatViewModelFactory()).get(ContactsMapViewModel.class);
        contacts.showContactsPins(new ArrayList<>(List.of(service.contactList.getEntryByUid(1002))));
        waitFor(() -> server.seen.contains("locations for user 1001: 1 of [1002]"), "the request for Bob's location");
        waitFor(() -> pin(MapContextEnum.CONTACTS, 1002) != null && pin(MapContextEnum.CONTACTS, 1002).hasValidLocation(), "Bob's location");
        assertEquals(40.7306, pin(MapContextEnum.CONTACTS, 1002).location.getLatitude(), 1e-6);
        waitFor(() -> find(map.requireView(), "Bob Brown") != null, "Bob's marker");
    }
}
