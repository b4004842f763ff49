/*
 * Carries a location report for one participant in a call: the call, the participant's numeric uid
 * and the location info. The constructor checks only the call and stores the location info as
 * given. equals compares the call, uid and location info in that order, and hashCode combines the
 * same three fields in the same order.
 */
package app.events;

import app.text.Checks;
import app.util.HashUtil;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.LocationInfo;

public final class LocationEvent extends CallEvent {
    public final EmergencyCall call;
    public final int participantUid;
    public final LocationInfo locationInfo;

    public LocationEvent(EmergencyCall call, int participantUid, LocationInfo locationInfo) {
        super("Location", call, null);
        Checks.checkParameter("c", call);
        this.call = call;
        this.participantUid = participantUid;
        this.locationInfo = locationInfo;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LocationEvent)) {
            return false;
        } else {
            LocationEvent other = (LocationEvent)object;
            if (!Checks.areEqual(this.call, other.call)) {
                return false;
            } else if (this.participantUid != other.participantUid) {
                return false;
            } else {
                return Checks.areEqual(this.locationInfo, other.locationInfo);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The chain starts from the call hash times 31. HashUtil then folds in the uid with the
        // multiplier 31 before the location term is added.
        int result = this.call.hashCode() * 31;
        result = HashUtil.mixInt(this.participantUid, result, 31);
        // A null locationInfo contributes zero, as equals accepts null.
        return (this.locationInfo == null ? 0 : this.locationInfo.hashCode()) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Location(c=");
        builder.append(this.call);
        builder.append(", participantUid=");
        builder.append(this.participantUid);
        builder.append(", locationInfo=");
        builder.append(this.locationInfo);
        builder.append(")");
        return builder.toString();
    }
}
