/*
 * ESChatEvent carrying a Configuration that may be null. equals uses Intrinsics.areEqual, so two
 * null configurations count as equal. hashCode returns 0 for null, which keeps such events hashing
 * alike.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.core.common.Configuration;
import kotlin.jvm.internal.Intrinsics;

public final class SetConfigEvent extends ESChatEvent {
    public final Configuration configuration;

    public SetConfigEvent(Configuration configuration) {
        super(null);
        this.configuration = configuration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SetConfigEvent))
            return false;
        SetConfigEvent other = (SetConfigEvent) obj;
        if (!Intrinsics.areEqual(this.configuration, other.configuration))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        Configuration configuration = this.configuration;
        // The null branch matches equals: every event with no configuration hashes to 0, and any
        // other event uses the configuration's own hash.
        return configuration == null ? 0 : configuration.hashCode();
    }

    public String toString() {
        return "SetConfig(" + "configuration=" + this.configuration + ")";
    }
}
