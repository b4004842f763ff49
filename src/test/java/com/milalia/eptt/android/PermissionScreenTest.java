package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentManager;
import com.milalia.eptt.android.fragment.ActivationFragment;
import com.milalia.eptt.android.fragment.PermissionFragment;
import com.milalia.eptt.android.permissions.PermissionChecker;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.permissions.PermissionScopeEnum;
import com.milalia.eptt.android.permissions.PermissionStateEnum;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission screen holds the main-event flow back until it closes; it covers the splash meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {
    @Test
    public void mainScreenWaitsForThePermissionScreen() {
        PttActivity activity = Robolectric.buildActivity(PttActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The microphone permission is missing: the permission checker queues it, and its screen shows.
        PermissionChecker.checkPermission(activity, PermissionScopeEnum.NECESSARY, PermissionIdEnum.RECORD_AUDIO);
        activity.onPermissionsResolved();
        shadowOf(Looper.getMainLooper()).idle();
        activity.showMainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentById(R.id.fragment_container) instanceof PermissionFragment);
        assertTrue(fragments.findFragmentByTag("splash").isHidden());

        fragments.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentById(R.id.fragment_container) instanceof ActivationFragment);
        PermissionStateEnum.Companion.removeIdFromQueue(PermissionIdEnum.RECORD_AUDIO);
    }
}
