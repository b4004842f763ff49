package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 19,
 * as DialogHostNineteen does. It has no instances.
 */
public final class DialogInjector19 extends DialogHostNineteen {
    private DialogInjector19() {}
}
