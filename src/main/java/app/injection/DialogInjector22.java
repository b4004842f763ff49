package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 22,
 * as DialogHostTwentyTwo does. It has no instances.
 */
public final class DialogInjector22 extends DialogHostTwentyTwo {
    private DialogInjector22() {}
}
