package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 29. It has no instances.
 */
public class DialogHostTwentyNine {
    DialogHostTwentyNine() {}
}
