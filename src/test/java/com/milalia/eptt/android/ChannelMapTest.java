package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;

import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel's Show on map: the map tab asks the server for the channel members' locations and shows Bob, signed in, at his position. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMapTest extends MainScreenTest {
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
