/*
 * Carries a transmit-side voice quality report for a call, in the same shape as the receive-side
 * event. The call is checked under the label "c" and the report may be absent. Equality compares
 * the call, then the report, and the hash multiplies the call hash by 31 before adding the report
 * hash.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.VoiceQualityTxReport;

public final class VoiceQualityTxReportEvent extends CallEvent {
    public final EmergencyCall call;
    public final VoiceQualityTxReport report;

    public VoiceQualityTxReportEvent(EmergencyCall call, VoiceQualityTxReport report) {
        super("VoiceQualityReportTx", call, null);
        Checks.checkParameter("c", call);
        this.call = call;
        this.report = report;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof VoiceQualityTxReportEvent)) {
            return false;
        } else {
            VoiceQualityTxReportEvent other = (VoiceQualityTxReportEvent)object;
            if (!Checks.areEqual(this.call, other.call)) {
                return false;
            } else {
                return Checks.areEqual(this.report, other.report);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: a call hashing to 2 with a report hashing to 5 gives 2 * 31 + 5 = 67. A null
        // report contributes 0, which gives 62.
        int callHash = this.call.hashCode();
        VoiceQualityTxReport report = this.report;
        int reportHash;
        if (report == null) {
            reportHash = 0;
        } else {
            reportHash = report.hashCode();
        }

        return callHash * 31 + reportHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VoiceQualityReportTx(c=");
        builder.append(this.call);
        builder.append(", report=");
        builder.append(this.report);
        builder.append(")");
        return builder.toString();
    }
}
