/*
 * Pair of two feature flags, messFeature and mapFeature, with value equality over both.
 */
package app.incall;

public final class ViewState2 {
    public final boolean messFeature;
    public final boolean mapFeature;

    public ViewState2(boolean messFeature, boolean mapFeature) {
        this.messFeature = messFeature;
        this.mapFeature = mapFeature;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewState2)) {
            return false;
        }
        ViewState2 other = (ViewState2) obj;
        if (this.messFeature == other.messFeature && this.mapFeature == other.mapFeature) {
            return true;
        }
        return false;
    }

    /**
     * The hash is 31 * hash(messFeature) + hash(mapFeature); with both true this is 1231 * 31 +
     * 1231 = 39392, while (true, false) gives 39398 and (false, true) gives 39578, so order
     * matters.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.mapFeature) + (Boolean.hashCode(this.messFeature) * 31);
    }

    public final String toString() {
        return "FeatureCheck(messFeatureCheck=" + this.messFeature + ", mapFeatureCheck=" + this.mapFeature + ')';
    }
}
