package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 5,
 * as DialogHostFive does. It has no instances.
 */
public final class DialogInjector5 extends DialogHostFive {
    private DialogInjector5() {}
}
