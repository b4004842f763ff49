/*
 * Call controller driven entirely by the channel list's transmit (tx) channel. Starting a call,
 * PTT availability and originating to the selection all read the current tx channel and its
 * entry's canInitiate flag. A call is started only when that channel is not already the current
 * call. canStartCall also requires the call count to be below the participant limit, and every
 * dependency comes through the base class getters, which throw when unset.
 */
package app.call;

import app.chat.ChatChannelItem;
import app.util.HashUtil;
import app.network.PermissionLimits;
import app.voice.LogHelper;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.model.ESChatChannel;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

public final class ChannelCallController extends GroupCallController {

    /**
     * True only when a tx channel exists, it has an entry, and that entry allows initiating; a
     * missing channel or entry gives false rather than an exception.
     */
    public final boolean canInitiateTxChannel() {
        ChatChannelItem channel = getChannelListUseCase().getTxChannel();

        return channel != null && channel.entry != null && channel.entry.canInitiate;
    }

    @Override
    public final boolean canStartCall() {
        // Stays false unless every step passes: a tx channel is set, fewer calls than the limit
        // are running (a limit of 4 with 4 calls gives false), the tx channel is not already the
        // current call, and it can initiate.
        boolean originate = false;
        if (getChannelListUseCase().getHasTxChannel()) {
            int callCount = getCallManager().getCallCount();
            ESChatChannel.RxState companion = ChannelListUseCase.DEFAULT_RX_STATE;

            // Uses the same strictly below check as the base class.
            if (callCount < PermissionLimits.getCallParticipantLimit()) {
                ChatChannelItem txChannel = getChannelListUseCase().getTxChannel();

                if ((txChannel != null && txChannel.isCurrentCall()) || !canInitiateTxChannel()) {
                    originate = false;
                } else {
                    originate = true;
                }
            }
        }

        // Re-reads the same inputs for the diagnostic text built below; they do not change the
        // value returned, which is the decision made above.
        boolean isTxSet = getChannelListUseCase().getHasTxChannel();
        int count = getCallManager().getCallCount();
        ESChatChannel.RxState companion = ChannelListUseCase.DEFAULT_RX_STATE;
        int limit = PermissionLimits.getCallParticipantLimit();
        ChatChannelItem item2 = getChannelListUseCase().getTxChannel();
        ChatChannelItem tx = getChannelListUseCase().getTxChannel();
        Boolean isTxActive = tx != null ? Boolean.valueOf(tx.isCurrentCall()) : null;
        boolean canInitiate = canInitiateTxChannel();


        StringBuilder sb = LogHelper.newBuilderBoolPair("canStartCall ", originate, " isTxSet=", isTxSet, ",numberOfActiveCalls=");
        HashUtil.appendIntPair(sb, count, ",MAX_CALLS=", limit, ",txChannel=");
        sb.append(item2);
        sb.append(",txChannelIsActive=").append(isTxActive);
        sb.append(",txChannelCanInitiate=");

        HashUtil.appendBoolLabel(sb, canInitiate, "OCCH");
        return originate;
    }

    @Override
    public final boolean isPttPressable() {
        // A tx channel that can initiate makes PTT pressable at once; otherwise the base rule
        // decides, and that rule depends on feature 23.
        if (getChannelListUseCase().getHasTxChannel()) {
            if (canInitiateTxChannel()) {
                return true;
            }
        }
        return super.isPttPressable();
    }

    @Override
    public final boolean originateCallToSelectedEntries() {
        ChatChannelItem channel = getChannelListUseCase().getTxChannel();

        Integer entryId = channel != null ? Integer.valueOf(channel.entry.id) : null;

        ChatChannelItem channel1 = getChannelListUseCase().getTxChannel();
        Boolean isTxActive = channel1 != null ? Boolean.valueOf(channel1.isCurrentCall()) : null;

        // Logs the tx entry id and whether it is the current call before deciding; both are null
        // when no tx channel is set.
        Debugger.i("OCCH", "originateCallToSelectedEntries tx=" + entryId + " active=" + isTxActive);
        ChatChannelItem selectedChannel = getChannelListUseCase().getTxChannel();

        if (selectedChannel != null) {
            GroupList.Entry entry = selectedChannel.entry;
            int id = entry.id;

            // Entry id -3 starts the default call, -2 never starts anything, and any other id
            // starts a group call to that entry; each start is skipped when the channel is already
            // the current call.
            switch (id) {
                case -3:
                    if (!selectedChannel.isCurrentCall()) {
                        getCallManager().originateDefaultCall();
                        break;
                    }

                    return false;
                case -2:
                    return false;
                default:
                    if (!selectedChannel.isCurrentCall()) {
                        getCallManager().startGroupCall(entry, "call selected channel");
                        break;
                    }

                    return false;
            }
            // Reached only after one of the start calls above was made, so true means a call was
            // requested.
            return true;
        }
        return false;
    }

    @Override
    public final boolean startCall() {
        // Goes straight to the tx call, so the base order of trying originateCallToSelectedEntries
        // first, with a default-callee fallback, is not used here; originateTxCall also requires a
        // regular entry.
        return originateTxCall();
    }

    @Override
    public final String toString() {
        // Also used as the log tag for this controller's messages.
        return "OCCH";
    }
}
