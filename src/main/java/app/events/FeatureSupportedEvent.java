/*
 * ESChatEvent naming a supported feature by int code. Equality and hash use only that code, and
 * Integer.hashCode returns the int itself, so feature 7 hashes to 7.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import app.voice.LogHelper;

public final class FeatureSupportedEvent extends ESChatEvent {
    public final int feature;

    public FeatureSupportedEvent(int feature) {
        super(null);
        this.feature = feature;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FeatureSupportedEvent))
            return false;
        FeatureSupportedEvent other = (FeatureSupportedEvent) obj;
        if (!(this.feature == other.feature))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.feature);
    }

    public String toString() {
        // The text comes from LogHelper.appendIntSuffix, given a builder already holding the
        // prefix, then the feature code and the closing parenthesis.
        return LogHelper.appendIntSuffix(new StringBuilder("FeatureSupported(" + "feature="), this.feature, ")");
    }
}
