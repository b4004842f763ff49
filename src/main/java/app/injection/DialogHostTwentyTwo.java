package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 22. It has no instances.
 */
public class DialogHostTwentyTwo {
    DialogHostTwentyTwo() {}
}
