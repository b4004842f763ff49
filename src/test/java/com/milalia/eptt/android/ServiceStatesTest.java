package com.milalia.eptt.android;

import app.injection.ServiceBindingManager;
import app.talnedor.bridge.ListenerRegistry;
import com.milalia.eptt.android.service.ServiceStateManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Do-not-disturb and duty mode, as the main screen's drawer switches set them, reach the server in idle updates. */
@RunWith(RobolectricTestRunner.class)
public class ServiceStatesTest extends SignedInAppTest {
    @Test
    public void dndAndDutyModeReachTheServer() throws Exception {
        signIn("ALICE1001");
        ListenerRegistry presence = ServiceBindingManager.binder.service.coreManager.presenceManager;
        presence.setDndMode(1);
        waitFor(() -> server.seen.contains("service states user 1001: dnd 1, location 1, duty 1"), "DND on at the server");
        ((ServiceStateManager) presence.target).setDutyMode(0);
        waitFor(() -> server.seen.stream().anyMatch(line -> line.matches("service states user 1001: dnd 1, location \\d, duty 0")), "off duty at the server");
    }
}
