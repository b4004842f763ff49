package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 10,
 * as DialogHostTen does. It has no instances.
 */
public final class DialogInjector10 extends DialogHostTen {
    private DialogInjector10() {}
}
