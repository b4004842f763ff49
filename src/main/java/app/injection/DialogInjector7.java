package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 7,
 * as DialogHostSeven does. It has no instances.
 */
public final class DialogInjector7 extends DialogHostSeven {
    private DialogInjector7() {}
}
