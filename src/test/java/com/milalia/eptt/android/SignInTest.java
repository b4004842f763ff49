package com.milalia.eptt.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

/** Sign-in against the stand-in server: a known code registers, with keys agreed, and the session reaches IDLE. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends SignedInAppTest {
    @Test
    public void knownCodeRegistersWithAgreedKeys() throws Exception {
        signIn("alice1001");
        assertTrue(server.seen.toString(), server.seen.containsAll(List.of(
                "authenticate user 1001", "key agreement user 1001", "register user 1001")));
    }

    /** The configuration's permissions (here exact alarms, not yet allowed) are asked once registered, with no call. */
    @Test
    public void configurationsPermissionsAreAskedOnceRegistered() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        PttActivity screen = signIn("alice1001");
        waitFor(() -> {
            Fragment permission = screen.getSupportFragmentManager().findFragmentByTag("permission");
            View title = permission == null || permission.getView() == null ? null : permission.getView().findViewById(R.id.titleView_10b);
            return title != null && title.isShown() && ((TextView) title).getText().toString().equals(screen.getString(R.string.permission_name_exact_alarm));
        }, "the alarms permission screen");
        assertFalse(server.seen.toString(), server.seen.stream().anyMatch(line -> line.contains("invite")));
    }

    /** The app opened again while signed in leaves its splash for the main screen once init reports registered. */
    @Test
    public void appOpenedAgainWhileSignedInShowsTheMainScreen() throws Exception {
        signIn("alice1001");
        PttActivity again = Robolectric.buildActivity(PttActivity.class).setup().get();
        waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("tabs") != null, "the main screen");
    }

    /** Once registered, the service hands the permission screen only the permissions still missing, not the granted microphone. */
    @Test
    public void onlyMissingPermissionsAreAskedOnceRegistered() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        signIn("alice1001");
        List<String> asked = new ArrayList<>();
        waitFor(() -> {
            for (Intent sent; (sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String[] permissions = sent.getStringArrayExtra("com.milalia.eptt.android.EXTRA_PERMISSIONS");
                if (permissions != null) asked.addAll(List.of(permissions));
            }
            return !asked.isEmpty();
        }, "the permissions handed to the permission screen");
        assertTrue(asked.toString(), asked.contains(Manifest.permission.BLUETOOTH_CONNECT));
        assertFalse(asked.toString(), asked.contains(Manifest.permission.RECORD_AUDIO));
    }
}
