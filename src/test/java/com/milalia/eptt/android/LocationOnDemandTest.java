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

/** A user's location on demand: the contact list's Show on map asks the server for Bob's and shows it on the map tab, also when the map was shown before. */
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
}
