package dispatch;

import android.bluetooth.BluetoothProfile;

import app.events.InvalidChannelSelectionEvent;
import app.events.ResultEvent;

import com.milalia.eptt.android.di.base.BasePlayBackFragment;

import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.service.AudioDeviceManager;
import com.milalia.eptt.android.service.ChannelSelectorListener;
import com.milalia.eptt.android.service.ESChatChannelSelectorListener$Source;
import com.milalia.eptt.android.service.PttStateMachine;
import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The service's posted callbacks that carry one value to one target: kind 6 tells a channel
 * selector listener that a channel number was invalid, kind 7 drops the AudioDeviceManager's
 * headset proxy when its profile disconnects, kind 8 gives a list manager listener a command's
 * result, and kind 9 moves the PTT state machine's selected call index. The two-argument form is
 * the channel selector's announcement timer: it indicates and plays the selected channel, then
 * releases the selection wake lock.
 */
public final class DispatchTask extends NamedTimer implements Runnable {
    public final Object value;
    public final int kind;
    public final Object target;

    public DispatchTask(Object value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    public DispatchTask(int kind, Object target) {
        this(null, kind, target);
    }

    @Override
    public void expired() {
        run();
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // The playback screen moved on to the burst at this index: its row is drawn again.
                ((BasePlayBackFragment) target).viewAdapter.notifyItemChanged((Integer) value);
                return;
            case 6:
                ((ChannelSelectorEventListener) target).dispatchEvent(new InvalidChannelSelectionEvent((Integer) value));
                return;
            case 7:
                if (target instanceof ChannelSelectorListener) {
                    ChannelSelectorListener listener = (ChannelSelectorListener) target;
                    listener.service.indicateAndPlayChannel(true, true, ESChatChannelSelectorListener$Source.CHANNEL_SELECTOR, 0);
                    ChannelSelectorListener.releaseWakeLock(listener.wakeLock);
                } else if ((Integer) value == BluetoothProfile.HEADSET) {
                    ((AudioDeviceManager) target).headset = null;
                }
                return;
            case 8:
                ((ListManagerEventListener) target).dispatchEvent(new ResultEvent((Integer) value));
                return;
            default: {
                PttStateMachine stateMachine = (PttStateMachine) target;
                int index = (Integer) value;
                Debugger.i("PTTBSM", "setSelectedCallIndex=" + index);
                stateMachine.lastSelectedCallIndex = stateMachine.selectedCallIndex;
                stateMachine.selectedCallIndex = index;
                return;
            }
        }
    }
}
