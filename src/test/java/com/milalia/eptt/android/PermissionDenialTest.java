package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Test;

/**
 * A permission denied on the permission screen: the screen stays on it with its reason, and the start waits.
 */
public class PermissionDenialTest extends PermissionScreenSession {
    @Test
    public void aDeniedPermissionStaysOnTheScreenWithItsReason() throws Exception {
        answerAllow(false);
        waitFor(() -> !permissionView(R.id.actionButton).isShown(), "the denied permission's screen");
        assertTrue(asking(R.string.permission_name_notifications));
        String reason = ((TextView) permissionView(R.id.messageView)).getText().toString();
        assertTrue(reason, reason.startsWith(screen.getString(R.string.permission_reason_permission)));
        assertTrue("the start waits for the permission screen", screen.showingPermissionScreen);
    }
}
