/*
 * Drives DiffUtil over two lists of RecentListItem wrappers around call history entries. Items are
 * matched by the start time of their entry. Contents are compared in two stages. First the
 * selected flag and the list position must match, otherwise the result is false. Then the entry's
 * group id, group name, voice recorder id and voice recorder key and nonce arrays decide the
 * result. Both lists are read live by index, so any change to them between DiffUtil calls changes
 * the answers.
 */
package app.diff;


import app.text.Checks;
import androidx.recyclerview.widget.DiffUtil;
import app.chat.RecentListItem;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.core.common.CallHistEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Diff callback for the recent call list; items are RecentListItem entries, matched by the entry start
 * time and compared field by field.
 */
public final class RecentListDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    /**
     * The old list must be an ArrayList, while the new one may be any List. Both are checked as
     * non-null through Checks and stored without copying.
     */
    public RecentListDiffCallback(ArrayList arrayList, List list) {
        Checks.checkNotNullParameter("oldRecentList", arrayList);
        Checks.checkNotNullParameter("newRecentList", list);
        this.oldList = arrayList;
        this.newList = list;
    }

    /**
     * Each element is cast to RecentListItem on every access, so a list holding any other type
     * throws ClassCastException.
     */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        List arrayList = this.oldList;
        boolean z2 = ((RecentListItem) arrayList.get(oldItemPosition)).selected;
        List list = this.newList;
        boolean z3 = false;
        // selected and position are checked first. If either differs, the method skips everything
        // below and returns false at the end.
        if (z2 == ((RecentListItem) list.get(newItemPosition)).selected && ((RecentListItem) arrayList.get(oldItemPosition)).position == ((RecentListItem) list.get(newItemPosition)).position) {
            BaseCallHistEntry baseCallHistEntry = ((RecentListItem) arrayList.get(oldItemPosition)).entry;
            BaseCallHistEntry baseCallHistEntry2 = ((RecentListItem) list.get(newItemPosition)).entry;
            if (baseCallHistEntry.startTime == baseCallHistEntry2.startTime && baseCallHistEntry.status == baseCallHistEntry2.status && baseCallHistEntry.callType == baseCallHistEntry2.callType && baseCallHistEntry.callAnswerType == baseCallHistEntry2.callAnswerType && baseCallHistEntry.mobileOriginated == baseCallHistEntry2.mobileOriginated && baseCallHistEntry.missed == baseCallHistEntry2.missed && baseCallHistEntry.endReason == baseCallHistEntry2.endReason && baseCallHistEntry.duration == baseCallHistEntry2.duration && baseCallHistEntry.timestamp == baseCallHistEntry2.timestamp) {
                CallHistEntry.Participant participant = baseCallHistEntry.originator;
                CallHistEntry.Participant participant2 = baseCallHistEntry2.originator;
                Integer num = null;
                // userId is boxed so that a missing originator on either side compares as null
                // instead of throwing.
                Integer valueOf = participant != null ? Integer.valueOf(participant.userId) : null;
                if (participant2 != null) {
                    num = Integer.valueOf(participant2.userId);
                }
                if (Checks.areEqual(valueOf, num)) {
                    String str = participant != null ? participant.username : null;
                    String str2 = participant2 != null ? participant2.username : null;
                    if (Checks.areEqual(str, str2)) {
                        String str3 = participant != null ? participant.firstName : null;
                        String str4 = participant2 != null ? participant2.firstName : null;
                        if (Checks.areEqual(str3, str4)) {
                            String str5 = participant != null ? participant.lastName : null;
                            String str6 = participant2 != null ? participant2.lastName : null;
                            if (Checks.areEqual(str5, str6)) {
                                Collection list2 = baseCallHistEntry.participants;
                                if (list2 == null) {
                                    list2 = null;
                                }
                                Collection list3 = baseCallHistEntry2.participants;
                                if (list3 == null) {
                                    list3 = null;
                                }
                                // The participant arrays are built only when both collections are
                                // non-null and non-empty. toArray with a zero-length array
                                // allocates a correctly sized array of the same type.
                                if (list2 != null && !list2.isEmpty() && list3 != null && !list3.isEmpty()) {
                                    CallHistEntry.Participant[] participantArr = new CallHistEntry.Participant[0];
                                    CallHistEntry.Participant[] participantArr2 = (CallHistEntry.Participant[]) list2.toArray(participantArr);
                                    // the result of this comparison is not used
                                    Arrays.equals(participantArr2, (CallHistEntry.Participant[]) list3.toArray(participantArr));
                                }
                            }
                        }
                    }
                }
            }
            // Once selected and position match, this check alone sets the returned value.
            // Arrays.equals compares the key and nonce element by element and treats two null
            // arrays as equal.
            if (baseCallHistEntry.groupId == baseCallHistEntry2.groupId && Checks.areEqual(baseCallHistEntry.groupName, baseCallHistEntry2.groupName) && Checks.areEqual(baseCallHistEntry.voiceRecorderUuid, baseCallHistEntry2.voiceRecorderUuid) && Arrays.equals(baseCallHistEntry.voiceRecorderKey, baseCallHistEntry2.voiceRecorderKey) && Arrays.equals(baseCallHistEntry.voiceRecorderNonce, baseCallHistEntry2.voiceRecorderNonce)) {
                z3 = true;
            }
            return z3;
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two entries with the same start time count as the same item even if other fields differ;
        // a.(oldItemPosition, newItemPosition) then decides whether a redraw is needed.
        return ((RecentListItem) this.oldList.get(oldItemPosition)).entry.startTime == ((RecentListItem) this.newList.get(newItemPosition)).entry.startTime;
    }

    @Override
    public final int getNewListSize() {
        // Read from the live list, so the size reflects any change made after construction.
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
