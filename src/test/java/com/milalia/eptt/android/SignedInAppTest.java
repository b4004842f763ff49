package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import app.network.ConfigurationUseCase;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import pttserver.PttServer;

/** A test against the stand-in server, run in-process on free ports, and the app signed in to it through activation. */
abstract class SignedInAppTest {
    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    PttServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        StandInServer.stop(server);
    }

    /** Submits the code on the activation screen of a started app and waits until the session is IDLE. */
    static PttActivity signIn(String code) throws InterruptedException {
        PttActivity screen = Robolectric.buildActivity(PttActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.additionalAppended) != null, "the activation screen");
        ((TextView) screen.findViewById(R.id.additionalAppended)).setText(code);
        screen.findViewById(R.id.bullet2).performClick();
        waitFor(() -> ConfigurationUseCase.isRegistered(false), "registration");
        return screen;
    }

    /** Runs the main looper until the condition holds; the service's and the network's threads run meanwhile. */
    static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no " + what, condition.getAsBoolean());
    }
}
