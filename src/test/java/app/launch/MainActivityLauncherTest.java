/*
 * Reads the app's manifest data through the package manager and checks three things. The launch
 * intent opens ViewHandlerActivity. The application meta-data names one touch main screen and one
 * keypad main screen. The platform tunables on the test host report no small screen with a keypad.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application keeps the app's own startup out of this test; only the manifest and the
 * tunables are read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainActivityLauncherTest {

    @Test
    public void launcherIntentResolvesToViewHandlerAndMetaDataNamesTheMainScreens() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // This returns null when no activity is a launcher, and the next line would then fail on
        // it.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals("com.milalia.eptt.android.ui.ViewHandlerActivity", launch.getComponent().getClassName());

        // The metadata bundle is filled only when GET_META_DATA is passed; without the flag,
        // getString would be called on null.
        Bundle meta = ctx.getPackageManager()
                .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
        assertEquals("com.milalia.eptt.android.PttActivity", meta.getString("uiMainClassTouch"));
        assertEquals("com.milalia.eptt.android.dpad.DpadPttActivity", meta.getString("uiMainClassDpad"));
        // The host matches no keypad platform, so the touch main screen is the one to launch.
        assertFalse(com.milalia.eptt.android.common.tunable.PlatformTunablesHelper.tunables().hasSmallScreenWithKeypad);
    }
}
