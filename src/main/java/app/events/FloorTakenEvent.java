/*
 * Reports that a participant took the floor on a call. It also records whether an override is
 * possible, the talker's name and two selection flags. The constructor checks both the call and
 * the participant but not the talker name. equals compares all six fields in declaration order,
 * hashCode folds them into a 31-multiplier chain in the same order, and toString prints them in
 * that order too.
 */
package app.events;

import app.text.Checks;
import app.util.HashUtil;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.Participant;

public final class FloorTakenEvent extends CallEvent {
    public final EmergencyCall call;
    public final Participant participant;
    public final boolean overridePossible;
    public final String talkerName;
    public final boolean isSelectedRx;
    public final boolean isSelectedTx;

    public FloorTakenEvent(EmergencyCall call, Participant participant, boolean overridePossible, String talkerName, boolean isSelectedRx, boolean isSelectedTx) {
        super("FloorTaken", call, null);
        Checks.checkParameter("c", call);
        Checks.checkParameter("participant", participant);
        this.call = call;
        this.participant = participant;
        this.overridePossible = overridePossible;
        this.talkerName = talkerName;
        this.isSelectedRx = isSelectedRx;
        this.isSelectedTx = isSelectedTx;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FloorTakenEvent)) {
            return false;
        } else {
            FloorTakenEvent other = (FloorTakenEvent)object;
            if (!Checks.areEqual(this.call, other.call)) {
                return false;
            } else if (!Checks.areEqual(this.participant, other.participant)) {
                return false;
            } else if (this.overridePossible != other.overridePossible) {
                return false;
            } else if (!Checks.areEqual(this.talkerName, other.talkerName)) {
                return false;
            } else if (this.isSelectedRx != other.isSelectedRx) {
                return false;
            } else {
                return this.isSelectedTx == other.isSelectedTx;
            }
        }
    }

    @Override
    public final int hashCode() {
        // participant is dereferenced on the next line without a guard, just as the call is here,
        // so both must be non-null.
        int result = this.call.hashCode() * 31;
        result = (this.participant.hashCode() + result) * 31;
        result = HashUtil.mixBoolean(this.overridePossible, result, 31);
        String talkerName = this.talkerName;
        int talkerHash;
        // A null talker name adds 0 to the chain instead of calling hashCode on null.
        if (talkerName == null) {
            talkerHash = 0;
        } else {
            talkerHash = talkerName.hashCode();
        }

        // The talker hash is added and the total is multiplied by 31 before the Rx flag is folded
        // in.
        result = (result + talkerHash) * 31;
        result = HashUtil.mixBoolean(this.isSelectedRx, result, 31);
        // isSelectedTx is added last with no multiply: Boolean.hashCode gives 1231 for true and
        // 1237 for false.
        return Boolean.hashCode(this.isSelectedTx) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FloorTaken(c=");
        builder.append(this.call);
        builder.append(", participant=");
        builder.append(this.participant);
        builder.append(", overridePossible=");
        builder.append(this.overridePossible);
        builder.append(", talkerName=");
        builder.append(this.talkerName);
        builder.append(", isSelectedRx=");
        builder.append(this.isSelectedRx);
        builder.append(", isSelectedTx=");
        builder.append(this.isSelectedTx);
        builder.append(")");
        return builder.toString();
    }
}
