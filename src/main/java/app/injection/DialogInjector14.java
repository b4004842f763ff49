package app.injection;

/**
 * Marker type under the name DialogFactory uses: a null of it picks BaseDialogInjector's kind 14,
 * as DialogHostFourteen does. It has no instances.
 */
public final class DialogInjector14 extends DialogHostFourteen {
    private DialogInjector14() {}
}
