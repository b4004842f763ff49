package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.SearchView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pttserver.WebServices;

/** Channels: a channel user's channels tab, its rows' TX and RX buttons and the search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest extends SignedInAppTest {
    @Test
    public void txSelectRxOffAndOnAndSearch() throws Exception {
        PttActivity screen = signIn("CAROL1003");
        selectTab(screen, "channelsTab");
        waitFor(() -> row(screen, R.id.list_321, "Field") != null && row(screen, R.id.list_321, "Ops") != null, "the channels");

        row(screen, R.id.list_321, "Field").findViewById(R.id.imageButton2).performClick();
        waitFor(() -> "SELECTED".contentEquals(row(screen, R.id.list_321, "Field").findViewById(R.id.imageButton2).getContentDescription()),
                "Field selected for TX");

        // RX off: the server keeps the channel blocked and it leaves the channels received (the scan list); RX on again.
        row(screen, R.id.list_321, "Ops").findViewById(R.id.imageButton).performClick();
        waitFor(() -> "DISABLED".contentEquals(row(screen, R.id.list_321, "Ops").findViewById(R.id.imageButton).getContentDescription()),
                "Ops off the scan list");
        assertEquals(server.seen.toString(), 1, server.seen.stream().filter(line -> line.startsWith("listmanager.php user 1003: blockGroups")).count());
        row(screen, R.id.list_321, "Ops").findViewById(R.id.imageButton).performClick();
        waitFor(() -> "ENABLED".contentEquals(row(screen, R.id.list_321, "Ops").findViewById(R.id.imageButton).getContentDescription()),
                "Ops back on the scan list");

        // The toolbar's search field, opened and typed into.
        screen.findViewById(R.id.action_search).findViewById(androidx.appcompat.R.id.search_button).performClick();
        ((SearchView) screen.findViewById(R.id.action_search)).setQuery("fie", false);
        waitFor(() -> row(screen, R.id.list_321, "Field") != null && row(screen, R.id.list_321, "Ops") == null, "only Field found");
    }

    /** A row's menu: Show on map opens the map tab; Delete channel, on a channel Carol made, deletes it (confirmed). */
    @Test
    public void rowMenuShowsOnMapAndDeletesAChannel() throws Exception {
        server.part(WebServices.class).pages.get("listmanager.php").answer(server.accounts.byId(1003),
                JsonParser.parseString("{\"request\":\"createGroup\",\"name\":\"Crew\",\"isChannel\":true,\"uids\":[1001]}").getAsJsonObject());
        PttActivity screen = signIn("CAROL1003");
        selectTab(screen, "channelsTab");
        waitFor(() -> row(screen, R.id.list_321, "Crew") != null, "Carol's channel");
        rowMenu(row(screen, R.id.list_321, "Ops"), "Show on map");
        waitFor(() -> ((TabLayout) screen.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 3, "the map tab");
        selectTab(screen, "channelsTab");
        waitFor(() -> row(screen, R.id.list_321, "Crew") != null, "the channels again");
        rowMenu(row(screen, R.id.list_321, "Crew"), "Delete channel");
        confirm();
        waitFor(() -> row(screen, R.id.list_321, "Crew") == null && row(screen, R.id.list_321, "Ops") != null, "the channel deleted");
        assertEquals(server.seen.toString(), 1, server.seen.stream().filter(line -> line.startsWith("listmanager.php user 1003: deleteGroup")).count());
    }
}
