package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import app.callmanager.AccessTokenTask;
import app.callmanager.CoreManager;
import app.callmanager.GrantCodeTask;
import app.injection.ServiceBindingManager;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.navigation.ESChatScreen;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import pttserver.PttServer;
import usecase.OauthUseCase;

/**
 * The keypad phone signed out from the drawer, first in a JVM of its own (no earlier session's threads in it); an OAuth
 * account signed out is asked to sign in at its page on the next start, and the access token, or the one its code is
 * traded for, handed to the core as the OAuth screen's WebView client hands it, signs it in again.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadSignOutTest extends DpadSession {
    @Test
    public void signOutByDrawer() throws InterruptedException {
        signOutByDrawer(1001, true);
    }

    @Test
    public void signedOutOauthAccountSignsInAgainWithTheTokenOfItsSignInPage() throws Exception {
        String token = signOutAndSignInAtTheOauthPage("DAVE1004", 1004, "access_token");
        CoreManager core = ServiceBindingManager.binder.service.coreManager.coreClient;
        core.eventQueue.enqueue(new AccessTokenTask(core, token));
        waitFor(() -> server.seen.contains("oauth: access token " + token + " with the device token of user 1004")
                && server.seen.lastIndexOf("register user 1004") > server.seen.indexOf("deregister user 1004"), "registration again");
    }

    @Test
    public void signedOutOauthAccountTradesTheCodeOfItsSignInPageForTheTokenThatSignsIn() throws Exception {
        String code = signOutAndSignInAtTheOauthPage("ERIN1005", 1005, "code");
        CoreManager core = ServiceBindingManager.binder.service.coreManager.coreClient;
        core.eventQueue.enqueue(new GrantCodeTask(core, code));
        waitFor(() -> server.seen.stream().anyMatch(s -> s.startsWith("oauth: access token "))
                && server.seen.lastIndexOf("register user 1005") > server.seen.indexOf("deregister user 1005"), "registration again");
    }

    /**
     * Signs the user out from the drawer: confirmed with the keypad, the server deregisters the user and, with
     * activation, activation shows (in this JVM's first test: a later one's screen may miss the connection's end).
     */
    private void signOutByDrawer(int user, boolean activation) throws InterruptedException {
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
        // The server deregisters the user, and the screen asks for activation again, its code field focused.
        waitFor(() -> server.seen.contains("deregister user " + user) && (!activation || screen() == ESChatScreen.Activation
                && activity.findViewById(R.id.additionalAppended) != null), "activation after the sign-out");
    }

    /** Closes the signed-out app and starts it again, its signed-out service ended, until the condition holds. */
    private void startAgain(java.util.function.Predicate<DpadPttActivity> until) throws InterruptedException {
        DpadTest.close();
        DpadTest.unbindStarted();
        activity = DpadTest.startKeypadPhone(until);
    }

    /**
     * Alice signs out, and on the next start the OAuth account signs in by its code and out again; the next start's
     * core, with the device token it kept, is asked to sign in (session state 15, USER_AUTHENTICATION). Signs in at the
     * page its OAuth configuration names, as the OAuth screen's WebView loads it, and reads the parameter of the redirect
     * that the screen's WebView client reads.
     */
    private String signOutAndSignInAtTheOauthPage(String code, int user, String parameter) throws Exception {
        signOutByDrawer(1001, false);
        startAgain(a -> a.navigation.getCurrentScreen() == ESChatScreen.Activation && a.findViewById(R.id.additionalAppended) != null);
        ((TextView) activity.findViewById(R.id.additionalAppended)).setText(code);
        key(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> server.seen.contains("register user " + user) && ConfigurationUseCase.isRegistered(false), "the sign-in");
        signOutByDrawer(user, false);
        startAgain(a -> ServiceBindingManager.bound && ServiceBindingManager.binder.service.coreManager.coreClient != null
                && ServiceBindingManager.binder.service.coreManager.coreClient.sessionState == 15);
        waitFor(() -> server.seen.contains("oauth: user " + user + " signed out, the configuration names only the sign-in page")
                && ServiceBindingManager.binder.service.coreManager.coreClient.sessionState == 15, "the request to sign in");
        HttpURLConnection page = (HttpURLConnection) new URL(OauthUseCase.getOauthUrl() + "?response_type="
                + OauthUseCase.getResponseType() + "&client_id=c&redirect_uri=https://localhost&login=" + code).openConnection();
        page.setInstanceFollowRedirects(false);
        return Uri.parse(page.getHeaderField("Location")).getQueryParameter(parameter);
    }
}
