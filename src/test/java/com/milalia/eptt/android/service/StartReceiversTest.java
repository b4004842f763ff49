/*
 * Sends system broadcasts to the application and checks which activity start, if any, each one
 * leads to, depending on the provision status saved beforehand. The launched helper sends one
 * action, idles the main looper so the receivers run, and returns the next recorded activity
 * start. Without provisioning, none of the broadcasts starts an activity or service. With
 * provisioning, each start targets the main activity, and its LAUNCH_SERVICE extra distinguishes
 * boot and unlock from an upgrade. The unlock case first builds the launcher activity while the
 * user is locked, which registers a dedicated receiver that is cleared again once the unlock is
 * handled.
 */
package com.milalia.eptt.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.UserManager;
import app.text.Intrinsics;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Boot, package upgrade and user unlock: the manifest's and the launcher's receivers bring up the main screen, which starts the service. */
@RunWith(RobolectricTestRunner.class)
public class StartReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launched(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when nothing was started and consumes what it
        // returns, so each call sees only the starts since the last one.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutActivationBootAndUnlockStartNothing() {
        Intrinsics.saveProvisionStatus(app, false);
        assertNull(launched(Intent.ACTION_BOOT_COMPLETED));
        assertNull(launched(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        assertNull(launched(Intent.ACTION_USER_UNLOCKED));
        // The main screen starts the service, and with no screen launched, no service start is
        // recorded either.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void onceActivatedBootUpgradeAndUnlockLaunchTheMainScreenToStartTheService() {
        Intrinsics.saveProvisionStatus(app, true);
        Intent boot = launched(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(PttActivity.class.getName(), boot.getComponent().getClassName());
        // getIntExtra falls back to -1, so the assertion also fails when the extra is missing.
        assertEquals(1, boot.getIntExtra("com.milalia.eptt.android.LAUNCH_SERVICE", -1));
        // After an upgrade the screen comes up as if the user had started it.
        Intent upgrade = launched(Intent.ACTION_MY_PACKAGE_REPLACED);
        assertEquals(0, upgrade.getIntExtra("com.milalia.eptt.android.LAUNCH_SERVICE", -1));

        // Started while the user is locked, the launcher waits for the unlock with its own receiver.
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE)).setUserUnlocked(false);
        Robolectric.buildActivity(ViewHandlerActivity.class).setup();
        // Building the launcher while locked must leave a static receiver instance waiting for the
        // unlock.
        assertNotNull(UserUnlockedReceiver.instance);
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE)).setUserUnlocked(true);
        Intent unlock = launched(Intent.ACTION_USER_UNLOCKED);
        assertEquals(PttActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(1, unlock.getIntExtra("com.milalia.eptt.android.LAUNCH_SERVICE", -1));
        // After the unlock is handled, the static instance is cleared.
        assertNull(UserUnlockedReceiver.instance);
    }
}
