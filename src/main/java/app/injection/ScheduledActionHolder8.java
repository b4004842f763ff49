package app.injection;

/**
 * Marker type: a null of this type picks one of ViewPresenterFactory's constructors, and so its
 * variant. It has no instances.
 */
public final class ScheduledActionHolder8 {
    private ScheduledActionHolder8() {}
}
