/*
 * Tracks which group id is the transmit channel and which is the dwell channel, holding both in
 * atomic integers where -1 means none. setTx looks up the channel's call and asks the channel list
 * use case to select it. Then, only if the id differs from the current transmit id, it records the
 * id and tells the call use case whether to transmit on a group, the adhoc call or nothing.
 * clearTx undoes the selection and clears the stored preference; setDwell only records an id.
 */
package app.channel.control;

import app.chat.ChatChannelItem;
import app.network.CallUseCase;
import app.text.Checks;
import app.messagedb.TimerScheduler;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelTxController {
    private static final String LOG_TAG = "CHLUC.TXCM";

    public final AtomicInteger txGid;
    public final AtomicInteger dwellGid;
    public final ChannelListUseCase channelManager;

    public ChannelTxController(ChannelListUseCase channelManager) {
        this.channelManager = channelManager;
        // Both ids start at -1, the same value that clearTx and a null setDwell produce.
        txGid = new AtomicInteger(-1);
        dwellGid = new AtomicInteger(-1);
        TimerScheduler.logInfo(LOG_TAG, "init");
    }

    public final void clearTx(final int reason) {
        Debugger.i(LOG_TAG, "clear TX reason=" + reason + " : TX=" + txGid.get() + " -> -1");
        Debugger.v(LOG_TAG, "setTX gid=-1");
        txGid.set(-1);

        // Deselects the current call on the channel list before the call use case drops its
        // transmit group.
        channelManager.selectCall(null, false);

        channelManager.callManagerUseCase.selectGroupForTx(null, 4);

        Debugger.i(LOG_TAG, "clear TX " + txGid);

        // Set gid to preference
        ChatChannelItem txChannel = channelManager.getTxChannel();
        Integer txChannelId = txChannel != null ? txChannel.entry.id : null;
        ChatChannelItem txChannelName = channelManager.getTxChannel();
        String loggingTxChannelName = "name=" + (txChannelName != null ? txChannelName.getName() : null);
        Debugger.i("CHLUC", "clearTxChannelPref " + txChannelId + " " + loggingTxChannelName);
        // The lookups above only feed the log; clearing the stored preference is the step with an
        // effect.
        channelManager.txPreference.clearTxPref();
    }

    public final boolean setTx(ChatChannelItem channel, int reason, boolean userDriven) {
        Checks.checkNotNullParameter("channel", channel);
        int gid = channel.entry.id;

        EmergencyCall call;

        ChatChannelItem channelObject = channelManager.channelMap.get(gid);

        if (channelObject != null) {
            call = channelObject.call;
        }
        else {
            call = null;
        }

        Debugger.v(LOG_TAG, "selectCallForTx gid=" + gid + "," + "user=" + userDriven + ",call=" + call);

        boolean callIsSelected = false;

        // Select the call of the gid channel for transmit.
        if (call != null) {
            // Interruption is requested only for selections not made by the user, and only when
            // more than one entry waits in the dwell manager's rx queue; user picks never
            // interrupt.
            boolean interruptTransmit = !userDriven && channelManager.dwellTimerManager.rxQueue.size() > 1;

            try {
                callIsSelected = channelManager.selectCall(call, interruptTransmit);
                Debugger.i(LOG_TAG, "selectCallForTx " + callIsSelected + ",gid=" + gid + ",interrupt=" + interruptTransmit + ",user=" + userDriven + ",rxCount=" + channelManager.dwellTimerManager.rxQueue.size());
            }
            catch (NullPointerException ex) {
                Debugger.e(LOG_TAG, "selectCallForTx gid=" + gid + " error: call is null", ex);
            }
        }

        Debugger.v(LOG_TAG,
                new StringBuilder().append("set: gid=").append(gid).append(",")
                        .append("current=").append(txGid.get()).append(",")
                        .append("source=").append(reason).append(",")
                        .append("userDriven=").append(userDriven).append(",")
                        .append("call=").append(callIsSelected).append("}").toString());

        // Returns false only when gid already equals the transmit id. Every other path returns
        // true, including when no call was selected above.
        if (txGid.get() != gid) {
            Debugger.v(LOG_TAG, "setTX gid=" + gid);
            txGid.set(gid);

            GroupList.Entry group;

            // Stores the id of the channel list's current transmit channel, or -1 if it has none,
            // rather than gid itself. This is skipped for gid -2 and for selections not made by
            // the user.
            if (userDriven && gid != -2) {
                ChatChannelItem txChannel = channelManager.getTxChannel();
                channelManager.storeTxChannelToPref(txChannel != null ? txChannel.entry.id : -1);
            }

            group = channelManager.groupListUseCase.getGroupEntry(gid);

            CallUseCase callManager = channelManager.callManagerUseCase;

            if (group != null) {
                Debugger.v(LOG_TAG, "set: group selection");
                Boolean newCall = callManager.selectGroupForTx(group, reason);

                // A non-null result from selectGroupForTx ends here. On null, control falls
                // through to the adhoc or null selection below.
                if (newCall != null) {
                    return true;
                }
            }

            // Id -3 selects the adhoc call; any other id without a local group entry clears the
            // transmit group.
            if (gid == -3) {
                Debugger.v(LOG_TAG, "set: adhoc selection");
                callManager.setAdhocCallForTx();
            }
            else {
                Debugger.v(LOG_TAG, "set: null selection because " + gid + " is not in local list");
                callManager.selectGroupForTx(null, reason);
            }

        } else {
            Debugger.i(LOG_TAG, "set: ignore");
            return false;
        }

        return true;
    }

    public final void setDwell(ChatChannelItem channel) {
        int gid;

        Integer channelId = channel != null ? Integer.valueOf(channel.entry.id) : null;
        String channelName = channel != null ? channel.getName() : null;
        String loggableName = "name=" + channelName;
        String msg = "setDwell " + channelId + "," + loggableName;
        Debugger.i(LOG_TAG, msg);

        // A null channel resets dwell to -1.
        gid = channel != null ? channel.entry.id : -1;
        dwellGid.set(gid);
    }
}
