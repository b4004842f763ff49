package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 21. It has no instances.
 */
public class DialogHostTwentyOne {
    DialogHostTwentyOne() {}
}
