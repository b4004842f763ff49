package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 21,
 * as DialogHostTwentyOne does. It has no instances.
 */
public final class DialogInjector21 extends DialogHostTwentyOne {
    private DialogInjector21() {}
}
