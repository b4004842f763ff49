package com.milalia.eptt.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.injection.ServiceBindingManager;
import java.io.IOException;
import java.nio.file.Paths;
import org.robolectric.RuntimeEnvironment;
import pttserver.PttServer;
import pttserver.Provisioning;

/** Runs the stand-in server (stubs/server) in-process for a test, on free ports, and points the app at it. */
public final class StandInServer {
    private StandInServer() {
    }

    /**
     * Starts the server with the accounts of stubs/server/accounts.json and points this test's app at it, on a phone
     * whose user has already granted the app's permissions, let it schedule exact alarms and display over other apps,
     * and exempted it from battery optimization (the permission screens are tested on their own).
     */
    public static PttServer start() throws IOException {
        PttServer server = PttServer.start(Paths.get("stubs/server/accounts.json"), 0, 0);
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        pointAppAt("http://localhost:" + server.httpPort + Provisioning.PROVISION_PATH);
        return server;
    }

    /**
     * Closes the server after a test and drops the app's binding to its service, which is static: the next test's
     * application binds its own service.
     */
    public static void stop(PttServer server) {
        server.close();
        ServiceBindingManager.bound = false;
        ServiceBindingManager.binder = null;
        ServiceBindingManager.callbacks.clear();
    }

    /** Sets the app's provisioning URL, its manifest meta-data provisionUrl, as this run's package manager holds it. */
    public static void pointAppAt(String provisionUrl) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provisionUrl", provisionUrl);
        // the application info the app has read so far is the one before the setting
        shadows.ShadowAppPackageManager.clearCache();
    }
}
