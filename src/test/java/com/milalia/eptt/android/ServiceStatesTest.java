package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Do-not-disturb and duty mode, set with the main screen's drawer switches, reach the server in idle updates. */
@RunWith(RobolectricTestRunner.class)
public class ServiceStatesTest extends SignedInAppTest {
    @Test
    public void dndAndDutyModeReachTheServer() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        // The switch may not exist yet after sign-in, so the looper runs until it does.
        waitFor(() -> screen.findViewById(R.id.sw_home_dnd) != null, "the drawer's switches");
        screen.findViewById(R.id.sw_home_dnd).performClick();
        // Duty still reads 1 here because only the do-not-disturb switch has been tapped.
        waitFor(() -> server.seen.contains("service states user 1001: dnd 1, location 1, duty 1"), "DND on at the server");
        assertEquals(screen.getString(R.string.dnd_mode_on), ((TextView) screen.findViewById(R.id.txt_home_dnd)).getText().toString());
        screen.findViewById(R.id.sw_home_duty).performClick();
        // The pattern accepts any single-digit location, so only the do-not-disturb and duty
        // values are pinned.
        waitFor(() -> server.seen.stream().anyMatch(line -> line.matches("service states user 1001: dnd 1, location \\d, duty 0")),
                "off duty at the server");
    }
}
