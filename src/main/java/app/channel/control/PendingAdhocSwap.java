/*
 * Immutable record of a pending ad hoc call swap: the call, a user id, the transmit state and a
 * channel status timer. Equality covers all four fields. The call and timer are compared through
 * NullChecks.areEqual, and the transmit state by reference.
 */
package app.channel.control;

import app.chat.ChannelStatus;
import app.util.HashUtil;
import app.text.NullChecks;

import com.milalia.eptt.android.model.ESChatChannel;
import com.milalia.eptt.android.service.EmergencyCall;

public final class PendingAdhocSwap {
    public final EmergencyCall call;
    public final int uid;
    public final ESChatChannel.TxState txState;
    public final ChannelStatus timer;

    public PendingAdhocSwap(EmergencyCall call, int uid, ESChatChannel.TxState txState, ChannelStatus timer) {
        this.call = call;
        this.uid = uid;
        this.txState = txState;
        this.timer = timer;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingAdhocSwap)) {
            return false;
        }
        PendingAdhocSwap that = (PendingAdhocSwap) other;
        if (!NullChecks.areEqual(this.call, that.call)) {
            return false;
        }
        if (this.uid != that.uid) {
            return false;
        }
        if (this.txState != that.txState) {
            return false;
        }
        if (!NullChecks.areEqual(this.timer, that.timer)) {
            return false;
        }
        return true;
    }
    public final int hashCode() {
        // The hash starts from call.hashCode() times 31 and mixes in uid through HashUtil.combine,
        // so call must be non-null here. The transmit state and timer then add their hashes, with
        // 0 for a null, and the running value is multiplied by 31 after the transmit state is
        // added.
        int result = HashUtil.combine(this.uid, this.call.hashCode() * 31, 31);
        result = (result + (this.txState == null ? 0 : this.txState.hashCode())) * 31;
        return result + (this.timer != null ? this.timer.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The text label reads "PendingAdhocCallSwap".
        sb.append("PendingAdhocCallSwap(call=").append(this.call);
        sb.append(", uid=").append(this.uid);
        sb.append(", tx=").append(this.txState);
        sb.append(", timer=").append(this.timer);
        sb.append(')');
        return sb.toString();
    }
}
