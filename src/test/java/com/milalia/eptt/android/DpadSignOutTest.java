package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.navigation.ESChatScreen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import pttserver.PttServer;

/** The keypad phone signed out from the drawer, in a JVM of its own (no earlier session's threads in it). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadSignOutTest extends DpadSession {
    @Test
    public void signOutByDrawer() throws InterruptedException {
        drawer(R.id.nav_sign_out);
        // The confirmation dialog, once shown and laid out: the keypad moves to its positive button and presses it.
        for (int i = 0; i < 20 && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 0); i++) {
            DpadTest.frames(activity, 200);
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        for (int i = 0; i < 4 && !root.findViewById(android.R.id.button1).isFocused(); i++) {
            DpadTest.key(root, KeyEvent.KEYCODE_DPAD_RIGHT);
            DpadTest.frames(activity, 100);
        }
        assertTrue("the positive button focused", root.findViewById(android.R.id.button1).isFocused());
        DpadTest.key(root, KeyEvent.KEYCODE_DPAD_CENTER);
        // The server deregisters Alice, and the screen asks for activation again, its code field focused.
        waitFor(() -> server.seen.contains("deregister user 1001") && screen() == ESChatScreen.Activation
                && activity.findViewById(R.id.additionalAppended) != null, "activation after the sign-out");
    }
}
