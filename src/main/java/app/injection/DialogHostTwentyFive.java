package app.injection;

/**
 * Marker type: a null of this type picks BaseDialogInjector's kind 25. It has no instances.
 */
public class DialogHostTwentyFive {
    DialogHostTwentyFive() {}
}
