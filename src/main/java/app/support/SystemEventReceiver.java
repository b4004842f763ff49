/*
 * Routes Android broadcasts to one of several unrelated handlers, chosen by the int kind fixed at
 * construction, with target holding the object that branch casts to and drives. Each branch
 * filters on the intent's action or extras, logs what it saw and forwards the event. Server
 * connection state goes to an SpccClient and its listener, Bluetooth SCO audio state to an
 * AudioController, and time, date and time zone changes to a coroutine SendChannel. A user unlock
 * goes to CurrentTX, a bond change to RxBleChatManager, and a ringer mode change to preferences
 * reached through a NetworkStateMonitor. The target must have the type the kind expects, or the
 * cast throws ClassCastException.
 */
package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import app.messagedb.TimerScheduler;
import app.spcc.SpccClient;
import app.spcc.SpccConnectionListener;
import app.text.NullChecks;
import app.voice.AudioPlayer;
import app.voice.LogHelper;
import app.voice.AudioController;

import com.polidea.rxandroidble2.RxBleDevice;
import com.milalia.eptt.android.domain.channels.CurrentTX;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.NetworkStateManager;
import com.milalia.eptt.android.service.NetworkStateMonitor;
import com.milalia.eptt.android.service.RxBleChatManager;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;
import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

public final class SystemEventReceiver extends BroadcastReceiver {
    /**
     * Selects the onReceive branch: 0 to 6 have their own cases, and every other value, including
     * the 7 set by the no-argument constructor, takes the default ringer-mode branch.
     */
    public final int kind;
    /**
     * Left null by the no-argument constructor; the default branch then does nothing, while the
     * other branches would throw when they dereference it.
     */
    public Object target;

    // Without arguments the receiver handles ringer mode changes.
    public SystemEventReceiver() {
        this.kind = 7;
    }

