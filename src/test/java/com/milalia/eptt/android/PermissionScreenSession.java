package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.permissions.PermissionStateEnum;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A fresh install missing the notification and microphone permissions, started on the permission screen. Each case
 * runs in a test JVM of its own: a first case's service goes on running after it, and its permission events would
 * reach the next case's screen.
 */
@RunWith(RobolectricTestRunner.class)
abstract class PermissionScreenSession {
    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private ActivityController<PttActivity> started;
    PttActivity screen;

    @Before
    public void startWithTwoPermissionsMissing() throws Exception {
        ServiceBindingManager.bound = false;
        ServiceBindingManager.binder = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        started = Robolectric.buildActivity(PttActivity.class).setup();
        screen = started.get();
        waitFor(() -> asking(R.string.permission_name_notifications), "the notifications permission screen");
    }

    /** Closes the screen and leaves the binding and the permission queue, which are static, as a new process has them. */
    @After
    public void closeAndUnbind() {
        started.pause().stop().destroy();
        PermissionStateEnum.state = PermissionStateEnum.STOPPING;
        PermissionStateEnum.queue.clear();
        ServiceBindingManager.bound = false;
        ServiceBindingManager.binder = null;
        ServiceBindingManager.callbacks.clear();
    }

    /** Taps Allow and answers the system's dialog, which hands its answer back as the system does. */
    void answerAllow(boolean grant) throws InterruptedException {
        ShadowActivity.PermissionsRequest before = shadowOf(screen).getLastRequestedPermission();
        permissionView(R.id.actionButton).performClick();
        waitFor(() -> shadowOf(screen).getLastRequestedPermission() != before, "the system's permission dialog");
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode,
                Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        asked.requestedPermissions).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    boolean asking(int name) {
        View title = permissionView(R.id.titleView_10b);
        return title != null && title.isShown() && ((TextView) title).getText().toString().equals(screen.getString(name));
    }

    /** A view of the permission screen (the activation screen underneath has views of the same ids). */
    View permissionView(int id) {
        Fragment permission = screen.getSupportFragmentManager().findFragmentByTag("permission");
        return permission == null || permission.getView() == null ? null : permission.getView().findViewById(id);
    }

    boolean shown(int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Runs the main looper until the condition holds; the service's threads run meanwhile. A failure names the
     * permission queue's state and requests and the screens shown.
     */
    void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no " + what + " (permission queue " + PermissionStateEnum.state + " " + PermissionStateEnum.queue
                + ", screens " + screen.getSupportFragmentManager().getFragments() + ")", condition.getAsBoolean());
    }
}
