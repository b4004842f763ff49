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
            assertTrue(server.seen.contains("locations for user 1001: 2 of [1002, 1003]"));
            Location position = ((MapPin) MapContextEnum.ALL_CONTACTS.getContext().getPinsCopy().get(1002)).location;
            assertEquals(40.7306, position.getLatitude(), 1e-6);
            assertEquals(-73.9866, position.getLongitude(), 1e-6);
        }
    }
}
