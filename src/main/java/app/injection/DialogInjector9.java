package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 9,
 * as DialogHostNine does. It has no instances.
 */
public final class DialogInjector9 extends DialogHostNine {
    private DialogInjector9() {}
}
