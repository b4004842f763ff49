package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 20,
 * as DialogHostTwenty does. It has no instances.
 */
public final class DialogInjector20 extends DialogHostTwenty {
    private DialogInjector20() {}
}
