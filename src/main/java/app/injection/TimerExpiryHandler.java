/*
 * Timer callback that runs one expiry action, chosen by kind, on the target object given at
 * construction. expired() switches on kind and casts target to the type that branch needs, so a
 * target of the wrong type fails with ClassCastException only when the timer fires. The actions
 * run a Kotlin function, replay a recorded talk burst, update audio paths, refresh map pins, end a
 * call, expire a channel state, post a channel-select task, request the floor on an emergency
 * call, or post a failed init state. Both fields are final, so a handler keeps one action for its
 * lifetime.
 */
package app.injection;

import kotlin.Unit;

import app.calls.ui.AudioPathViewModel;
import app.calls.ui.InitStateValue;
import app.chat.ChannelStatus;
import app.incall.CwTabNavigationIn;
import pins.PinListener;
import app.map2.JobHolder;
import app.network.CallMarker;
import app.network.CallUseCase;
import com.milalia.eptt.android.adapter.AudioPathListAdapter;
import com.milalia.eptt.android.domain.CallPlaybackUseCase;
import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapUseCase;
import com.milalia.eptt.android.model.DwellTimer;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ChannelSelectTimerTask;
import com.milalia.eptt.android.service.ChannelSelectorListener;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.PlatformServiceBase;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.viewmodel.CallPlaybackViewModel;
import com.milalia.eptt.android.viewmodel.InitViewModel;

import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

// Timer callback whose action on expiry is selected by kind.
public final class TimerExpiryHandler extends PlatformServiceBase {
    /**
     * Selects the branch of expired(); kinds 0 to 7 and 9 have their own case, while 8 and every
     * other value fall to default, which treats target as an InitViewModel.
     */
    public final int kind;
    /**
     * Object the chosen action works on; its required type depends on kind, for example a
     * CallPlaybackUseCase for kind 1.
     */
    public final Object target;

    public TimerExpiryHandler(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void expired() {
        int kind = this.kind;
        // Only kind 1 sets result, and only when a playBackJob exists; that branch uses it to tell
        // a missing listener from a missing burst.
        Unit result = null;
        Object target = this.target;
        switch (kind) {
            // Kind 0 logs and then runs target as a no-argument Kotlin function, ignoring what it
            // returns.
            case 0:
                {
                    Debugger.v("ESC", "execute");
                    ((kotlin.jvm.functions.Function0) target).invoke();
                    return;
                }
            case 1:
                {
                    Debugger.i("CPBUC", "playBackTimer expired");
                    CallPlaybackUseCase callPlaybackUseCase = (CallPlaybackUseCase) target;
                    CallMarker playBackJob = callPlaybackUseCase.playBackJob;
                    if (playBackJob != null) {
                        RecordedTalkBurst currentBurst = callPlaybackUseCase.currentBurst;
                        // Set as soon as a playBackJob exists, so the later listener warning is
                        // skipped even when no burst gets played.
                        result = Unit.INSTANCE;
                        Unit burstResult;
                        // Trace: job and burst present plays the burst; job present but burst null
                        // logs no active talk burst; job null logs only the listener warning.
                        if (currentBurst != null) {
                            ((CallPlaybackViewModel) playBackJob).playBurst(currentBurst);
                            burstResult = result;
                        } else {
                            burstResult = null;
                        }
                        if (burstResult == null) {
                            Debugger.w("CPBUC", "playBackTimer: no active talk burst");
                        }
                        // Cleared after every expiry that finds a job, so each burst is played at
                        // most once by this path and the next expiry without a new burst only
                        // warns.
                        callPlaybackUseCase.currentBurst = null;
                    }
                    if (result == null) {
                        Debugger.w("CPBUC", "Skip playBackTimer: PlaybackListener is null");
                    }
                    return;
                }
            case 2:
                Debugger.i("RAP", "autoRestartTimer expired");
                RecoverAppOnFatal.restartApp((RecoverAppOnFatal) target);
                throw null;
            case 3:
                {
                    AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) target;
                    AudioPathViewModel audioPathViewModel = fragment.getAudioPathViewModel();
                    AudioPathListAdapter viewAdapter = fragment.viewAdapter;
                    // An adapter that was never assigned makes the Kotlin intrinsic throw
                    // UninitializedPropertyAccessException naming viewAdapter, so setActivePaths
                    // only runs with a real adapter.
                    if (viewAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                        throw null;
                    }
                    audioPathViewModel.setActivePaths(viewAdapter.getAudioPaths());
                    return;
                }
            case 4:
                {
                    PinListener listener = ((JobHolder) target).listener;
                    // Without a listener there is nothing to refresh and the expiry is ignored.
                    if (listener != null) {
                        MapUseCase mapUseCase = (MapUseCase) listener;
                        MapContextEnum mapContext = mapUseCase.mapContext;
                        // Pins are requested for the current map context unless it is
                        // CURRENT_SELECTED_TX_CALL, which this timer never refreshes.
                        if (mapContext != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
                            mapUseCase.requestPinLocations(mapContext);
                        }
                    }
                    return;
                }
            case 5:
                {
                    CwTabNavigationIn navigation = (CwTabNavigationIn) target;
                    // getClass() only null-checks callManagerUseCase; the speakerphone query below
                    // is a static call on CallUseCase.
                    navigation.callManagerUseCase.getClass();
                    // The call ends only when the speakerphone is off; with it on, the expiry does
                    // nothing.
                    if (!CallUseCase.isSpeakerphoneOn()) {
                        Debugger.i("ICSN", "overrideCallTimer endCall");
                        navigation.endCall();
                    }
                    return;
                }
            case 6:
                {
                    ChannelStatus channelStatus = (ChannelStatus) target;
                    // State becomes EXPIRED before the listener runs, so the listener sees the
                    // expired state on the object it receives.
                    channelStatus.setState(DwellTimer.State.EXPIRED);
                    channelStatus.listener.invoke(channelStatus);
                    return;
                }
            // Kind 7 does no work itself: it posts a ChannelSelectTimerTask wrapping this handler
            // to the service's handler, to run later.
            case 7:
                {
                    ((ChannelSelectorListener) target).service.handler.post(new ChannelSelectTimerTask(this));
                    return;
                }
            // Kind 9 requests the floor only if the service is bound, the binder is set and a core
            // manager exists; any missing link ends the expiry without action.
            case 9:
                {
                    EmergencyCall emergencyCall = (EmergencyCall) target;
                    if (ServiceBindingManager.bound) {
                        ServiceBinder binder = ServiceBindingManager.binder;
                        if (binder != null) {
                            CoreServiceManager activeCall = binder.service.coreManager;
                            if (activeCall != null) {
                                Debugger.s("ESCCallExt", "alert call ring timeout, voice=" + activeCall.callAudioManager);
                                emergencyCall.requestFloor(16);
                            }
                        }
                    }
                    return;
                }
            // Kind 8 and any unlisted kind land here and post a FAILED InitStateValue to the
            // InitViewModel's state.
            default:
                ((InitViewModel) target).state
                        .postValue(new InitStateValue(InitViewModel.InitState.State.FAILED));
                return;
        }
    }
}
