package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 16,
 * as DialogHostSixteen does. It has no instances.
 */
public final class DialogInjector16 extends DialogHostSixteen {
    private DialogInjector16() {}
}
