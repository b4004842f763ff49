package app.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.milalia.eptt.android.common.ButtonEventMarker;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The audio controller's wired headset receiver (registered for ACTION_HEADSET_PLUG unless the
 * platform tunables name a custom one): it keeps the last plug state, 1 while a headset is in.
 */
public class HeadsetReceiver extends BroadcastReceiver implements ButtonEventMarker {
    public AudioController listener;
    public int headsetState;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            headsetState = intent.getIntExtra("state", 0);
            Debugger.i("Audio", "headset state=" + headsetState);
        }
    }
}
