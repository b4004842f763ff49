/*
 * Records the end of a call as a call event with seven values: the call, whether it was ended by
 * this side, two reason codes, the call type and two flags. The constructor checks the call
 * through Checks.checkParameter under the label "c", the same label toString prints. equals,
 * hashCode and toString all handle the fields in declaration order, so a field added later has to
 * go into all three at the same position.
 */
package app.events;

import app.text.Checks;
import app.util.HashUtil;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

public final class CallEndedEvent extends CallEvent {
    public final EmergencyCall call;
    public final boolean byMe;
    public final int reason;
    public final int dropReason;
    /**
     * This is the only field that is not final; equals and hashCode read whatever value it holds
     * when they are called.
     */
    public int callType;
    public final boolean isMO;
    public final boolean isGroupCall;

    public CallEndedEvent(EmergencyCall call, boolean byMe, int reason, int dropReason, int callType, boolean isMO, boolean isGroupCall) {
        super("Ended", call, null);
        Checks.checkParameter("c", call);
        this.call = call;
        this.byMe = byMe;
        this.reason = reason;
        this.dropReason = dropReason;
        this.callType = callType;
        this.isMO = isMO;
        this.isGroupCall = isGroupCall;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof CallEndedEvent)) {
            return false;
        } else {
            CallEndedEvent other = (CallEndedEvent)object;
            // Fields are compared in declaration order and the first mismatch returns false.
            // Because the class is final, the instanceof test above lets through only this exact
            // class.
            if (!Checks.areEqual(this.call, other.call)) {
                return false;
            } else if (this.byMe != other.byMe) {
                return false;
            } else if (this.reason != other.reason) {
                return false;
            } else if (this.dropReason != other.dropReason) {
                return false;
            } else if (this.callType != other.callType) {
                return false;
            } else if (this.isMO != other.isMO) {
                return false;
            } else {
                return this.isGroupCall == other.isGroupCall;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Builds a 31-multiplier chain. The call hash starts it, HashUtil folds in each middle
        // field with 31, and isGroupCall adds Boolean.hashCode (1231 for true, 1237 for false)
        // last, with no further multiply. The call is dereferenced without a null guard, so it
        // must be non-null.
        int result = this.call.hashCode() * 31;
        result = HashUtil.mixBoolean(this.byMe, result, 31);
        result = HashUtil.mixInt(this.reason, result, 31);
        result = HashUtil.mixInt(this.dropReason, result, 31);
        result = HashUtil.mixInt(this.callType, result, 31);
        result = HashUtil.mixBoolean(this.isMO, result, 31);
        return Boolean.hashCode(this.isGroupCall) + result;
    }

    @Override
    public final String toString() {
        int callType = this.callType;
        StringBuilder builder = new StringBuilder();
        builder.append("Ended(c=");
        builder.append(this.call);
        builder.append(", byMe=");
        builder.append(this.byMe);
        builder.append(", reason=");
        builder.append(this.reason);
        builder.append(", dropReason=");
        // HashUtil.appendInts is given dropReason, the callType label, callType and the isMO
        // label, which are the pieces between the dropReason label above and the isMO value below.
        HashUtil.appendInts(builder, this.dropReason, ", callType=", callType, ", isMO=");
        builder.append(this.isMO);
        builder.append(", isGroupCall=");
        builder.append(this.isGroupCall);
        builder.append(")");
        return builder.toString();
    }
}
