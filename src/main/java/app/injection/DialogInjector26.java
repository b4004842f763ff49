package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 26,
 * as DialogHostTwentySix does. It has no instances.
 */
public final class DialogInjector26 extends DialogHostTwentySix {
    private DialogInjector26() {}
}
