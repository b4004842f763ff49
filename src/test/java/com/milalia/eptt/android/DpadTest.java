package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.permissions.PermissionStateEnum;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import util.InjectionHelper;

/**
 * The app started as a keypad phone (Kyocera E4831), used by keys only. Its own sandbox (instrumenting the device
 * package gives it a class loader of its own), so the keypad profile that the resolver keeps for the process does
 * not meet the touch tests.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = "input.device")
public class DpadTest {
    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private DpadPttActivity activity;

    @Before
    public void startAsKeypadPhone() throws InterruptedException {
        activity = startKeypadPhone(a -> asking());
    }

    /**
     * Starts the app from its launcher as a keypad phone and runs it until the condition holds (or 15 s pass); the
     * launch intent's resume checks the permissions.
     */
    static DpadPttActivity startKeypadPhone(Predicate<DpadPttActivity> until) throws InterruptedException {
        keypadProfile();
        started = false;
        PttAppMain app = (PttAppMain) RuntimeEnvironment.getApplication();
        // The phone has no touch screen: its windows are never in touch mode.
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ClassParameter.from(boolean.class, false));
        PttAppMain.Companion.launchMainActivity(app);
        ViewHandlerActivity launcher = Robolectric.buildActivity(ViewHandlerActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        controller = Robolectric.buildActivity(DpadPttActivity.class, next).setup();
        DpadPttActivity activity = controller.get();
        runUntil(() -> until.test(activity));
        frames(activity, 500);
        return activity;
    }

    /** The phone's make and model, set before the application reads its profile. */
    static void keypadProfile() {
        ShadowBuild.setManufacturer("Kyocera");
        ShadowBuild.setModel("E4831");
        PlatformTunablesHelper.setTunables(null);
    }

    private static ActivityController<DpadPttActivity> controller;

    /** Closes the screen, so its key and event collectors end before the test's service and server go. */
    static void close() {
        controller.pause().stop().destroy();
    }

    /** Drops the test's binding to the started service: a service that signed out stopped itself, and ends unbound. */
    static void unbindStarted() {
        if (started) RuntimeEnvironment.getApplication().unbindService(STARTED);
        started = false;
    }

    /** Whether the session's started service is held by a binding of the test's own. */
    private static boolean started;
    private static final ServiceConnection STARTED = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder binder) { }
        @Override public void onServiceDisconnected(ComponentName name) { }
    };

    /**
     * Runs the started app until the condition holds (or 15 s pass): the service's SDK thread runs in real time; the
     * bound service is handed its starts and, started, is held by a binding of the test's own (the screens' unbinding
     * leaves it running, as a started service on a phone), and its launch intents reach the running screen (singleTask)
     * as new intents.
     */
    static void runUntil(BooleanSupplier until) throws InterruptedException {
        PttAppMain app = (PttAppMain) RuntimeEnvironment.getApplication();
        for (int i = 0; i < 75 && !until.getAsBoolean(); i++) {
            Thread.sleep(200);
            frames(controller.get(), 200);
            Intent start = ServiceBindingManager.bound ? shadowOf(app).getNextStartedService() : null;
            if (start != null) {
                if (!started) started = app.bindService(new Intent(app, ESChatService.class), STARTED, Context.BIND_AUTO_CREATE);
                ServiceBindingManager.binder.service.onStartCommand(start, 0, i);
            }
            Intent launch = shadowOf(app).getNextStartedActivity();
            if (launch != null) controller.pause().newIntent(launch).resume();
        }
    }

    /** Whether the permission queue waits for the person's answer on the first start's requests. */
    private static boolean asking() {
        return PermissionStateEnum.state == PermissionStateEnum.AWAIT_USER_RESPONSE && !PermissionStateEnum.queue.isEmpty();
    }

    @After
    public void forgetProfile() {
        PlatformTunablesHelper.setTunables(null);
    }

    /**
     * One session, as the app keeps its service binding and permission queue for the process: the D-pad start, the
     * permission screen and a grant by keys, BACK to activation, and the drawer's items (About, its legal notices,
     * Email support).
     */
    @Test
    public void keypadPhoneUsesDpadScreensByKeys() throws InterruptedException {
        // The launcher's choice names the D-pad screen for the service's launch, notification and call intents.
        assertEquals(DpadPttActivity.class, InjectionHelper.resolveClass(activity, "uiMainClass"));
        assertEquals(DpadPttActivity.class, InjectionHelper.resolveClass(activity, "uiCallClass"));
        assertEquals(ESChatScreen.Permission, activity.navigation.getCurrentScreen());

        assertTrue(activity.findViewById(R.id.actionButton).isFocused());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked[0]);
        // The person allows it on the system's dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                shadowOf(activity).getLastRequestedPermission().requestCode, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
        frames(100);
        assertFalse(PermissionStateEnum.queue.stream()
                .anyMatch(r -> r.data.permissionId == PermissionIdEnum.POST_NOTIFICATIONS_PERMISSION));

        key(KeyEvent.KEYCODE_BACK);
        frames(100);
        assertFalse(activity.isFinishing());
        assertEquals(ESChatScreen.Activation, activity.navigation.getCurrentScreen());

        key(KeyEvent.KEYCODE_MENU);
        runUntil(() -> activity.toolbarController.isDrawerOpen() && activity.getDpadNavView().hasFocus());
        assertTrue(activity.toolbarController.isDrawerOpen());
        assertTrue(activity.getDpadNavView().getMenu().findItem(R.id.nav_email_support).isVisible());
        assertTrue(activity.findViewById(R.id.nav_about).isFocused());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        runUntil(() -> activity.navigation.getCurrentScreen() == ESChatScreen.About);
        assertEquals(ESChatScreen.About, activity.navigation.getCurrentScreen());
        // DOWN moves the keypad's focus through the links (web site, license, privacy policy) to the legal notices.
        for (int i = 0; i < 8 && !activity.findViewById(R.id.about_legal_notice).isFocused(); i++) key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.findViewById(R.id.about_legal_notice).isFocused());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        frames(100);
        assertEquals(ESChatScreen.LegalNotice, activity.navigation.getCurrentScreen());

        key(KeyEvent.KEYCODE_MENU);
        runUntil(() -> activity.toolbarController.isDrawerOpen() && activity.getDpadNavView().hasFocus());
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        runUntil(() -> activity.navigation.getCurrentScreen() == ESChatScreen.EmailSupport);
        assertEquals(ESChatScreen.EmailSupport, activity.navigation.getCurrentScreen());
    }

    private void key(int code) throws InterruptedException {
        key(activity, code);
    }

    private void frames(long ms) throws InterruptedException {
        frames(activity, ms);
    }

    /** A key press through the window's input stages, as a phone's keypad sends it. */
    static void key(Activity activity, int code) throws InterruptedException {
        key(activity.getWindow().getDecorView(), code);
        frames(activity, 16);
    }

    /** A key press through the input stages of the window of that root view (a screen's, a dialog's). */
    static void key(View root, int code) {
        if (!root.hasWindowFocus()) root.getViewRootImpl().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, action, code, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper for the time given, drawing the changed window each frame (drawer slides); navigation
     * passes through a background dispatcher, so each frame also waits a little in real time.
     */
    static void frames(Activity activity, long ms) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            View root = activity.getWindow().getDecorView();
            if (root.isDirty()) root.draw(canvas);
        }
    }
}
