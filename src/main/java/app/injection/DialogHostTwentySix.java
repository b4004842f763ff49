package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 26. It has no instances.
 */
public class DialogHostTwentySix {
    DialogHostTwentySix() {}
}
