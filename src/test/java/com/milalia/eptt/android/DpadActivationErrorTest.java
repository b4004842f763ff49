package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.navigation.ESChatScreen;
import org.junit.Before;
import org.junit.Test;

/** The keypad phone activated with a code the server does not know: its error dialog, and the dialog's Menu. */
public class DpadActivationErrorTest extends DpadSession {
    /** Starts the server and the keypad phone, types a code the server does not know and activates with the center key. */
    @Before
    @Override
    public void signInByKeys() throws Exception {
        DpadTest.keypadProfile();
        server = StandInServer.start();
        activity = DpadTest.startKeypadPhone(a -> a.navigation.getCurrentScreen() == ESChatScreen.Activation
                && a.findViewById(R.id.additionalAppended) != null);
        ((TextView) activity.findViewById(R.id.additionalAppended)).setText("WRONG9");
        key(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> server.seen.contains("provision: unknown activation code WRONG9 refused") && errorDialogs() > 0, "the error dialog");
    }

    @Test
    public void unknownCodeShowsOneErrorDialog() throws InterruptedException {
        DpadTest.frames(activity, 3000);
        assertEquals(1, errorDialogs());
    }

    /** Menu on the error dialog: the device, whose core is down, signs out to activation, which signs in with a known code. */
    @Test
    public void menuOnTheErrorDialogSignsOutToActivation() throws InterruptedException {
        DpadTest.frames(activity, 500);
        View dialog = DpadSession.topWindow();
        for (int i = 0; i < 4 && !dialog.findViewById(android.R.id.button2).isFocused(); i++) DpadTest.key(dialog, KeyEvent.KEYCODE_DPAD_DOWN);
        DpadTest.key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> screen() == ESChatScreen.Activation && errorDialogs() == 0
                && activity.getSupportFragmentManager().findFragmentByTag("SIGNING_OUT") == null, "activation without the signing-out dialog");
        ((TextView) activity.findViewById(R.id.additionalAppended)).setText("ALICE1001");
        key(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> ConfigurationUseCase.isRegistered(false) && screen() == ESChatScreen.ContactList, "the contact list");
    }

    /** The error dialogs the screen holds. */
    private long errorDialogs() {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> "DISCONNECTED_ERROR".equals(f.getTag())).count();
    }
}
