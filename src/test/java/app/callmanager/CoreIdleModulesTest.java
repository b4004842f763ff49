package app.callmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.client.ClientState;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.PttApp;
import com.milalia.eptt.android.PttAppMain;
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
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private PttApp app;
    private CoreManager core;

    @Before
    public void startService() throws InterruptedException {
        app = (PttApp) RuntimeEnvironment.getApplication();
        PttAppMain.Companion.launchMainActivity(app);
        for (int i = 0; i < 50 && !ServiceBindingManager.bound; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        core = ServiceBindingManager.binder.service.coreManager.coreClient;
    }

    @Test
    public void listSyncFollowsItsSignalingTransport() {
        core.lowPowerModule.state.start();
        assertEquals(SyncState.OFFLINE, core.lowPowerModule.state.getState());
        core.stpPrimaryChannel.setState(ClientState.IDLE);
        assertEquals(SyncState.IDLE, core.lowPowerModule.state.getState());
        core.stpPrimaryChannel.setState(ClientState.OFFLINE);
        assertEquals(SyncState.OFFLINE, core.lowPowerModule.state.getState());
    }
}
