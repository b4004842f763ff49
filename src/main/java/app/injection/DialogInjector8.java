package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 8,
 * as DialogHostEight does. It has no instances.
 */
public final class DialogInjector8 extends DialogHostEight {
    private DialogInjector8() {}
}
