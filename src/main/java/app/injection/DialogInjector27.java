package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 27,
 * as DialogHostTwentySeven does. It has no instances.
 */
public final class DialogInjector27 extends DialogHostTwentySeven {
    private DialogInjector27() {}
}
