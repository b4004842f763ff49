/*
 * Carries a receive-side voice quality report for a call. The constructor checks only the call;
 * the report is stored as given, and hashCode maps a null report to 0 instead of dereferencing it.
 * equals compares the call and then the report. The name string passed to super matches the
 * toString prefix.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.VoiceQualityRxReport;

public final class VoiceQualityRxReportEvent extends CallEvent {
    public final EmergencyCall call;
    public final VoiceQualityRxReport report;

    public VoiceQualityRxReportEvent(EmergencyCall call, VoiceQualityRxReport report) {
        super("VoiceQualityReportRx", call, null);
        Checks.checkParameter("c", call);
        this.call = call;
        this.report = report;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof VoiceQualityRxReportEvent)) {
            return false;
        } else {
            VoiceQualityRxReportEvent other = (VoiceQualityRxReportEvent)object;
            if (!Checks.areEqual(this.call, other.call)) {
                return false;
            } else {
                return Checks.areEqual(this.report, other.report);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: a call hashing to 10 with a null report gives 10 * 31 + 0 = 310. A non-null
        // report adds its own hash in place of the 0.
        int callHash = this.call.hashCode();
        VoiceQualityRxReport report = this.report;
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
        builder.append("VoiceQualityReportRx(c=");
        builder.append(this.call);
        builder.append(", report=");
        builder.append(this.report);
        builder.append(")");
        return builder.toString();
    }
}
