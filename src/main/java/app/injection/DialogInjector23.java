package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 23,
 * as DialogHostTwentyThree does. It has no instances.
 */
public final class DialogInjector23 extends DialogHostTwentyThree {
    private DialogInjector23() {}
}
