package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 24,
 * as DialogHostTwentyFour does. It has no instances.
 */
public final class DialogInjector24 extends DialogHostTwentyFour {
    private DialogInjector24() {}
}
