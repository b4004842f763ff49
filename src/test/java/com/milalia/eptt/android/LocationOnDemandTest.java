package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;

import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's location on demand: the contact list's Show on map asks the server for Bob's and shows it on the map tab, also when the map was shown before; a channel's Show on map asks for its members'. */
@RunWith(RobolectricTestRunner.class)
public class LocationOnDemandTest extends MainScreenTest {
    @Test
    public void contactsLocationIsRequested() throws Exception {
        try (OtherDevice bob = signInWithBobOnline()) {
            // The map was shown before: its page comes back for the request.
            showTab("mapsTab", MapFragment.class);
            ContactListFragment contacts = showTab("contactsTab", ContactListFragment.class);
            contacts.onContactsReplaced(new ArrayList<>(List.of(service.contactList.getEntryByUid(1002))));
            waitFor(() -> server.seen.contains("locations for user 1001: 1 of [1002]"), "the request for Bob's location");
            MapFragment map = showMapWithBob();
            MapPin pin = (MapPin) MapContextEnum.CONTACTS.getContext().getPinsCopy().get(1002);
            assertEquals(40.7306, pin.location.getLatitude(), 1e-6);
        }
    }

    /** A channel's Show on map: the map tab asks the server for the channel members' locations and shows Bob, signed in, at his position. */
    @Test
    public void channelMembersShowOnTheMap() throws Exception {
        try (OtherDevice bob = new OtherDevice(server, "BOB1002")) {
            fix(40.7128, -74.006);
            screen = signIn("CAROL1003");
            selectTab(screen, "channelsTab");
            waitFor(() -> row(screen, R.id.list_321, "Ops") != null, "the channels");
            rowMenu(row(screen, R.id.list_321, "Ops"), "Show on map");
            fix(40.7128, -74.006);
            waitFor(() -> seen("locations for user 1003: "), "the request for the members' locations");
            waitFor(() -> screen.findViewById(R.id.map) != null && find(screen.findViewById(R.id.map), "Bob Brown") != null, "Bob's marker");
            MapPin pin = (MapPin) MapContextEnum.GROUP.getContext().getPinsCopy().get(1002);
            assertEquals(40.7306, pin.location.getLatitude(), 1e-6);
        }
    }
}
