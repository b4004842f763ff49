package dispatch;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.events.AdhocCallCanceledEvent;
import app.events.ErrorEvent;
import app.events.ListManagerErrorEvent;
import app.events.UserAuthenticationRequiredEvent;
import app.events.LocationEvent;
import app.listeners.VoiceQualityNotifier;

import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.service.AudioDeviceManager;
import com.milalia.eptt.android.service.PttListener;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.core.common.LocationInfo;

/**
 * The service's posted callbacks that carry two values to one target, run on the target's handler:
 * kind 3 hands a connected Bluetooth profile proxy to the AudioDeviceManager, kind 4 tells a call
 * manager listener that an adhoc call was cancelled, kind 5 gives a call listener a participant's
 * location, kind 6 tells a list manager listener of a failure, kind 7 asks each listener of the
 * ServiceEventHandler to authenticate the user, and any other kind reports a service error to each of them.
 */
public final class ProfileConnectTask implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public ProfileConnectTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                AudioDeviceManager manager = (AudioDeviceManager) target;
                if ((Integer) first == BluetoothProfile.HEADSET) {
                    manager.headset = (BluetoothHeadset) second;
                }
                return;
            }
            case 4:
                ((CallManagerEventListener) target).dispatchEvent(new AdhocCallCanceledEvent((int[]) first, (Integer) second));
                return;
            case 5: {
                VoiceQualityNotifier notifier = (VoiceQualityNotifier) target;
                notifier.listener.dispatchEvent(new LocationEvent(notifier.call, (Integer) first, (LocationInfo) second));
                return;
            }
            case 6:
                ((ListManagerEventListener) target).dispatchEvent(new ListManagerErrorEvent((Integer) first, (String) second));
                return;
            case 7: {
                // The core got an OAuth config: each listener of the ServiceEventHandler is told to
                // authenticate the user at the URL with the response type ("code" or "token").
                ServiceEventHandler handler = (ServiceEventHandler) target;
                Object[] listeners;
                synchronized (handler.listeners) {
                    listeners = handler.listeners.snapshotItems().toArray(new PttListener[0]);
                }
                for (PttListener listener : (PttListener[]) listeners) {
                    ((ESChatEventListener) listener).dispatchEvent(new UserAuthenticationRequiredEvent((String) first, (String) second));
                }
                return;
            }
            default: {
                ServiceEventHandler handler = (ServiceEventHandler) target;
                Object[] listeners;
                synchronized (handler.listeners) {
                    listeners = handler.listeners.snapshotItems().toArray(new PttListener[0]);
                }
                for (PttListener listener : (PttListener[]) listeners) {
                    ((ESChatEventListener) listener).dispatchEvent(new ErrorEvent((Integer) first, (String) second));
                }
                return;
            }
        }
    }
}