    public SystemEventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onReceive(Context context, Intent intent) {
        String str = null;
        switch (this.kind) {
            // The intent is not inspected at all, so any broadcast delivered to this kind ends the
            // transition.
            case 0: {
                ((FragmentTransitionCallback) this.target).notifyTransitionEnd();
                return;
            }
            case 1: {
                if (intent != null) {
                    // A missing "state" extra counts as connected because the default is true. The
                    // value goes into a static field, so it is shared by every SpccClient and not
                    // stored on this target.
                    SpccClient.isSvrConnected = intent.getBooleanExtra("state", true);
                    Log.v("SPCC_LIB", "Received broadcast in SPCCLib action=" + intent.getAction() + " isSvrConnected=" + SpccClient.isSvrConnected);
                    // onConnected runs before the listener hears the result. The listener is
                    // notified for both true and false.
                    if (SpccClient.isSvrConnected) {
                        ((SpccClient) this.target).onConnected();
                    }
                    SpccConnectionListener listener = ((SpccClient) this.target).listener;
                    if (listener != null) {
                        listener.onServiceConnectionResult(SpccClient.isSvrConnected);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                if (intent != null) {
                    if (intent.getAction() != null) {
                        if (intent.getAction().equals("android.media.ACTION_SCO_AUDIO_STATE_UPDATED")) {
                            ((AudioController) this.target).btScoState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
                            LogHelper.appendLogInt(new StringBuilder("Bluetooth SCO State="), ((AudioController) this.target).btScoState, "Audio");
                            AudioPlayer callPlayer = ((AudioController) this.target).callPlayer;
                            // idle ends true only if at least one stopped player reports isIdle. A
                            // player that is not stopped adds nothing, so if both are running idle
                            // stays false.
                            boolean idle;
                            if (callPlayer.stopped) {
                                // isIdle is read before startPlayerIfNeeded, so it reflects the
                                // player's state when the broadcast arrived.
                                idle = callPlayer.isIdle();
                                ((AudioController) this.target).startPlayerIfNeeded(((AudioController) this.target).callPlayer);
                            } else {
                                idle = false;
                            }
                            AudioPlayer idlePlayer = ((AudioController) this.target).idlePlayer;
                            if (idlePlayer.stopped) {
                                idle |= idlePlayer.isIdle();
                                ((AudioController) this.target).startPlayerIfNeeded(((AudioController) this.target).idlePlayer);
                            }
                            if (((AudioController) this.target).btScoState == 1) {
                                ((AudioController) this.target).playPendingChannelAnnouncement();
                            }
                            // Example: callPlayer running and idlePlayer stopped but not idle
                            // leave idle false. SCO is then set up again, with false, for
                            // callPlayer if a call is active and otherwise for idlePlayer.
                            if (!idle) {
                                ((AudioController) this.target).setupBtSco(false, ((AudioController) this.target).isInCall() ? ((AudioController) this.target).callPlayer : ((AudioController) this.target).idlePlayer);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                LogHelper.requireNullObject(this.target);
                throw null;
            }
            case 4: {
                // Unlike the other branches, a null intent throws here instead of being ignored.
                NullChecks.checkNotNullParameter("intent", intent);
                Debugger.s("TCU", "i=" + intent.toUri(0));
                String action = intent.getAction();
                if (action != null) {
                    // The hashCode comparisons only preselect. Each branch still confirms the
                    // action with equals, so a hash collision cannot trigger a send.
                    int hashCode = action.hashCode();
                    if (hashCode != 502473491) {
                        if (hashCode != 505380757) {
                            if (hashCode == 1041332296 && action.equals("android.intent.action.DATE_CHANGED")) {
                                // Unit is sent as a plain tick. In kotlinx.coroutines,
                                // trySendBlocking blocks the calling thread while the channel has
                                // no room, and it returns a failed result once the channel is
                                // closed.
                                Object result = ChannelsKt.trySendBlocking((SendChannel<Object>) this.target, Unit.INSTANCE);
                                // Only a Closed result carries a cause, so any other failure logs
                                // null.
                                if (result instanceof ChannelResult.Failed) {
                                    ChannelResult.Closed closed = null;
                                    if (result instanceof ChannelResult.Closed) {
                                        closed = (ChannelResult.Closed) result;
                                    }
                                    Debugger.w("TCU", "trySendBlocking fail: " + (closed != null ? closed.cause : null));
                                    return;
                                }
                                return;
                            }
                            return;
                        } else if (action.equals("android.intent.action.TIME_SET")) {
                            Object result = ChannelsKt.trySendBlocking((SendChannel<Object>) this.target, Unit.INSTANCE);
                            if (result instanceof ChannelResult.Failed) {
                                ChannelResult.Closed closed = null;
                                if (result instanceof ChannelResult.Closed) {
                                    closed = (ChannelResult.Closed) result;
                                }
                                Debugger.w("TCU", "trySendBlocking fail: " + (closed != null ? closed.cause : null));
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                        Object result = ChannelsKt.trySendBlocking((SendChannel<Object>) this.target, Unit.INSTANCE);
                        if (result instanceof ChannelResult.Failed) {
                            ChannelResult.Closed closed = null;
                            if (result instanceof ChannelResult.Closed) {
                                closed = (ChannelResult.Closed) result;
                            }
                            Debugger.w("TCU", "trySendBlocking fail: " + (closed != null ? closed.cause : null));
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 5: {
                StringBuilder sb = new StringBuilder("received ");
                sb.append(intent != null ? intent.getAction() : null);
                TimerScheduler.logInfo("CHLTX", sb.toString());
                if (intent != null) {
                    str = intent.getAction();
                }
                // str stays null when intent is null, so the unlock check and the sync are
                // skipped.
                if (str != null && str.hashCode() == 833559602 && str.equals("android.intent.action.USER_UNLOCKED")) {
                    TimerScheduler.logInfo("CHLTX", "received unlock");
                    ((CurrentTX) this.target).syncTxGidWithPref();
                    return;
                }
                return;
            }
            case 6: {
                if (intent != null) {
                    str = intent.getAction();
                }
                if (str != null && str.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                    // The MIN_VALUE defaults make missing extras fail the transition test below.
                    int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
                    int previousBondState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", Integer.MIN_VALUE);
                    Debugger.i("ESCBLE", "bonded " + previousBondState + " " + bondState);
                    // Only the change from previous state 11 to state 12 acts. Every other pair is
                    // logged and ignored.
                    if (bondState == 12 && previousBondState == 11) {
                        ((RxBleChatManager) this.target).unregisterBondReceiver();
                        RxBleChatManager rxBleChatManager = (RxBleChatManager) this.target;
                        Debugger.i("ESCBLE", "retryConnect");
                        // The reconnect reuses connectedDevice. When it is null, the bond change
                        // is consumed and no connect happens.
                        RxBleDevice device = rxBleChatManager.connectedDevice;
                        if (device != null) {
                            rxBleChatManager.connect(device);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                if (intent != null) {
                    str = intent.getAction();
                }
                if (str != null && str.equals("android.media.RINGER_MODE_CHANGED")) {
                    NetworkStateMonitor networkStateMonitor = (NetworkStateMonitor) this.target;
                    if (networkStateMonitor != null) {
                        // The ringer mode is read fresh from the AudioManager system service, not
                        // from the intent extras.
                        int ringerMode = ((AudioManager) context.getSystemService("audio")).getRingerMode();
                        StringBuilder builder = LogHelper.newBuilderIntSuffix("ringerModeChange: ", ringerMode, ", inCall=");
                        NetworkStateManager networkStateManager = networkStateMonitor.monitor;
                        // hasActiveCalls is queried once for this log line and again for the
                        // decision below, so the two can differ if call state changes in between.
                        Debugger.i("SNM", builder.append(networkStateManager.serviceHost.callManager.hasActiveCalls()).toString());
                        CoreServiceManager coreServiceManager = networkStateManager.serviceHost;
                        // setImplicitDnd is updated only while no call is active. During a call
                        // the ringer change is logged and dropped.
                        if (!coreServiceManager.callManager.hasActiveCalls()) {
                            coreServiceManager.preferencesManager.setImplicitDnd(ringerMode);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
