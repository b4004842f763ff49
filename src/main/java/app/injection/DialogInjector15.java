package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 15,
 * as DialogHostFifteen does. It has no instances.
 */
public final class DialogInjector15 extends DialogHostFifteen {
    private DialogInjector15() {}
}
