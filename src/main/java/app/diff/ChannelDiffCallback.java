/*
 * Lets RecyclerView's DiffUtil work out updates between two snapshots of channel rows, each a
 * ChatChannelItem. areItemsTheSame pairs rows by their group entry id. DiffUtil asks
 * areContentsTheSame only about such pairs, and that method decides whether the row must be
 * rebound. The comparator is stored, but the group test goes through the static
 * ConfigurationUseCase.isSameGroup.
 */
package app.diff;


import app.text.Checks;
import androidx.recyclerview.widget.DiffUtil;

import app.chat.ChannelStatus;
import app.chat.ChatChannelItem;

import app.network.ConfigurationUseCase;

import com.milalia.eptt.android.model.DwellTimer;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.GroupList;

import java.util.ArrayList;
import java.util.List;

public final class ChannelDiffCallback extends DiffUtil.Callback {
    public final List oldChannels;
    public final List newChannels;
    public final ConfigurationUseCase comparator;

    public ChannelDiffCallback(ArrayList oldChannelList, ArrayList newChannelList, ConfigurationUseCase cuc) {
        Checks.checkNotNullParameter("oldChannelList", oldChannelList);
        Checks.checkNotNullParameter("cuc", cuc);
        oldChannels = oldChannelList;
        newChannels = newChannelList;
        comparator = cuc;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatChannelItem chatChannelItem = (ChatChannelItem) oldChannels.get(oldItemPosition);
        ChatChannelItem chatChannelItem2 = (ChatChannelItem) newChannels.get(newItemPosition);
        GroupList.Entry entry = chatChannelItem.entry;
        GroupList.Entry entry2 = chatChannelItem2.entry;
        // Dereferences comparator, which throws NullPointerException if it is null; the call has
        // no other effect on the result.
        comparator.getClass();
        EmergencyCall emergencyCall = chatChannelItem.call;
        // A missing dwell timer on either side maps to this null state, so two rows without a
        // dwell timer pass the state test further down.
        DwellTimer.State dwellTimer$State = null;
        DwellTimer.State state = dwellTimer$State;
        // First gate: same group per isSameGroup, same current-call flag, equal call objects and
        // equal call numbers. A missing call on either side yields null, so two rows without a
        // call pass this gate.
        if (ConfigurationUseCase.isSameGroup(entry, entry2) && chatChannelItem.isCurrentCall() == chatChannelItem2.isCurrentCall() && Checks.areEqual(chatChannelItem.call, chatChannelItem2.call) && Checks.areEqual(emergencyCall != null ? Integer.valueOf(emergencyCall.getNumber()) : null, chatChannelItem2.call != null ? Integer.valueOf(chatChannelItem2.call.getNumber()) : null)) {
            EmergencyCall emergencyCall2 = chatChannelItem.call;
            Boolean valueOf = emergencyCall2 != null ? Boolean.valueOf(emergencyCall2.isRecording()) : null;
            EmergencyCall emergencyCall3 = chatChannelItem2.call;
            // Second gate: the recording flag (null when there is no call), the emergency flag,
            // the receive and transmit states and the dwell timer objects must all match.
            if (Checks.areEqual(valueOf, emergencyCall3 != null ? Boolean.valueOf(emergencyCall3.isRecording()) : null) && chatChannelItem.hasEmergency() == chatChannelItem2.hasEmergency() && chatChannelItem.rxState == chatChannelItem2.rxState && chatChannelItem.txState == chatChannelItem2.txState && Checks.areEqual(chatChannelItem.dwellTimer, chatChannelItem2.dwellTimer)) {
                ChannelStatus channelStatus = chatChannelItem.dwellTimer;
                DwellTimer.State dwellTimer$State2 = channelStatus != null ? channelStatus.state : dwellTimer$State;
                ChannelStatus channelStatus2 = chatChannelItem2.dwellTimer;
                // Last gate compares the dwell timer state, every selection and display flag, and
                // each resource id with ==. One difference is enough, such as only the highlighted
                // flag flipping, for the method to return false and DiffUtil to rebind the row.
                if (dwellTimer$State2 == (channelStatus2 != null ? channelStatus2.state : state) && chatChannelItem.selected == chatChannelItem2.selected && chatChannelItem.highlighted == chatChannelItem2.highlighted && chatChannelItem.pending == chatChannelItem2.pending && chatChannelItem.locked == chatChannelItem2.locked && chatChannelItem.csmUpdate == chatChannelItem2.csmUpdate && chatChannelItem.getColorRes() == chatChannelItem2.getColorRes() && chatChannelItem.getDescriptionRes() == chatChannelItem2.getDescriptionRes() && chatChannelItem.getNetworkIcon() == chatChannelItem2.getNetworkIcon() && chatChannelItem.getStatusIcon() == chatChannelItem2.getStatusIcon() && chatChannelItem.getTxIconRes() == chatChannelItem2.getTxIconRes() && chatChannelItem.getRxIconRes() == chatChannelItem2.getRxIconRes() && chatChannelItem.getIcon() == chatChannelItem2.getIcon() && chatChannelItem.canTransmit() == chatChannelItem2.canTransmit() && chatChannelItem.pinned == chatChannelItem2.pinned && chatChannelItem.searchResult == chatChannelItem2.searchResult && chatChannelItem.divider == chatChannelItem2.divider && chatChannelItem.disabled == chatChannelItem2.disabled) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the group entry id alone, so two rows with the same id count as the same
        // channel even if every other field differs; areContentsTheSame then decides whether to
        // rebind.
        return ((ChatChannelItem) oldChannels.get(oldItemPosition)).entry.id == ((ChatChannelItem) newChannels.get(newItemPosition)).entry.id;
    }

    @Override
    public final int getNewListSize() {
        return newChannels.size();
    }

    @Override
    public final int getOldListSize() {
        return oldChannels.size();
    }
}
