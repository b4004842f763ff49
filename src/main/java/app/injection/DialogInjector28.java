package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 28,
 * as DialogHostTwentyEight does. It has no instances.
 */
public final class DialogInjector28 extends DialogHostTwentyEight {
    private DialogInjector28() {}
}
