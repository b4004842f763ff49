package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 12,
 * as DialogHostTwelve does. It has no instances.
 */
public final class DialogInjector12 extends DialogHostTwelve {
    private DialogInjector12() {}
}
