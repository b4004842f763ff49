package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 17,
 * as DialogHostSeventeen does. It has no instances.
 */
public final class DialogInjector17 extends DialogHostSeventeen {
    private DialogInjector17() {}
}
