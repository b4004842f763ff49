package com.milalia.eptt.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.service.CoreServiceManager;
import org.robolectric.RuntimeEnvironment;

/**
 * A test on the touch main screen of Alice, signed in to the stand-in server: her tabs, the tab pages and the screens
 * they open, and the device's location service.
 */
abstract class MainScreenTest extends SignedInAppTest {
    final Application app = RuntimeEnvironment.getApplication();
    PttActivity screen;
    CoreServiceManager service;
    TabFragment tabs;

    /** Signs Alice in and waits for her lists, her message store and the main screen's tabs. */
    void signInAlice() throws InterruptedException {
        screen = signIn("alice1001");
        service = ServiceBindingManager.binder.service.coreManager;
        waitFor(() -> service.contactList != null && service.groupList != null && service.messageManager != null
                && screen.getSupportFragmentManager().findFragmentByTag("tabs") != null, "the main screen");
        tabs = (TabFragment) screen.getSupportFragmentManager().findFragmentByTag("tabs");
        waitFor(() -> page(com.milalia.eptt.android.fragment.ContactListFragment.class) != null, "the default tab");
    }

    /** Taps the main screen's tab with that description (contactsTab, groupsTab, messagingTab, mapsTab) and waits for its page. */
    <T extends Fragment> T showTab(String tab, Class<T> page) throws InterruptedException {
        selectTab(screen, tab);
        waitFor(() -> page(page) != null, "the page " + page.getSimpleName());
        return page(page);
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) return type.cast(fragment);
        }
        return null;
    }

    /** The compose screen, once it shows. */
    MessageComposeFragment compose() throws InterruptedException {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MessageComposeFragment
                && screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).isResumed(), "the compose screen");
        return (MessageComposeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Bob sends Alice a message (server-side), and she opens it from the messages tab: the conversation's compose screen. */
    MessageComposeFragment openMessageFromBob(String text) throws Exception {
        com.milalia.eptt.android.fragment.MessagesListFragment messages = showTab("messagingTab", com.milalia.eptt.android.fragment.MessagesListFragment.class);
        server.part(pttserver.Messages.class).send(1002, 0, new int[] {1001}, text);
        waitFor(() -> find(messages.requireView(), text) != null, "Bob's message in the list");
        ((View) find(messages.requireView(), text).getParent()).performClick();
        return compose();
    }

    /** Types the text on the compose screen and taps send. */
    void send(MessageComposeFragment compose, String text) {
        compose.composeBinding.searchInput.setText(text);
        compose.composeBinding.imageTwo.performClick();
    }

    boolean seen(String prefix) {
        return server.seen.stream().anyMatch(event -> event.startsWith(prefix));
    }

    /** The device's location service gives this fix. */
    void fix(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /** Bob signed in on his own device (OtherDevice), Alice here with a location fix. */
    OtherDevice signInWithBobOnline() throws Exception {
        OtherDevice bob = new OtherDevice(server, "BOB1002");
        fix(40.72, -74.0);
        signInAlice();
        return bob;
    }

    /** The map tab, once its map shows Bob's marker. */
    com.milalia.eptt.android.fragment.MapFragment showMapWithBob() throws InterruptedException {
        com.milalia.eptt.android.fragment.MapFragment map = showTab("mapsTab", com.milalia.eptt.android.fragment.MapFragment.class);
        fix(40.72, -74.0);
        waitFor(() -> find(map.requireView(), "Bob Brown") != null, "Bob's marker");
        return map;
    }

    /** The shown view with this text under the view; null if none. */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
