/*
 * Serves DiffUtil for two kinds of list, chosen by the kind field: kind 0 compares Participant
 * rows and any other value compares RecordedTalkBurst rows. Every comparison override switches on
 * kind to pick the cast and the fields it uses. The lists must therefore hold the element type
 * that matches kind, or the casts throw ClassCastException.
 */
package app.diff;


import app.text.Checks;
import androidx.recyclerview.widget.DiffUtil;

import app.network.ConfigurationUseCase;

import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

import java.util.Arrays;
import java.util.List;

public final class ParticipantDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;
    public final ConfigurationUseCase comparator;
    /**
     * Fixed at construction: 0 selects Participant, and every other value, including 1, selects
     * RecordedTalkBurst.
     */
    public final int kind;

    public ParticipantDiffCallback(List oldList, List newList, ConfigurationUseCase cuc, int kind) {
        this.kind = kind;
        // Both branches run the same null checks and assignments, so kind affects only the later
        // comparisons.
        switch (kind) {
            case 1:
                Checks.checkNotNullParameter("oldList", oldList);
                Checks.checkNotNullParameter("newList", newList);
                Checks.checkNotNullParameter("cuc", cuc);
                this.oldList = oldList;
                this.newList = newList;
                this.comparator = cuc;
                break;
            default:
                Checks.checkNotNullParameter("oldList", oldList);
                Checks.checkNotNullParameter("newList", newList);
                Checks.checkNotNullParameter("cuc", cuc);
                this.oldList = oldList;
                this.newList = newList;
                this.comparator = cuc;
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.kind) {
            case 0:
            {
                    Participant participant = (Participant) this.oldList.get(oldItemPosition);
                    Participant participant2 = (Participant) this.newList.get(newItemPosition);
                    this.comparator.getClass();
                    com.milalia.eptt.core.common.Participant entry = participant;
                    Checks.checkNotNullParameter("entry", entry);
                    Checks.checkNotNullParameter("other", participant2);
                    // Names are compared null-tolerantly; the index, ids, emergency flag, state
                    // and listenOnly flag are compared with ==. A change in any of them, such as a
                    // participant's state changing, rebinds the row.
                    return Checks.areEqual(entry.name, participant2.name) && entry.index == participant2.index && entry.userId == participant2.userId && Checks.areEqual(entry.firstName, participant2.firstName) && Checks.areEqual(entry.lastName, participant2.lastName) && entry.isEmergency == participant2.isEmergency && entry.state == participant2.state && entry.listenOnly == participant2.listenOnly;
            }
            default:
            {
                    RecordedTalkBurst entry2 = (RecordedTalkBurst) oldList.get(oldItemPosition);
                    RecordedTalkBurst other = (RecordedTalkBurst) newList.get(newItemPosition);
                    comparator.getClass();
                    Checks.checkNotNullParameter("entry", entry2);
                    Checks.checkNotNullParameter("other", other);
                    // Arrays.equals compares key and nonce by their contents, so two bursts
                    // holding equal bytes in separate arrays still match. The uuid and timestamp
                    // go through the null-tolerant Checks.areEqual.
                    return Checks.areEqual(entry2.username, other.username) && entry2.userId == other.userId && Checks.areEqual(entry2.firstName, other.firstName) && Checks.areEqual(entry2.lastName, other.lastName) && entry2.totalFrames == other.totalFrames && Checks.areEqual(entry2.timestamp, other.timestamp) && entry2.isOriginator == other.isOriginator && entry2.error == other.error && Checks.areEqual(entry2.uuid, other.uuid) && entry2.ts == other.ts && entry2.globalSequenceStart == other.globalSequenceStart && Arrays.equals(entry2.key, other.key) && Arrays.equals(entry2.nonce, other.nonce) && entry2.index == other.index && entry2.callFrameStart == other.callFrameStart;
            }
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.kind) {
            case 0:
                // A participant's index serves as its identity, so two participants that swap
                // indexes show up as two changed rows rather than a move.
                return ((com.milalia.eptt.core.common.Participant)this.oldList.get(oldItemPosition)).index == ((com.milalia.eptt.core.common.Participant)this.newList.get(newItemPosition)).index;
            default:
                // A talk burst is the same item only when both its uuid and its index match; equal
                // uuids with different indexes, such as 3 and 4, make two distinct rows.
                return Checks.areEqual(((RecordedTalkBurst)this.oldList.get(oldItemPosition)).uuid, ((RecordedTalkBurst)this.newList.get(newItemPosition)).uuid) && ((RecordedTalkBurst)this.oldList.get(oldItemPosition)).index == ((RecordedTalkBurst)this.newList.get(newItemPosition)).index;
        }
    }

    @Override
    public final int getNewListSize() {
        // The switch has only a default branch, so both kinds report the list size the same way.
        switch (this.kind) {
            default:
                return this.newList.size();
        }
    }

    @Override
    public final int getOldListSize() {
        switch (this.kind) {
            default:
                return this.oldList.size();
        }
    }
}
