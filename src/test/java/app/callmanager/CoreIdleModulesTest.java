/*
 * Starts the app's real service inside Robolectric, waits until it is bound, then drives the core
 * client it built. The setup launches the main activity, polls the static bound flag while
 * draining the main looper, and reads the core from the binder. One test moves the primary
 * signaling channel between client states and checks that the list sync state follows. The other
 * builds a location manager and reporter around a new transaction processor and reads the upload
 * request that a report leaves queued there.
 */
package app.callmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import app.client.ClientState;
import app.injection.ServiceBindingManager;
import app.location.LocationReporter;
import app.transaction.TransactionProcessor;
import com.milalia.eptt.android.PttApp;
import com.milalia.eptt.android.PttAppMain;
import com.milalia.eptt.android.aosp.location.LocationUpdater;
import location.LocationManager2;
import locationrequest.LocationsRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sync.SyncState;

/** The core's idle modules, on the core the started service builds: list sync and own-location reports. */
@RunWith(RobolectricTestRunner.class)
public class CoreIdleModulesTest {
    static {
        // Set in a static block so that it is in place before the runner binds any service for the
        // setup below.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private PttApp app;
    private CoreManager core;

    @Before
    public void startService() throws InterruptedException {
        app = (PttApp) RuntimeEnvironment.getApplication();
        PttAppMain.Companion.launchMainActivity(app);
        // Tries at most 50 times with 200 ms sleeps, about 10 seconds in all. Idling the main
        // looper each round runs the work posted to it, which would otherwise wait while this
        // thread sleeps. The binder two lines down is read without a check.
        for (int i = 0; i < 50 && !ServiceBindingManager.bound; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        core = ServiceBindingManager.binder.service.coreManager.coreClient;
    }

    @Test
    public void listSyncFollowsItsSignalingTransport() {
        // The module is started first and reports OFFLINE until its transport changes state.
        core.lowPowerModule.state.start();
        assertEquals(SyncState.OFFLINE, core.lowPowerModule.state.getState());
        // IDLE on the channel brings the sync state to IDLE, and OFFLINE brings it back, so the
        // sync state follows the transport in both directions.
        core.stpPrimaryChannel.setState(ClientState.IDLE);
        assertEquals(SyncState.IDLE, core.lowPowerModule.state.getState());
        core.stpPrimaryChannel.setState(ClientState.OFFLINE);
        assertEquals(SyncState.OFFLINE, core.lowPowerModule.state.getState());
    }

    @Test
    public void trackedFixesAreUploadedAtTheReport() {
        // A new processor is paused: what the reporter hands it stays queued.
        TransactionProcessor queue = new TransactionProcessor(core.eventQueue, core.transport, core.scheduler, core.certificateManager);
        // The manager gets the paused processor, so its requests pile up in queue.queue, where the
        // test can read them.
        LocationManager2 manager = new LocationManager2(core.eventQueue, core.transport, core.jsonParser, core.certificateManager, queue);
        manager.url = "https://list.example/locmanager.php";
        LocationReporter reporter = new LocationReporter(core.scheduler);
        reporter.manager = manager;
        reporter.provider = new LocationUpdater(app, core.scheduler, Looper.getMainLooper());
        // Tracking is started before the fix is delivered.
        reporter.startTracking();

        Location fix = new Location("gps");
        fix.setLatitude(12.5);
        fix.setLongitude(-3.25);
        fix.setTime(1700000000000L);
        // The provider is handed the fix directly. report() then turns what is pending into one
        // upload request.
        reporter.provider.newLocation(fix);
        reporter.report();

        LocationsRequest upload = (LocationsRequest) queue.queue.firstElement();
        assertEquals(8193, upload.type);
        assertEquals(manager.url, upload.url);
        // Worked numbers: latitude 12.5 is sent as 12500000 and longitude -3.25 as -3250000, so
        // degrees are multiplied by one million and sent as integers.
        assertTrue(upload.body, upload.body.contains("\"request\":{\"request\":\"uploadLocations\",\"locations\":[{\"valid\":3,"
                + "\"longitude\":-3250000,\"latitude\":12500000,"));
        // Reporting also empties the reporter's pending fixes.
        assertTrue(reporter.pending.isEmpty());
    }
}
