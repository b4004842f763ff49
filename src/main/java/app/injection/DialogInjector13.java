package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 13,
 * as DialogHostThirteen does. It has no instances.
 */
public final class DialogInjector13 extends DialogHostThirteen {
    private DialogInjector13() {}
}
