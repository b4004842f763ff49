package com.milalia.eptt.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.injection.ServiceBindingManager;
import app.events.FloorTakenEvent;
import app.network.CallUseCase;
import com.milalia.eptt.android.fragment.InCallScreenFragment;
import com.milalia.eptt.android.fragment.PlayBackFragment;
import com.milalia.eptt.android.domain.RecordingPlaybackState;
import com.milalia.eptt.android.adapter.CallAdapter;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.viewmodel.CallDetailViewModel;
import com.milalia.eptt.core.common.Participant;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import pttserver.CallRelay;
import shadows.ShadowVoiceTrack;

/**
 * Calls against the stand-in server, each started as the app starts it: the PTT button's press and release
 * (PttButtonUseCase and the button's touch handler hand them to the service's PTT state machine), an intent another
 * app sends to the service, a call an account of the server makes. The other party is an account the server plays.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsTest extends SignedInAppTest {
    private File voice;

    /** Two seconds of a 440 Hz tone, 16-bit PCM at 16 kHz. */
    static byte[] tone() {
        byte[] pcm = new byte[64000];
        for (int i = 0; i < pcm.length / 2; i++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000));
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        return pcm;
    }

    /** Two seconds of a 440 Hz tone (16-bit PCM, 16 kHz), which the microphone and the server's accounts speak. */
    @Before
    public void speak() throws Exception {
        voice = File.createTempFile("voice", ".pcm");
        Files.write(voice.toPath(), tone());
        System.setProperty("eptt.voice", voice.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowVoiceTrack.reset();
    }

    @Test
    public void privateCallToAContactCarriesVoice() throws Exception {
        PttActivity screen = signIn("alice1001");
        selectTab(screen, "contactsTab");
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "Bob among the contacts");
        row(screen, R.id.recyclerView2, "Bob Brown").performClick();
        pressPtt(screen, 200);
        runUntil(() -> server.seen.contains("user 1001 connected in call 1"), "the call to Bob");
        // the in-call screen's state lists, as its adapter keeps them, the parties in the call: Alice, who called, and Bob
        CallDetailViewModel callScreen = viewModel(screen, CallDetailViewModel.class);
        runUntil(() -> callScreen.getInCallScreenState().getValue() != null && CallAdapter.sortParticipants(
                new ArrayList<>(callScreen.getInCallScreenState().getValue().getParticipants())).stream()
                .map(p -> ParticipantNames.formatParticipant((Participant) p)).toList().equals(List.of("Alice Adams", "Bob Brown")),
                "Alice and Bob on the in-call screen");
        talk(screen, 1500);
        runUntil(() -> server.seen.contains("floor released by user 1001 in call 1"), "the release");
        assertTrue(server.part(CallRelay.class).heard(1002).length > 16000);
        endCall(screen);
        runUntil(() -> server.seen.contains("call 1 ended"), "the end of the call");
    }

    /** Alice taps Dispatch on the groups tab; a short press of the PTT button sets up its call. */
    private PttActivity groupCallOnDispatch() throws Exception {
        PttActivity screen = signIn("alice1001");
        selectTab(screen, "groupsTab");
        waitFor(() -> row(screen, R.id.group_list_frag_324, "Dispatch") != null, "the group Dispatch");
        row(screen, R.id.group_list_frag_324, "Dispatch").performClick();
        pressPtt(screen, 200);
        runUntil(() -> server.seen.contains("user 1001 connected in group 5001 call 1"), "the group call");
        return screen;
    }

    @Test
    public void groupCallCarriesVoiceToEachMember() throws Exception {
        PttActivity screen = groupCallOnDispatch();
        talk(screen, 1500);
        runUntil(() -> server.seen.contains("floor released by user 1001 in group 5001 call 1"), "the release");
        assertTrue(server.part(CallRelay.class).heard(1002).length > 16000);
        assertTrue(server.part(CallRelay.class).heard(1003).length > 16000);
        CallUseCase.getFirstCall().end(2);
        runUntil(() -> server.seen.contains("group 5001 call 1 ended"), "the end of the call");
    }

    @Test
    public void emergencyCallIsStartedAndCancelled() throws Exception {
        PttActivity screen = signIn("alice1001");
        CoreServiceManager service = service();
        runUntil(() -> service.groupList != null && service.groupList.getEntryByGid(5001) != null, "the group Dispatch");
        // started once the contacts show, as a person does: the in-call screen then opens over the tabs
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "the contacts");
        send("START_EMERGENCY_CALL");
        runUntil(() -> server.seen.contains("user 1001 connected in group 5001 call 1"), "the emergency call");
        assertTrue(server.seen.contains("emergency invite from user 1001 to group 5001: group 5001 call 1"));
        // back on the in-call screen of her own emergency: a toast asks her to cancel it first, and the screen stays
        runUntil(() -> inCallTitle(screen) != null && CallUseCase.getFirstCall().isEmergency(), "the in-call screen");
        run(500);
        screen.getOnBackPressedDispatcher().onBackPressed();
        run(500);
        assertEquals(screen.getString(R.string.emergency_cancel_first), ShadowToast.getTextOfLatestToast());
        assertTrue("the in-call screen left", inCallTitle(screen) != null);
        send("CANCEL_EMERGENCY_CALL");
        runUntil(() -> server.seen.contains("emergency state NO_EMERGENCY from user 1001 in group 5001 call 1"), "the cancel");
        // the cancelled emergency is over: its end starts no new one
        endCall(screen);
        runUntil(() -> server.seen.contains("group 5001 call 1 ended"), "the end of the call");
        run(3000);
        assertFalse(server.seen.toString(), server.seen.stream().anyMatch(line -> line.contains("call 2")));
    }

    /** An emergency started during a private call takes that call's place (the server's Trying names it overridden). */
    @Test
    public void emergencyCallDuringAPrivateCallIsStartedAndCancelled() throws Exception {
        PttActivity screen = signIn("alice1001");
        CoreServiceManager service = service();
        runUntil(() -> service.groupList != null && service.groupList.getEntryByGid(5001) != null, "the group Dispatch");
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "the contacts");
        send("START_CALL com.milalia.eptt.android.TO_USER=1002");
        runUntil(() -> server.seen.contains("user 1001 connected in call 1"), "the call to Bob");
        runUntil(CallUseCase::isInCall, "the call on the screen");
        send("START_EMERGENCY_CALL");
        runUntil(() -> server.seen.contains("user 1001 connected in group 5001 call 2"), "the emergency call");
        assertTrue(server.seen.contains("call 1 ended"));
        run(500);
        send("CANCEL_EMERGENCY_CALL");
        runUntil(() -> server.seen.contains("emergency state NO_EMERGENCY from user 1001 in group 5001 call 2"), "the cancel");
    }

    @Test
    public void incomingCallIsHeard() throws Exception {
        signIn("alice1001");
        assertTrue(server.part(CallRelay.class).call(1002, 1001, voice.toPath()));
        runUntil(() -> server.seen.contains("call 1 ended"), "the end of Bob's call");
        assertTrue("voice played: " + ShadowVoiceTrack.playedVoice().length, ShadowVoiceTrack.playedVoice().length > 16000);
    }

    /** A group call: the in-call screen's title reads Talking while Alice holds the floor and the idle floor's text (Close) once she lets go. */
    @Test
    public void inCallTitleFollowsTheFloor() throws Exception {
        PttActivity screen = groupCallOnDispatch();
        runUntil(() -> "Close".equals(inCallTitle(screen)), "the in-call screen while nobody talks");
        run(1000);
        View button = screen.findViewById(R.id.secondButton_a3);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        runUntil(() -> "Talking".equals(inCallTitle(screen)), "the title while Alice talks");
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        runUntil(() -> server.seen.contains("floor released by user 1001 in group 5001 call 1") && "Close".equals(inCallTitle(screen)),
                "the title after Alice let go of the floor");
        CallUseCase.getFirstCall().end(2);
        runUntil(() -> server.seen.contains("group 5001 call 1 ended"), "the end of the call");
    }

    /** A group call: a talker the call knows by no user id, whose name has a word after a dot, shows on the in-call screen. */
    @Test
    public void talkerWithoutAUserIdAndADottedNameIsShown() throws Exception {
        PttActivity screen = groupCallOnDispatch();
        runUntil(() -> "Close".equals(inCallTitle(screen)), "the in-call screen while nobody talks");
        Participant radio = new Participant();
        radio.userId = -1;
        radio.name = "Radio.North";
        EmergencyCall call = CallUseCase.getFirstCall();
        viewModel(screen, CallDetailViewModel.class).onFloorTaken(call, new FloorTakenEvent(call, radio, false, radio.name, false, false));
        runUntil(() -> inCallTitle(screen) != null && inCallTitle(screen).endsWith("Radio.North"), "the talker's name in the title");
        call.end(2);
        runUntil(() -> server.seen.contains("group 5001 call 1 ended"), "the end of the call");
    }

    /** The title (talker line) of the in-call screen the tabs hold; null while they hold none. */
    private static String inCallTitle(PttActivity screen) {
        Fragment tabs = screen.getSupportFragmentManager().findFragmentByTag("tabs");
        return tabs == null ? null : tabs.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof InCallScreenFragment && page.isResumed())
                .map(page -> ((InCallScreenFragment) page).getBinding().titleText.getText().toString()).findFirst().orElse(null);
    }

    @Test
    public void floorRequestIsRefusedWhileAnotherHoldsIt() throws Exception {
        signIn("alice1001");
        server.part(CallRelay.class).call(1002, 1001, voice.toPath());
        runUntil(() -> server.seen.contains("floor granted to user 1002 in call 1"), "Bob talking");
        runUntil(CallUseCase::isInCall, "Bob's call in the app");
        run(300);
        service().platformRegistry.pttKeyPressed(4, true, true, false);
        runUntil(() -> logged("FLOOR_DENY REASON="), "the refusal");
        service().platformRegistry.postResetState(true);
        runUntil(() -> server.seen.contains("call 1 ended"), "the end of Bob's call");
        assertFalse(server.seen.toString(), server.seen.contains("floor granted to user 1001 in call 1"));
    }

    @Test
    public void otherAppsStartACallAndTalkThroughTheServiceIntents() throws Exception {
        signIn("alice1001");
        send("START_CALL com.milalia.eptt.android.TO_USER=1002");
        runUntil(() -> server.seen.contains("user 1001 connected in call 1"), "the call to Bob");
        // the screen has taken the call in (a press before that would start a call of its own)
        runUntil(CallUseCase::isInCall, "the call on the screen");
        run(1000);
        send("PTT_PRESS");
        runUntil(() -> server.seen.contains("floor granted to user 1001 in call 1"), "the floor");
        run(1500);
        send("PTT_RELEASE");
        runUntil(() -> server.seen.contains("floor released by user 1001 in call 1"), "the release");
        assertTrue(server.part(CallRelay.class).heard(1002).length > 16000);
        CoreServiceManager service = service();
        runUntil(() -> service.groupList != null && service.groupList.getEntryByChannel(1) != null, "the channels");
        send("CHANNEL_NEXT");
        runUntil(() -> service.coreClientManager.getCurrentChannelIfAvailable() != null
                && service.coreClientManager.getCurrentChannelIfAvailable().channelNumber == 1, "channel 1 selected");
        send("CHANNEL_NEXT");
        runUntil(() -> service.coreClientManager.getCurrentChannelIfAvailable().channelNumber == 2, "channel 2 selected");
        send("SET_GLOBAL_DND com.milalia.eptt.android.ENABLE=true");
        runUntil(() -> server.accounts.byId(1001).dnd == 1, "do not disturb at the server");
    }

    /**
     * Bob's call comes and ends while the main thread waits (as between two of a person's actions), so its events
     * reach the screens after its end; the recents row's menu offers Playback, and a tap on the burst plays it.
     */
    @Test
    public void recordedCallIsPlayedBackFromRecents() throws Exception {
        PttActivity screen = signIn("alice1001");
        View burst = openPlayback(screen);
        ShadowVoiceTrack.reset();
        burst.performClick();
        runUntil(() -> ShadowVoiceTrack.playedVoice().length > 16000, "the recorded voice played back");
    }

    /** Back on the playback screen (it has no toolbar in portrait) closes it, and the tabs show again. */
    @Test
    public void backLeavesThePlaybackScreen() throws Exception {
        PttActivity screen = signIn("alice1001");
        openPlayback(screen);
        screen.getOnBackPressedDispatcher().onBackPressed();
        runUntil(() -> screen.findViewById(R.id.play_back_frag_2e3) == null
                && screen.findViewById(R.id.tabLayout).isShown(), "the tabs after back");
    }

    /** While the burst plays its play button shows the pause icon; a tap pauses it, the next one plays on. */
    @Test
    public void playButtonPausesAndResumesTheBurst() throws Exception {
        PttActivity screen = signIn("alice1001");
        View burst = openPlayback(screen);
        ShadowVoiceTrack.reset();
        burst.performClick();
        runUntil(() -> ShadowVoiceTrack.playedVoice().length > 0, "the burst playing");
        run(200);
        ImageView play = screen.findViewById(R.id.playback_play);
        assertEquals(R.drawable.ic_pause_large, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        runUntil(() -> playback(screen).viewAdapter.playback.playbackState == RecordingPlaybackState.States.PAUSED, "the pause");
        int heard = ShadowVoiceTrack.playedVoice().length;
        play.performClick();
        runUntil(() -> ShadowVoiceTrack.playedVoice().length > heard + 8000, "the rest of the burst after the pause");
    }

    /** A playing burst's row shows how far it has played, as the progress row below the list does. */
    @Test
    public void playingBurstRowShowsItsPosition() throws Exception {
        Files.write(voice.toPath(), tone(), StandardOpenOption.APPEND);
        PttActivity screen = signIn("alice1001");
        View burst = openPlayback(screen);
        burst.performClick();
        TextView position = screen.findViewById(R.id.play_back_frag_244);
        runUntil(() -> position.getText().toString().matches("\\d:\\d\\d"), "the position while playing");
        assertEquals(position.getText().toString(), ((TextView) screen.findViewById(R.id.textView2_3fe)).getText().toString());
    }

    /** Has Bob's server call recorded, opens its playback from the recents row's menu; the burst's row, to tap. */
    private View openPlayback(PttActivity screen) throws InterruptedException {
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "the contacts");
        server.part(CallRelay.class).call(1002, 1001, voice.toPath());
        for (int i = 0; i < 300 && service().recentCallsManager.getEntry(-1L) == null; i++) Thread.sleep(50);
        selectTab(screen, "recentsTab");
        waitFor(() -> row(screen, R.id.recyclerView_325, "Bob Brown") != null, "Bob's call on the recents");
        row(screen, R.id.recyclerView_325, "Bob Brown").performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Playback", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, menu.getItemIdAtPosition(0));
        waitFor(() -> screen.findViewById(R.id.textView_3e5) != null, "the burst's row");
        View burst = screen.findViewById(R.id.textView_3e5);
        while (!burst.isClickable()) burst = (View) burst.getParent();
        return burst;
    }

    private static PlayBackFragment playback(PttActivity screen) {
        return (PlayBackFragment) screen.getSupportFragmentManager().findFragmentByTag("playback");
    }

    /** Alice's call to Bob on the recents: its row's menu blocks his calls (confirmed), unblocks them and calls him again. */
    @Test
    public void recentsRowMenuBlocksUnblocksAndAlertCalls() throws Exception {
        PttActivity screen = signIn("alice1001");
        selectTab(screen, "contactsTab");
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "Bob among the contacts");
        rowMenu(row(screen, R.id.recyclerView2, "Bob Brown"), "Alert call");
        runUntil(() -> server.seen.contains("user 1001 connected in call 1"), "the call to Bob");
        runUntil(CallUseCase::isInCall, "the call on the screen");
        endCall(screen);
        runUntil(() -> server.seen.contains("call 1 ended") && tab(screen, "recentsTab") != null, "the recents after the call");
        selectTab(screen, "recentsTab");
        waitFor(() -> row(screen, R.id.recyclerView_325, "Bob Brown") != null, "the call on the recents");
        rowMenu(row(screen, R.id.recyclerView_325, "Bob Brown"), "Block calls");
        confirm();
        runUntil(() -> service().contactList.getEntryByUid(1002).blocked, "Bob blocked");
        assertTrue(server.seen.contains("listmanager.php user 1001: blockContacts {\"request\":\"blockContacts\",\"uids\":[1002]}"));
        rowMenu(row(screen, R.id.recyclerView_325, "Bob Brown"), "Unblock calls");
        runUntil(() -> !service().contactList.getEntryByUid(1002).blocked, "Bob unblocked");
        rowMenu(row(screen, R.id.recyclerView_325, "Bob Brown"), "Alert call");
        runUntil(() -> server.seen.contains("user 1001 connected in call 2"), "the second call to Bob");
        CallUseCase.getFirstCall().end(2);
        runUntil(() -> server.seen.contains("call 2 ended"), "the end of the call");
    }

    /** Bob's call to the group Ops and his call to Alice: each recents row's Set default callee makes its group, or Bob, the default callee. */
    @Test
    public void recentsRowMenuSetsTheDefaultCallee() throws Exception {
        PttActivity screen = signIn("alice1001");
        waitFor(() -> row(screen, R.id.recyclerView2, "Bob Brown") != null, "the contacts");
        assertTrue(server.part(CallRelay.class).call(1002, 5002, voice.toPath()));
        runUntil(() -> server.seen.contains("bye from user 1002 in group 5002 call 1") && CallUseCase.getFirstCall() != null, "Bob's group call");
        CallUseCase.getFirstCall().end(2);
        runUntil(() -> server.seen.contains("group 5002 call 1 ended"), "the end of Bob's group call");
        assertTrue(server.part(CallRelay.class).call(1002, 1001, voice.toPath()));
        runUntil(() -> server.seen.contains("call 2 ended"), "the end of Bob's call");
        selectTab(screen, "recentsTab");
        waitFor(() -> row(screen, R.id.recyclerView_325, "Bob Brown") != null, "Bob's calls on the recents");
        rowMenu(row(screen, R.id.recyclerView_325, "Bob Brown (members)"), "Set default callee");
        runUntil(() -> service().getDefaultCallee() != null && service().getDefaultCallee().id == 5002, "Ops the default callee");
        rowMenu(row(screen, R.id.recyclerView_325, "Bob Brown"), "Set default callee");
        runUntil(() -> service().getDefaultCallee() != null && service().getDefaultCallee().id == 1002, "Bob the default callee");
    }

    /** Talks for so long: once the screen has taken the call in (a press before that starts a call of its own). */
    private static void talk(PttActivity screen, long millis) throws InterruptedException {
        runUntil(CallUseCase::isInCall, "the call on the screen");
        run(1000);
        pressPtt(screen, millis);
    }

    /** Taps End call in the in-call screen's menu once that screen shows the call (before, the tap reaches no screen). */
    private static void endCall(PttActivity screen) throws InterruptedException {
        runUntil(() -> {
            Fragment tabs = screen.getSupportFragmentManager().findFragmentByTag("tabs");
            return tabs != null && tabs.getChildFragmentManager().getFragments().stream().anyMatch(page -> page instanceof InCallScreenFragment
                    && page.isResumed() && ((InCallScreenFragment) page).getCurrentCall() != null);
        }, "the in-call screen");
        shadowOf(screen).clickMenuItem(R.id.options_menu_end_call);
    }

    /** Holds the main screen's PTT button down for so long. */
    private static void pressPtt(PttActivity screen, long millis) throws InterruptedException {
        View button = screen.findViewById(R.id.secondButton_a3);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        run(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Whether the app logged an event of this text. */
    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(event)) return true;
        }
        return false;
    }

    private static CoreServiceManager service() {
        return ServiceBindingManager.binder.service.coreManager;
    }

    /** Sends an intent to the app's service as another app does: the action (of the app's names) and its extras. */
    private static void send(String action) throws Exception {
        Intent intent = RunApp.intent("com.milalia.eptt.android." + action)
                .setClassName(RuntimeEnvironment.getApplication().getPackageName(), "com.milalia.eptt.android.service.ESChatService");
        RuntimeEnvironment.getApplication().startService(intent);
        ServiceBindingManager.binder.service.onStartCommand(intent, 0, 1);
    }

    /** Runs the main looper, its clock with it, while the service's and the network's threads run. */
    private static void run(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void runUntil(BooleanSupplier condition, String what) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            run(50);
        }
        assertTrue("no " + what, condition.getAsBoolean());
    }
}
