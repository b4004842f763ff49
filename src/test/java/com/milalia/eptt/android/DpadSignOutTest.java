package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;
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

/**
 * The keypad phone signed out from the drawer, first in a JVM of its own (no earlier session's threads in it); an OAuth
 * account signed out is shown the OAuth screen, whose page's redirect (an access token, or a code traded for one),
 * handed to the screen's WebView client, signs it in again.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"input.device", "jp.kyocera"})
public class DpadSignOutTest extends DpadSession {
    @Test
    public void signOutByDrawer() throws InterruptedException {
        signOutByDrawer(1001, true);
        // The code typed on activation signs in again, through the service that the sign-out kept.
        ((TextView) activity.findViewById(R.id.additionalAppended)).setText("ALICE1001");
        key(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> server.seen.lastIndexOf("register user 1001") > server.seen.indexOf("deregister user 1001")
                && screen() == ESChatScreen.ContactList, "the sign-in again");
    }

    @Test
    public void signedOutOauthAccountSignsInAgainWithTheTokenOfItsSignInPage() throws Exception {
        signOutToTheOauthScreenAndSignInThere("DAVE1004", 1004);
        waitFor(() -> server.seen.stream().anyMatch(s -> s.startsWith("oauth: access token ") && s.endsWith(" with the device token of user 1004"))
                && server.seen.lastIndexOf("register user 1004") > server.seen.indexOf("deregister user 1004"), "registration again");
    }

    @Test
    public void signedOutOauthAccountTradesTheCodeOfItsSignInPageForTheTokenThatSignsIn() throws Exception {
        signOutToTheOauthScreenAndSignInThere("ERIN1005", 1005);
        waitFor(() -> server.seen.stream().anyMatch(s -> s.startsWith("oauth: token page: code ") && s.contains(" of user 1005 traded"))
                && server.seen.lastIndexOf("register user 1005") > server.seen.indexOf("deregister user 1005"), "registration again");
    }

    /**
     * Signs the user out from the drawer: confirmed with the keypad, the server deregisters the user and, with
     * activation, activation shows (in this JVM's first test: a later one's screen may miss the connection's end).
     */
    private void signOutByDrawer(int user, boolean activation) throws InterruptedException {
        drawer(R.id.nav_sign_out);
        // The confirmation dialog: the keypad moves to its positive button and presses it.
        confirm("Sign out");
        // The server deregisters the user, and the screen asks for activation again, the signing-out dialog gone.
        waitFor(() -> server.seen.contains("deregister user " + user) && (!activation || screen() == ESChatScreen.Activation
                && activity.findViewById(R.id.additionalAppended) != null
                && activity.getSupportFragmentManager().findFragmentByTag("SIGNING_OUT") == null), "activation after the sign-out");
    }

    /** Closes the signed-out app and starts it again, until the condition holds. */
    private void startAgain(java.util.function.Predicate<DpadPttActivity> until) throws InterruptedException {
        DpadTest.close();
        DpadTest.unbindStarted();
        activity = DpadTest.startKeypadPhone(until);
    }

    /**
     * Alice signs out, and on the next start the OAuth account signs in by its code and out again: the OAuth screen
     * shows. Signs in at the page its WebView last loaded, as a browser would, and hands the redirect to the WebView's
     * own client.
     */
    private void signOutToTheOauthScreenAndSignInThere(String code, int user) throws Exception {
        signOutByDrawer(1001, false);
        startAgain(a -> a.navigation.getCurrentScreen() == ESChatScreen.Activation && a.findViewById(R.id.additionalAppended) != null);
        ((TextView) activity.findViewById(R.id.additionalAppended)).setText(code);
        key(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> server.seen.contains("register user " + user) && ConfigurationUseCase.isRegistered(false), "the sign-in");
        signOutByDrawer(user, false);
        waitFor(() -> screen() == ESChatScreen.OauthScreen && server.seen.contains("oauth: user " + user
                + " signed out, the configuration names only the sign-in page"), "the OAuth screen");
        WebView view = activity.findViewById(R.id.webView);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl() + "&login=" + code).openConnection();
        page.setInstanceFollowRedirects(false);
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, page.getHeaderField("Location")));
    }
}
