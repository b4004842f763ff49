/*
 * Value pairing an array of call participants with an optional group id. equals requires the exact
 * class, element-wise equal participant arrays and equal group ids. The hash covers the
 * participants only.
 */
package app.chat;

import app.text.Checks;

import com.milalia.eptt.core.common.Participant;

import java.util.Arrays;

public final class CallMessageEvent {
    public final Participant[] participants;
    public final Integer groupId;

    public CallMessageEvent(Participant[] participants, Integer groupId) {
        this.participants = participants;
        this.groupId = groupId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        CallMessageEvent event = null;
        Class otherClass = other != null ? other.getClass() : null;
        // Compares runtime classes rather than using instanceof, so only objects whose getClass is
        // exactly CallMessageEvent pass.
        if (!Checks.equalsNullable(CallMessageEvent.class, otherClass)) {
            return false;
        }
        if (other instanceof CallMessageEvent) {
            event = (CallMessageEvent) other;
        }
        if (event != null) {
            if (participants != null) {
                if (event.participants == null) {
                    return false;
                }
                // Arrays.equals compares element by element, so two distinct arrays holding equal
                // participants in the same order count as equal. A null array matches only another
                // null array.
                if (!Arrays.equals(participants, event.participants)) {
                    return false;
                }
            } else if (event.participants != null) {
                return false;
            }
            if (!Checks.equalsNullable(groupId, event.groupId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Participant[] list = participants;
        // groupId is left out of the hash. Events differing only in groupId share a hash, but
        // equals still separates them, which keeps hash and equality consistent.
        return list != null ? Arrays.hashCode(list) : 0;
    }

    @Override
    public final String toString() {
        return "CallMessageEvent(participants=" + Arrays.toString(participants) + ", groupId=" + groupId + ")";
    }
}
