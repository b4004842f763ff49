package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 18,
 * as DialogHostEighteen does. It has no instances.
 */
public final class DialogInjector18 extends DialogHostEighteen {
    private DialogInjector18() {}
}
