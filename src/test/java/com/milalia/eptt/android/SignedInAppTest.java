package com.milalia.eptt.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import app.network.ConfigurationUseCase;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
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

    /** Runs the main looper and its clock for so long, while the service's and the network's threads run. */
    static void runFor(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Runs the main looper and its clock until the condition holds (at most 30 s). */
    static void runClockUntil(BooleanSupplier condition, String what) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            runFor(50);
        }
        assertTrue("no " + what, condition.getAsBoolean());
    }

    /** The screen's view model of that type, made by the app's view model factory as its screens get theirs. */
    static <T extends ViewModel> T viewModel(PttActivity screen, Class<T> type) {
        return new ViewModelProvider(screen, screen.getEschatViewModelFactory()).get(type);
    }

    /** Observes the live data, as a screen does, and holds its latest value. */
    static <T> AtomicReference<T> observe(LiveData<T> data) {
        AtomicReference<T> latest = new AtomicReference<>();
        data.observeForever(latest::set);
        return latest;
    }

    /** Taps the main screen's tab with that description (contactsTab, groupsTab, channelsTab, ...) once it shows. */
    static void selectTab(PttActivity screen, String description) throws InterruptedException {
        waitFor(() -> tab(screen, description) != null, "the tab " + description);
        tab(screen, description).view.performClick();
    }

    static TabLayout.Tab tab(PttActivity screen, String description) {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            if (description.contentEquals(tabs.getTabAt(i).getContentDescription())) return tabs.getTabAt(i);
        }
        return null;
    }

    /** The row of the shown list that shows the text; null while none does. */
    static View row(PttActivity screen, int list, String text) {
        RecyclerView rows = screen.findViewById(list);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text + "\n")) return rows.getChildAt(i);
        }
        return null;
    }

    /** Holds a finger on the row (its context menu, as RunApp's hold) and taps the menu's item with that title. */
    static void rowMenu(View row, String item) throws InterruptedException {
        while (!row.isLongClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), "the row's menu");
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.contentEquals(((MenuItem) items.getItemAtPosition(i)).getTitle())) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no " + item + " in the row's menu");
    }

    /** Taps the shown dialog's positive button (OK, Yes) once the dialog is up. */
    static void confirm() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).isShown(), "the confirmation");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /** The texts the view and its children show, one a line. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
