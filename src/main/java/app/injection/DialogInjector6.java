package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 6,
 * as DialogHostSix does. It has no instances.
 */
public final class DialogInjector6 extends DialogHostSix {
    private DialogInjector6() {}
}
