package channelstate

import android.widget.Toast
import app.events.InvalidChannelSelectionEvent
import com.milalia.eptt.android.R
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment
import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.FlowCollector

/**
 * The D-pad channel list's collector of channel selector (CSM) events: a channel the selector
 * could not select is reported to the user, as the touch channel list does.
 */
class CsmEventObserver(private val fragment: DpadChannelsFragment) : FlowCollector<ChannelSelectorEvent> {

    override suspend fun emit(value: ChannelSelectorEvent) {
        Debugger.i("DCF", "csmEvent ${value.name}")
        if (value is InvalidChannelSelectionEvent) {
            fragment.activity?.let { activity ->
                val message = activity.getString(R.string.channel_focus_invalid, value.channel)
                FragmentActivityExtKt.showToastIfStarted(activity, message, Toast.LENGTH_SHORT)
            }
        }
    }
}
