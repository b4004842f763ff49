package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import androidx.appcompat.widget.Toolbar;
import app.network.CallUseCase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The tab screen's toolbar names the tab the user taps, on a touch phone against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TabTitlesTest extends SignedInAppTest {

    /** A touch phone's windows are in touch mode, as RunApp's are; tabs and rows are tapped as RunApp taps. */
    @Before
    public void touchMode() {
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ClassParameter.from(boolean.class, true));
    }

    @Test
    public void channelsAndMessagesTabsNameThemselves() throws Exception {
        PttActivity screen = signIn("CAROL1003");
        tap(screen, "channelsTab", "Channels");
        tap(screen, "messagingTab", "Messages");
        tap(screen, "contactsTab", "Contacts");
        tap(screen, "messagingTab", "Messages");
    }

    /** The call's tab, in the recents' place, names the call as the call detail. */
    @Test
    public void callTabNamesTheCall() throws Exception {
        PttActivity screen = signIn("ALICE1001");
        tap(screen, "contactsTab", "Contacts");
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "Bob among the contacts");
        RunApp.click(row(screen, R.id.recyclerView2, "Bob Brown"));
        RunApp.touch(screen.findViewById(R.id.secondButton_a3), MotionEvent.ACTION_DOWN);
        runFor(300);
        RunApp.touch(screen.findViewById(R.id.secondButton_a3), MotionEvent.ACTION_UP);
        waitFor(() -> tab(screen, "callTab") != null, "the call's tab");
        tap(screen, "contactsTab", "Contacts");
        tap(screen, "callTab", "Private call - Call detail");
        CallUseCase.getFirstCall().end(2);
        runClockUntil(() -> server.seen.contains("call 1 ended"), "the end of the call");
    }

    /** Taps the tab and checks, once its page shows, the toolbar's title. */
    private static void tap(PttActivity screen, String tab, String title) throws InterruptedException {
        waitFor(() -> tab(screen, tab) != null, "the tab " + tab);
        RunApp.click(tab(screen, tab).view);
        runFor(1500);
        assertEquals(title, String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle()).trim());
    }
}
