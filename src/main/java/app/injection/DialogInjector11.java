package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 11,
 * as DialogHostEleven does. It has no instances.
 */
public final class DialogInjector11 extends DialogHostEleven {
    private DialogInjector11() {}
}
