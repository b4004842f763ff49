package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 4,
 * as DialogHostFour does. It has no instances.
 */
public final class DialogInjector4 extends DialogHostFour {
    private DialogInjector4() {}
}
