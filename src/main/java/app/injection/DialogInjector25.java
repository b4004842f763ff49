package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 25,
 * as DialogHostTwentyFive does. It has no instances.
 */
public final class DialogInjector25 extends DialogHostTwentyFive {
    private DialogInjector25() {}
}
