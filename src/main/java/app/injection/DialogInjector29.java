package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 29,
 * as DialogHostTwentyNine does. It has no instances.
 */
public final class DialogInjector29 extends DialogHostTwentyNine {
    private DialogInjector29() {}
}
